/*
 * Reminder operation preset to "ROLLBACK" by its no-argument constructor; setAction can still
 * change it later.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒撤销 op
 */
public class RemindOperationRollback extends RemindOperation {

    public static final String Operation = "ROLLBACK";

    public RemindOperationRollback() {
        super(Operation);
    }
}
