package com.nd.slp.faq.network;

import com.nd.sdp.slp.sdk.network.bean.EpidemicBean;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.faq.baselibrary.model.AttachSessionInfo;
import com.nd.slp.faq.network.bean.AbilityKnowBean;
import com.nd.slp.faq.network.bean.AnswerAcceptBean;
import com.nd.slp.faq.network.bean.AnswerPostInfo;
import com.nd.slp.faq.network.bean.Intention;
import com.nd.slp.student.faq.network.bean.MyAnswersBean;
import com.nd.slp.student.faq.network.bean.QuestionIdInfo;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionModifyInfo;
import com.nd.slp.faq.network.bean.QuestionPostInfo;
import com.nd.slp.faq.network.bean.QuestionsBean;
import com.nd.slp.faq.network.bean.ResourceListBean;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.SearchQuestionsBean;
import com.nd.slp.student.faq.network.bean.SelectTeachersBean;
import com.nd.slp.faq.network.bean.ServiceConfigBean;
import com.nd.slp.faq.network.bean.SlpFaqRecommendQuestionsBean;
import com.nd.slp.faq.network.bean.VoteResponseBean;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 提问 请求接口
 *
 */
@Service
@RequestMapping("v1/")
public interface FaqRequestService {
    /**
     * getSession
     * @return
     */
    @GET("commonapi/get_upload_url")
    Observable<AttachSessionInfo> getSession();

    /**
     * 获取提问
     * @param status
     * @param word
     * @param course
     * @param offset
     * @param limit
     * @param questionType
     * @return
     */
    @GET("faqcenter/students/questions")
    Observable<QuestionsBean> getQuestions(@Query("status") String status, @Query("word") String word,
                                           @Query("course") String course, @Query("offset") int offset,
                                           @Query("limit") int limit, @Query("highQuality") int queryHotLevel,
                                           @Query("question_type") String questionType);

    /**
     * 云络获取所有教材
     *
     * @return
     */
    @GET("faqcenter/questions/materials")
    Observable<RoleMaterialBean> getBookInfoUser(@Query("area_code") String area_code);

    /**
     * Add material to user by resource.
     *
     * @param classBookChapter The ClassBookChapter
     */
    @POST("resources_rss/actions/add_textbook_user")
    Observable<RoleMaterialBean.ClassBookChapter> postBookInfoUser(@Body RoleMaterialBean.ClassBookChapter classBookChapter);

    /**
     * 异常答疑
     *
     * @return
     */
    @GET("faqcenter/complaint/{answer_id}")
    Observable<String> checkComplaint(@Path("answer_id") String answerId);

    /**
     * 老师答疑列表
     *
     * @param word
     * @param course
     * @param accept
     * @param target
     * @param offset
     * @param limit
     * @param status
     * @return
     */
    @GET("faqcenter/my_answers")
    Observable<MyAnswersBean> getMyAnswers(@Query("word") String word,
                                           @Query("course") String course,
                                           @Query("accept") String accept,
                                           @Query("target") String target,
                                           @Query("offset") int offset,
                                           @Query("limit") int limit,
                                           @Query("status") String status);

    /**
     * 我的提问
     *
     * @param status
     * @param word
     * @param course
     * @param offset
     * @param limit
     * @return
     */
    @GET("faqcenter/my_questions")
    Observable<QuestionsBean> getQuestionsMine(@Query("word") String word,
                                               @Query("course") String course,
                                               @Query("status") String status,
                                               @Query("offset") int offset,
                                               @Query("limit") int limit);

    /**
     * 搜索提问
     *
     * @param word
     * @param limit
     * @return
     */
    @GET("faqcenter/students/questions/actions/search")
    Observable<SearchQuestionsBean> getQuestionsSearch(@Query("word") String word, @Query("limit") int limit);

    /**
     * 教过
     *
     * @param course
     * @param word
     * @param limit
     * @param offset
     * @return
     */
    @GET("faqcenter/questions/actions/recommend_educated_teacher")
    Observable<SelectTeachersBean> getUsedTeacher(@Query("course") String course,
                                                  @Query("word") String word,
                                                  @Query("limit") int limit,
                                                  @Query("offset") int offset);

    /**
     * 教过待选
     *
     * @param course
     * @param word
     * @param limit
     * @param offset
     * @return
     */
    @GET("faqcenter/questions/actions/recommend_optional_teacher")
    Observable<SelectTeachersBean> getOptionalTeacher(@Query("course") String course,
                                                      @Query("word") String word,
                                                      @Query("limit") int limit,
                                                      @Query("offset") int offset);

    /**
     * 点赞
     *
     * @param answer_id
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/support")
    Observable<Void> postSupport(@Path("answer_id") String answer_id);

    /**
     * 点踩
     *
     * @param answer_id
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/oppose")
    Observable<Void> postOppose(@Path("answer_id") String answer_id);

    /**
     * 投票（1 赞，0 踩）
     *
     * @param answer_id
     * @param type
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/vote")
    Observable<VoteResponseBean> postVote(@Path("answer_id") String answer_id, @Query("type") int type);

    /**
     * 删除我的回答
     * @param answer_id
     * @return
     */
    @DELETE("faqcenter/answers/{answer_id}")
    Observable<Void> deleteMyAnswer(@Path("answer_id") String answer_id);

    /**
     * 提交提问
     *
     * @param questionPostInfo
     * @return
     */
    @POST("faqcenter/questions")
    Observable<QuestionIdInfo> postQuestion(@Body QuestionPostInfo questionPostInfo);


    /**
     * 获取意图识别URL
     * @param question
     * @return
     */
    @POST("faqcenter/question/intention")
    Observable<LinkedHashMap<String, String>> postIntention(@Body Intention question);


    /**
     * 相似问
     * @param questionPostInfo
     * @return
     */
    @POST("faqcenter/same/question")
    Observable<SlpFaqRecommendQuestionsBean> recommedQuestion(@Body QuestionPostInfo questionPostInfo);

    /**
     * 相似问记录
     * @param log_id
     * @param similar_question_id
     * @return
     */
    @POST("faqcenter/same/question/log/{log_id}")
    Observable<Void> updateSimilarQuestion(@Path("log_id")long log_id, @Query("similar_question_id") String similar_question_id);

    /**
     * 相似问记录
     * @param log_id
     * @param result
     * @param question_id
     * @param chapter
     * @param chapter_knowledges
     * @param resource_match
     * @param ability
     * @param resource_id
     * @param watch_resource_id
     * @param time
     * @return
     */
    @POST("faqcenter/same/question/log/{log_id}")
    Observable<Void> updateLogQuestion(@Path("log_id")long log_id, @Query("result") int result,
                                       @Query("question_id") String question_id,
                                       @Query("chapter") String chapter, @Query("chapter_knowledges") String chapter_knowledges,
                                       @Query("resource_match") int resource_match,
                                       @Query("ability") String ability,
                                       @Query("resource_id") String resource_id, @Query("watch_resource_id") String watch_resource_id,
                                       @Query("time") int time
    );

    /**
     * 修改提问
     *
     * @param question_id
     * @param questionModifyInfo
     * @return
     */
    @PUT("faqcenter/questions/{question_id}")
    Observable<Void> modifyQuestion(@Path("question_id") String question_id, @Body QuestionModifyInfo questionModifyInfo);

    /**
     * 答疑
     *
     * @param questionId
     * @param question_id
     * @param answerPostInfo
     * @return
     */
    @POST("faqcenter/questions/{question_id}/answer_tag")
    Observable<Void> answerQuestion(@Header("role-type") String questionId,
                                    @Path("question_id") String question_id,
                                    @Body AnswerPostInfo answerPostInfo);

    /**
     * 重新答疑
     *
     * @param questionId
     * @param question_id
     * @param answerPostInfo
     * @return
     */
    @PUT("faqcenter/questions/{question_id}/answers/{answer_id}")
    Observable<Void> editAnswer(@Header("role-type") String questionId,
                                @Path("question_id") String question_id,
                                @Path("answer_id") String answer_id,
                                @Body AnswerPostInfo answerPostInfo);

    /**
     * 推荐资源
     *
     * @return
     */
    @GET("resources_rss/actions/search")
    Observable<ResourceListBean> recommedRes(@Query("course") String course,
                                             @Query("edu_period") String eduPeriod,
                                             @Query("exclude") Boolean exclude,
                                             @Query("limit") int limit,
                                             @Query("offset") int offset,
                                             @Query("ability") String ability,
                                             @Query("textbook_id") String textbookId,
                                             @Query("chapter_ids") String chapterIds,
                                             @Query("knowledge") String knowledge);

    /**
     * 采纳答疑
     *
     * @param answerBean
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/accept")
    Observable<Void> postAccept(@Path("answer_id") String answer_id, @Body AnswerAcceptBean answerBean);

    /**
     * 提问详情
     *
     * @param question_id
     * @param ignorePermission
     * @return
     */
    @GET("faqcenter/questions/{question_id}")
    Observable<QuestionItemBean> getQuestionDetail(@Path("question_id") String question_id,
                                                   @Query("ignore_permission") int ignorePermission);


    /**
     * service_configs
     */
    @GET("configs/service_configs")
    Observable<List<ServiceConfigBean>> getServiceConfig(@Query("property_key")String property_key);


    /**
     * ndr_token
     */
    @POST("ndr2/token/refresh")
    Observable<ServiceConfigBean> getNdrToken();

    /**
     * 获取等待人数
     */
    @GET("faqcenter/waiting_count")
    Observable<QuestionsBean> getWaitingCount();

    /**
     * 获取知识点
     */
    @GET("tags/find/knowledge/by/chapter")
    Observable<AbilityKnowBean> getKnowledge(@Query("chapter_id")String chapter_id);

    /**
     * 获取能力
     */
    @GET("tags/find/ability/by/chapter")
    Observable<AbilityKnowBean> getAbility(@Query("chapter_id")String chapter_id);

    /**
     * 删除我的问题
     * @param question_id
     * @return
     */
    @DELETE("faqcenter/questions/{question_id}")
    Observable<Void> deleteMyQuestion(@Path("question_id")String question_id);

    /**
     * 配置项（白名单，云络。。。）
     *
     */
    @GET("configs/{config_key}")
    Observable<EpidemicBean> getConfig(@Path("config_key") String configKey);
}
