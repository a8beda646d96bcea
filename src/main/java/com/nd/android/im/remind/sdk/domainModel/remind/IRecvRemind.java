/*
 * Marks a server remind as received, adding nothing to IOnlineRemind.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

public interface IRecvRemind extends IOnlineRemind {
}
