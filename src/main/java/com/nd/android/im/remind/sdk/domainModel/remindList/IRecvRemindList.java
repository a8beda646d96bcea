/*
 * Lists received reminds, adding nothing to what IRemindList offers.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.IRecvRemind;

public interface IRecvRemindList extends IRemindList<IRecvRemind> {
}
