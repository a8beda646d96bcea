/*
 * Keeps the locally stored common-code list in step with the server through a conditional request.
 * The stored Last-Modified for this cache is sent as If-Modified-Since; a 200 reply replaces all
 * codes and the timestamp, and a 304 leaves them as they are. setStoreCallback must be called
 * before loadByServer for per-code callbacks to fire, while SyncCallback reports the overall
 * outcome.
 */
package com.nd.sdp.slp.datastore.cache

import android.content.Context
import com.nd.sdp.slp.datastore.IStoreLoadBack
import com.nd.sdp.slp.datastore.SlpStoreServiceK
import com.nd.sdp.slp.datastore.StoreManager
import com.nd.sdp.slp.datastore.realmdata.CommonCode
import com.nd.sdp.slp.datastore.realmdata.StoreModifyTime
import com.nd.slp.sdk.networkx.RequestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * loadByServer()  --> service.getCodes()
 */
class CommonCodeCache(val context: Context) {
    private var codeType: String? = null
    private var iStoreLoadBack: IStoreLoadBack<CommonCode>? = null

    fun setStoreCallback(codeType: String?, iStoreLoadBack: IStoreLoadBack<CommonCode>?) {
        this.codeType = codeType
        this.iStoreLoadBack = iStoreLoadBack
    }

    @JvmOverloads
    fun loadByServer(syncCallback: SyncCallback? = null) {
        val service = RequestClient.buildService(SlpStoreServiceK::class.java)
        val lastModifyObj = StoreManager.getInstance().realm.where(StoreModifyTime::class.java)
                .equalTo("storeType", TAG)
                .findFirst()
        // With no stored row the header is null, so the server returns the full list.
        val lastModify = lastModifyObj?.lastModified
        service.getCodes(lastModify).enqueue(object : Callback<List<CommonCode>> {
            override fun onFailure(call: Call<List<CommonCode>>, t: Throwable?) {
                val errMessage = t?.message ?: "unknown error"
                iStoreLoadBack?.onError(errMessage)
                syncCallback?.onError(errMessage)
            }

            // A null response invokes neither callback, and non-200 replies reach only
            // syncCallback, not iStoreLoadBack.
            override fun onResponse(call: Call<List<CommonCode>>?, response: Response<List<CommonCode>>?) {
                if (response != null) {
                    val body = response.body()
                    if (response.code() == 200) {
                        if (body != null) {
                            val realm = StoreManager.getInstance().realm
                            // Deleting before inserting drops codes the server no longer lists;
                            // saving the timestamp in the same transaction keeps it matched to the
                            // stored codes.
                            realm.executeTransaction {
                                it.delete(CommonCode::class.java)
                                it.copyToRealmOrUpdate(body)

                                val modifyTime = response.headers().get("Last-Modified")
                                val modifyInfo = StoreModifyTime()
                                modifyInfo.lastModified = modifyTime
                                modifyInfo.storeType = TAG
                                it.copyToRealmOrUpdate(modifyInfo)
                            }

                            realm.close()

                            // codeType only gates the callbacks; every code in the body is passed
                            // on unfiltered.
                            if (codeType != null && codeType?.isNotBlank() == true) {
                                body.forEach {
                                    iStoreLoadBack?.loadBack(it)
                                }
                            }
                        }
                        // A 200 with a null body still counts as success, though nothing is
                        // stored.
                        syncCallback?.onSuccessful()
                    } else if (response.code() == 304) {
                        syncCallback?.onSuccessful()
                    } else {
                        syncCallback?.onError("unknown error")
                    }
                }
            }
        })
    }

    interface SyncCallback {
        fun onError(errMessage: String)
        fun onSuccessful()
    }

    companion object {
        /**
         * Also the storeType key under which this cache's Last-Modified is saved and looked up.
         */
        val TAG = "CommonCodeCache"
    }
}
