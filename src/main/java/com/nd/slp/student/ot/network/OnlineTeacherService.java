package com.nd.slp.student.ot.network;

import androidx.annotation.Nullable;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.study.network.bean.BestTeacher;
import com.nd.slp.student.ot.network.bean.CourseExamInfoBean;
import com.nd.slp.student.ot.network.bean.DistrictBean;
import com.nd.slp.student.ot.network.bean.EvaluateBean;
import com.nd.slp.student.ot.network.bean.FaqIntegralArray;
import com.nd.slp.student.ot.network.bean.GetEvaluateBean;
import com.nd.slp.student.ot.network.bean.LearningLogBean;
import com.nd.slp.student.ot.network.bean.MasterCollection;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfo;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfoBean;
import com.nd.slp.student.ot.network.bean.QuestionHistoryBean;
import com.nd.slp.student.ot.network.bean.QuestionsAndAnswersBean;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseListBean;
import com.nd.slp.student.ot.network.bean.StudyProgressBean;
import com.nd.android.slp.doubleteacher.network.bean.TeacherBean;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.slp.student.ot.network.bean.RecommendKnowledgeTeachersBean;
import com.nd.slp.student.ot.network.bean.post.CollectMasterPostBean;
import com.nd.slp.student.ot.network.bean.post.EvaluatePostBean;
import com.nd.android.slp.doubleteacher.network.bean.post.MicroCourseAnswerPostBean;
import com.nd.android.slp.doubleteacher.network.bean.post.QuestionPostBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络数据获取类
 * <p/>
 */
@Service
@RequestMapping("v1/")
public interface OnlineTeacherService {
    //region 配置项
    /**
     * 普通默认每页返回的行数(行数限制)
     */
    int ROWS_LIMIT = 10;


    int KNOWLEDGE_ROWS_LIMIT = 3;

    //endregion

    @GET("exams/actions/my_exams_info")
    Observable<CourseExamInfoBean> getExamInfo(@Query("exam_id") String examId);

    /**
     * The id is an int here, although the other endpoints take teacher ids as String. Retrofit
     * writes it into the path as decimal text, so 42 becomes master_infos/42. Callers holding a
     * String id must convert it first.
     */
    @GET("master_infos/{teacher_id}")
    Observable<TeacherBean> getTeacher(@Path("teacher_id") int teacher_Id);

    /**
     * 获取名师推荐微课
     *
     * @param teacherId 名师id
     * @param offset    offset值
     * @return 对象
     */
    @GET("master_infos/{teacher_id}/micro_courses?limit=" + ROWS_LIMIT)
    Observable<RecommendMicroCourseListBean> getRecommendMicroCourse(
            @Path("teacher_id") String teacherId,
            @Query("offset") int offset);

    /**
     * 获取微课的详细介绍
     *
     * @param microCourseId 微课id
     * @return MicroCourseBean
     */
    @GET("micro_courses/{micro_course_id}")
    Observable<MicroCourseBean> getMicroCourse(@Path("micro_course_id") String microCourseId);

    @GET("micro_courses/{micro_course_id}")
    Call<MicroCourseBean> getMicroCourse2(@Path("micro_course_id") String microCourseId);

    /**
     * 获取学习日志
     *
     * @param assetId  活动id 如果是从课程中进入的, 则是id; 否则, 则是微课的id
     * @param assetTpe 活动type, 微课 “micro_course”; 普通课程 “course”
     */
    @GET("learning_logs/{asset_type}/{asset_id}")
    Observable<LearningLogBean> getLearningLog(@Path("asset_type") String assetTpe,
                                               @Path("asset_id") String assetId,
                                               @Query("resource_id") String microCourseId);

    /**
     * 获取我提交过的问题历史
     *
     * @param offset 偏移量
     * @return QuestionHistoryBean
     */
    @GET("faq/my_ask_questions?limit=" + ROWS_LIMIT)
    Observable<QuestionHistoryBean> getQuestionHistory(@Query("offset") int offset);

    /**
     * 获取回答列表
     *
     * @param questionId 问题ID
     * @param offset     偏移量
     * @return QuestionsAndAnswersBean
     */
    @GET("micro_courses/questions/{question_id}/answers?limit=" + ROWS_LIMIT)
    Observable<QuestionsAndAnswersBean> getQuestionsAndAnswers(@Path("question_id") String questionId,
                                                               @Query("offset") int offset);

    /**
     * 提交问题接口
     *
     * @param postBean QuestionPostBean
     * @return String 问题ID
     */
    @POST("faq/actions/ask")
    Observable<String> postQuestion(@Body QuestionPostBean postBean);

    /**
     * 获取我的进度
     *
     * @param offset 偏移量
     * @return StudyProgressBean
     */
    @GET("learning_tasks?limit=" + ROWS_LIMIT + "&resource_type=micro_course")
    Call<StudyProgressBean> getStudyProgress(@Query("learner_id") long learnerId,
                                             @Query("course") String course,
                                             @Query("status") String status,
                                             @Query("offset") int offset);
    /**
     * 获取评价
     *
     * @param target       评价目标id 名师 id为opentc.教研人员获取用户所在学校的校区id
     * @param evaluateType 评价类型 master:名师 consult：教研
     */
    @GET("evaluates")
    Observable<GetEvaluateBean> getEvaluate(
            @Query("target") String target,
            @Query("evaluate_type") String evaluateType,
            @Query("user_id") String userId);

    /**
     * Same districts endpoint as getDistrict, returned as an Observable instead of a Call.
     * Retrofit leaves out a query parameter whose value is null. Passing null for parentCode
     * therefore sends a bare districts request, which getDistrict's note says returns every
     * region.
     */
    @GET("districts")
    Observable<List<DistrictBean>> getDistrictNew(@Query("parent_code") String parentCode);

    /**
     * The district code goes into the path, so it must not be null. Retrofit URL-encodes it as one
     * path segment.
     */
    @GET("districts/{district_code}")
    Observable<DistrictBean> getSpecialDistrict(@Path("district_code") String districtCode);

    /**
     * 获取用户的积分列表
     *
     * @param userId    用户ID，多个用,分隔
     * @param startDate 开始时间 UTC 时间
     * @param endDate   结束时间 UTC 时间
     * @param limit     每页条数
     * @param offset    偏移量
     * @return FaqIntegralArray
     */
    @GET("faqcenter/users/{user_id}/question_point")
    Observable<FaqIntegralArray> getFaqIntegra(@Path("user_id") String userId,
                                               @Query("start_date") String startDate,
                                               @Query("end_date") String endDate,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);

    /**
     * 获取名师收藏列表
     *
     * @param course 学科 这里填 all 列出所有学科的收藏名师，其它则列出对应学科的收藏名师
     * @param offset offset
     * @return OnlineTeacherInfo
     */
    @GET("collections/actions/query_master_collection?limit=" + ROWS_LIMIT)
    Call<OnlineTeacherInfo> getCourseCollectTeachers(
            @Query("course") String course,
            @Query("offset") int offset);

    /**
     * 通过知识点ID获取名师列表
     *
     * @param knowledge_id 知识点ID
     * @param districtCode 区域ID
     */
    @GET("m/recommend_master_infos?limit=" + KNOWLEDGE_ROWS_LIMIT)
    Observable<List<OnlineTeacherInfoBean>> getTeacherInfoByKnowledge(
            @Query("course") String knowledge_id,
            @Query("code") @Nullable String districtCode);

    /**
     * 提交回答
     *
     * @param questionId     问题id
     * @param postBean MicroCourseAnswerPostBean
     * @return 对象
     */
    @POST("micro_courses/questions/{question_id}/answer")
    Observable<Void> postMicroCourseAnswer(@Path("question_id") String questionId,
                                           @Body MicroCourseAnswerPostBean postBean);

    /**
     * 获取教研人员地区列表
     *
     * @param parent_code 父ID. # 如果不传，则会返回所有区域
     */
    @GET("districts")
    Call<List<DistrictBean>> getDistrict(@Query("parent_code") String parent_code);

    /**
     * 搜索名师列表
     *
     * @param keyword             关键字
     * @param grade               年级
     * @param course              学科
     * @param area                区域
     * @param professionalTitle   是否高级职称
     * @param sex                 性别
     * @param honoraryTitles      是否名师
     * @param offset              offset
     * @return OnlineTeacherInfo
     */
    @GET("master_infos?limit=" + ROWS_LIMIT)
    Call<OnlineTeacherInfo> researchTeacher(
            @Query("keyword") String keyword,
            @Query("course") String course,
            @Query("grade") String grade,
            @Query("area") String area,
            @Query("professional_title") String professionalTitle,
            @Query("sex") String sex,
            @Query("honorary_titles") String honoraryTitles,
            @Query("offset") int offset);

    /**
     * 搜索名师列表 Observable
     *
     * @param keyword             关键字
     * @param grade               年级
     * @param course              学科
     * @param area                区域
     * @param professionalTitle   是否高级职称
     * @param sex                 性别
     * @param honoraryTitles      是否名师
     * @param offset              offset
     * @return OnlineTeacherInfo
     */
    @GET("master_infos?limit=" + ROWS_LIMIT)
    Observable<OnlineTeacherInfo> teacherSearch(
            @Query("keyword") String keyword,
            @Query("course") String course,
            @Query("grade") String grade,
            @Query("area") String area,
            @Query("professional_title") String professionalTitle,
            @Query("sex") String sex,
            @Query("honorary_titles") String honoraryTitles,
            @Query("offset") int offset);

    /**
     * 获取名师收藏状态
     *
     * @param teacherId 名师Id
     * @return MasterCollection
     */
    @GET("collections/actions/get_master_collection_status")
    Observable<MasterCollection> getMasterCollection(@Query("teacher_id") String teacherId);

    /**
     * 提交收藏接口
     *
     * @param collectMasterPostBean CollectMasterPostBean
     */
    @POST("collections/actions/add_master_collection")
    Observable<Void> postCollectMaster(@Body CollectMasterPostBean collectMasterPostBean);

    /**
     * teacher_id travels as a query parameter because this DELETE sends no body. The result
     * carries no payload, only completion or error.
     */
    @DELETE("collections/actions/cancel_master_collection ")
    Observable<Void> deleteCollection(@Query("teacher_id") String teacherId);


    /**
     * 获取本周最佳教师（已审核， 微课程数量最多， 学生数最多）
     *
     * @param limit  获取个数
     * @param userId 用户id
     */
    @GET("master_infos/best_rank")
    Observable<List<BestTeacher>> getBestTeacher(@Query("limit") int limit,
                                                 @Header("Student-Role-Ext") String userId);

    /**
     * 提交评论数据
     *
     * @param postBean 评论数据
     */
    @POST("evaluates")
    Observable<EvaluateBean> addEvaluate(@Body EvaluatePostBean postBean);

    /**
     * 提交评论数据
     *
     * @param postBean 评论数据
     */
    @POST("evaluates")
    Call<EvaluateBean> addEvaluateCall(@Body EvaluatePostBean postBean);

    /**
     * Sends no body; the answer id in the path is all the server receives. The Void result only
     * signals completion or error.
     */
    @POST("partner/answers/{answer_id}/actions/support")
    Observable<Void> postQuestionsAnswersSupport(@Path("answer_id") String answerId);

    /**
     * Same shape as the support call; only the final action segment differs.
     */
    @POST("partner/answers/{answer_id}/actions/oppose")
    Observable<Void> postQuestionsAnswersOppose(@Path("answer_id") String answerId);


    /**
     * The student's user info, whose student_info gives the grade (the online teacher and study tabs).
     */
    @GET("users/actions/get_user_info")
    Call<UserInfo> getUserInfo(@Query("user_id") long userId);

    /**
     * The courses of a grade.
     */
    @GET("commonapi/get_grade_courses")
    Call<List<GradeCourses>> getGradeCourses(@Query("grade") String grade);

    /**
     * Teachers recommended for a course, grouped by knowledge point; a null knowledge asks for all of them.
     */
    @GET("recommend_knowledge_teachers?limit=" + ROWS_LIMIT)
    Call<RecommendKnowledgeTeachersBean> getRecommendKnowledgeTeachers(@Query("course") String course,
                                                                      @Query("knowledge") String knowledge,
                                                                      @Query("offset") int offset);
}
