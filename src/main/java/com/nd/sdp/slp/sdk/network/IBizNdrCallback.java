/*
 * Carries the same failure-to-toast handling as IBizCallback, with a CommonNdrRequest attached.
 * Transport codes 1001 and 1002 get fixed prompts, and every other code goes through the
 * overridable defaultErrorPrompt, where -1 suppresses output. Only the default prompt combined
 * with an "FEP/" status code and a non-empty errMsg shows the server's own text. A null or cleared
 * view reference silently drops the toast.
 */
package com.nd.sdp.slp.sdk.network;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.request.CommonNdrRequest;

import java.lang.ref.Reference;

/**
 * 网络接口业务回调基类
 */
@Deprecated
public abstract class IBizNdrCallback<T, V extends IToastView> implements IRestfulCallback<T> {

    private CommonNdrRequest mCommonRequest;
    /**
     * A raw Reference, cast to IToastView on each use. setToastView may swap it at any time.
     */
    protected Reference mToastViewRef;

    public IBizNdrCallback() {
    }

    public IBizNdrCallback(Reference<V> toastViewRef) {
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
                // Example: svrStatCode "FEP/B" with errMsg "expired" toasts "expired". "XYZ/B", or
                // an empty errMsg, falls back to the generic string.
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
        // Overriding with another id skips the server-message branch entirely. -1 hides the toast
        // so the subclass can report the failure itself.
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

    public void setCommonRequest(CommonNdrRequest commonRequest) {
        // Only stored and handed back by getRequest; the failure flow does not consult it.
        mCommonRequest = commonRequest;
    }

    public CommonNdrRequest getRequest() {
        return mCommonRequest;
    }

    @Override
    public abstract void onSuccess(T t);
}
