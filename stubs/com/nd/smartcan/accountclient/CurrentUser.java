// Stand-in for the maker's signed-in user (com.nd.smartcan.accountclient): the account's document and the sign-in's tokens.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Changes go to the account's document on the stand-in server; a mobile number's change takes the code sent to it. */
public class CurrentUser {
    private final String mAccount;
    private final JSONObject mDocument;
    private final MacToken mToken;
    private final User mUser;
    private final long mLoginTime = android.os.SystemClock.elapsedRealtime();

    CurrentUser(String account, JSONObject document, MacToken token) {
        mAccount = account;
        mDocument = document;
        mToken = token;
        try {
            mUser = Json2Std.getObectMapper().readValue(document.toString(), User.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("The account document of " + account + " is no user", e);
        }
    }

    static CurrentUser restore(String saved) {
        try {
            JSONObject json = new JSONObject(saved);
            return new CurrentUser(json.getString("account"), json.getJSONObject("document"),
                    Json2Std.getObectMapper().readValue(json.getString("token"), MacToken.class));
        } catch (JSONException | IOException e) {
            return null;
        }
    }

    String save() {
        try {
            return new JSONObject().put("account", mAccount).put("document", mDocument)
                    .put("token", Json2Std.getObectMapper().writeValueAsString(mToken)).toString();
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    CurrentUser withToken(MacToken token) {
        return new CurrentUser(mAccount, mDocument, token);
    }

    /** The associated user's document under the same account and tokens. */
    CurrentUser switchTo(JSONObject document) throws AccountException {
        if (document == null) {
            throw UCManager.failure(404, "UC/USER_NOT_EXIST", "No such user");
        }
        return new CurrentUser(mAccount, document, mToken);
    }

    public User getUser() {
        return mUser;
    }

    public long getUserId() {
        return mUser.getUid();
    }

    public MacToken getMacToken() {
        return mToken;
    }

    /** SystemClock.elapsedRealtime() when this sign-in began. */
    public long getLoginTime() {
        return mLoginTime;
    }

    /** The server's time; the stand-in runs on the device's clock. */
    public long getServiceTime() {
        return System.currentTimeMillis();
    }

    /** "person" for a personal account; the stand-in's accounts are organisation users unless the document says "account_type". */
    public String getAccountType() {
        return mDocument.optString("account_type", "org");
    }

    public void updateUserNickName(String nickName) throws AccountException {
        change(field("nick_name", nickName));
    }

    /** Moves the user to another node of the organisation: the node id goes into org_exinfo. */
    public void setCurrentNode(long nodeId) throws AccountException, DaoException {
        JSONObject orgExInfo = mDocument.optJSONObject("org_exinfo");
        try {
            orgExInfo = orgExInfo == null ? new JSONObject() : new JSONObject(orgExInfo.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        change(field("org_exinfo", put(orgExInfo, "node_id", nodeId)));
    }

    /** Makes this user the account's default one. */
    public void setDefaultUser() throws AccountException {
        change(field("default_account", 1));
    }

    public User getUserInfo() throws AccountException {
        return getUserInfo(false);
    }

    /** force: read the account's document again first. */
    public User getUserInfo(boolean force) throws AccountException {
        if (!force) {
            return mUser;
        }
        JSONObject document = UCManager.getInstance().readAccount(mAccount);
        if (document == null) {
            throw UCManager.failure(404, "UC/ACCOUNT_NOT_EXIST", "No account " + mAccount);
        }
        CurrentUser fresh = new CurrentUser(mAccount, document, mToken);
        UCManager.getInstance().signIn(fresh);
        return fresh.mUser;
    }

    /** The ids of the users that the account may switch to ("associate_users"). */
    public List<Long> getAssociateUsers() {
        List<Long> ids = new ArrayList<>();
        JSONArray array = mDocument.optJSONArray("associate_users");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optLong(i));
        }
        return ids;
    }

    /** The third-party platforms bound to the account, comma-separated ("third_users"). */
    public String getThirdUsers() throws AccountException {
        return mDocument.optString("third_users", "");
    }

    public void updatePassword(String oldPassword, String newPassword) throws AccountException {
        JSONObject document = UCManager.getInstance().readAccount(mAccount);
        if (document == null || oldPassword == null || !oldPassword.equals(document.optString("password", null))) {
            throw UCManager.failure(400, "UC/PASSWORD_INVALID", "Wrong password");
        }
        change(field("password", newPassword));
    }

    public void updateRealmExInfo(Map<String, String> realmExInfo) throws AccountException {
        JSONObject merged = mDocument.optJSONObject("realm_exinfo");
        try {
            merged = merged == null ? new JSONObject() : new JSONObject(merged.toString());
            for (Map.Entry<String, String> e : realmExInfo.entrySet()) {
                merged.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        change(field("realm_exinfo", merged));
    }

    public void bindEmail(String email) throws AccountException {
        JSONObject fields = field("email", email);
        change(put(fields, "isbind_email", 1));
    }

    public void unbindEmail() throws AccountException {
        change(put(field("email", ""), "isbind_email", 0));
    }

    /** Binds the platform's user (open id) to this account. */
    void bindThirdUser(String platform, String openId) throws AccountException {
        UCManager.getInstance().write(UCManager.thirdUserPath(platform, openId), field("account", mAccount));
        String bound = getThirdUsers();
        change(field("third_users", bound.isEmpty() ? platform : bound + "," + platform));
    }

    public void unbindThirdUser(String platform) throws AccountException {
        StringBuilder rest = new StringBuilder();
        for (String bound : getThirdUsers().split(",")) {
            if (!bound.trim().isEmpty() && !bound.trim().equalsIgnoreCase(platform)) {
                rest.append(rest.length() == 0 ? "" : ",").append(bound.trim());
            }
        }
        change(field("third_users", rest.toString()));
    }

    public void updateMobile(String mobile, String smsCode) throws AccountException {
        updateMobile(mobile, smsCode, null, null);
    }

    /** Binds the number with the code sent to it for binding; a password, when given, becomes the account's. */
    public void updateMobile(String mobile, String smsCode, String countryCode, String password) throws AccountException {
        UCManager.getInstance().useSmsCode(mobile, smsCode, SMSOpType.UPDATEMOBILE);
        JSONObject fields = put(put(field("mobile", mobile), "isbind_mobile", 1), "country_code", countryCode);
        change(password == null || password.isEmpty() ? fields : put(fields, "password", password));
    }

    /** Unbinds the bound number with the code sent to it for unbinding. */
    public void unbindMobile(String smsCode) throws AccountException {
        UCManager.getInstance().useSmsCode(mDocument.optString("mobile"), smsCode, SMSOpType.UNBINDMOBILE);
        change(put(field("mobile", ""), "isbind_mobile", 0));
    }

    private static JSONObject field(String name, Object value) {
        return put(new JSONObject(), name, value);
    }

    private static JSONObject put(JSONObject json, String name, Object value) {
        try {
            return json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void change(JSONObject fields) throws AccountException {
        JSONObject document = UCManager.getInstance().patch(UCManager.accountPath(mAccount), fields);
        UCManager.getInstance().signIn(new CurrentUser(mAccount, document, mToken));
    }
}
