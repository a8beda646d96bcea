/*
 * Turns network failures into a toast on a view held by reference. onFailure picks a string
 * resource from the transport code and falls back to defaultErrorPrompt, which subclasses may
 * override; a result of -1 shows nothing. Only the default prompt, with a status code starting
 * with "FEP/", swaps the generic text for the server's message. The toast view and the request are
 * supplied through setters.
 */
package com.nd.sdp.slp.sdk.network;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.lang.ref.Reference;

/**
 * 网络接口业务回调基类
 */
@Deprecated
public abstract class IBizCallback<T, V extends IToastView> implements IRestfulCallback<T> {

    private CommonRequest mCommonRequest;
    /**
     * A raw reference, cast to IToastView when used. While it is null or already cleared, every
     * toast is skipped silently.
     */
    protected Reference mToastViewRef;

    public IBizCallback() {
    }

    public IBizCallback(Reference<V> toastViewRef) {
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
                // Example: with defaultErrorPrompt not overridden, svrStatCode "FEP/X" and errMsg
                // "busy" show "busy". An empty errMsg or any other prefix falls through to the
                // generic string.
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
        // A subclass returning a different id also bypasses the server-message path, because that
        // path runs only for this exact id.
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
     * Stored only to be returned by getRequest; onFailure and the toast helpers do not read it.
     */
    public void setCommonRequest(CommonRequest commonRequest) {
        mCommonRequest = commonRequest;
    }

    public CommonRequest getRequest() {
        return mCommonRequest;
    }

    @Override
    public abstract void onSuccess(T t);
}
