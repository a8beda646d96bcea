// Stand-in for the maker's sign-in service (com.nd.smartcan.accountclient). Not the real service: it signs in only
// accounts that the run seeds on the stand-in server, and refuses the flows it cannot check (sign-in by text message, captchas, e-mail codes,
// shared tokens).
//
// Server: setBaseUrl(url) (the uc component passes its UCBaseUrl setting), else the system property "app.server".
// Account "name": the JSON document <base>/accounts/<name>, the user's fields (user_id, nick_name, mobile, email,
// isbind_mobile, isbind_email, org_exinfo, realm_exinfo, ..., associate_users, third_users) plus "password".
// login(name, password, ...) signs in when the password matches; other users are the documents <base>/users/<uid>.
// A third-party platform's user signs in to the account that <base>/third_users/<platform>/<open_id> names ({"account"}),
// once bindThirdPlatformToUc has bound it (the account's "third_users" lists the platform).
// The signed-in user stays in the app's SharedPreferences "uc_stand_in" until logoutForce(); it is the new UC SDK's
// (NdUc's) sign-in too, which a sign-in or sign-out here tells.
// Text messages: the stand-in server is the gateway. A code sent to a mobile number is the document
// <base>/sms_codes/<mobile> ({"code", "op_type"}), where the phone's holder reads it; it is used up once it is checked.
// A mobile number is registered when an account of that name exists.
package com.nd.smartcan.accountclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCManagerProxy;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UCManager {
    private static final UCManager INSTANCE = new UCManager();
    private static final String PREFS = "uc_stand_in";
    private static final String METHODS = "GET POST PUT DELETE HEAD OPTIONS TRACE PATCH";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Long, User> mUsers = new ConcurrentHashMap<>();
    private final Map<String, OnGuestListener> mGuestListeners = new ConcurrentHashMap<>();
    private final Map<String, OnInvalidTokenListener> mInvalidTokenListeners = new ConcurrentHashMap<>();
    private volatile String mBaseUrl;
    private volatile String mOrgName;
    private volatile boolean mGuestMode;
    private volatile UCManagerConfiguration mConfiguration;
    private volatile UserSortWeight mSortWeight;
    private volatile String mCSSessionUrl;
    private volatile String mCSAvatarInstance;
    private volatile String mCaptchaBaseUrl;
    private Context mContext;
    private CurrentUser mCurrentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    static AccountException unsupported(String what) {
        return new AccountException(new Status(501, what + " is not available in the sign-in stand-in"),
                new ExtraErrorInfo("UC/NOT_SUPPORTED", what + " is not available in the sign-in stand-in", null, null, null, null));
    }

    static AccountException failure(int status, String code, String message) {
        return new AccountException(new Status(status, message), new ExtraErrorInfo(code, message, null, null, null, null));
    }

    // ---- settings

    public void init(UCManagerConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setCSSessionUrl(String url) {
        mCSSessionUrl = url;
    }

    public void setCSAvatarInstance(String instance) {
        mCSAvatarInstance = instance;
    }

    /** The content-service instance that keeps the users' avatars. */
    public String getCSAvatarInstance() {
        return mCSAvatarInstance;
    }

    public void setCaptchaBaseUrl(String url) {
        mCaptchaBaseUrl = url;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setGuestMode(boolean guestMode) {
        mGuestMode = guestMode;
    }

    /** True in guest mode while no user is signed in. */
    public boolean isGuest() {
        return mGuestMode && getCurrentUser() == null;
    }

    public void setSearchUserSortWeight(UserSortWeight sortWeight) {
        mSortWeight = sortWeight;
    }

    public void registerInvalidTokenListener(String name, OnInvalidTokenListener listener) {
        mInvalidTokenListeners.put(name, listener);
    }

    public void unregisterInvalidTokenListener(OnInvalidTokenListener listener) {
        mInvalidTokenListeners.values().remove(listener);
    }

    public void registerGuestListener(String name, OnGuestListener listener) {
        mGuestListeners.put(name, listener);
    }

    public void unregisterGuestListener(String name) {
        mGuestListeners.remove(name);
    }

    public UCManagerProxy getUCManagerProxy() {
        return new UCManagerProxy();
    }

    // ---- the signed-in user

    public CurrentUser getCurrentUser() {
        // The application is looked up before the lock: while it is being created, its creation may ask for the user.
        Context context = AppContextUtils.getContext();
        synchronized (this) {
            if (context != mContext) {
                mContext = context;
                String saved = context == null ? null : prefs(context).getString("current_user", null);
                mCurrentUser = saved == null ? null : CurrentUser.restore(saved);
            }
            return mCurrentUser;
        }
    }

    public long getCurrentUserId() {
        CurrentUser user = getCurrentUser();
        return user == null ? 0 : user.getUserId();
    }

    synchronized void signIn(CurrentUser user) {
        CurrentUser previous = getCurrentUser();
        mContext = AppContextUtils.getContext();
        mCurrentUser = user;
        mUsers.clear();
        if (mContext != null) {
            SharedPreferences.Editor editor = prefs(mContext).edit();
            (user == null ? editor.remove("current_user") : editor.putString("current_user", user.save())).commit();
        }
        // The new UC SDK (NdUc) reads this sign-in as its own (its LoginAccountDbDao): it takes the user in after a
        // sign-in and signs the account type out after a sign-out.
        try {
            if (user != null) {
                NdUc.getIAuthenticationManager().initCurrentUser();
            } else if (previous != null) {
                NdUc.getIAuthenticationManager().logout(Collections.singletonList(previous.getAccountType()), null);
            }
        } catch (NdUcSdkException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logoutForce() {
        signIn(null);
    }

    /** Signs in when the account's document holds the password. */
    public CurrentUser login(String account, String password, String orgName, String sessionId, String sessionKey,
                             String identifyCode, String captchaTid) throws AccountException {
        JSONObject document = readAccount(account);
        if (document == null) {
            throw failure(404, "UC/ACCOUNT_NOT_EXIST", "No account " + account);
        }
        if (password == null || !password.equals(document.optString("password", null))) {
            throw failure(401, "UC/PASSWORD_INVALID", "Wrong password");
        }
        CurrentUser user = new CurrentUser(account, document, MacToken.create());
        signIn(user);
        return user;
    }

    public void login(final String account, final String password, String realm, final String orgName, final String sessionId,
                      final String sessionKey, final String identifyCode, final String captchaTid, final LoginCallback callback) {
        later(callback, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() throws AccountException {
                return login(account, password, orgName, sessionId, sessionKey, identifyCode, captchaTid);
            }
        });
    }

    /** Runs the sign-in on the network executor and answers the callback on the main thread. */
    private void later(final LoginCallback callback, final Callable<CurrentUser> signIn) {
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CurrentUser user = signIn.call();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(user);
                        }
                    });
                } catch (AccountException e) {
                    fail(callback, e);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private void fail(final LoginCallback callback, final AccountException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(e);
            }
        });
    }

    public void smsLogin(String mobile, String code, String orgName, LoginCallback callback) {
        fail(callback, unsupported("SMS sign-in"));
    }

    public void tokenLogin(String token, LoginCallback callback) {
        fail(callback, unsupported("Token sign-in"));
    }

    public void loginThirdPlatform(String orgName, long nodeId, final String openId, final String appId, final String sourcePlat,
                                   final String accessToken, LoginCallback callback) {
        later(callback, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() throws AccountException {
                loginThirdPlatformToUc(null, openId, appId, sourcePlat, accessToken);
                return getCurrentUser();
            }
        });
    }

    /** Binds the platform's user to the signed-in account. */
    public void bindThirdPlatformToUc(String extraInfo, final String openId, String appId, final String sourcePlat,
                                      String accessToken, LoginCallback callback) {
        later(callback, new Callable<CurrentUser>() {
            @Override
            public CurrentUser call() throws AccountException {
                CurrentUser user = getCurrentUser();
                if (user == null) {
                    throw failure(401, "UC/AUTH_INVALID_TOKEN", "Nobody is signed in");
                }
                user.bindThirdUser(sourcePlat, openId);
                return getCurrentUser();
            }
        });
    }

    /**
     * Signs in the account that the platform's user is bound to (the document third_users/<platform>/<open_id> names it),
     * while that account lists the platform among its "third_users"; the platform's token is not checked.
     */
    public void loginThirdPlatformToUc(String extraInfo, String openId, String appId, String sourcePlat,
                                       String accessToken) throws AccountException {
        JSONObject binding = read(thirdUserPath(sourcePlat, openId));
        JSONObject document = binding == null ? null : readAccount(binding.optString("account"));
        if (document == null || !("," + document.optString("third_users") + ",").contains("," + sourcePlat + ",")) {
            throw failure(404, "UC/THIRD_PART_USER_UNBIND", "No account is bound to this " + sourcePlat + " user");
        }
        signIn(new CurrentUser(binding.optString("account"), document, MacToken.create()));
    }

    /** Switches to one of the signed-in user's associated users. */
    public void setCurrentUser(long uid) throws AccountException {
        CurrentUser current = getCurrentUser();
        if (current == null || uid == current.getUserId()) {
            return;
        }
        if (!current.getAssociateUsers().contains(uid)) {
            throw failure(403, "UC/USER_NOT_EXIST", "User " + uid + " is not associated with the signed-in user");
        }
        signIn(current.switchTo(read("users/" + uid)));
    }

    public boolean hadShareToken() {
        return false;
    }

    public void copyToken() throws ResourceException {
    }

    public void clearCache() {
        mUsers.clear();
    }

    public void refreshToken() throws AccountException {
        CurrentUser user = getCurrentUser();
        if (user == null) {
            throw failure(401, "UC/AUTH_INVALID_TOKEN", "No user is signed in");
        }
        signIn(user.withToken(MacToken.create()));
    }

    public void refreshToken(String refreshToken) throws AccountException {
        CurrentUser user = getCurrentUser();
        if (user == null || !user.getMacToken().getRefreshToken().equals(refreshToken)) {
            throw failure(401, "UC/AUTH_INVALID_TOKEN", "Unknown refresh token");
        }
        refreshToken();
    }

    public void validateToken(String accessToken) throws AccountException {
        CurrentUser user = getCurrentUser();
        if (user == null || !user.getMacToken().getAccessToken().equals(accessToken)) {
            throw failure(401, "UC/AUTH_INVALID_TOKEN", "Unknown access token");
        }
    }

    /** The stand-in keeps the device's clock. */
    public void updateServerTime() throws AccountException {
    }

    /** {"access_token","nonce","mac"} of the signed-in user for the request; null when nobody is signed in. */
    public String getMACContent(IRequestDelegate request, boolean autoRefresh) {
        CurrentUser user = getCurrentUser();
        if (user == null) {
            return null;
        }
        MacToken token = user.getMacToken();
        String nonce = System.currentTimeMillis() + ":" + UUID.randomUUID().toString().substring(0, 8);
        int method = request.getMethod();
        String text = nonce + "\n" + (method >= 0 ? METHODS.split(" ")[method] : "POST") + "\n" + request.getURI() + "\n" + request.getHost() + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getMacKey().getBytes("UTF-8"), "HmacSHA256"));
            return new JSONObject().put("access_token", token.getAccessToken()).put("nonce", nonce)
                    .put("mac", Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- users

    public User getUserById(long uid, String realm) throws DaoException {
        return getUserById(uid, realm, false);
    }

    /** The signed-in user, or the document users/uid; null when there is none. */
    public User getUserById(long uid, String realm, boolean force) throws DaoException {
        CurrentUser current = getCurrentUser();
        if (current != null && current.getUserId() == uid) {
            return current.getUser();
        }
        User user = force ? null : mUsers.get(uid);
        if (user == null) {
            try {
                JSONObject document = read("users/" + uid);
                if (document == null) {
                    return null;
                }
                user = Json2Std.getObectMapper().readValue(document.toString(), User.class);
            } catch (AccountException e) {
                throw new DaoException(e);
            } catch (IOException e) {
                throw new DaoException(e.getMessage());
            }
            mUsers.put(uid, user);
        }
        return user;
    }

    /** The user's avatar where User.setAvatar stores it on the content service, as the avatar loader reads it. */
    public String getAvatarWithUid(long uid, String realm, int size) {
        return CsManager.getDownCsUrlByRange(null, avatarPath(uid), null, size > 0 ? String.valueOf(size) : null, null, null, null);
    }

    /** The content-service path of the user's avatar: /account_avatar/{id} for the signed-in person account, else /avatar/{uid}. */
    public String avatarPath(long uid) {
        CurrentUser current = getCurrentUser();
        boolean person = current != null && current.getUserId() == uid && "person".equals(current.getAccountType());
        return (person ? "/account_avatar/" : "/avatar/") + uid;
    }

    // ---- flows with codes

    public SessionResult getSession(int opType) throws AccountException {
        return new SessionResult(UUID.randomUUID().toString(), UUID.randomUUID().toString().substring(0, 16));
    }

    public SessionResult getSession(Integer opType) throws AccountException {
        return getSession(opType == null ? 0 : opType.intValue());
    }

    public Captcha getCaptcha(String appId) throws AccountException {
        throw unsupported("Captcha");
    }

    public void checkCaptcha(String appId, String tid, String code) throws AccountException {
        throw unsupported("Captcha");
    }

    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type) throws AccountException {
        return sendSMSCodeToUser(mobile, orgName, type, null, null, null, null);
    }

    /** Sends a new six-digit code to the number; registering or binding a registered number, or resetting or signing in an unknown one, is refused. */
    public boolean sendSMSCodeToUser(String mobile, String orgName, SMSOpType type, String countryCode, String sessionId,
                                     String identifyCode, String captchaTid) throws AccountException {
        if (mobile == null || mobile.isEmpty()) {
            throw failure(400, "UC/REQUIRE_ARGUMENT", "No mobile number");
        }
        boolean registered = readAccount(mobile) != null;
        if (registered && (type == SMSOpType.REGISTER || type == SMSOpType.UPDATEMOBILE)) {
            throw failure(400, "UC/PHONE_HAS_REGISTER", mobile + " is registered");
        }
        if (!registered && (type == SMSOpType.RESETPWD || type == SMSOpType.SMSLOGIN)) {
            throw failure(404, "UC/ACCOUNT_NOT_EXIST", "No account " + mobile);
        }
        JSONObject message = new JSONObject();
        try {
            message.put("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000))).put("op_type", type.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write(smsPath(mobile), message);
        return true;
    }

    /** Uses up the code sent to the number for the purpose; a wrong, used or other purpose's code is refused. */
    void useSmsCode(String mobile, String code, SMSOpType type) throws AccountException {
        JSONObject sent = mobile == null || mobile.isEmpty() ? null : read(smsPath(mobile));
        if (sent == null || code == null || !code.equals(sent.optString("code")) || !type.name().equals(sent.optString("op_type"))) {
            throw failure(400, "UC/SMS_CODE_INVALID", "Wrong verification code");
        }
        remove(smsPath(mobile));
    }

    /** Creates the account named by the number, with a new user id, and signs it in. */
    public void registerUserByMobile(String mobile, String password, String smsCode, String orgName, String nickName,
                                     String realName, String extra, long nodeId, String countryCode, String sessionId,
                                     String sessionKey) throws AccountException {
        if (readAccount(mobile) != null) {
            throw failure(400, "UC/PHONE_HAS_REGISTER", mobile + " is registered");
        }
        useSmsCode(mobile, smsCode, SMSOpType.REGISTER);
        long uid = 1 + RANDOM.nextInt(Integer.MAX_VALUE);
        JSONObject user = new JSONObject();
        try {
            user.put("user_id", uid).put("nick_name", nickName == null || nickName.isEmpty() ? mobile : nickName)
                    .put("real_name", realName).put("mobile", mobile).put("isbind_mobile", 1).put("country_code", countryCode);
            write("users/" + uid, user);
            write(accountPath(mobile), user.put("password", password));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        signIn(new CurrentUser(mobile, user, MacToken.create()));
    }

    public void resetPassword(String mobile, String password, String smsCode, String orgName) throws AccountException {
        useSmsCode(mobile, smsCode, SMSOpType.RESETPWD);
        try {
            patch(accountPath(mobile), new JSONObject().put("password", password));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void activeEmail(String email, String code, String opType) throws AccountException {
        throw unsupported("E-mail activation");
    }

    public void registerUserByEmail(String email, String password, String orgName, String sessionId, String sessionKey,
                                    String identifyCode) throws AccountException {
        throw unsupported("Registration");
    }

    public void registerUserByEmail(String email, String password, Map<String, String> extra, String sessionId,
                                    String sessionKey) throws AccountException {
        throw unsupported("Registration");
    }

    public void sendEmail(String sessionId, String appUri, int opType) throws AccountException {
        throw unsupported("E-mail");
    }

    public void resetPasswordByEmail(String email, String orgName, String sessionId, String sessionKey) throws AccountException {
        throw unsupported("Password reset by e-mail");
    }

    /** The session's captcha image; the stand-in issues none. */
    public String getIdentifyCodeUri(String sessionId) {
        return null;
    }

    // ---- the stand-in server

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String base() {
        String base = mBaseUrl != null && !mBaseUrl.isEmpty() ? mBaseUrl : System.getProperty("app.server", "");
        return base.endsWith("/") ? base : base + "/";
    }

    static String accountPath(String account) {
        try {
            return "accounts/" + URLEncoder.encode(account, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String thirdUserPath(String platform, String openId) {
        return "third_users/" + accountPath(platform).substring("accounts/".length()) + "/" + accountPath(openId).substring("accounts/".length());
    }

    static String smsPath(String mobile) {
        return "sms_codes/" + accountPath(mobile).substring("accounts/".length());
    }

    JSONObject readAccount(String account) throws AccountException {
        return read(accountPath(account));
    }

    /** The document at the path; null when the server has none. */
    JSONObject read(String path) throws AccountException {
        try {
            return new JSONObject(new ClientResource(base() + path).get());
        } catch (ResourceException e) {
            if (e.getStatus() != null && e.getStatus().getCode() == 404) {
                return null;
            }
            throw accountFailure(e);
        } catch (JSONException e) {
            throw failure(500, "UC/INVALID_DOCUMENT", "The document " + path + " is no JSON object");
        }
    }

    /** Merges the fields into the document and answers the result. */
    JSONObject patch(String path, JSONObject fields) throws AccountException {
        try {
            return new JSONObject(new ClientResource(base() + path).patch(fields.toString()));
        } catch (ResourceException e) {
            throw accountFailure(e);
        } catch (JSONException e) {
            throw failure(500, "UC/INVALID_DOCUMENT", "The document " + path + " is no JSON object");
        }
    }

    void write(String path, JSONObject document) throws AccountException {
        try {
            new ClientResource(base() + path).put(document.toString());
        } catch (ResourceException e) {
            throw accountFailure(e);
        }
    }

    void remove(String path) throws AccountException {
        try {
            new ClientResource(base() + path).delete();
        } catch (ResourceException e) {
            throw accountFailure(e);
        }
    }

    private static AccountException accountFailure(ResourceException e) {
        AccountException failure = new AccountException(e.getStatus(), e.getExtraErrorInfo());
        failure.initCause(e);
        return failure;
    }
}
