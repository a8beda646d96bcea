/*
 * Creates a reminder through the business registered for the setting's biz code and emits the
 * created reminder.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.android.im.remindview.bean.RemindSettingBean;

import rx.Observable;

public class CreateRemindAction extends BaseRemindEditAction<ICreatedRemind> {

    CreateRemindAction(IActionResult<ICreatedRemind> result) {
        super(result);
    }

    @Override
    protected Observable<ICreatedRemind> getActionObservable(RemindSettingBean pParam) {
        String bizCode = pParam.getBizCode();
        IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(bizCode);
        // Only a RemindBusiness has a created-reminder list; any other type, or null, fails the
        // instanceof test and throws, which doAction reports as a failure.
        if (!(alarmBusiness instanceof RemindBusiness)) {
            throw new IllegalArgumentException("can't create a remind from biz:" + bizCode);
        }
        // The setting bean is converted into the create parameters the list expects.
        CreateRemindParam param = pParam.translateToRemindParam();
        return ((RemindBusiness) alarmBusiness).getCreatedRemindList().createRemind(param);
    }
}
