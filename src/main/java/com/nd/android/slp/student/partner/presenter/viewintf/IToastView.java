/*
 * Shows a toast from either a string resource id or literal text; `IBaseView` extends it.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

public interface IToastView {

    public void showToast(final int msgResID);

    public void showToast(final String msg);

}
