/*
 * Collects every item of a batch response into a list of T and passes the list to onBatchSuccess
 * once the batch ends. The batch driver calls onAddBegin, then addResponseItem for each item, then
 * onAddFinish. onAddBegin resets the shared list and failure flag, so one instance can serve
 * several batches. A conversion error calls failMethod and suppresses the success callback.
 */
package com.nd.slp.sdk.networkx

import android.os.Parcelable
import com.fasterxml.jackson.core.JsonProcessingException
import com.nd.sdp.slp.common.intf.IToastView
import com.nd.smartcan.commons.util.logger.Logger
import java.lang.ref.Reference

/**
 * Describe：批量获取对象的回调，默认结果是对象的集合
 * <p>如果有特殊需求则需要重写 {@link #addResponseItem(android.os.Parcelable)}</p>
 */
@Deprecated("教师端组件、诊断-批阅组件（中的教师批阅模块）、学生端组件（中的学版模块）使用了maf框架，后续重构中应统一使用retroft2+rxjava2+okhttp3")
abstract class IBatchObjectResponseCallback<T, V : IToastView> : IBatchBizCallback<T, V> {

    private val mResultItems: MutableList<T> = mutableListOf()

    private var mFailed = false

    constructor(resultClass: Class<T>) : super(resultClass)

    constructor(toastView: Reference<V>, resultClass: Class<T>) : super(toastView, resultClass)

    override fun onAddBegin() {
        mResultItems.clear()
        mFailed = false
    }

    override fun addResponseItem(result: Parcelable) {
        // After the first failure, later items are skipped, so failMethod runs only once per
        // batch.
        if (mFailed) return
        val item: T
        try {
            // A String target gets the item serialized to JSON text; any other class is converted
            // by the Jackson mapper.
            if (mResultClass == String::class.java) {
                item = objMapper.writeValueAsString(result) as T
            } else {
                item = objMapper.convertValue(result, mResultClass)
            }
            mResultItems.add(item)
        } catch (e: IllegalArgumentException) {
            Logger.e("IBatchObjectResponseCallback", e.message)
            mFailed = true
            failMethod()
        } catch (e: JsonProcessingException) {
            Logger.e("IBatchObjectResponseCallback", e.message)
            mFailed = true
            failMethod()
        }

    }

    override fun onAddFinish() {
        if (!mFailed) onBatchSuccess(mResultItems)
    }

    /**
     * 批量添加响应完毕后，返回结果列表
     * <p>默认的响应结果是对象集合</p>
     *
     * @param resultItems 响应的结果集合
     */
    abstract fun onBatchSuccess(resultItems: List<T>)
}
