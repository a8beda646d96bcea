package com.nd.sdp.slp.common.intf;

/**
 * 包含Toast方法的View接口<p/>
 * 用以在MVP模式Presenter中统一处理Toast
 */
public interface IToastView {

    /**
     * 显示Toast
     *
     * @param message 文本内容
     */
    void showToast(String message);

    /**
     * 显示Toast
     *
     * @param resId 文本内容资源Id
     */
    void showToast(int resId);
}
