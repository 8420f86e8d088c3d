/*
 * Declares the recording screen's two halves: the presenter starts recording up to a maximum, then
 * pauses or resets it, and the view shows start, pause, continue, reset or success pages, the
 * success ones carrying the file name.
 */
package com.jalvevel.healthbaba.information;

import com.jalvevel.healthbaba.base.BasePresenter;
import com.jalvevel.healthbaba.base.BaseView;

/**
 * 类介绍：录音 契约类
 */

public interface RecordContract {
    interface View extends BaseView<Presenter> {

        void showRecordSuccessPage(String fileName);

        void showStartPage(Long max);

        void showPausePage();

        void showContinuePage(Long elapsed,Long max);

        void showResetPage();

        void showResetOrSuccessPage(String fileName);

        void showPauseAgainPage();

        void showRecordingHint();
    }

    interface Presenter extends BasePresenter {
        void startRecord(Long max);

        void pauseRecord();

        void resetRecord();
    }

}
