/*
 * Reminder operation preset to "FINISHED" by its no-argument constructor; setAction can still
 * change it later.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒完成 op
 */
public class RemindOperationFinish extends RemindOperation {

    public static final String Operation = "FINISHED";

    public RemindOperationFinish() {
        super(Operation);
    }
}
