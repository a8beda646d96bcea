/*
 * Converts each item of a batched response into the result type, collects the items, and hands the
 * whole list to onBatchSuccess at the end. The expected order is onAddBegin, then addResponseItem
 * once per item, then onAddFinish. The list and the failure flag are the only state carried
 * between those calls.
 */
package com.nd.sdp.slp.sdk.network;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量处理响应对象的BizCallback。
 * 每个响应对象被转换为结果类型后收集起来，全部处理完成后调用onBatchSuccess()。
 */
@Deprecated
public abstract class IBatchObjectResponseCallback<T, V extends IToastView>
        extends IBatchBizCallback<T, V> {

    /**
     * This same instance is passed to onBatchSuccess and is cleared by the next onAddBegin, so a
     * subclass that keeps the list must copy it.
     */
    private List<T> mResultItems = new ArrayList<T>();

    /**
     * Set by the first failed conversion. After that, later items become no-ops and onAddFinish
     * skips onBatchSuccess.
     */
    private boolean mFailed;

    public IBatchObjectResponseCallback(Class<T> resultClass) {
        super(resultClass);
    }

    public IBatchObjectResponseCallback(Reference<V> toastViewRef, Class<T> resultClass) {
        super(toastViewRef, resultClass);
    }

    /**
     * 开始批量操作时清空已收集的结果。
     */
    @Override
    public void onAddBegin() {
        mResultItems.clear();
        mFailed = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addResponseItem(Object response) {
        if (mFailed) {
            return;
        }
        try {
            T ret;
            // An identity check, so only an exact String result class takes this branch; the item
            // is then written out as JSON text instead of being mapped.
            if (mResultClass == String.class) {
                // 直接转成String
                ret = (T) objMapper.writeValueAsString(response);
            } else {
                // 转成Class指定的类型。
                // 用convertValue代替readValue来避免额外的读写
                ret = objMapper.convertValue(response, mResultClass);
            }
            mResultItems.add(ret);
        } catch (IllegalArgumentException | JsonProcessingException e) {
            Logger.e("IBatchObjectResponseCallback", e.getMessage());
            // The error is logged and reported through failMethod(), and the batch ends there.
            mFailed = true;
            failMethod();
        }
    }

    @Override
    public void onAddFinish() {
        // 全部处理完成，调用onBatchSuccess
        if (!mFailed) {
            onBatchSuccess(mResultItems);
        }
    }

    /**
     * 对结果的文字转成业务对象的回调
     *
     * @param valueList 业务对象列表
     */
    public abstract void onBatchSuccess(List<T> valueList);

}
