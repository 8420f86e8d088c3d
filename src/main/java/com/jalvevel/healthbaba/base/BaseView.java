/*
 * Views receive their presenter through setPresenter; RecordPresenter calls it from its own
 * constructor.
 */
package com.jalvevel.healthbaba.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
