/*
 * A business that adds a black user list, a white user list and remind requests to what
 * IRemindBussiness declares.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;

public interface IAuthenticAlarmBusiness extends IRemindBussiness {
    IUserList getBlackUserList();

    IRemindRequestList getRemindRequestList();

    IUserList getWhiteUserList();
}
