/*
 * Declares the Retrofit endpoints for this module, each returning an RxJava stream that callers
 * must subscribe to before the request runs. The endpoints cover reading a config by key, the
 * subscribe time limit, booking and cancelling a subscription with a master, a master's subscribe
 * range, recommended teachers and the student's subscription history. Booking and cancelling share
 * MasterSubscribeBody as their request body.
 */
package com.nd.slp.student.study.network;

import com.nd.slp.sdk.networkx.annotation.Service;
import com.nd.slp.student.study.network.bean.ConfigBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeHistoryBean;
import com.nd.slp.student.study.network.bean.MasterSubscribeTimeLimitBean;
import com.nd.slp.student.study.network.bean.RecommendTeacherList;
import com.nd.slp.student.study.network.body.MasterSubscribeBody;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Service(StudyRequestService.API_VERSION_V1)
public interface StudyRequestService {
    String API_VERSION_V1 = "v1/";


    /**
     * 获取配置
     *
     * @param config_key 配置键
     */
    @GET("configs/{config_key}")
    Observable<ConfigBean> getConfig(@Path("config_key") String config_key);

    /**
     * 获取订阅时间限制
     */
    @GET("v1/master_infos/subscribe_time_limit")
    Observable<MasterSubscribeTimeLimitBean> getSubscribeTimeLimit();

    /**
     * 学员提交订阅
     *
     * @param master_info_id 导师id
     */
    @POST("master_infos/{master_info_id}/subscribe")
    Observable<Void> postMasterSubscribe(@Path("master_info_id") String master_info_id, @Body MasterSubscribeBody subscribeBody);

    /**
     * 取消订阅
     * @param master_info_id 导师id
     * @param subscribeBody 订阅信息
     */
    @POST("v1/master_infos/{master_info_id}/subscribe_cancel")
    Completable postMasterSubscribeCancel(@Path("master_info_id") String master_info_id,@Body MasterSubscribeBody subscribeBody);

    /**
     * 查询授课范围
     *
     * @param master_info_id 导师id
     */
    @GET("master_infos/{master_info_id}/subscribe_range")
    Observable<MasterSubscribeBean> getMasterSubscribeRange(@Path("master_info_id") String master_info_id);


    /**
     * 推荐教师列表
     */
    @GET("v1/master_infos/recommend")
    Observable<RecommendTeacherList> getRecommendTeacher(@Query("limit") int limit, @Query("offset") int offset);


    /**
     * 获取订阅历史
     * @param course 课程code
     * @param status 状态
     * @param start_date 开始时间
     * @param end_date 结束时间
     * @param limit    限制
     * @param offset   偏移
     */
    @GET("v1/master_infos/actions/student_subscribe_range_history")
    Observable<MasterSubscribeHistoryBean> getMasterSubscribeHistory(@Query("course") String course,
                                                                     @Query("status") String status,
                                                                     @Query("start_date") String start_date,
                                                                     @Query("end_date") String end_date,
                                                                     @Query("limit") int limit,
                                                                     @Query("offset") int offset);
}
