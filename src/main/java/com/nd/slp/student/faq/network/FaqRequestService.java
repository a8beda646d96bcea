package com.nd.slp.student.faq.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.student.baselibrary.model.AttachSessionInfo;
import com.nd.slp.student.faq.network.bean.AnswerAcceptBean;
import com.nd.slp.student.faq.network.bean.AnswerPostInfo;
import com.nd.slp.student.faq.network.bean.MyAnswersBean;
import com.nd.slp.student.faq.network.bean.QuestionIdInfo;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;
import com.nd.slp.student.faq.network.bean.QuestionModifyInfo;
import com.nd.slp.student.faq.network.bean.QuestionPostInfo;
import com.nd.slp.student.faq.network.bean.QuestionsBean;
import com.nd.slp.student.faq.network.bean.SelectTeachersBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @描述 Service
 */
@RequestMapping("v1/")
@Service
public interface FaqRequestService {

    /**
     * 我提问的
     *
     * @param word
     * @param course
     * @param status
     * @return
     */
    @GET("faqcenter/my_questions")
    Observable<QuestionsBean> getQuestionsMine(@Query("word") String word
            , @Query("course") String course
            , @Query("status") String status
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * 我回答的
     *
     * @param word
     * @param course
     * @param accept
     * @param target
     * @return
     */
    @GET("faqcenter/my_answers")
    Observable<MyAnswersBean> getMyAnswers(@Query("word") String word
            , @Query("course") String course
            , @Query("accept") String accept
            , @Query("target") String target
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * 我可能回答的
     *
     * @param word
     * @param course
     * @return
     */
    @GET("faqcenter/students/questions")
    Observable<QuestionsBean> getQuestions(@Query("word") String word
            , @Query("course") String course
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * 获取优质问答上传会话信息
     *
     * @return
     */
    @GET("commonapi/get_upload_url")
    Observable<AttachSessionInfo> getSession();

    /**
     * 创建问题
     *
     * @param questionPostInfo
     * @return
     */
    @POST("faqcenter/questions")
    Observable<QuestionIdInfo> postQuestion(@Body QuestionPostInfo questionPostInfo);

    /**
     * 可选老师推荐
     *
     * @param course
     * @param word
     * @param limit
     * @param offset
     * @return
     */
    @GET("faqcenter/questions/actions/recommend_optional_teacher")
    Observable<SelectTeachersBean> getOptionalTeacher(@Query("course") String course
            , @Query("word") String word
            , @Query("limit") int limit
            , @Query("offset") int offset);

    /**
     * 系统推荐
     *
     * @param course
     * @param word
     * @param limit
     * @param offset
     * @return
     */
    @GET("faqcenter/questions/actions/recommend_educated_teacher")
    Observable<SelectTeachersBean> getUsedTeacher(@Query("course") String course
            , @Query("word") String word
            , @Query("limit") int limit
            , @Query("offset") int offset);

    /**
     * 获取问题详情(包括回答)
     *
     * @param questionId
     * @return
     */
    @GET("faqcenter/questions/{question_id}")
    Observable<QuestionItemBean> getQuestionDetail(@Path("question_id") String questionId);

    /**
     * 修改问题
     *
     * @param questionId
     * @return
     */
    @PUT("faqcenter/questions/{question_id}")
    Observable<Void> modifyQuestion(@Path("question_id") String questionId, @Body QuestionModifyInfo questionModifyInfo);

    /**
     * 删除问题
     *
     * @param questionId
     * @return
     */
    @DELETE("faqcenter/questions/{question_id}")
    Observable<Void> deleteMyQuestion(@Path("question_id") String questionId);

    /**
     * 删除回答
     *
     * @param answerId
     * @return
     */
    @DELETE("faqcenter/answers/{answer_id}")
    Observable<Void> deleteMyAnswer(@Path("answer_id") String answerId);

    /**
     * 学生回答问题
     *
     * @param questionId
     * @return
     */
    @POST("faqcenter/questions/{question_id}/answer")
    Observable<Void> answerQuestion(@Path("question_id") String questionId, @Body AnswerPostInfo answerPostInfo);

    /**
     * 赞同回答
     *
     * @param answerId
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/support")
    Observable<Void> postSupport(@Path("answer_id") String answerId);

    /**
     * 反对回答
     *
     * @param answerId
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/oppose")
    Observable<Void> postOppose(@Path("answer_id") String answerId);

    /**
     * 采纳回答
     *
     * @param answerId
     * @return
     */
    @POST("faqcenter/answers/{answer_id}/actions/accept")
    Observable<Void> postAccept(@Path("answer_id") String answerId, @Body AnswerAcceptBean answerAcceptBean);
}
