/*
 * Opens the app reminder settings screen from a page URI. It turns the URI's string parameters
 * into typed settings, then starts AppReminderSettingActivity for a result with the caller's
 * activity context and request code. Missing flags default to true. A missing or zero numeric
 * value falls back to 15 for the remind length and to 900 for the timeout.
 */
package com.nd.android.im.remindview.page;

import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.impl.BaseComponentPage;
import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.android.im.remindview.utils.StringUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * Pagename: RemiderSetting
 */
public class ComPageAppRemindSetting extends BaseComponentPage implements IComponentPage {
    private static final String TAG = "RemiderSetting";
    private static final String Page_Setting = "RemiderSetting";

    private static final String EDITABLE = "editable";
    private static final String VIBRATION = "isOpenVibration";
    private static final String BELL = "isOpenBell";
    private static final String DURATION = "remindLength";
    private static final String EXPIRED = "timeoutValue";

    private static final String TRUE = "true";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBackListener) {
        // Without parameters no screen opens and the callback is not used; only an error is
        // logged.
        Map<String, String> map = uri.getParam();
        if(map == null){
            Log.e(TAG, "param is null");
            return;
        }

        // The title is passed on as is and is null when the key is absent.
        String title = map.get("title");
        boolean isEditable;
        boolean isOpenVibration;
        boolean isOpenBell;
        int remindLength;
        int timeoutValue;

        // A present key counts as true only for the exact, case-sensitive string "true", so "TRUE"
        // or "1" turn the option off, while an absent key keeps it on.
        if(map.containsKey(EDITABLE)){
            isEditable = TRUE.equals(map.get(EDITABLE));
        }else{
            isEditable = true;
        }

        if(map.containsKey(VIBRATION)){
            isOpenVibration = TRUE.equals(map.get(VIBRATION));
        }else{
            isOpenVibration = true;
        }

        if(map.containsKey(BELL)){
            isOpenBell = TRUE.equals(map.get(BELL));
        }else{
            isOpenBell = true;
        }

        // Zero is treated as unset: an absent key and any value StringUtils.getInt turns into 0
        // both end up as 15.
        if(map.containsKey(DURATION)){
            remindLength = StringUtils.getInt(map.get(DURATION));
        }else{
            remindLength = 15;
        }
        if(remindLength == 0){
            remindLength = 15;
        }

        if(map.containsKey(EXPIRED)){
            timeoutValue = StringUtils.getInt(map.get(EXPIRED));
        }else{
            // 900 seconds matches ReminderExpired.FIFTEEN_MINUTE (15*60); a parsed 0 falls back to
            // it the same way.
            timeoutValue = 900;
        }
        if(timeoutValue == 0){
            timeoutValue = 900;
        }

        AppReminderSettingActivity.start(callBackListener.getActivityContext(),
                callBackListener.getRequestCode(),
                title, isOpenVibration, isOpenBell, remindLength, timeoutValue, isEditable);
    }

    @Override
    public String getPageName() {
        return Page_Setting;
    }
}
