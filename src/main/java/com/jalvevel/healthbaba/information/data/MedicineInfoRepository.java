/*
 * Turns the data-source calls into server requests through ApiClient, and reports each answer to
 * the caller's callback on the main thread via ApiObserver. getLabels forwards the label list as
 * it arrives. createMedicineInfo first flattens a CreateMedInfoReqDto into multipart form parts,
 * attaching files through addFile, then posts them. Both return the Rx Subscription so the caller
 * can unsubscribe and stop further callbacks.
 */
package com.jalvevel.healthbaba.information.data;

import android.content.Context;

import com.jalvevel.healthbaba.information.data.bean.CreateMedInfoReqDto;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.netcommon.ApiClient;
import com.jalvevel.healthbaba.netcommon.ApiObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * Materials and labels from the app's server.
 */
public class MedicineInfoRepository implements MedicineInfoDataSource {

    /**
     * Asks ApiClient for the interface on each call; the Retrofit instance behind it is built once
     * and shared.
     */
    private MedicineInfoApi api() {
        return ApiClient.create(MedicineInfoApi.class);
    }

    @Override
    public Subscription getLabels(Context context, final LoadLabelsCallback callback) {
        return ApiObserver.subscribe(api().getLabels(), new ApiObserver<List<MedicineInfoLabelBean>>() {
            @Override
            protected void onSuccess(List<MedicineInfoLabelBean> data) {
                callback.onSuccess(data);
            }

            @Override
            protected void onFail(String message) {
                callback.onFail(message);
            }

            @Override
            protected void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public Subscription createMedicineInfo(Context context, CreateMedInfoReqDto dto, final CreateMedInfoCallback callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("title", dto.getTitle()));
        // Adds one part per id, all under the same name tagIds: ids {3, 7} send two parts, "3" and
        // "7". An empty array sends none, but the array itself must be set.
        for (Long tagId : dto.getTagIds()) {
            parts.add(MultipartBody.Part.createFormData("tagIds", String.valueOf(tagId)));
        }
        // url and content are each sent only when non-null, so a material can carry either or
        // both.
        if (dto.getUrl() != null) {
            parts.add(MultipartBody.Part.createFormData("url", dto.getUrl()));
        }
        if (dto.getContent() != null) {
            parts.add(MultipartBody.Part.createFormData("content", dto.getContent()));
        }
        addFile(parts, "thumb", dto.getThumb(), "image/jpeg");
        addFile(parts, "audio", dto.getAudio(), "audio/*");
        return ApiObserver.subscribe(api().createMedicineInfo(parts), new ApiObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            protected void onFail(String message) {
                callback.onFail(message);
            }

            @Override
            protected void onError() {
                callback.onError();
            }
        });
    }

    private static void addFile(List<MultipartBody.Part> parts, String name, File file, String type) {
        // A null or absent file is left out without error, so thumb and audio are optional; the
        // part's filename is the local file's name.
        if (file != null && file.exists()) {
            parts.add(MultipartBody.Part.createFormData(name, file.getName(),
                    RequestBody.create(MediaType.parse(type), file)));
        }
    }
}
