/*
 * Lets a screen show a pending message, report errors, clear the pending state and show toasts.
 */
package com.nd.android.sdp.netdisk.ui.widget;

/**
 * 处理异常及加载情况
 * */
public interface IPending {
    void pending(String msg);

    void pending(int resId);

    void error(Throwable throwable);

    void clearPending();

    void toast(String msg);

    void toast(int resId);
}
