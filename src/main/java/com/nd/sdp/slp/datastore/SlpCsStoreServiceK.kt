/*
 * Declares one Retrofit GET that loads the tag list for an education period, parsed as
 * KnowledgeRealmList.
 */
package com.nd.sdp.slp.datastore

import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealmList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SlpCsStoreServiceK {
    @GET("tmp/tags/{edu_period}.txt")
    fun getTag(@Path("edu_period") eduPeriod: String): Call<KnowledgeRealmList>
}
