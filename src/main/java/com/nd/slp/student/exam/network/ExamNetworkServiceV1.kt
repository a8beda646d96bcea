/*
 * Declares Retrofit endpoints that return RxJava Flowables. They cover browsing the paper bank's
 * unit-test papers page by page, drawing a paper, checking a draw, and listing weekly learning
 * reports.
 */
package com.nd.slp.student.exam.network

import com.nd.slp.sdk.networkx.annotation.Service
import com.nd.slp.student.exam.network.data.PaperBankCheckDrawData
import com.nd.slp.student.exam.network.data.PaperBankDrawData
import com.nd.slp.student.exam.network.data.PaperBankUnitExamData
import com.nd.slp.student.exam.network.data.WeeklyReportListBean
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Service("v1/")
interface ExamNetworkServiceV1 {

    /**
     * offset and limit page the results; title defaults to null, and Retrofit leaves null query
     * parameters out of the URL.
     */
    @GET("paper_banks/common/papers/unit_tests")
    fun getPaperBanks(@Query("course") course: String, @Query("edu_period") eduPeriod: String,
                  @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("grade") grade: String,
                  @Query("knowledge") knowledge: String, @Query("title") title: String? = null): Flowable<PaperBankUnitExamData>

    /**
     * paper_id fills the path segment, e.g. paperId "42" gives papers/42/actions/draw.
     */
    @POST("papers/{paper_id}/actions/draw")
    fun postPaperDraw(@Path("paper_id") paperId: String): Flowable<PaperBankDrawData>

    @GET("papers/{paper_id}/actions/draw_check")
    fun getCheckResult(@Path("paper_id") paperId: String): Flowable<PaperBankCheckDrawData>

    @GET("v1/learning_weekly/reports")
    fun getStudyWeeklyrReports(
            @Query("user_id") userId: String,
            @Query("edu_period") eduPeriod: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int): Flowable<WeeklyReportListBean>


}
