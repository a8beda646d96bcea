/*
 * Lists the reminds the user created and makes a new one from a CreateRemindParam.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import rx.Observable;

public interface ICreatedRemindList extends IRemindList<ICreatedRemind> {
    Observable<ICreatedRemind> createRemind(CreateRemindParam pParam);
}
