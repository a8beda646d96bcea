/*
 * Declares one Retrofit call that fetches a page of marking records filtered by the given
 * criteria, delivered as an RxJava 1 Observable of MarkListResponse.
 */
package com.nd.slp.exam.teacher.net

import com.nd.slp.exam.teacher.net.response.MarkListResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface SlpService{

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL; every parameter is non-null, so every query key is always sent, limit and
     * offset included.
     */
    @GET("/v1.2/marks")
    fun getMarks(
            @Query("test_type") test_type: String,
            @Query("mark_mode") mark_mode: String,
            @Query("class_id") class_id: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("title") title: String,
            @Query("status") status: String,
            @Query("startSchoolYear") startSchoolYear: String,
            @Query("endSchoolYear") endSchoolYear: String): Observable<MarkListResponse>
}
