/*
 * Contract between SelectLabelActivity and its presenter: the view shows the list, the empty or
 * error page, messages and the final selection, while the presenter loads labels, tracks each
 * label's chosen state and confirms.
 */
package com.jalvevel.healthbaba.information;

import com.jalvevel.healthbaba.base.BasePresenter;
import com.jalvevel.healthbaba.base.BaseView;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;

import java.util.HashSet;
import java.util.List;

/**
 * 类介绍：选择标签 契约类
 */
public interface SelectLabelContract {
    interface View extends BaseView<Presenter> {

        void showData(List<MedicineInfoLabelBean> labels);

        void showEmptyPage();

        void showErrorMsg(String msg);

        void showErrorPage();

        void showSelectSuccessPage(List<MedicineInfoLabelBean> chosenLabels);
    }

    interface Presenter extends BasePresenter {

        void loadLabels();

        /**
         * Declared with a HashSet; SelectLabelActivity passes a LinkedHashSet in list order.
         */
        void saveChosenLabels(HashSet<MedicineInfoLabelBean> chosenLabels);

        void showError(String errorMsg);

        void confirmSelection();

        void setLabelChosen(int position, boolean chosen);
    }
}
