/*
 * Adds nothing to RemindDataPresenter: it forwards both views, so loading and deleting work
 * exactly as there.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.ui.view.base.IBasePresenter;

public class CreateRemindPresenter extends RemindDataPresenter {

    public CreateRemindPresenter(IRemindDataPresenter.IRemindView remindView, IBasePresenter.IBaseView baseView) {
        super(remindView, baseView);
    }
}
