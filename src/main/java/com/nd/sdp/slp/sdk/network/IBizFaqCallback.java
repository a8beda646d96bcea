/*
 * Has the same failure-to-toast handling as IBizCallback, but holds a CommonFaqRequest. onFailure
 * maps the transport code to a string resource and lets defaultErrorPrompt decide the rest, where
 * -1 means no toast. For the default prompt only, a non-empty server message under an "FEP/"
 * status code is shown instead of the generic text. The view is reached through a reference that
 * may be null or cleared, and then nothing is shown.
 */
package com.nd.sdp.slp.sdk.network;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

import java.lang.ref.Reference;

/**
 * 网络接口业务回调基类
 */
@Deprecated
public abstract class IBizFaqCallback<T, V extends IToastView> implements IRestfulCallback<T> {

    private CommonFaqRequest mCommonRequest;
    /**
     * A raw Reference, cast to IToastView at each use. Replacing it through setToastView affects
     * the next failure only.
     */
    protected Reference mToastViewRef;

    public IBizFaqCallback() {
    }

    public IBizFaqCallback(Reference<V> toastViewRef) {
        mToastViewRef = toastViewRef;
    }

    @Override
    public void onFailure(int code, String svrStatCode, String errMsg) {
        // 默认消息输出
        int promptId = -1;
        switch (code) {
            case 1001:
                // 节点故障
                promptId = R.string.slp_sdk_common_network_error;
                break;
            case 1002:
                // 请求超时
                promptId = R.string.slp_sdk_common_network_timeout;
                break;
            default:
                // 调用自定义错误码解析方法
                promptId = defaultErrorPrompt(svrStatCode);
                break;
        }
        if (promptId != -1) {

            // 调用FEP有可能在业务层返回错误
            if (promptId == R.string.slp_sdk_get_data_failed) {
                // Example: code 500, svrStatCode "FEP/A" and errMsg "denied" toast "denied". With
                // errMsg null or "", the generic get-data-failed string is used instead.
                if (errMsg != null && !"".equals(errMsg) && svrStatCode.startsWith("FEP/")) {
                    showApiErrorMessage(errMsg);
                    return;
                }
            }

            showToast(promptId);
        }
    }

    /**
     * 设置ToastView引用
     *
     * @param toastViewRef ToastView引用
     */
    public void setToastView(Reference<V> toastViewRef) {
        mToastViewRef = toastViewRef;
    }

    /**
     * 对每个BizCallback的子类可以自定义错误码解析方法
     * 在默认状态下未处理的网络请求错误码,供设置默认的错误消息
     * 若返回值为-1，则不用输出错误消息(由用户自行输出)
     *
     * @param svrStatCode 服务器返回的错误码
     * @return 由子类实现的错误消息解析
     */
    protected int defaultErrorPrompt(String svrStatCode) {
        // If an override returns any other id, the FEP message branch never runs. Returning -1
        // leaves all output to the subclass.
        return R.string.slp_sdk_get_data_failed;
    }

    /**
     * 显示FEP服务器返回消息
     *
     * @param message 错误消息
     */
    protected void showApiErrorMessage(String message) {
        if (mToastViewRef != null && mToastViewRef.get() != null) {
            ((IToastView) mToastViewRef.get()).showToast(message);
        }
    }


    private void showToast(int messageId) {
        if (mToastViewRef != null && mToastViewRef.get() != null) {
            ((IToastView) mToastViewRef.get()).showToast(messageId);
        }
    }

    /**
     * Kept only for getRequest; none of the failure or toast logic here uses it.
     */
    public void setCommonRequest(CommonFaqRequest commonRequest) {
        mCommonRequest = commonRequest;
    }

    public CommonFaqRequest getRequest() {
        return mCommonRequest;
    }

    @Override
    public abstract void onSuccess(T t);
}
