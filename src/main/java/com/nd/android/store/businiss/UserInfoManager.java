/*
 * Runs user and organization lookups through UserAdapterHelper or UrlUtils as commands posted via
 * OrderDisplayUtils, delivering results to the caller's ActivityCallback2. Each async method
 * builds one command whose executeRequest does the lookup and returns the value the callback
 * receives. Display names have a direct form for a UserInfo already in hand and an async form that
 * first loads the user by id.
 */
package com.nd.android.store.businiss;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

import java.util.List;
import java.util.Map;

import utils.UrlUtils;

public class UserInfoManager extends BaseBusManager {
    private static UserInfoManager userInfoManager;

    private UserInfoManager() {

    }

    /**
     * Lazily creates the one shared instance, checking for null both before and inside the class
     * lock.
     */
    public static UserInfoManager instance() {
        if (userInfoManager == null) {
            synchronized (UserInfoManager.class) {
                if (userInfoManager == null) {
                    userInfoManager = new UserInfoManager();
                }
            }
        }

        return userInfoManager;
    }

    public void getUserList(final List<Long> uids, ActivityCallback2<Map<Long, UserInfo>> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryUsers();
                    }

                    // Builds a uid-to-user map from the batch lookup. A null or empty list gives
                    // an empty map, never null. When two entries share a uid the later one wins,
                    // and uids the lookup does not return are absent from the map.
                    public Map<Long, UserInfo> queryUsers() throws Exception {
                        List<UserInfo> userInfos= UserAdapterHelper.getUsers(uids);
                        Map<Long, UserInfo> userAvatarMap = new ArrayMap<>();
                        if (userInfos != null && !userInfos.isEmpty()) {
                            for (UserInfo userInfo : userInfos) {
                                userAvatarMap.put(userInfo.getUid(), userInfo);
                            }
                        }
                        return userAvatarMap;
                    }
                }, callback
        );
    }

    public void getUserInfo(final long uid, ActivityCallback2<UserInfo> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryUserInfo();
                    }

                    public UserInfo queryUserInfo() throws Exception {
                        return UserAdapterHelper.getUser(uid);
                    }
                }, callback
        );
    }

    public String getDisplayName(final UserInfo userInfo){
        return UserAdapterHelper.getDisplayName(userInfo);
    }

    public void getDisplayName(final long uid, ActivityCallback2<String> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryDisplayName();
                    }

                    public String queryDisplayName() throws Exception {
                        UserInfo userInfo = UserAdapterHelper.getUser(uid);
                        // Reuses the synchronous overload, so both forms produce the same name for
                        // the same user.
                        return getDisplayName(userInfo);
                    }
                }, callback
        );
    }

    public void getOrgName(ActivityCallback2<String> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryOrgName();
                    }

                    public String queryOrgName() throws Exception {
                        String orgName = UrlUtils.getNewOrgName();
                        // Turns a null org name into "", so the callback never receives null from
                        // this command.
                        orgName = TextUtils.isEmpty(orgName) ? "" : orgName;
                        return orgName;
                    }
                }, callback
        );
    }
}
