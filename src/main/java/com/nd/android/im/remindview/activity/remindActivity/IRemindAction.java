/*
 * Runs a remind action from a RemindSettingBean; IActionResult hears an action's start, its typed
 * result or its failure.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import com.nd.android.im.remindview.bean.RemindSettingBean;

public interface IRemindAction {
    void doAction(RemindSettingBean pParam);

    void onDestroy();

    /** Told how the action goes. */
    interface IActionResult<T> {
        void onActionStart();

        void onActionSuccess(T result);

        void onActionFail(Throwable e);
    }
}
