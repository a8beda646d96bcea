/*
 * Forwards both views to RemindDataPresenter and adds no behaviour, so reminders load and delete
 * exactly as there.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import com.nd.android.im.remind.ui.view.base.IBasePresenter;

public class ReceivedRemindPresenter extends RemindDataPresenter {

    public ReceivedRemindPresenter(IRemindDataPresenter.IRemindView remindView, IBasePresenter.IBaseView baseView) {
        super(remindView, baseView);
    }
}
