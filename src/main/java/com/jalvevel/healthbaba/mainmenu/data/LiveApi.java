package com.jalvevel.healthbaba.mainmenu.data;

import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.healthbaba.netcommon.BaseResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The server's live calls.
 */
public interface LiveApi {
    @GET("lives/{liveId}")
    Observable<BaseResponse<LiveHomePageResDto>> getLive(@Path("liveId") long liveId);

    /**
     * A live action (follow, collect, favourite, subscribe, reserve, comment): the server changes
     * the live and answers with it.
     */
    @FormUrlEncoded
    @POST("lives/{liveId}/{action}")
    Observable<BaseResponse<LiveHomePageResDto>> act(@Path("liveId") long liveId, @Path("action") String action,
                                                     @FieldMap Map<String, String> fields);

    /**
     * A purchase: the billing service answers whether the live is paid.
     */
    @FormUrlEncoded
    @POST("billing/purchase")
    Observable<BaseResponse<Map<String, Object>>> purchase(@Field("liveId") long liveId);
}
