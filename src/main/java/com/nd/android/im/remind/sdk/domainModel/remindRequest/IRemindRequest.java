/*
 * Describes a request to be reminded: its auth status, text and other contents, remind types,
 * duration and expiry numbers, and whether it expired. accept and refuse are sent as Observables.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import java.util.List;
import rx.Observable;

public interface IRemindRequest {
    String getAuthStatus();

    Observable<Boolean> accept();

    List<BaseAlarmContent> getContentOthers();

    List<AlarmContentText> getContentText();

    String getRemindID();

    List<RemindType> getRemindType();

    int getReminderDuration();

    int getReminderExpired();

    boolean isExpired();

    Observable<Boolean> refuse();
}
