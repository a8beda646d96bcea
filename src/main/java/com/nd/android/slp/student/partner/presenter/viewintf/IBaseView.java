/*
 * Contract that presenters use to drive a screen: switch between content, empty and error states,
 * show or dismiss a loading dialog by string resource id, reach or close the hosting Activity, and
 * show toasts through `IToastView`.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

import android.app.Activity;

public interface IBaseView extends IToastView {

    void showContentView();

    /**
     * 显示空ui
     */
    void showEmptyView();

    /**
     * 显示空ui
     *
     * @param image
     * @param info
     */
    public void showEmptyView(int image, int info);

    void showErrorView();

    Activity getViewActivity();

    void finishActivity();

    /**
     * 显示loading框
     *
     * @param msgID 提示语ID
     */
    public void showLoading(final int msgID);

    /**
     * 取消loading框
     */
    public void dismissLoading();
}
