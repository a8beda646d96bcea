/*
 * Supplies the remind list behind the "created by me" tab by asking RemindManager for the business
 * registered under the inherited mBizCode and taking its created list.
 */
package com.nd.android.im.remindview.activity.remindList;

import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;

/**
 * 由我创建的提醒列表
 */
public class CreateRemindListView extends RemindListView {
    private static final String TAG = "CreateRemindListView";

    public CreateRemindListView(Context context, String bizCode) {
        super(context, bizCode);
    }

    @Override
    protected IRemindList getRemindList() throws IllegalArgumentException {
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(mBizCode);
        // A null or non-RemindBusiness lookup fails with IllegalArgumentException, since
        // instanceof is false for null.
        if (!(business instanceof RemindBusiness)) {
            throw new IllegalArgumentException("the business for " + mBizCode + " is not a remind business");
        } else {
            return ((RemindBusiness) business).getCreatedRemindList();
        }
    }
}
