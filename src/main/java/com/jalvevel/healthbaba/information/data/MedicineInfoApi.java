/*
 * Retrofit description of the server's two calls, each an RxJava Observable of a BaseResponse: a
 * GET of the label list, and a multipart POST that creates a material from prebuilt parts.
 */
package com.jalvevel.healthbaba.information.data;

import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.netcommon.BaseResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The server's material calls.
 */
public interface MedicineInfoApi {
    @GET("labels")
    Observable<BaseResponse<List<MedicineInfoLabelBean>>> getLabels();

    @Multipart
    @POST("materials")
    Observable<BaseResponse<Object>> createMedicineInfo(@Part List<MultipartBody.Part> parts);
}
