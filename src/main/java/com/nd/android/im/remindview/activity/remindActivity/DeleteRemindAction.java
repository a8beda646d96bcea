/*
 * Deletes a reminder by its id through the RemindBusiness registered for the bean's biz code,
 * emitting a Boolean result.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remindview.bean.RemindSettingBean;

import rx.Observable;

/**
 * 通过RemindSettingBean删除
 */
public class DeleteRemindAction extends BaseRemindEditAction<Boolean> {

    DeleteRemindAction(IActionResult<Boolean> result) {
        super(result);
    }

    @Override
    protected Observable<Boolean> getActionObservable(RemindSettingBean pParam) {
        String bizCode = pParam.getBizCode();
        IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(bizCode);
        // A business that is not a RemindBusiness, or null, throws IllegalArgumentException, which
        // doAction catches and sends to onActionFail.
        if (!(alarmBusiness instanceof RemindBusiness)) {
            throw new IllegalArgumentException("can't delete a remind from biz:" + bizCode);
        }
        pParam.translateToRemindParam();
        // Only the bean's remind id selects what is deleted.
        return ((RemindBusiness) alarmBusiness).getCreatedRemindList().delete(pParam.getRemindId());
    }
}
