/*
 * Lifecycle calls for presenters; the screens shown call stop from onDestroy.
 */
package com.jalvevel.healthbaba.base;

public interface BasePresenter {
    void start();

    void stop();
}
