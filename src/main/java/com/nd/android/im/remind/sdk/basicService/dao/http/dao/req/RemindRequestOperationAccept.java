/*
 * Request operation preset to "ACCEPT" by its no-argument constructor; setAction can still change
 * it.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.req;

/**
 * 提醒请求接受 op
 */
public class RemindRequestOperationAccept extends RemindRequestOperation {

    public static final String Operation = "ACCEPT";

    public RemindRequestOperationAccept() {
        super(Operation);
    }
}
