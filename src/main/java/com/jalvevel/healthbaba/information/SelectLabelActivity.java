/*
 * Label picker. The presenter loads the labels and answers with showData, showEmptyPage or
 * showErrorPage, and showPage keeps one of the list, empty and error views visible. Each tap sends
 * the presenter the row's checked state and then the chosen set. Confirm asks the presenter to
 * finish, and showSelectSuccessPage returns the chosen labels as Gson JSON, which
 * CreateMaterialActivity parses back.
 */
package com.jalvevel.healthbaba.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.MedicineInfoRepository;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.utils.GsonUtils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 类介绍：选择标签页面. Loads the labels when it opens; a tap chooses or unchooses one, confirm
 * hands the chosen labels back to the caller as JSON under EXTRA_LABELS.
 */
public class SelectLabelActivity extends Activity implements SelectLabelContract.View, View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_LABELS = "labels";

    private SelectLabelContract.Presenter presenter;
    private ListView listView;
    private View emptyView;
    private View errorView;
    /**
     * Kept from showData so onItemClick can read each bean's chosen flag.
     */
    private List<MedicineInfoLabelBean> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_label);
        listView = findViewById(R.id.label_list);
        emptyView = findViewById(R.id.label_empty);
        errorView = findViewById(R.id.label_error);
        listView.setOnItemClickListener(this);
        errorView.setOnClickListener(this);
        findViewById(R.id.label_confirm).setOnClickListener(this);
        new SelectLabelPresenter(this, new MedicineInfoRepository(), this);
        // Loading starts as the page opens; a tap on the error page starts it again.
        presenter.loadLabels();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SelectLabelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (v == errorView) {
            presenter.loadLabels();
        } else {
            presenter.confirmSelection();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setLabelChosen runs before the scan below, so any change it makes to the beans is seen
        // there.
        presenter.setLabelChosen(position, listView.isItemChecked(position));
        // LinkedHashSet keeps the list order and drops a bean equal to one already added.
        LinkedHashSet<MedicineInfoLabelBean> chosen = new LinkedHashSet<>();
        for (MedicineInfoLabelBean label : labels) {
            if (label.isChosen()) {
                chosen.add(label);
            }
        }
        presenter.saveChosenLabels(chosen);
    }

    @Override
    public void showData(List<MedicineInfoLabelBean> labels) {
        this.labels = labels;
        // Multiple-choice rows show a check box, with each label's toString as the text.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Checked states are restored from each bean's isChosen so earlier choices show again.
        for (int i = 0; i < labels.size(); i++) {
            listView.setItemChecked(i, labels.get(i).isChosen());
        }
        showPage(listView);
    }

    @Override
    public void showEmptyPage() {
        showPage(emptyView);
    }

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorPage() {
        showPage(errorView);
    }

    @Override
    public void showSelectSuccessPage(List<MedicineInfoLabelBean> chosenLabels) {
        // Serialized with the same GsonUtils Gson that CreateMaterialActivity uses to read it.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_LABELS, GsonUtils.getGson().toJson(chosenLabels)));
        finish();
    }

    private void showPage(View page) {
        for (View view : new View[]{listView, emptyView, errorView}) {
            // The given page is VISIBLE and the other two are GONE.
            view.setVisibility(view == page ? View.VISIBLE : View.GONE);
        }
    }
}
