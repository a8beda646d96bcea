/*
 * Alarm operation preset to "FINISHED" by its no-argument constructor; setAction can still replace
 * the value afterwards.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒完成 op
 */
public class AlarmOperationFinish extends AlarmOperation {

    public static final String Operation = "FINISHED";

    public AlarmOperationFinish() {
        super(Operation);
    }
}
