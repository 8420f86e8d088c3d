/*
 * Declares the two halves of the link-item creation screen. The presenter takes raw values from
 * the view, such as the URL, audio path, cover, labels and title, checks them, drives audio
 * playback and publishing, and answers only through the View callbacks below. Those callbacks open
 * a page, update the playback display or show an error.
 */
package com.jalvevel.healthbaba.information;

import com.jalvevel.healthbaba.base.BasePresenter;
import com.jalvevel.healthbaba.base.BaseView;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

/**
 * 类介绍：创建外链素材 契约类
 */

public interface CreateLinkContract {
    interface View extends BaseView<Presenter> {

        void showSetBgPage();

        void showRecordHint(String audioPath, String url);

        void showRecordPage(String url);

        /**
         * Receives the playback position in milliseconds, pushed by the presenter's periodic poll
         * and after a seek.
         */
        void updatePlayStatus(int position);

        void setAudioDuration(int duration);

        void updatePlayBtnBg(int resId);

        void showDeletePage(String audioPath);

        void showDeleteAudioSuccessPage();

        void showAddLabelPage();

        void showPublishSuccessPage();

        void showErrorMsg(String msg);
    }

    interface Presenter extends BasePresenter {

        String formatDuration(int duration);

        void onSetBackgroundClick();

        void onRecordClick(String url, String audioPath);

        void onDeleteClick(String audioPath);

        void togglePlay(String audioPath);

        void preparePlayer(String dataSource);

        void seekTo(int progress);

        void onSetLabelClick();

        /**
         * Takes every publish input in one call so the presenter can check them in a fixed order
         * and stop at the first missing one.
         */
        void publish(String cover, List<MedicineInfoLabelBean> labels, String title, String url, String audioPath);

        /**
         * Both visibility methods return Android View visibility constants, chosen by whether an
         * audio path is present.
         */
        int getNonEmptyVisibility(String audioPath);

        int getEmptyVisibility(String audioPath);

        void deleteAudio(String audioPath);
    }

}
