/*
 * Reminder operation preset to "PAUSED" by its no-argument constructor; setAction can still change
 * it.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒暂停 op
 */
public class RemindOperationPause extends RemindOperation {

    public static final String Operation = "PAUSED";

    public RemindOperationPause() {
        super(Operation);
    }
}
