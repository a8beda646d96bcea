/*
 * Declares Retrofit endpoints under a v1/ request mapping. They search master teachers and
 * districts, read question points, teacher details, recommendations, micro courses and configs,
 * send messages, post answers and questions, and read, add or remove a master collection. Each
 * call returns an RxJava 1 Observable, which runs its request once subscribed. Two paged lists fix
 * their page size in the URL with the constants below and take only an offset from the caller.
 */
package com.nd.android.slp.doubleteacher.network;

import com.nd.android.slp.doubleteacher.network.bean.ConfigBean;
import com.nd.android.slp.doubleteacher.network.bean.DistrictBean;
import com.nd.android.slp.doubleteacher.network.bean.FaqIntegralArray;
import com.nd.android.slp.doubleteacher.network.bean.MasterCollection;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfoBean;
import com.nd.android.slp.doubleteacher.network.bean.RecommendMicroCourseListBean;
import com.nd.android.slp.doubleteacher.network.bean.TeacherBean;
import com.nd.android.slp.doubleteacher.network.bean.post.CollectMasterPostBean;
import com.nd.android.slp.doubleteacher.network.bean.post.MicroCourseAnswerPostBean;
import com.nd.android.slp.doubleteacher.network.bean.post.QuestionPostBean;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;

import io.reactivex.Completable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@RequestMapping("v1/")
@Service
public interface OnlineTeacherService {
    /**
     * These limits are joined into the query strings at compile time: KNOWLEDGE_ROWS_LIMIT gives
     * "m/recommend_master_infos?limit=3" and ROWS_LIMIT gives "master_infos?limit=10". INIT_OFFSET
     * is a starting offset of 0 for callers.
     */
    int KNOWLEDGE_ROWS_LIMIT = 3;
    int INIT_OFFSET = 0;
    int ROWS_LIMIT = 10;

    /**
     * Every filter is a query parameter, and Retrofit leaves out any whose value is null, so a
     * caller drops a filter by passing null. The offset is a primitive int and is always sent
     * alongside the fixed limit of 10.
     */
    @GET("master_infos?limit=" + ROWS_LIMIT)
    Observable<OnlineTeacherInfo> teacherSearch(@Query("knowledge") String knowledge,
                                                @Query("subscribe_dates") String subscribe_dates,
                                                @Query("keyword") String keyword,
                                                @Query("course") String course,
                                                @Query("grade") String grade,
                                                @Query("area") String district,
                                                @Query("professional_title") String professional_title,
                                                @Query("sex") String sex,
                                                @Query("honorary_titles") String honorary_titles,
                                                @Query("offset") int offset);


    /**
     * Lists districts filtered by parent_code. getSpecialDistrict fetches a single district by the
     * code placed in its path.
     */
    @GET("districts")
    Observable<List<DistrictBean>> getDistrictNew(@Query("parent_code") String code);

    @GET("districts/{district_code}")
    Observable<DistrictBean> getSpecialDistrict(@Path("district_code") String districtCode);

    /**
     * Reads a user's question points between two date strings. It is paged by the caller's own
     * limit and offset rather than a constant.
     */
    @GET("faqcenter/users/{user_id}/question_point")
    Observable<FaqIntegralArray> getFaqIntegra(@Path("user_id") String userId,
                                               @Query("start_date") String start_date,
                                               @Query("end_date") String end_date,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);


    /**
     * Two single-teacher lookups: one by id under master_infos and one by id under teachers.
     */
    @GET("master_infos/{teacher_id}")
    Observable<TeacherBean> getTeacher(@Path("teacher_id") String teacherId);

    @GET("teachers/{id}")
    Observable<TeacherBean> getTeacherInfo(@Path("id") String id);


    /**
     * The limit is fixed at 3 in the path, and course and code are sent as query parameters.
     */
    @GET("m/recommend_master_infos?limit=" + KNOWLEDGE_ROWS_LIMIT)
    Observable<List<OnlineTeacherInfoBean>> getTeacherInfoByKnowledge(@Query("course") String course,
                                                                      @Query("code") String code);


    /**
     * Retrofit repeats a List query once per element, so codes [a, b] send code=a&code=b. limit is
     * an Integer, so passing null omits it from the query.
     */
    @GET("m/batch_get/recommend_master_infos")
    Observable<Map<String, List<OnlineTeacherInfoBean>>> batchGetRecommendMasterInfos(@Query("user_id") String userId,
                                                                                      @Query("course") String course,
                                                                                      @Query("code") List<String> code,
                                                                                      @Query("edu_period") String eduPeriod,
                                                                                      @Query("limit") Integer limit
    );

    /**
     * Sends the role-type header with the request and pages by offset against the fixed limit of
     * 10.
     */
    @GET("master_infos/{master_info_id}/micro_courses?limit=" + ROWS_LIMIT)
    Observable<RecommendMicroCourseListBean> getRecommendMicroCourse(@Header("role-type") String roleType,
                                                                     @Path("master_info_id") String id,
                                                                     @Query("offset") int offset);


    @GET("configs/{config_key}")
    Observable<ConfigBean> getConfig(@Path("config_key") String configKey);

    /**
     * Each id in the list becomes its own target_user_id parameter, alongside a single
     * template_code.
     */
    @POST("messages/actions/send")
    Observable<Completable> sendMessage(@Query("target_user_id") List<String> target_user_id,
                                        @Query("template_code") String template_code);

    /**
     * A Void result discards the response body, so callers only see completion or an error.
     */
    @POST("micro_courses/questions/{question_id}/answer")
    Observable<Void> postMicroCourseAnswer(@Path("question_id") String question_id,
                                           @Body MicroCourseAnswerPostBean microCourseAnswerPostBean);

    /**
     * The response body is typed as a String.
     */
    @POST("faq/actions/ask")
    Observable<String> postQuestion(@Body QuestionPostBean questionPostBean);

    /**
     * Reads the collection status for one teacher. postCollectMaster and deleteCollection are the
     * matching add and remove calls.
     */
    @GET("collections/actions/get_master_collection_status")
    Observable<MasterCollection> getMasterCollection(@Query("teacher_id") String teacherId);

    @POST("collections/actions/add_master_collection")
    Observable<Void> postCollectMaster(@Body CollectMasterPostBean collectMasterPostBean);

    @DELETE("collections/actions/cancel_master_collection ")
    Observable<Void> deleteCollection(@Query("teacher_id") String id);
}
