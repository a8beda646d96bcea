/*
 * Turns a batch reply into per-item calls for subclasses. onSuccess calls onAddBegin, then passes
 * each item's result to addResponseItem in order, then calls onAddFinish. If an item's http_status
 * is not the string "200" or its result is null, onFailure is called with code 499. In that case
 * onAddFinish is never reached, even though earlier items were already added.
 */
package com.nd.slp.sdk.networkx

import android.os.Parcelable
import com.fasterxml.jackson.databind.ObjectMapper
import com.nd.sdp.slp.common.intf.IToastView
import com.nd.slp.sdk.networkx.data.BatchGetResultInfo
import com.nd.slp.sdk.networkx.data.BatchGetResultItemInfo
import java.lang.ref.Reference

/**
 * 教师端组件、诊断-批阅组件（中的教师批阅模块）、学生端组件（中的学版模块）使用了maf框架，后续重构中应统一使用retroft2+rxjava2+okhttp3
 */
@Deprecated(message = "教师端组件、诊断-批阅组件（中的教师批阅模块）、学生端组件（中的学版模块）使用了maf框架，后续重构中应统一使用retroft2+rxjava2+okhttp3")
abstract class IBatchBizCallback<T, V : IToastView>(toastView: Reference<V>?, resultClass: Class<T>) : IBizCallback<BatchGetResultInfo, V>(toastView){
    var mResultClass: Class<T> = resultClass

    constructor(resultClass: Class<T>) : this(null, resultClass)

    companion object{
        @JvmStatic
        val objMapper by lazy { ObjectMapper() }
    }

    abstract fun onAddBegin()
    abstract fun addResponseItem(result: Parcelable)
    abstract fun onAddFinish()

    override fun onSuccess(result: BatchGetResultInfo) {
        val results = result.results
        onAddBegin()
        // An empty results list still produces onAddBegin followed directly by onAddFinish, with
        // no items in between.
        if(results.isNotEmpty()){
            for(i: BatchGetResultItemInfo<*> in results){
                if(i.http_status != "200"){
                    failMethod()
                    return
                }
                val res = i.result ?: run { failMethod(); return }

                addResponseItem(res)
            }
        }
        onAddFinish()
    }


    fun failMethod(){
        onFailure(499, "", "")
    }
}
