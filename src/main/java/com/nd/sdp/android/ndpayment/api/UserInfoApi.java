/*
 * Fetches one user's profile from the org manager and delivers it to a StarCallBack through
 * StarCommandHelper.
 */
package com.nd.sdp.android.ndpayment.api;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

public class UserInfoApi {

    public static void getUserInfo2(StarCallBack<UserInfo> callBack, final long userId) {
        StarRequest<UserInfo> command = new StarRequest<UserInfo>() {
            @Override
            public UserInfo execute() throws Exception {
                return fetchUserInfo();
            }

            UserInfo fetchUserInfo() throws Exception {
                return Org.getIOrgManager().getUserInfo(0L, userId);
            }
        };

        // Unlike PaymentApi, there is no connectivity check and no initParams step; the request
        // goes straight to StarCommandHelper.doCommand.
        StarCommandHelper.doCommand(command, callBack);
    }
}
