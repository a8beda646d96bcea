/*
 * Declares Retrofit endpoints for class and composite test reports and for a user's wrong
 * questions and their tags. Every call returns an RxJava Flowable except deleteUserTags, which
 * returns a Completable that only signals completion or failure. Kotlin default arguments fill in
 * tag_type, source or component, so Kotlin callers can omit them while Retrofit still sends them
 * as query parameters.
 */
package com.nd.slp.student.exam.network

import com.nd.slp.exam.teacher.entity.StudentsCompositiveInfo
import com.nd.slp.exam.teacher.entity.StudentsInfo
import com.nd.slp.student.exam.network.data.PagerResultUserQuestionDate
import com.nd.slp.student.exam.network.data.TagCounData
import com.nd.slp.student.exam.network.data.UserTagData
import com.nd.slp.student.exam.network.request.UserQuestionQueryParam
import com.nd.slp.student.exam.network.request.UserQuestionStatQueryParam
import com.nd.slp.student.exam.network.request.UserTagForCreate
import com.nd.slp.student.exam.network.request.UserTagForUpdate
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * updateUserTags is overloaded: one form sends a list of tag ids for a single wrong question under
 * v2, and the other updates one tag from a UserTagForUpdate body under v1; the argument types pick
 * the overload.
 */
interface SlpWrongQuestionService {
    /**
     * All parameters are nullable, and Retrofit omits a null query value and skips a null
     * role-type header, so one method serves requests that filter on different subsets.
     */
    @GET("v1.1/reports/uts_datas")
    fun getStudentTestList(
            @Header("role-type") rolType: String?,
            @Query("class_id") class_id: String?,
            @Query("class_name") class_name: String?,
            @Query("course") course: String?,
            @Query("edu_period") edu_period: String?,
            @Query("exam_id") exam_id: String?,
            @Query("grade") grade: String?,
            @Query("range_id") range_id: String?,
            @Query("range_type") range_type: String?,
            @Query("test_type") test_type: String?,
            @Query("group_by") group_by: String?,
            @Query("subGroupName") subGroupName: String?
    ): Flowable<MutableList<StudentsInfo>>


    /**
     * Follows the same nullable pattern as getStudentTestList, but filters by entry_year instead
     * of exam, class name, test type and sub-group, and returns composite per-student data.
     */
    @GET("v1.1/reports/compositive_uts_datas")
    fun getStudentSynthesizeList(
            @Header("role-type") rolType: String?,
            @Query("class_id") class_id: String?,
            @Query("course") course: String?,
            @Query("edu_period") edu_period: String?,
            @Query("entry_year") entry_year: String?,
            @Query("grade") grade: String?,
            @Query("group_by") group_by: String?,
            @Query("range_id") range_id: String?,
            @Query("range_type") range_type: String?
    ): Flowable<MutableList<StudentsCompositiveInfo>>



    /**
     * 查询用户错题标签
     */
    @POST("v1/user_tags/search")
    fun searchUserTags(@Query("user_id") user_id: Long, @Query("tag_type") tagType: String = "custom", @Query("source") source: String = "fep"): Flowable<MutableList<UserTagData>>

    /**
     * 新增用户错题标签
     */
    @POST("v1/user_tags")
    fun createUserTags(@Body userTagForCreate: UserTagForCreate, @Query("source") source: String = "fep"): Flowable<UserTagData>

    /**
     * 批量更新错题错误原因
     */
    @PUT("v2/user_questions/{user_question_id}/user_tags")
    fun updateUserTags(@Path("user_question_id") userQuestionId: String, @Query("tag_type") tagType: String = "wrong_reason", @Body userTagIds: MutableList<String>): Flowable<UserTagData>

    /**
     * 更新用户错题标签
     */
    @PUT("v1/user_tags/{user_tag_id}")
    fun updateUserTags(@Path("user_tag_id") userTagId: String,  @Body userTagForUpdate: UserTagForUpdate, @Query("source") source: String = "fep"): Flowable<UserTagData>

    /**
     * 删除标签
     */
    @DELETE("v1/user_tags/{user_tag_id}")
    fun deleteUserTags(@Path("user_tag_id") userTagId: String): Completable

    /**
     * 查询用户错题
     *
     */
    @POST("v2/user_questions/search")
    fun searchUserQuestions(@Body userQuestionQueryParam: UserQuestionQueryParam): Flowable<PagerResultUserQuestionDate>


    /**
     * 查询用户错题统计
     *
     */
    @POST("v2/user_questions/stat")
    fun getUserQuestionsStat(@Body userQuestionStatQueryParam: UserQuestionStatQueryParam,  @Query("component") component: String = "fep"): Flowable<MutableList<TagCounData>>
}
