/*
 * Declares Retrofit endpoints under a v1/ request mapping for subscriptions. They read a config
 * value, a master's subscribe range and a subscribe time limit, post a subscription or its
 * cancellation, and page subscription history. Each returns an RxJava 1 Observable.
 */
package com.nd.android.slp.doubleteacher.network;

import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBody;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeHistoryBean;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.network.bean.ConfigBean;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@RequestMapping("v1/")
@Service
public interface StudyRequestService {

    @GET("configs/{config_key}")
    Observable<ConfigBean> getConfig(@Path("config_key") String configKey);



    @GET("master_infos/{master_info_id}/subscribe_range")
    Observable<MasterSubscribeBean> getMasterSubscribeRange(@Path("master_info_id") String id);

    @GET("master_infos/subscribe_time_limit")
    Observable<MasterSubscribeTimeLimitBean> getSubscribeTimeLimit();

    /**
     * Subscribe and cancel take the same path id and body type, and differ only in the final path
     * segment. Both return Void, so callers see only success or an error.
     */
    @POST("master_infos/{master_info_id}/subscribe")
    Observable<Void> postMasterSubscribe(@Path("master_info_id") String masterInfoId, @Body MasterSubscribeBody body);

    @POST("master_infos/{master_info_id}/subscribe_cancel")
    Observable<Void> postMasterSubscribeCancel(@Path("master_info_id") String masterInfoId, @Body MasterSubscribeBody body);

    /**
     * History is filtered by course, status and a date range, and paged by limit and offset.
     * Retrofit leaves a null string filter out of the query, while the int limit and offset are
     * always sent.
     */
    @GET("master_infos/actions/student_subscribe_range_history")
    Observable<MasterSubscribeHistoryBean> getMasterSubscribeHistory(@Query("course") String course,
                                                                     @Query("status") String status,
                                                                     @Query("start_date") String startDate,
                                                                     @Query("end_date") String endDate,
                                                                     @Query("limit") int limit,
                                                                     @Query("offset") int offset);


}
