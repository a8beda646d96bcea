/*
 * Declares the Retrofit endpoints for health exams: student and teacher exam lists, exam creation,
 * range editing and deletion, class and student lookups, report generation, and per-student exam
 * details. Each method maps to one relative HTTP path, filling the {braces} from its @Path
 * arguments and appending its @Query arguments. Retrofit.create turns the interface into working
 * calls once a base URL, a body converter and an RxJava 2 call adapter are configured. Every call
 * is cold: nothing goes over the network until the returned Flowable, Observable or Completable is
 * subscribed, and each subscription sends a fresh request that emits at most one result.
 */
package com.nd.sdp.component.slp.health.network

import com.nd.sdp.component.slp.health.network.entity.CombineGroupResp
import com.nd.sdp.component.slp.health.network.entity.ExamProjectResult
import com.nd.sdp.component.slp.health.network.entity.FiancoPagerResult
import com.nd.sdp.component.slp.health.network.entity.PagerResultBaseSingleReport
import com.nd.sdp.component.slp.health.network.entity.PhysicalStudentExamPager
import com.nd.sdp.component.slp.health.network.entity.QomExamStatusData
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SimpleResp
import com.nd.sdp.component.slp.health.network.entity.SpClassExamStudent
import com.nd.sdp.component.slp.health.network.entity.SpExamInfoData
import com.nd.sdp.component.slp.health.network.entity.SpExamRangListData
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.component.slp.health.network.entity.SportModelingKnowledgeLevelData
import com.nd.sdp.component.slp.health.network.entity.StuExamDetailData
import com.nd.sdp.component.slp.health.network.entity.StuExamReqData
import com.nd.sdp.component.slp.health.network.entity.ViewProgressReport
import com.nd.sdp.slp.common.SdkConst

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HealthService {
    //学生端获取考试列表
    @GET("v1.1/student/exams")
    fun getConstitutionHealthExams(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("healthy_exam_type_id") healthyExamTypeId: Int? = null,
        @Query("grade_id") gradeId: Int? = null
    ): Flowable<PagerResultBaseSingleReport>

    /**
     * Reads the same single_report path as getSpTeachersSingleReport, but takes the student id as
     * a Long and may add edu_period and class_id filters, each omitted when null. It parses the
     * body as a list of SportModelingKnowledgeLevelData instead of CombineGroupResp.
     */
    @GET("v1/healthy_knowledge_reports/students/{student_id}/single_report")
    fun getHealthyKnowledgeReports(
        @Path("student_id") studentId: Long,
        @Query("edu_period") eduPeriod: String?,
        @Query("class_id") classId: String?
    ): Flowable<List<SportModelingKnowledgeLevelData>>

    //获取学生的学段
    @GET("v1/students/{student_id}/edu_periods")
    fun getStudentEduPeriods(@Path("student_id") studentId: Long): Flowable<List<String>>

    /**
     * The role-type header defaults to SdkConst.roleType, which is evaluated at each call, and
     * passing null sends the request without that header. putExamRange uses the same header
     * default and writes back the SpExamRangListData shape that getExamRange reads from the same
     * path. As a Completable, it discards any response body and only signals completion, or an
     * error on a non-2xx status.
     */
    @POST("v1/exams")
    fun postExam(@Body body: SpExamInfoData, @Header("role-type") roleType: String? = SdkConst.roleType): Flowable<SimpleResp>

    //获取考试范围
    @GET("v1/exams/{exam_id}/range")
    fun getExamRange(
        @Path("exam_id") examId: String,
        @Query("range_type") range_type: String,
        @Query("range_id") range_id: String,
        @Query("sport_class") sport_class: Boolean? = null
    ): Flowable<SpExamRangListData>

    //更新考试范围
    @PUT("v1/exams/{exam_id}/range")
    fun putExamRange(
        @Path("exam_id") examId: String,
        @Body body: SpExamRangListData,
        @Header("role-type") roleType: String? = SdkConst.roleType
    ): Completable

    //获取考试范围内的学生
    @GET("v1/exams/{exam_id}/{range_type}/{range_id}/students")
    fun getExamsFianco(
        @Path("exam_id") examId: String,
        @Path("range_type") rangeType: String,
        @Path("range_id") rangeId: String,
        @Query("status") status: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("page") page: Int?
    ): Flowable<FiancoPagerResult>

    //获取考试项目
    @GET("v1/exam_projects/{healthy_exam_type_id}")
    fun getExamProjects(
        @Path("healthy_exam_type_id") healthyExamTypeId: Int, @Query("sex") sex: Int?,
        @Query("grade_id") gradeId: String?
    ): Flowable<List<ExamProjectResult>>

    /**
     * Completes with no value on a 2xx response and errors otherwise, as the RxJava 2 adapter does
     * for Completable. The two getSpTeachersClasses methods that follow hit the same endpoint with
     * the same return type.
     */
    @DELETE("v1/exams/{id}")
    fun deleteExam(@Path("id") examId: String): Completable

    //获取体育老师的班级
    @GET("v1/sp_teachers/{teacher_id}/classes")
    fun getSpTeachersClasses(
        @Path("teacher_id") teacherId: Long
    ): Flowable<MutableList<SpTeacherClassesNameIdInfo>>

    //获取体育老师的班级
    @GET("v1/sp_teachers/{teacher_id}/classes")
    fun getSpTeachersClassesFlowable(
        @Path("teacher_id") teacherId: Long
    ): Flowable<MutableList<SpTeacherClassesNameIdInfo>>

    /**
     * Emits the class roster as a single list. getSportTechniqueExamStu and getSportSkillExamStu
     * return the same element type, but they scope it by exam in the path and by class through the
     * class_id query, whose Kotlin parameter is named rangeType.
     */
    @GET("v1/classes/{class_id}/students")
    fun getSpTeachersClassesStudent(
        @Path("class_id") classId: String
    ): Observable<List<SpClassExamStudent>>

    /**
     * Here range_type and range_id are both path segments, whereas getExamRange sends them as
     * query parameters. The group report parses into the same CombineGroupResp list as the
     * single-student report below.
     */
    @GET("v1/healthy_knowledge_reports/{range_type}/{range_id}/group_report")
    fun getSpTeachersGroupReport(
        @Path("range_type") rangeType: String,
        @Path("range_id") rangeId: String
    ): Observable<List<CombineGroupResp>>

    /**
     * Takes the student id as a String and sends no query filters, unlike
     * getHealthyKnowledgeReports on the same path; Retrofit percent-encodes the id into the path
     * segment.
     */
    @GET("v1/healthy_knowledge_reports/students/{student_id}/single_report")
    fun getSpTeachersSingleReport(
        @Path("student_id") studentId: String
    ): Observable<List<CombineGroupResp>>

    //老师端获取国家体质健康考试的班级报告
    @GET("v1/country_healthy_exam/{exam_id}/myclass/{class_id}/class_report")
    fun getCountryHealthyExamStu(
        @Path("exam_id") examId: String,
        @Path("class_id") classId: String,
        @Query("sport_class") sportClass: Boolean
    ): Observable<PhysicalStudentExamPager>

    //老师端获取运动能力考试的班级报告
    @GET("v1/sport_ability_exam/{exam_id}/myclass/{class_id}/class_report")
    fun getSportAbilityExamStu(
        @Path("exam_id") examId: String,
        @Path("class_id") classId: String,
        @Query("sport_class") sportClass: Boolean
    ): Observable<PhysicalStudentExamPager>

    //生成国家体质健康考试报告
    @POST("v1/country_healthy_exam/{exam_id}/reports")
    fun createReportCountryHealthyExam(@Path("exam_id") examId: String): Flowable<SimpleResp>

    //生成运动技能考试报告
    @POST("v1/sport_skill_exam/{exam_id}/reports")
    fun createReportSportSkillExam(@Path("exam_id") examId: String): Flowable<SimpleResp>

    //获取运动技术考试的学生
    @GET("v1/sport_technique_exam/{exam_id}/students")
    fun getSportTechniqueExamStu(
        @Path("exam_id") examId: String,
        @Query("class_id") rangeType: String
    ): Observable<List<SpClassExamStudent>>

    //获取运动技能考试的学生
    @GET("v1/sport_skill_exam/{exam_id}/students")
    fun getSportSkillExamStu(
        @Path("exam_id") examId: String,
        @Query("class_id") rangeType: String
    ): Observable<List<SpClassExamStudent>>

    //生成运动技术考试报告
    @POST("v1/sport_technique_exam/{exam_id}/reports")
    fun createReportSportTechniqueExam(@Path("exam_id") examId: String): Flowable<SimpleResp>

    //生成运动能力考试报告
    @POST("v1/sport_ability_exam/{exam_id}/reports")
    fun createReportSportAbilityExam(@Path("exam_id") examId: String): Flowable<SimpleResp>

    //获取考试的参与信息
    @GET("v1/qom/exams/{exam_id}/my_exams_info")
    fun getQomExamStatus(@Path("exam_id") examId: String): Flowable<QomExamStatusData>

    //获取报名情况
    @GET("v1/qom/exams/{exam_id}/classs/{class_id}/student_list")
    fun getClassSchedule(
        @Path("exam_id") examId: String,
        @Path("class_id") classId: String
    ): Flowable<ViewProgressReport>

    //提交学生考试数据
    @POST("v1/exam_details/{healthy_exam_id}/students")
    fun updateExamDetails(
        @Path("healthy_exam_id") healthyExamId: String,
        @Body stuExamReqData: StuExamReqData
    ): Completable

    //获取学生考试详情
    @GET("v1/exam_details/{healthy_exam_id}/students/{student_id}")
    fun getExamDetails(
        @Path("healthy_exam_id") healthyExamId: String,
        @Path("student_id") studentId: String
    ): Flowable<StuExamDetailData>

    /**
     * 获取待办
     */
    @GET("v1.1/qom/exams/actions/my_exams")
    fun getMyQomExams(
        @Query("qom_module_parent_code") parentCode: String,
        @Query("qom_module_code") moduleCode: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_submit") isSubmit: String? = null
    ): Flowable<QomMyExamsData>

    /**
     * 获取体育老师-社会青少年。
     */
    @GET("v1/qom/exams")
    fun getSpQomExams(
        @Query("qom_module_parent_code") parentCode: String,
        @Query("qom_module_code") moduleCode: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Flowable<QomMyExamsData>

    /**
     * 获取体育老师-取侧报告-考试列表
     */
    @GET("v1/sport_teacher/exams")
    fun getSideReportExams(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("healthy_exam_type_id") healthyExamTypeId: Int? = null,
        @Query("class_id") classId: String? = null
    ): Flowable<SideReportReport>

    /**
     * 获取体育老师-取侧报告-考试详情
     */
    @GET("v1/sport_teacher/exams/{healthy_exam_id}")
    fun getSideReportExam(
        @Path("healthy_exam_id") healthyExamId: String,
        @Query("class_id") classId: String? = null
    ): Flowable<SideReportReport.Item>

}
