/*
 * Declares the Retrofit endpoints the teacher exam code calls: publishing daily, unit and
 * simulation tests, checking a paper before publishing, browsing paper banks, and loading exams,
 * class rosters, questions, marking settings and student groups. Paths carry no leading slash, so
 * Retrofit resolves them relative to the base URL. Most calls return RxJava 2 Flowables that run
 * the request on subscription. The two report builders return a plain Call that does nothing until
 * the caller executes or enqueues it.
 */
package com.nd.slp.exam.teacher.network

import com.nd.sdp.slp.sdk.biz.teacher.entity.ClassStudentsResponse
import com.nd.slp.exam.teacher.entity.MarkingSetBean
import com.nd.slp.exam.teacher.network.data.ExamEntityData
import com.nd.slp.exam.teacher.network.data.PaperBankPapersData
import com.nd.slp.exam.teacher.network.data.PaperPublishCheckData
import com.nd.slp.exam.teacher.network.data.PaperPublishCheckRangePostData
import com.nd.slp.exam.teacher.network.data.PaperPublishData
import com.nd.slp.exam.teacher.network.data.PaperPublishPostData
import com.nd.slp.exam.teacher.network.data.QuestionDetailData
import com.nd.slp.exam.teacher.network.data.StudentGroupInfoListData
import com.nd.slp.exam.teacher.network.data.StudentGroupListData
import com.nd.slp.sdk.networkx.annotation.Service
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Service("v1/")
interface ExamNetworkServiceV1 {

    /**
     * paper_Id fills the {paper_id} path segment. The same PaperPublishPostData body type and
     * PaperPublishData result are shared with the unit and simulation test publishers below, so
     * one request object can be built for any of the three.
     */
    @POST("daily_tests/{paper_id}/actions/publish")
    fun postPublishDailyTest(@Path("paper_id") paper_Id: String,
                             @Body paperPublishData: PaperPublishPostData): Flowable<PaperPublishData>

    @POST("exams/unit_tests")
    fun postPublishUnitTest(@Body paperPublishData: PaperPublishPostData): Flowable<PaperPublishData>

    /**
     * Unlike the paper bank queries, the role-type header has no default here, so every caller
     * must supply it.
     */
    @POST("exams/simulation_tests")
    fun postPublishSimTest(@Header("role-type") roleType: String,
                           @Body paperPublishData: PaperPublishPostData): Flowable<PaperPublishData>

    /**
     * Sends the intended publish range for the given paper and returns the server's verdict as
     * PaperPublishCheckData.
     */
    @POST("papers/{paper_id}/actions/publish_check")
    fun postPaperPublishCheck(@Path("paper_id") paperId: String,
                              @Body range: PaperPublishCheckRangePostData): Flowable<PaperPublishCheckData>

    /**
     * 用于获取所有的题库
     */
    @GET("paper_banks/common/papers")
    fun getPaperBankCommonPapers(@Query("title") title: String? = null,
                                 @Query("course") course: String? = null,
                                 @Query("edu_period") period: String? = null,
                                 @Query("grade") grade: String? = null,
                                 @Query("knowledge") knowledge: String? = null,
                                 @Query("test_type") testType: String? = null,
                                 @Query("offset") offset: Int,
                                 @Query("limit") limit: Int,
                                 @Header("role-type") roleType: String = "TEACHER"): Flowable<PaperBankPapersData>

    /**
     * 用于获取自己参与的题库，或者用于获取所有的“精品库、校级库、区县库、市级库、省级库、国家库、学科题库”的试卷；
     */
    @GET("paper_banks/{bank}/papers")
    fun getPaperBankCommonPapersWithPaperBae(@Path("bank") paperBaseType: String? = "common",
                                             @Query("title") title: String? = null,
                                             @Query("course") course: String? = null,
                                             @Query("edu_period") period: String? = null,
                                             @Query("grade") grade: String? = null,
                                             @Query("knowledge") knowledge: String? = null,
                                             @Query("test_type") testType: String? = null,
                                             @Query("offset") offset: Int,
                                             @Query("limit") limit: Int,
                                             @Header("role-type") roleType: String = "TEACHER"): Flowable<PaperBankPapersData>


    @GET("exams/info/{exam_id}")
    fun getExamsInfo(@Path("exam_id") exam_id: String): Flowable<ExamEntityData>

    /**
     * classIds is sent as a single class_id query value. Kotlin callers that omit status and
     * student_status send "normal" and "studying". The result is a map from string keys to
     * ClassStudentsResponse.
     */
    @GET("batch_get/schools/{school_id}/classes/students")
    fun getClassStudentsRequest(@Path("school_id") schoolId: String,
                            @Query("class_id") classIds: String,
                            @Query("limit") limit: Int,
                            @Query("offset") offset: Int,
                            @Query("status") status: String = "normal",
                            @Query("student_status") student_status: String = "studying"): Flowable<Map<String, ClassStudentsResponse>>

    @GET("question_banks/questions/{question_id}")
    fun getQuestionDetail(@Path("question_id") questionId: String): Flowable<QuestionDetailData>

    /**
     * This is the only endpoint here that returns an Observable rather than a Flowable, and it
     * takes no parameters.
     */
    @GET("marks/settings")
    fun getMarkingSet(): Observable<MarkingSetBean>

    /**
     * When test_type is null, Retrofit leaves that query parameter out, so the default call sends
     * only the exam id. The Void body means callers learn only success or failure from the
     * response.
     */
    @POST("exams/{exam_id}/build_report")
    fun postCreateReport(@Path("exam_id") examId: String,@Query("test_type") test_type: String?=null): Call<Void>

    @POST("exams/{exam_id}/action/generate/simulation_test_report")
    fun postCreateSimulationTestReport(@Path("exam_id") examId: String): Call<Void>

    /**
     * pageNum is sent unchanged as the offset query value, with no conversion from a page number
     * to an item index. pageSize likewise goes out as limit.
     */
    @GET("students/groups")
    fun getStudentsGroups(
            @Query("course") subject_code: String,
            @Query("limit") pageSize: Int,
            @Query("offset") pageNum: Int
    ): Flowable<StudentGroupListData>

    /**
     * group_id is a Long, whereas every other id in this interface is a String; Retrofit writes
     * its toString value into the path.
     */
    @GET("students/groups/{group_id}")
    fun getStudentsGroupInfo(
            @Path("group_id") group_id:Long
    ): Flowable<StudentGroupInfoListData>
}
