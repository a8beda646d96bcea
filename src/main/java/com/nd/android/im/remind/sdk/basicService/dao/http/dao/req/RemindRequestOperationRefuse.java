/*
 * Request operation preset to "REFUSE" by its no-argument constructor; setAction can still change
 * it.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒请求拒绝 op
 */
public class RemindRequestOperationRefuse extends RemindRequestOperation {

    public static final String Operation = "REFUSE";

    public RemindRequestOperationRefuse() {
        super(Operation);
    }
}
