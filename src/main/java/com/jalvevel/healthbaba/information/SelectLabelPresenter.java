/*
 * Loads the available labels from the repository into labels, keeps the user's picks in
 * chosenLabels, and hands them to the view only when confirmSelection finds at least one.
 * setLabelChosen flags items in the loaded list by position, while saveChosenLabels replaces
 * chosenLabels with a set supplied by the view. The two lists are updated separately, and
 * confirmSelection reads only chosenLabels.
 */
package com.jalvevel.healthbaba.information;

import android.content.Context;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.MedicineInfoDataSource;
import com.jalvevel.healthbaba.information.data.MedicineInfoRepository;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.utils.LogUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 类介绍：选择标签
 */

public class SelectLabelPresenter implements SelectLabelContract.Presenter{
    private final SelectLabelContract.View view;
    private final MedicineInfoRepository repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    /**
     * Cleared at the start of each load, so reloading does not duplicate entries.
     */
    private List<MedicineInfoLabelBean> labels = new ArrayList<>();
    private List<MedicineInfoLabelBean> chosenLabels = new ArrayList<>();
    public SelectLabelPresenter(SelectLabelContract.View view,
                                MedicineInfoRepository repository,
                                Context context){
        this.view = view;
        this.repository = repository;
        this.context = context;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public void loadLabels(){
        labels.clear();
        subscriptions.add(repository.getLabels(context, new MedicineInfoDataSource.LoadLabelsCallback() {
            @Override
            public void onSuccess(List<MedicineInfoLabelBean> labelBeanList) {
                // A null or empty result shows the empty page and leaves labels empty.
                if (labelBeanList != null && labelBeanList.size() > 0){
                    labels.addAll(labelBeanList);
                    view.showData(labels);
                }else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * Replaces the previous choice rather than merging with it; the order follows the HashSet's
     * iteration.
     */
    @Override
    public void saveChosenLabels(HashSet<MedicineInfoLabelBean> chosenLabels) {
        this.chosenLabels.clear();
        this.chosenLabels.addAll(chosenLabels);
        LogUtils.d("tag","chosenData = " + this.chosenLabels.toString());
    }

    @Override
    public void showError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void confirmSelection() {
        // With no chosen label it shows the "select at least one" hint instead of finishing.
        if (this.chosenLabels.size() == 0){
            view.showErrorMsg(context.getString(R.string.select_label_at_least_hint));
        }else {
            view.showSelectSuccessPage(this.chosenLabels);
        }
    }

    @Override
    public void setLabelChosen(int position, boolean chosen) {
        // Positions at or past the list size are ignored, for example any call made before labels
        // have loaded.
        if (labels.size() > 0 && position < labels.size()){
            labels.get(position).setChosen(chosen);
        }
    }
}
