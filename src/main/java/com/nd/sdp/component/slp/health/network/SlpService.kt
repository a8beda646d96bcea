/*
 * Declares a second Retrofit interface for teacher records, school classes, grouped
 * physical-health reports and exam students, used the same way as HealthService: each method is
 * cold and sends one request per subscription. getClassSchedule repeats the path and
 * ViewProgressReport result of HealthService.getClassSchedule, so either interface can load that
 * list.
 */
package com.nd.sdp.component.slp.health.network

import com.nd.sdp.component.slp.health.network.entity.ClassInfo
import com.nd.sdp.component.slp.health.network.entity.PhysicalStudentExamPager
import com.nd.sdp.component.slp.health.network.entity.SpRoleAdjustmentCreateBody
import com.nd.sdp.component.slp.health.network.entity.StudentExamPager
import com.nd.sdp.component.slp.health.network.entity.ViewProgressReport

import io.reactivex.Flowable
import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getSpStudents sends exam_statuses as one query value; because the parameter is a String rather
 * than a list, Retrofit does not repeat the key for each status.
 */
interface SlpService {
    /**
     * Parses the teacher record into SpRoleAdjustmentCreateBody, with the String id
     * percent-encoded into the path segment.
     */
    @GET("v1/teachers/{id}")
    fun getTeacherInfo(@Path("id") id: String): Flowable<SpRoleAdjustmentCreateBody>

    //获取班级信息
    @GET("v1/school_classes/{id}")
    fun getSchoolClasses(@Path("id") id: String): Flowable<ClassInfo>

    //老师端获取考试的体测分组报告
    @GET("v1/physical_healths/exams/{exam_id}/reports/group")
    fun getPhysicalHealths(
        @Path("exam_id") examId: String,
        @Query("range_type") rangeType: String,
        @Query("range_id") rangeId: String,
        @Query("sport_class") sportClass: Boolean
    ): Observable<PhysicalStudentExamPager>

    //老师端按考试状态获取考试学生
    @GET("v1/qom/exams/{exam_id}/students")
    fun getSpStudents(
        @Path("exam_id") examId: String,
        @Query("exam_statuses") examStatuses: String,
        @Query("limit") limit: Int,
        @Query("school_class_id") schoolClassId: String
    ): Observable<StudentExamPager>

    //获取报名情况
    @GET("v1/qom/exams/{exam_id}/classs/{class_id}/student_list")
    fun getClassSchedule(
        @Path("exam_id") examId: String,
        @Path("class_id") classId: String
    ): Flowable<ViewProgressReport>
}
