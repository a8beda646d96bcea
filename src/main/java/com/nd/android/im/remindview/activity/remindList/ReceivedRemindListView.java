/*
 * Supplies the remind list behind the "received by me" tab from the RemindBusiness registered for
 * the inherited mBizCode.
 */
package com.nd.android.im.remindview.activity.remindList;

import android.content.Context;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;

/**
 * 我收到的提醒列表
 */
public class ReceivedRemindListView extends RemindListView {

    public ReceivedRemindListView(Context context, String bizCode) {
        super(context, bizCode);
    }

    @Override
    protected IRemindList getRemindList() throws IllegalArgumentException {
        IAlarmBusiness business = RemindManager.getInstance().getAlarmBusiness(mBizCode);
        // No business, or one that is not a RemindBusiness, gives IllegalArgumentException rather
        // than an empty list.
        if (!(business instanceof RemindBusiness)) {
            throw new IllegalArgumentException("the business for " + mBizCode + " is not a remind business");
        } else {
            return ((RemindBusiness) business).getReceivedRemindList();
        }
    }

}
