/*
 * Declares the two halves of the rich-text creation screen. It follows the same flow as the link
 * contract but carries content instead of a URL and adds an edit step. The presenter checks
 * inputs, drives audio playback and publishing, and answers only through the View callbacks, which
 * open pages, update playback or show errors.
 */
package com.jalvevel.healthbaba.information;

import com.jalvevel.healthbaba.base.BasePresenter;
import com.jalvevel.healthbaba.base.BaseView;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

/**
 * 类介绍：创建图文素材 契约类
 */

public interface CreateRichTextContract {
    interface View extends BaseView<Presenter> {

        void showSetBgPage();

        void showRecordHint(String audioPath,String content);

        void showRecordPage(String content);

        void updatePlayStatus(int position);

        void setAudioDuration(int duration);

        void updatePlayBtnBg(int resId);

        void showDeletePage(String audioPath);

        void showDeleteAudioSuccessPage();

        void showAddLabelPage();

        void showPublishSuccessPage();

        void showErrorMsg(String msg);

        /**
         * Opens the content editor preloaded with the current content.
         */
        void showEditContentPage(String content);
    }

    interface Presenter extends BasePresenter {

        String formatDuration(int duration);

        void onSetBackgroundClick();

        void onRecordClick(String content,String audioPath);

        void onDeleteClick(String audioPath);

        void togglePlay(String audioPath);

        void preparePlayer(String dataSource);

        void seekTo(int progress);

        void onSetLabelClick();

        /**
         * content is parsed as HTML when publishing; every other argument is checked for presence
         * first.
         */
        void publish(String cover, List<MedicineInfoLabelBean> labels, String title, String content,String audioPath);

        int getNonEmptyVisibility(String audioPath);

        int getEmptyVisibility(String audioPath);

        void onEditClick(String content);

        void deleteAudio(String audioPath);
    }

}
