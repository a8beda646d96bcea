/*
 * Declares the Retrofit endpoints for school data and student records: district and area lookups,
 * school and organization search, class listing, user updates, class-adjustment reads and writes,
 * and message sending. Lookups return Observables, student and class-adjustment reads return
 * Flowables, and writes return Completables. Retrofit drops a query parameter whose value is null,
 * so callers narrow a search by passing only the filters they have.
 */
package com.nd.sdp.component.slp.student.network

import com.nd.sdp.component.slp.student.network.entity.DistrictsBean
import com.nd.sdp.component.slp.student.network.entity.OrganizationsListTotalBean
import com.nd.sdp.component.slp.student.network.entity.SchoolDistrictsListTotalBean
import com.nd.sdp.component.slp.student.network.entity.SlpStudentClassAdjustmentDTO
import com.nd.sdp.component.slp.student.network.entity.SlpStudentInfo
import com.nd.sdp.component.slp.student.network.req.SlpUserReq
import com.nd.sdp.component.slp.student.network.resp.SdpSchoolClassResp
import com.nd.sdp.component.slp.student.network.resp.SdpSchoolMobileLearningResp
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SlpService {

    @GET("/v1/school_districts/search")
    fun getSchoolDistrict(
        @Query("area_code") parentCode: String,
        @Query("limit") limit: Int
    ): Observable<SchoolDistrictsListTotalBean>

    @GET("/v1/schools/mobile_learning/search")
    fun searchSchoolsMobileLearning(
        @Query("edu_period_code") eduPeriodCode: String?,
        @Query("limit") limit: Int,
        @Query("grade") grade: String?,
        @Query("school_id") schoolId: String?
    ): Observable<SdpSchoolMobileLearningResp>

    @GET("/v1/districts")
    fun getDistrict(@Query("parent_code") parentCode: String?): Observable<List<DistrictsBean>>

    @GET("/v1/organizations/search")
    fun getOrganizations(
        @Query("district_code") districtCode: String,
        @Query("limit") limit: Int,
        @Query("next_level") nextLevel: Boolean?,
        @Query("status") status: Int,
        @Query("type") type: Int
    ): Observable<OrganizationsListTotalBean>

    /**
     * The argument named districtCode is sent as edu_period. A null edu_period, grade or school_id
     * is omitted, while status and school_class_type are always sent.
     */
    @GET("/v1/school_classes")
    fun getSchoolClasses(
        @Query("edu_period") districtCode: String?,
        @Query("limit") limit: Int,
        @Query("grade") grade: String?,
        @Query("school_id") schoolId: String?,
        @Query("status") status: Int,
        @Query("school_class_type") schoolClassType: String
    ): Observable<SdpSchoolClassResp>

    /**
     * Returns the nested SdpSchoolClass item type used in the list response of getSchoolClasses.
     */
    @GET("/v1/school_classes/{id}")
    fun getSchoolClass(@Path("id") classId: String): Observable<SdpSchoolClassResp.SdpSchoolClass>

    /**
     * The user_id path value is a String here, while the student class-adjustment endpoints take a
     * Long.
     */
    @PUT("/v1/users/{user_id}")
    fun updateUser(@Path("user_id") userId: String, @Body slpUserReq: SlpUserReq): Completable


    /**
     * With no course given, the default null leaves the course parameter off and the call is
     * unfiltered.
     */
    @GET("/v1/students/{user_id}/class_adjustments")
    fun studentsGetClassAdjustments(@Path("user_id") userId: Long,
                                    @Query("course") course: String? = null):
            Flowable<SlpStudentClassAdjustmentDTO>


    /**
     * Targets the same path as the GET and POST but takes no filter.
     */
    @DELETE("/v1/students/{user_id}/class_adjustments")
    fun studentsDeleteClassAdjustments(@Path("user_id") userId: Long): Completable


    @GET("/v1/students/{user_id}")
    fun getStudent(@Path("user_id") userId: String): Flowable<SlpStudentInfo>

    /**
     * The request body is the same DTO type that the GET on this path returns.
     */
    @POST("/v1/students/{user_id}/class_adjustments")
    fun studentsPostClassAdjustments(@Path("user_id") userId: Long,
                                    @Body body: SlpStudentClassAdjustmentDTO): Completable

    /**
     * Each element of targetUserId becomes its own target_user_id query pair. The path has no
     * leading slash, so Retrofit resolves it against the base URL's path rather than the host
     * root.
     */
    @POST("v1/messages/actions/send")
    fun sendMessage(@Query("target_user_id") targetUserId: List<String>,
                                    @Query("template_code") templateCode: String): Completable

    /**
     * Hits the same endpoint as studentsGetClassAdjustments, filtered by move_type instead of
     * course. Because move_type is a non-null Int, it is always sent.
     */
    @GET("/v1/students/{user_id}/class_adjustments")
    fun studentsGetTransferAdjustments(@Path("user_id") userId: Long,
                                       @Query("move_type") move_type: Int): Flowable<SlpStudentClassAdjustmentDTO>

}
