package com.nd.slp.res.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.res.network.bean.CollectMasterPostBean;
import com.nd.slp.res.network.bean.MasterCollection;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 名师收藏服务
 */
@RequestMapping("v1/")
@Service
public interface OnlineTeacherService {

    /**
     * 添加名师的收藏
     *
     * @param prostBean 名师收藏 body
     */
    @POST("collections/actions/add_master_collection")
    Observable<Void> postCollectMaster(@Body CollectMasterPostBean prostBean);

    /**
     * 删除名师的收藏
     *
     * @param masterId 名师id
     */
    @DELETE("collections/actions/cancel_master_collection ")
    Observable<Void> deleteCollection(@Query("teacher_id") String masterId);

    /**
     * 名师是否已收藏
     *
     * @param masterId 名师id
     */
    @GET("collections/actions/get_master_collection_status")
    Observable<MasterCollection> getMasterCollection(@Query("teacher_id") String masterId);
}
