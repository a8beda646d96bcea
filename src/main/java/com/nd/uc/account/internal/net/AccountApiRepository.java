/*
 * Every call follows the same pattern. A field map is built, usually by withSession (a copy of the
 * caller's params plus session_id). Credentials go in encrypted by encrypt or encryptPassword,
 * under the key of the session manager fetched once at construction. path() chooses the plain or
 * /security prefix. send() signs the request or leaves it anonymous. The answer is either mapped
 * straight to a bean or read through tree or items. Any failure reaches the caller as an
 * NdUcSdkException.
 */
package com.nd.uc.account.internal.net;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.AppInfo;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account calls to the sign-in server (${BaseUrl}): password resets (which answer a new sign-in), checks and
 * public account data. Login names and passwords go out encrypted under the session key, as a sign-in's do; the
 * secure calls go under ${BaseUrl}/security; the caller's extra parameters go in the body; lists are {"items": [...]}.
 */
public class AccountApiRepository {

    /**
     * Looked up when the repository is constructed, so NdUcDagger.instance's NdUcCmp must already
     * exist by then. Every session id and session key used below comes from this manager.
     */
    private final SessionManager mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();

    /**
     * Caller params are copied first, so a caller's mobile, sms_code or new_password entries are
     * overwritten. With isSecurity true the request goes to
     * ${BaseUrl}/security/password/actions/reset_by_mobile.
     */
    public LoginResponse resetPasswordByMobile(String mobile, String code, String password, boolean isSecurity,
                                               Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("mobile", encrypt(mobile));
        fields.put("sms_code", code);
        fields.put("new_password", encryptPassword(password));
        return send("POST", path(isSecurity, "/password/actions/reset_by_mobile"), fields, LoginResponse.class, false);
    }

    public void sendResetEmail(String loginName, int type, Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("login_name", encrypt(loginName));
        fields.put("type", type);
        // The body is read as a String and dropped; only a failure, raised as NdUcSdkException,
        // tells the caller anything.
        send("POST", "${BaseUrl}/password/reset_emails", fields, String.class, false);
    }

    public LoginResponse resetPasswordByEmail(String email, String key, String password, boolean isSecurity) throws NdUcSdkException {
        // There is no params argument here, so the body holds only session_id and the four fields
        // below.
        Map<String, Object> fields = withSession(null);
        fields.put("email", encrypt(email));
        fields.put("key", key);
        fields.put("new_password", encryptPassword(password));
        return send("POST", path(isSecurity, "/password/actions/reset_by_email"), fields, LoginResponse.class, false);
    }

    public List<? extends AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> loginCredentials) throws NdUcSdkException {
        // No session_id is added and the credentials go unencrypted as a JSON list. The answer's
        // items array is mapped to AccountPublicInfo.
        Map<String, Object> fields = new HashMap<>();
        fields.put("login_credentials", loginCredentials);
        return items(send("POST", "${BaseUrl}/person_accounts/actions/query_public_info", fields, String.class, false), AccountPublicInfo.class);
    }

    public AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> params) throws NdUcSdkException {
        // The caller's map is copied (an empty one if null), so it is never modified, and its
        // login_credential entry is replaced.
        Map<String, Object> fields = new HashMap<>(params == null ? new HashMap<String, Object>() : params);
        fields.put("login_credential", loginCredential);
        return send("POST", "${BaseUrl}/person_accounts/actions/get_public_info", fields, AccountPublicInfo.class, false);
    }

    /** 0 when the account is neither closed nor frozen, else the seconds that it stays frozen. */
    public long getAccountSuspendedTime(String userId, boolean isPersonAccount) throws NdUcSdkException {
        // For example, userId "42" with isPersonAccount true gives
        // ${BaseUrl}/person_accounts/42/suspended_time; with false it gives
        // ${BaseUrl}/users/42/suspended_time.
        String path = (isPersonAccount ? "${BaseUrl}/person_accounts/" : "${BaseUrl}/users/") + userId + "/suspended_time";
        JsonNode answer = tree(send("GET", path, null, String.class, false));
        // A missing suspended_time field, or an empty body that tree() reads as {}, yields 0, the
        // same value as an account that is not suspended.
        return answer.path("suspended_time").asLong();
    }

    public LoginResponse resetOrgAccountPasswordByMobile(boolean isSecurity, String orgUserCode, String mobile, String code,
                                                         String password, String extVerifyTypeVal, Map<String, Object> params) throws NdUcSdkException {
        // Both org resets share resetOrgAccountPassword and differ only in the action path and in
        // the name of the credential field (mobile or email).
        return resetOrgAccountPassword(isSecurity, "/users/password/actions/reset_by_mobile", "mobile", orgUserCode, mobile, code,
                password, extVerifyTypeVal, params);
    }

    public LoginResponse resetOrgAccountPasswordByEmail(boolean isSecurity, String orgUserCode, String email, String code,
                                                        String password, String extVerifyTypeVal, Map<String, Object> params) throws NdUcSdkException {
        return resetOrgAccountPassword(isSecurity, "/users/password/actions/reset_by_email", "email", orgUserCode, email, code,
                password, extVerifyTypeVal, params);
    }

    public boolean checkOrgUserCodeMatchMobile(String orgUserCode, String mobileOrEmail, int regionId, String instId,
                                               Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("org_user_code", encrypt(orgUserCode));
        fields.put("login_credential", encrypt(mobileOrEmail));
        fields.put("region_id", regionId);
        fields.put("inst_id", instId);
        // A missing match field reads as false, so an empty answer counts as no match.
        return tree(send("POST", "${BaseUrl}/users/actions/check_login_credential", fields, String.class, false)).path("match").asBoolean();
    }

    public User getAccountPublicInfo(String mobileOrEmail, Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("login_credential", encrypt(mobileOrEmail));
        return send("POST", "${BaseUrl}/users/actions/get_public_info", fields, User.class, false);
    }

    public List<? extends AccountRelation> getAccountRelationList(long userId, int page, int limit, Map<String, Object> params) throws NdUcSdkException {
        // For userId 7, page 0 and limit 20 the request is GET
        // ${BaseUrl}/person_accounts/7/relations?page=0&limit=20, signed as the current account
        // type's user.
        String path = "${BaseUrl}/person_accounts/" + userId + "/relations?page=" + page + "&limit=" + limit;
        return items(send("GET", path, null, String.class, true), AccountRelation.class);
    }

    public void checkGuardianOrgBindRelation(String userId, int orgId, String orgUserCode, String guardArray,
                                             Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("user_id", userId);
        fields.put("org_id", orgId);
        fields.put("org_user_code", encrypt(orgUserCode));
        // guards is sent as the string the caller passes in. The answer is dropped, so success
        // means only that no exception was thrown.
        fields.put("guards", guardArray);
        send("POST", "${BaseUrl}/users/guardians/actions/check_bind", fields, String.class, false);
    }

    public void checkGuardianPersonBindRelation(String userName, int personUserId, String telephone, String email,
                                                Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        // encrypt passes null through, so absent values among userName, telephone and email are
        // sent as null rather than failing.
        fields.put("user_name", encrypt(userName));
        fields.put("account_id", personUserId);
        fields.put("mobile", encrypt(telephone));
        fields.put("email", encrypt(email));
        send("POST", "${BaseUrl}/person_accounts/guardians/actions/check_bind", fields, String.class, false);
    }

    /**
     * Unlike the helper-based guardian resets, this one can go under /security and names its code
     * field sms_code.
     */
    public LoginResponse resetOrgPswByGuardianSmsCode(boolean isSecurity, String guardId, String orgUserCode, String newPassword,
                                                      String smsCode, Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("guard_id", guardId);
        fields.put("org_user_code", encrypt(orgUserCode));
        fields.put("new_password", encryptPassword(newPassword));
        fields.put("sms_code", smsCode);
        return send("POST", path(isSecurity, "/users/password/actions/reset_by_guardian_sms"), fields, LoginResponse.class, false);
    }

    public LoginResponse restPersonPswByGuardianSmsCode(String guardId, String loginName, String newPassword, String smsCode,
                                                        Map<String, Object> params) throws NdUcSdkException {
        // The three guardian resets below share resetPswByGuardian and always use the non-secure
        // ${BaseUrl} prefix.
        return resetPswByGuardian("/person_accounts/password/actions/reset_by_guardian_sms", guardId, loginName, newPassword, smsCode, params);
    }

    public LoginResponse restOrgPswByGuardianEmailCode(String guardId, String loginName, String newPassword, String emailCode,
                                                       Map<String, Object> params) throws NdUcSdkException {
        return resetPswByGuardian("/users/password/actions/reset_by_guardian_email", guardId, loginName, newPassword, emailCode, params);
    }

    public LoginResponse restPersonPswByGuardianEmailCode(String guardId, String loginName, String newPassword, String emailCode,
                                                          Map<String, Object> params) throws NdUcSdkException {
        return resetPswByGuardian("/person_accounts/password/actions/reset_by_guardian_email", guardId, loginName, newPassword, emailCode, params);
    }

    public GuardianStatusInfo getOrgUserGuardianStatusInfo(String userId, String instId, Map<String, Object> params) throws NdUcSdkException {
        return send("GET", "${BaseUrl}/users/" + userId + "/guardians/status?inst_id=" + instId, null, GuardianStatusInfo.class, false);
    }

    public List<? extends AppInfo> getAppInfoListByUserId(long orgId, Map<String, Object> params) throws NdUcSdkException {
        // This request is signed; orgId goes in the path and the items array is mapped to AppInfo.
        return items(send("GET", "${BaseUrl}/orgs/" + orgId + "/apps", null, String.class, true), AppInfo.class);
    }

    public CheckUnifyPswResult checkUnifyPassword(long userId, String password, String appId, String digestValue,
                                                  Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("user_id", userId);
        fields.put("password", encryptPassword(password));
        fields.put("app_id", appId);
        fields.put("digest_value", digestValue);
        // Always uses the /security path; no flag chooses the prefix for this call.
        return send("POST", "${BaseUrl}/security/actions/check_unify_password", fields, CheckUnifyPswResult.class, false);
    }

    public PersonAccount getPersonAccountWithOrgUser(long userId, String orgId, String extra, boolean secure,
                                                     Map<String, Object> params) throws NdUcSdkException {
        // For userId 5, orgId "9" and secure true, the path is
        // ${BaseUrl}/security/users/5/person_account?org_id=9, requested with a signature.
        String path = path(secure, "/users/" + userId + "/person_account?org_id=" + orgId);
        return send("GET", path, null, PersonAccount.class, true);
    }

    public PersonAccount getPersonAccount(long userId, Map<String, Object> params) throws NdUcSdkException {
        return send("GET", "${BaseUrl}/person_accounts/" + userId, null, PersonAccount.class, true);
    }

    public CheckAllPswEmptyResult checkAllPswEmpty(long userId, String orgUserCode, Map<String, Object> params) throws NdUcSdkException {
        // Only the org user code is encrypted; user_id goes as a number.
        Map<String, Object> fields = withSession(params);
        fields.put("user_id", userId);
        fields.put("org_user_code", encrypt(orgUserCode));
        return send("POST", "${BaseUrl}/users/password/actions/check_empty", fields, CheckAllPswEmptyResult.class, false);
    }

    private LoginResponse resetOrgAccountPassword(boolean isSecurity, String action, String credentialName, String orgUserCode,
                                                  String credential, String code, String password, String extVerifyTypeVal,
                                                  Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("org_user_code", encrypt(orgUserCode));
        // The caller picks the JSON key for the credential, so the same body builder serves both
        // the mobile and the email reset.
        fields.put(credentialName, encrypt(credential));
        fields.put("code", code);
        fields.put("new_password", encryptPassword(password));
        fields.put("ext_verify_type_val", extVerifyTypeVal);
        return send("POST", path(isSecurity, action), fields, LoginResponse.class, false);
    }

    private LoginResponse resetPswByGuardian(String action, String guardId, String loginName, String newPassword, String code,
                                             Map<String, Object> params) throws NdUcSdkException {
        Map<String, Object> fields = withSession(params);
        fields.put("guard_id", guardId);
        fields.put("login_name", encrypt(loginName));
        fields.put("new_password", encryptPassword(newPassword));
        fields.put("code", code);
        // action must begin with "/", because it is appended directly after ${BaseUrl}.
        return send("POST", "${BaseUrl}" + action, fields, LoginResponse.class, false);
    }

    private static String path(boolean isSecurity, String path) {
        // For example, path(true, "/x") gives ${BaseUrl}/security/x and path(false, "/x") gives
        // ${BaseUrl}/x.
        return (isSecurity ? "${BaseUrl}/security" : "${BaseUrl}") + path;
    }

    private Map<String, Object> withSession(Map<String, Object> params) throws NdUcSdkException {
        // Copying leaves the caller's map untouched. session_id is put after the copy, so any
        // session_id the caller passes is replaced.
        Map<String, Object> fields = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        fields.put("session_id", mSessionManager.getSession().getSessionId());
        return fields;
    }

    private String encrypt(String value) throws NdUcSdkException {
        // Null stays null instead of being encrypted, so optional credentials can be left out of
        // the body.
        return value == null ? null : SecurityUtil.desEncryptNoException(mSessionManager.getSession().getSessionKey(), value);
    }

    private String encryptPassword(String password) throws NdUcSdkException {
        // Unlike encrypt, this method does not treat a null password specially.
        return SecurityUtil.encryptByDesAndMd5(password, mSessionManager.getSession().getSessionKey());
    }

    /** Sends the request, as the signed-in user or (signedIn false) as nobody. */
    private <T> T send(String method, String path, Map<String, Object> fields, Class<T> type, boolean signedIn) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource(path);
        // addAuthHeader first applies the no-auth options and then adds a MAC Authorization header
        // only when a user of the configured account type is signed in. A signed call with nobody
        // signed in therefore goes out anonymous.
        if (signedIn) {
            AuthUtil.addAuthHeader(clientResource, NdUcDagger.instance.getCommonCmp().getAccountType(), method);
        } else {
            AuthUtil.addNoneAuthHeader(clientResource);
        }
        // GET calls pass null fields, so they send no body.
        if (fields != null) {
            clientResource.addField((Object) fields);
        }
        try {
            // Only GET and POST are passed from this class; any other method string would be sent
            // as PUT.
            switch (method) {
                case "GET":
                    return clientResource.get(type);
                case "POST":
                    return clientResource.post(type);
                default:
                    return clientResource.put(type);
            }
        } catch (Exception e) {
            // Every exception, runtime ones included, is converted by ExceptionUtil, so callers
            // deal with NdUcSdkException only.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    private static JsonNode tree(String json) throws NdUcSdkException {
        try {
            // A null or empty body is read as {}, so later path() lookups yield missing-node
            // defaults (0, false, no items) rather than a parse error.
            return Json2Std.getObectMapper().readTree(json == null || json.isEmpty() ? "{}" : json);
        } catch (Exception e) {
            throw new NdUcSdkException(e);
        }
    }

    private static <T> List<T> items(String json, Class<T> type) throws NdUcSdkException {
        try {
            List<T> items = new ArrayList<>();
            // When items is absent, path() returns a missing node that iterates over nothing, so
            // the result is an empty list.
            for (JsonNode item : tree(json).path("items")) {
                items.add(Json2Std.getObectMapper().treeToValue(item, type));
            }
            return items;
        } catch (NdUcSdkException e) {
            // tree() already throws NdUcSdkException, so it is rethrown as is rather than wrapped
            // a second time.
            throw e;
        } catch (Exception e) {
            throw new NdUcSdkException(e);
        }
    }
}
