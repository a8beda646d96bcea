/*
 * Static helpers that translate between the new UC authentication SDK, the organization SDK and
 * the older account client. They map ResourceException, DaoException, OrgException and
 * NdUcSdkException into AccountException or ResourceException, turn legacy integer SMS codes into
 * SMSOpType, and copy organization user records into account client User objects. When the source
 * has no status, several helpers use Status -1 and put the source class's simple name and message
 * into ExtraErrorInfo. The user converters can fill an existing User, so a caller can reuse one
 * object or let a new one be created.
 */
package com.nd.sdp.uc.adapter.auth;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

public class AuthUtil {

    /**
     * Message for every exception built by newUnsupportedOperationException.
     */
    private static final String MSG_UNSUPPORTED_OPERATION_EXCEPTION = "UC新认证SDK不支持该方法";


    /**
     * Copies the status and extra error info unchanged, so callers that expect AccountException
     * keep the server's error detail.
     */
    public static AccountException convertAccountException(ResourceException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    /**
     * Maps legacy codes 1 to 6 in order onto SMSOpType values, so 3 yields SMSLOGIN. Any other
     * code, including 0 and negatives, falls back to REGISTER, the same result as code 6.
     */
    public static SMSOpType convertOldSMSOpType(int type) {
        SMSOpType smsOpType;
        switch (type) {
            case 1:
                smsOpType = SMSOpType.RESETPWD;
                break;
            case 2:
                smsOpType = SMSOpType.UPDATEMOBILE;
                break;
            case 3:
                smsOpType = SMSOpType.SMSLOGIN;
                break;
            case 4:
                smsOpType = SMSOpType.RESETPWDBYSECURITY;
                break;
            case 5:
                smsOpType = SMSOpType.VERIFYNEWMOBILE;
                break;
            case 6:
                smsOpType = SMSOpType.REGISTER;
                break;
            default:
                smsOpType = SMSOpType.REGISTER;
        }
        return smsOpType;
    }

    public static AccountException convertAccountException(DaoException e) {
        return new AccountException(e.getStatus(), e.getExtraErrorInfo());
    }

    public static ResourceException convertResourceException(DaoException e) {
        // The constructor used here takes only a status, so the extra info is attached in a second
        // step.
        ResourceException exception = new ResourceException(e.getStatus());
        exception.setExtraErrorInfo(e.getExtraErrorInfo());
        return exception;
    }

    public static AccountException convertAccountException(OrgException e) {
        // OrgException carries no status, so -1 is used; ExtraErrorInfo holds the name
        // OrgException and the message, and its other fields are null.
        return new AccountException(new Status(-1),
                new ExtraErrorInfo(OrgException.class.getSimpleName(), e.getMessage(), null, null, null, null));
    }

    public static UnsupportedOperationException newUnsupportedOperationException() {
        return new UnsupportedOperationException(MSG_UNSUPPORTED_OPERATION_EXCEPTION);
    }

    public static AccountException newAccountException(Exception e) {
        // A null exception still yields an AccountException with status -1, but its extra error
        // info is null.
        ExtraErrorInfo extraErrorInfo = null;
        if (e != null) {
            extraErrorInfo = new ExtraErrorInfo(e.getClass().getSimpleName(), e.getMessage(), null, null, null, null);
        }
        return new AccountException(new Status(-1), extraErrorInfo);
    }

    public static ResourceException newResourceException() {
        return new ResourceException(new Status(-1));
    }

    public static ResourceException throwResourceException(NdUcSdkException e) {
        // Returns the exception for the caller to throw. If the SDK exception wraps a
        // ResourceException, that same instance is returned with its original status; otherwise a
        // new one with a null status carries only the message, and its other text fields are empty
        // strings.
        Throwable throwable = e.getCause();
        if (throwable instanceof ResourceException) {
            return (ResourceException) throwable;
        } else {
            ResourceException resourceException = new ResourceException((Status) null);
            ExtraErrorInfo extraErrorInfo = new ExtraErrorInfo("", e.getMessage(), "", "", "", null);
            resourceException.setExtraErrorInfo(extraErrorInfo);
            return resourceException;
        }
    }

    public static AccountException throwAccountException(NdUcSdkException e) {
        // Mirrors throwResourceException but builds an AccountException: a wrapped
        // ResourceException supplies its status and extra info; otherwise the status is -1 and the
        // extra info holds the SDK exception's simple class name and message.
        Throwable throwable = e.getCause();
        if (throwable instanceof ResourceException) {
            ResourceException resourceException = (ResourceException) throwable;
            return new AccountException(resourceException.getStatus(), resourceException.getExtraErrorInfo());
        } else {
            ExtraErrorInfo extraErrorInfo = new ExtraErrorInfo(e.getClass().getSimpleName(), e.getMessage(), null, null, null, null);
            return new AccountException(new Status(-1), extraErrorInfo);
        }
    }

    /**
     * 将组织用户对象转换为UC用户
     *
     * @param userInfo 组织用户对象
     * @param ucUser   要装入数据的UC用户对象（可选）
     */
    public static User convertOrgUserToUcUser(UserInfo userInfo, User ucUser) {
        // A null userInfo returns ucUser untouched, which is null when none was passed; a new User
        // is created only when userInfo is present and no target was given.
        if (userInfo != null) {
            if (ucUser == null) {
                ucUser = new User();
            }
            ucUser.setUid(userInfo.getUid());
            ucUser.setNickName(userInfo.getNickName());
            ucUser.setNickNameShort(userInfo.getNicknamePy());
            ucUser.setNickNameFull(userInfo.getNickNamePinyin());
            ucUser.setMobile(userInfo.getMobile());
            ucUser.setEmail(userInfo.getEmail());
            ucUser.setIsbindMobile(userInfo.getMobileStatus());
            ucUser.setIsbindEmail(userInfo.getEmailStatus());
            // Org extras are written into the map that the User returns from getOrgExInfo, in a
            // fixed order: all ext info first, then node fields, then the named fields below.
            Map<String, Object> orgExInfo = ucUser.getOrgExInfo();

            if (userInfo.getExtInfo() != null && !userInfo.getExtInfo().isEmpty()) {
                // 所有组织扩展信息
                orgExInfo.putAll(userInfo.getExtInfo());

                // 組織的扩展领域信息
                Map<String, Object> realmExInfo = (Map<String, Object>) userInfo.getExtInfo().get("realm");
                // The realm entry of the ext info is read as a string-keyed map. When it is
                // present and non-empty it is also copied into the realm extras, and it stays in
                // orgExInfo under the key realm.
                if (realmExInfo != null && !realmExInfo.isEmpty()) {
                    ucUser.getRealmExInfo().putAll(realmExInfo);
                }
            }
            // Only the first node item is used, so with several nodes the rest are ignored. An
            // empty or null list leaves node_id and node_name as they were.
            if (userInfo.getNodeItems() != null && !userInfo.getNodeItems().isEmpty()) {
                // 这里用第一个节点
                orgExInfo.put("node_id", userInfo.getNodeItems().get(0).getNodeId());
                orgExInfo.put("node_name", userInfo.getNodeItems().get(0).getNodeName());
            }
            // These puts come last and replace same-named ext info keys, but only when the new
            // value is non-null. For example, if ext info has real_name and getRealName returns
            // null, the ext info value stays.
            mapPutNotEmpty(orgExInfo, "real_name", userInfo.getRealName());
            mapPutNotEmpty(orgExInfo, "real_name_short", userInfo.getRealNamePy());
            mapPutNotEmpty(orgExInfo, "real_name_full", userInfo.getRealNamePinyin());
            mapPutNotEmpty(orgExInfo, "org_user_code", userInfo.getOrgUserCode());
            mapPutNotEmpty(orgExInfo, "org_id", userInfo.getOrgId());
            // In this overload org_name is filled from getOrgCode.
            mapPutNotEmpty(orgExInfo, "org_name", userInfo.getOrgCode());
        }
        return ucUser;
    }

    /**
     * 将组织用户对象转换为UC用户
     *
     * @param userInfo 组织用户对象
     * @param ucUser   要装入数据的UC用户对象（可选）
     */
    public static User convertOrgUserToUcUser(com.nd.uc.account.bean.User userInfo, User ucUser) {
        // Same mapping as the UserInfo overload, applied to the new account SDK's User bean, with
        // one extra key: org_full_name from getOrgName, while org_name still holds the org code.
        if (userInfo != null) {
            if (ucUser == null) {
                ucUser = new User();
            }
            ucUser.setUid(userInfo.getUid());
            ucUser.setNickName(userInfo.getNickName());
            ucUser.setNickNameShort(userInfo.getNicknamePy());
            ucUser.setNickNameFull(userInfo.getNickNamePinyin());
            ucUser.setMobile(userInfo.getMobile());
            ucUser.setEmail(userInfo.getEmail());
            ucUser.setIsbindMobile(userInfo.getMobileStatus());
            ucUser.setIsbindEmail(userInfo.getEmailStatus());
            Map<String, Object> orgExInfo = ucUser.getOrgExInfo();

            if (userInfo.getExtInfo() != null && !userInfo.getExtInfo().isEmpty()) {
                // 所有组织扩展信息
                orgExInfo.putAll(userInfo.getExtInfo());

                // 組織的扩展领域信息
                Map<String, Object> realmExInfo = (Map<String, Object>) userInfo.getExtInfo().get("realm");
                if (realmExInfo != null && !realmExInfo.isEmpty()) {
                    ucUser.getRealmExInfo().putAll(realmExInfo);
                }
            }
            if (userInfo.getNodeItems() != null && !userInfo.getNodeItems().isEmpty()) {
                // 这里用第一个节点
                orgExInfo.put("node_id", userInfo.getNodeItems().get(0).getNodeId());
                orgExInfo.put("node_name", userInfo.getNodeItems().get(0).getNodeName());
            }
            mapPutNotEmpty(orgExInfo, "real_name", userInfo.getRealName());
            mapPutNotEmpty(orgExInfo, "real_name_short", userInfo.getRealNamePy());
            mapPutNotEmpty(orgExInfo, "real_name_full", userInfo.getRealNamePinyin());
            mapPutNotEmpty(orgExInfo, "org_user_code", userInfo.getOrgUserCode());
            mapPutNotEmpty(orgExInfo, "org_id", userInfo.getOrgId());
            mapPutNotEmpty(orgExInfo, "org_name", userInfo.getOrgCode());
            mapPutNotEmpty(orgExInfo, "org_full_name",userInfo.getOrgName());
        }
        return ucUser;
    }

    private static void mapPutNotEmpty(Map<String, Object> map, String key, Object value) {
        // Skips a null map, an empty key or a null value, so absent fields never overwrite earlier
        // entries. Only the key is checked for emptiness, so empty-string values are still stored.
        if (map != null && !TextUtils.isEmpty(key) && value != null) {
            map.put(key, value);
        }
    }

}
