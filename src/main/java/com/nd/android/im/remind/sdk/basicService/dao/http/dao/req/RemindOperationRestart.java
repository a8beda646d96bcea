/*
 * Reminder operation preset to "RESTARTED" by its no-argument constructor; setAction can still
 * change it later.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒重启 op
 */
public class RemindOperationRestart extends RemindOperation {

    public static final String Operation = "RESTARTED";

    public RemindOperationRestart() {
        super(Operation);
    }
}
