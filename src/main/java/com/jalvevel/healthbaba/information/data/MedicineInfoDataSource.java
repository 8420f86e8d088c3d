/*
 * Data-source contract for labels and material creation. Each call reports through its callback:
 * onSuccess, onFail with a message, or onError with none. It returns the RxJava Subscription so
 * the caller can unsubscribe when its screen goes away.
 */
package com.jalvevel.healthbaba.information.data;

import android.content.Context;

import com.jalvevel.healthbaba.information.data.bean.CreateMedInfoReqDto;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

import rx.Subscription;

/**
 * Where materials and their labels come from and go to.
 */
public interface MedicineInfoDataSource {

    interface LoadLabelsCallback {
        void onSuccess(List<MedicineInfoLabelBean> labelBeanList);

        void onFail(String errorMsg);

        void onError();
    }

    interface CreateMedInfoCallback {
        void onSuccess();

        void onFail(String errorMsg);

        void onError();
    }

    Subscription getLabels(Context context, LoadLabelsCallback callback);

    Subscription createMedicineInfo(Context context, CreateMedInfoReqDto dto, CreateMedInfoCallback callback);
}
