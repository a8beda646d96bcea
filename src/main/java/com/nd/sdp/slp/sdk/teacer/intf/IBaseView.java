/*
 * Contract for a screen that callers can drive: show or dismiss a loading dialog, switch among
 * loading, error, empty and content views, and reach its Activity and string resources.
 */
package com.nd.sdp.slp.sdk.teacer.intf;

import android.app.Activity;

import com.nd.sdp.slp.common.intf.IToastView;

public interface IBaseView extends IToastView {

    void showLoading(int msg);

    void showLoading(String msg);

    void dismissLoading();

    void showLoadingView();

    void showErrorView();

    void showErrorView(int res, int msg);

    void showEmptyView();

    void showEmptyView(int res, int msg);

    void showContentView();

    void finishActivity();

    Activity getViewActivity();

    String getResString(int res);
}
