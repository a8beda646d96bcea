/*
 * Alarm operation preset to "ROLLBACK" by its no-argument constructor; setAction can still replace
 * the value afterwards.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒撤销 op
 */
public class AlarmOperationRollback extends AlarmOperation {

    public static final String Operation = "ROLLBACK";

    public AlarmOperationRollback() {
        super(Operation);
    }
}
