/*
 * Declares the Retrofit calls for the common-code list and for tags; both send If-Modified-Since
 * so a caller can get a 304 when nothing changed.
 */
package com.nd.sdp.slp.datastore

import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.sdp.slp.datastore.realmdata.CommonCode
import com.nd.slp.sdk.networkx.annotation.Service
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

@Service("v1/")
interface SlpStoreServiceK {
    @GET("commonapi/get_codes")
    fun getCodes(@Header("If-Modified-Since") time: String?): Call<List<CommonCode>>

    /**
     * criteria defaults to 2011; passing null drops the curriculum_criteria query parameter.
     */
    @GET("tags/action/get")
    fun getTag(@Header("If-Modified-Since") time: String?, @Query("course") course: String,
               @Query("tag_type") type: String, @Query("edu_period") period: String,
               @Query("curriculum_criteria") criteria: String? = "2011"): Call<KnowledgeRealm>
}
