/*
 * Declares the Retrofit endpoints the student component calls, plus hash-route templates for web
 * report pages. Each method maps one HTTP request: the annotation gives the path and any fixed
 * query, and the @Query, @Path, @Header and @Body arguments fill in the rest. Every method but the
 * heartbeat returns an RxJava Observable that the caller subscribes to, while the heartbeat
 * returns a Retrofit Call. UserInfoRequest builds this interface through RequestClient and routes
 * the user-info and grade-course calls to its subscribers.
 */
package com.nd.sdp.component.slp.student.network;

import com.nd.sdp.component.slp.student.model.HeartbeatBody;
import com.nd.sdp.component.slp.student.model.MyStatisticsModel;
import com.nd.sdp.component.slp.student.model.PFKnowledgeModel;
import com.nd.sdp.component.slp.student.model.PersonInfoBean;
import com.nd.sdp.component.slp.student.model.QuestionURLBean;
import com.nd.sdp.component.slp.student.model.RecUnitTestModel;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.TestQuotaModel;
import com.nd.sdp.component.slp.student.network.entity.DistrictsBean;
import com.nd.sdp.component.slp.student.network.entity.OrganizationsListTotalBean;
import com.nd.sdp.component.slp.student.network.entity.RecommendStudyBean;
import com.nd.sdp.component.slp.student.network.entity.RewardBean;
import com.nd.sdp.component.slp.student.network.entity.SchoolClassListTotalBean;
import com.nd.sdp.component.slp.student.network.entity.SchoolDistrictsListTotalBean;
import com.nd.sdp.component.slp.student.network.entity.StudentsBean;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangBean;
import com.nd.sdp.component.slp.student.network.entity.UserExamProjectPhysicalResourceVO;
import com.nd.sdp.component.slp.student.network.req.FavoritesCollectReq;
import com.nd.sdp.component.slp.student.network.req.FavoritesTopCancelReq;
import com.nd.sdp.component.slp.student.network.req.FavoritesTopReq;
import com.nd.sdp.component.slp.student.network.resp.CollectResp;
import com.nd.sdp.component.slp.student.network.resp.FavoritesTeacherResp;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.network.bean.GradeCourses;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@RequestMapping("v1/")
@Service
public interface SLPClientService {
    /**
     * Main report route whose numbered placeholders {0} to {5} stand, in order, for exam id, test
     * type, user id, course, exam name and report tab.
     */
    String TEST_REPORT_URL = "#!/report/common/index?role=STUDENT&report_type=main&mode=debug&client=phone&exam_id={0}&test_type={1}&user_id={2}&course={3}&exam_name={4}&report_tab={5}&from_where=android&client_version=3";
    /**
     * Physical-health route: {0} exam id, {1} exam name and {2} exam type.
     */
    String REPORT_PHYSICAL_HEALTH_MODULE = "#!/report/common/index?exam_id={0}&exam_name={1}&exam_type={2}&report_type=physicalhealth&mode=debug&client=phone&from_where=android&client_version=3";
    /**
     * The psychology route takes a single qom_code placeholder and, like the advance route, sends
     * client_version=2 where the others send 3.
     */
    String REPORT_PSYCHOLOGY_MODULE = "#!/report/common/index?qom_code={0}&report_type=psychology&mode=debug&client=phone&from_where=android&client_version=2";
    /**
     * Composite report for one course: {0} is the user id and {1} is the course.
     */
    String CENTER_REPORT_URL_COURSE = "#!/report/common/index?role=STUDENT&report_type=compositive&client=phone&from_where=android&mode=debug&user_id={0}&course={1}&client_version=3";
    /**
     * The advance report needs only the user id, in {0}.
     */
    String ADVANCE_REPORT_ADDRESS = "#!/report/common/index?role=STUDENT&report_type=advance&mode=debug&client=phone&user_id={0}&from_where=android&client_version=2";

    /**
     * 获取当前用户的知识薄弱点列表
     */
    @GET("m/problem_knowledges?curriculum_criteria=2011")
    Observable<List<PFKnowledgeModel>> problemKnowledges(@Query("course") String course);

    /**
     * 获取某知识点的指标类型的列表
     *
     * @param b      是否是近期测验
     */
    @GET("m/actions/knowledge_test_quota_datas")
    Observable<List<TestQuotaModel>> getTestQuotaDatas(@Query("course") String course, @Query("code") String code, @Query("history") boolean b);

    /**
     * 知识点无匹配练习调用该接口进行推荐
     */
    @GET("m/recommend_knowledge_unit_test_paper")
    Observable<List<RecUnitTestModel>> getRecommendUnitTestPaper(@Query("knowledge") String knowledge);

    /**
     * Exam ids travel as one string in a single exam_ids parameter, not as a repeated parameter as
     * in favoritesDeleteBatch.
     */
    @GET("m/actions/combine_recommend_resources")
    Observable<List<StudyResBean>> getCombineRecommendRes(@Query("course") String course, @Query("code") String code, @Query("quota_code") String quotaCode, @Query("exam_ids") String examIds);

    /**
     * Takes the same course and code as the combined call, but without quota or exam filters.
     */
    @GET("m/actions/other_recommend_resources")
    Observable<List<StudyResBean>> getOtherRecommendRes(@Query("course") String course, @Query("code") String code);

    @GET("users/actions/get_user_info")
    Observable<UserInfo> getUserInfo(@Query("user_id") String user_id);

    /**
     * The same bean type serves as both the request body and the parsed response.
     */
    @POST("users/actions/get_user_info_batch")
    Observable<RecommendStudyBean> getUserInfos(@Body RecommendStudyBean userIdsBean);

    /**
     * Posts the request bean as the body, and the reply is parsed into CollectResp.
     */
    @POST("favorites")
    Observable<CollectResp> favoritesCollect(@Body FavoritesCollectReq req);

    /**
     * Paged by offset and limit. The int arguments are always sent, while a null course or keyword
     * is dropped from the query.
     */
    @GET("favorites/masters")
    Observable<FavoritesTeacherResp> favoritesDoubleTeacher(@Query("course") String course, @Query("keyword") String keyword,
                                                            @Query("offset") int offset, @Query("limit") int limit);

    @DELETE("favorites/actions/batch_delete")
    Observable<Void> favoritesDeleteBatch(@Query("favorite_id") List<String> ids);

    /**
     * 知识点有匹配练习调用该接口进行推荐
     */
    @GET("m/recommend_resources?origin=local,third,master")
    Observable<List<StudyResBean>> getRecommendRes(@Query("course") String course,
                                                   @Query("code") String code,
                                                   @Query("uts_status") String utsStatus,
                                                   @Query("quota_code") String quotaCode,
                                                   @Query("limit") int limit,
                                                   @Query("exam_id") String examIds);

    /**
     * history is an int here, while getTestQuotaDatas sends a boolean, so one endpoint receives a
     * number and the other receives true or false.
     */
    @GET("m/recommend_physical_resources_by_knowledge")
    Observable<List<UserExamProjectPhysicalResourceVO>> getRecommendPhysicalResourcesByKnowledge(@Query("user_id") String userId,
                                                                                                 @Query("knowledge_code") String knowledgeCode,
                                                                                                 @Query("level") String level,
                                                                                                 @Query("history") int history);

    /**
     * role-type goes as a request header rather than a query parameter, and Retrofit skips the
     * header when the value is null.
     */
    @GET("questionnaires/url")
    Observable<QuestionURLBean> getQuestionURL(@Header("role-type") String roleType);

    /**
     * This is the only path that starts with / and names its own version segment. In Retrofit,
     * such a path is resolved from the host root rather than appended to the base URL's path. The
     * {code} value is URL-encoded, and a null code makes Retrofit throw when the request is built.
     */
    @GET("/v0.1/tasks/actions/status/{code}")
    Observable<RewardBean> getRewardState(@Path("code") String code);

    /**
     * Here course is a path segment, unlike the course query parameter used elsewhere.
     */
    @GET("m/uts_rates/{course}")
    Observable<CourseRatesBean> getCourseRates(@Path("course") String course);

    /**
     * Takes no parameters and, like getMyFaqStatistics, parses into MyStatisticsModel.
     */
    @GET("partner/my_statistics")
    Observable<MyStatisticsModel> getMyStatistics();

    @GET("faqcenter/questions/actions/statistics")
    Observable<MyStatisticsModel> getMyFaqStatistics();

    /**
     * The user id is placed in the path rather than the query.
     */
    @GET("students/{user_id}/actions/statistics")
    Observable<PersonInfoBean> getPersonInfo(@Path("user_id") String user_id);

    /**
     * next_level is a boxed Boolean, so null drops it from the query, while the int status and
     * type are always sent.
     */
    @GET("organizations/search")
    Observable<OrganizationsListTotalBean> getOrganizations(@Query("district_code") String district_code,
                                                            @Query("limit") int limit,
                                                            @Query("next_level") Boolean next_level,
                                                            @Query("status") int status,
                                                            @Query("type") int type);


    /**
     * Searches by area code, with a limit on the number of results.
     */
    @GET("school_districts/search")
    Observable<SchoolDistrictsListTotalBean> getSchoolDistrict(@Query("area_code") String area_code, @Query("limit") int limit);


    /**
     * Lists child districts under parentCode, and a null parent code omits the parameter.
     */
    @GET("districts")
    Observable<List<DistrictsBean>> getDistrict(@Query("parent_code") String parentCode);

    /**
     * UserInfoRequest calls this with the grade read from the student info.
     */
    @GET("commonapi/get_grade_courses")
    Observable<List<GradeCourses>> getGradeCourses(@Query("grade") String grade);

    /**
     * Pages by offset only, and sends no limit parameter.
     */
    @GET("students")
    Observable<StudentsBean> getStudents(@Query("word") String word, @Query("offset") int offset);

    /**
     * Of the six filters, only limit and status are primitives that are always sent; a null string
     * filter is left out.
     */
    @GET("school_classes")
    Observable<SchoolClassListTotalBean> getSchoolClasses(@Query("edu_period") String edu_period,
                                                          @Query("limit") int limit,
                                                          @Query("grade") String grade,
                                                          @Query("school_id") String school_id,
                                                          @Query("status") int status,
                                                          @Query("school_class_type") String school_class_type);


    /**
     * 体质健康检测记录
     */

    @GET("physical_healths/exams")
    Observable<TiZhiJianKangBean> getTiZhiJianKangExams(@Header("role-type") String role_type,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

    /**
     * Pinning and unpinning both use PUT with a body and read the empty reply as Void.
     */
    @PUT("favorites/actions/top")
    Observable<Void> favoritesTop(@Body FavoritesTopReq req);

    @PUT("favorites/actions/cancel_top")
    Observable<Void> favoritesTopCancel(@Body FavoritesTopCancelReq req);

    /**
     * The heartbeat that tells the server that the student is online.
     */
    @POST("users/actions/heartbeat")
    Call<Void> postHeartbeat(@Body HeartbeatBody body);
}
