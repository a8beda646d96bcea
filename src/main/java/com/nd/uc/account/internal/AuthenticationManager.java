/*
 * Keeps up to three signed-in accounts: person, org and guest. Each has its own CurrentUser slot,
 * and mCurrentUser points at the one whose type matches the account type configured in the common
 * component. Every login, registration, refresh, exchange and password-change path works the same
 * way: it calls the API repository, then passes the LoginResponse to convertAndSaveLoginResponse.
 * That method stamps the boot-relative login time, builds the user and its MAC token, saves the
 * response through the DAO keyed by account type, and notifies the TokenAdapter for org responses.
 * Until initCurrentUser or a login runs, every slot is null. Logout revokes tokens on a background
 * thread and clears memory and storage at once.
 */
package com.nd.uc.account.internal;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.bean.entity.MacTokenInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerAuthenticationCmp;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

public class AuthenticationManager implements IAuthenticationManager {

    private static final String TAG = AuthenticationManager.class.getSimpleName();

    /**
     * Points at one of the three typed users. generateCurrentUser sets it only when the response's
     * account type equals the configured one, so it can be null while a typed user exists. That is
     * why several lookups fall back through org, person and guest.
     */
    private CurrentUser mCurrentUser;

    /**
     * Each typed slot is replaced on every successful response of its type. clear, clearGuest or
     * clearLoginInfoByAccountTypes set it back to null. The DAO keeps the persisted copy under the
     * same type string.
     */
    private CurrentUser mPersonCurrentUser;
    private CurrentUser mOrgCurrentUser;
    private CurrentUser mGuestCurrentUser;

    /**
     * Holds a single callback. Registering again replaces the previous one, and doInvalidToken is
     * the only place here that calls it.
     */
    private OnInvalidTokenListener mOnInvalidTokenListener;

    /**
     * Both injected fields stay null until the Dagger component in the constructor calls inject.
     * Every login path uses them.
     */
    @Inject
    AuthenticationApiRepository mAuthenticationApiRepository;
    @Inject
    LoginAccountDbDao mLoginAccountDao;

    /**
     * Created once per manager and returned by getTokenAdapter. Org token changes, the null clear
     * event and timestamp updates all go through it.
     */
    private TokenAdapter mTokenAdapter;

    /**
     * Injection has to happen here, before any method runs. It needs NdUcDagger.instance to
     * already hold the API repository component.
     */
    public AuthenticationManager() {
        DaggerAuthenticationCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build().inject(this);

        mTokenAdapter = new TokenAdapter();
    }

    /**
     * login, securityLogin and personLogin differ only in the two booleans passed to the
     * repository: false/false, true/false and false/true.
     */
    @Override
    public void login(String loginName, String password, String grantType, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.login(loginName, password, grantType, false, false, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    @Override
    public void securityLogin(String loginName, String password, String grantType, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.login(loginName, password, grantType, true, false, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    public void personLogin(String loginName, String password, String grantType, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.login(loginName, password, grantType, false, true, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    /**
     * Follows the same call-then-save flow as login. It differs from securitySmsLogin only in the
     * boolean passed to the repository.
     */
    @Override
    public void smsLogin(String phone, String verifyCode, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.smsLogin(phone, verifyCode, false, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    @Override
    public void securitySmsLogin(String phone, String verifyCode, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.smsLogin(phone, verifyCode, true, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    /**
     * Differs from securityEmailCodeLogin only in the boolean flag. The response's own account
     * type decides which slot is filled.
     */
    @Override
    public void emailCodeLogin(String email, String verifyCode, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.emailCodeLogin(email, verifyCode, false, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    @Override
    public void securityEmailCodeLogin(String email, String verifyCode, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.emailCodeLogin(email, verifyCode, true, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    /**
     * If params has use_guest_token set to true, the stored guest is removed after the new login
     * is saved. A failed login throws before this point, so the guest stays intact when the login
     * does not succeed.
     */
    @Override
    public void thirdLogin(String openId, String openType, String thirdToken, String token, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.thirdLogin(openId, openType, thirdToken, token, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);

        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            clearGuest();
        }
    }

    /**
     * 第三方登录 openId + openKey + code
     * @param openId openId
     * @param openKey openKey
     * @param code code
     * @param params 额外参数
     * @throws NdUcSdkException
     */
    @Override
    public void thirdLogin(String openId, String openKey, String code, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.thirdLogin(openId, openKey, code, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);

        // Same guest removal as the other overload. A params map without the key counts as false.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            clearGuest();
        }
    }

    /**
     * No use_guest_token check is made here, so any guest account stays next to the new login.
     */
    @Override
    public void oneKeyLogin(String svcName, String appId, String token, Map<String, Object> params) throws NdUcSdkException {

        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.oneKeyLogin(svcName, appId, token, params);

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    /**
     * Sends no credentials. The account type in the response decides which slot
     * generateCurrentUser fills.
     */
    @Override
    public void guestLogin() throws NdUcSdkException {
        // 调登录接口
        LoginResponse data = mAuthenticationApiRepository.guestLogin();

        // 解析并保存
        convertAndSaveLoginResponse(data);
    }

    /**
     * accountType may be person, org, guest or current_user. Any other string throws
     * IllegalArgumentException from getCurrentUserByAccountType. A missing user or token throws
     * NdUcSdkException before any network call is made.
     */
    @Override
    public void refreshToken(String accountType) throws NdUcSdkException {

        // 当前refreshToken
        String currentRefreshToken = getRefreshTokenByAccountType(accountType);

        // The new response replaces the user of whatever type the server returns, which may differ
        // from accountType.
        LoginResponse result = mAuthenticationApiRepository.refreshToken(currentRefreshToken, false);
        convertAndSaveLoginResponse(result);
    }

    /**
     * Same as refreshToken except that the repository flag is true.
     */
    public void personRefreshToken(String accountType) throws NdUcSdkException {

        // 当前refreshToken
        String currentRefreshToken = getRefreshTokenByAccountType(accountType);

        LoginResponse result = mAuthenticationApiRepository.refreshToken(currentRefreshToken, true);
        convertAndSaveLoginResponse(result);
    }

    /**
     * The clone token is decrypted with SecurityUtil.desDecrypt before it is exchanged with the
     * server. All six cipher exceptions are wrapped in NdUcSdkException, so callers handle only
     * one exception type.
     */
    @Override
    public void tokenLogin(String cloneToken) throws NdUcSdkException {

        String token;
        try {
            token = SecurityUtil.desDecrypt(cloneToken);
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new NdUcSdkException(e);
        }

        LoginResponse data = mAuthenticationApiRepository.cloneToken(token, false);
        convertAndSaveLoginResponse(data);
    }

    /**
     * Same as tokenLogin except that cloneToken is called with the flag set to true.
     */
    public void personTokenLogin(String cloneToken) throws NdUcSdkException {

        String token;
        try {
            token = SecurityUtil.desDecrypt(cloneToken);
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new NdUcSdkException(e);
        }

        LoginResponse data = mAuthenticationApiRepository.cloneToken(token, true);
        convertAndSaveLoginResponse(data);
    }

    /**
     * Validates the given MAC credentials with the server. Unlike validToken, it saves the
     * returned response as a login.
     */
    @Override
    public void tokenLoginWithValidToken(String macKey, String nonce, String accessToken, String host, String requestUrl, String macAlgo) throws NdUcSdkException {
        LoginResponse data = mAuthenticationApiRepository.validToken(macKey, nonce, accessToken, host, requestUrl, macAlgo, false);
        convertAndSaveLoginResponse(data);
    }

    /**
     * personId selects which stored access token authorizes the exchange: exactly 1 uses the
     * person token, and any other value, including 0, uses the org token. For example, personId 1
     * with no person user signed in throws RESPONSE_PARAM_ERROR before any request is sent.
     */
    @Override
    public void exchangeToken(int personId, long orgId, String orgLoginName, long timeStamp, String signature) throws NdUcSdkException {

        String accessToken;
        if (personId == 1) {
            accessToken = getAccessTokenByAccountType("person");
        } else {
            accessToken = getAccessTokenByAccountType("org");
        }

        LoginResponse data = mAuthenticationApiRepository.exchangeToken(accessToken, personId, orgId, orgLoginName, timeStamp, signature);
        convertAndSaveLoginResponse(data);
    }

    /**
     * Revokes person and org tokens on the server in the background, then clear wipes all three
     * slots and every stored row. Guest tokens are not revoked remotely but are still erased
     * locally.
     */
    @Override
    public void logout() throws NdUcSdkException {

        // 退出所有类型账号登录token
        List<String> list = new ArrayList<>();
        list.add("person");
        list.add("org");
        logoutTokens(getTokensByAccountType(list), false);

        // 清空缓存
        clear();
    }

    /**
     * Revokes person and guest tokens with the flag set to true. clear still wipes org data
     * locally as well.
     */
    public void personLogout() throws NdUcSdkException {

        // 退出所有类型账号登录token
        List<String> list = new ArrayList<>();
        list.add("person");
        list.add("guest");
        logoutTokens(getTokensByAccountType(list), true);

        // 清空缓存
        clear();
    }

    /**
     * For each type, the slot and its stored row are removed only if that slot is set.
     * mCurrentUser is set to null whenever its own type matches, even if the slot was already
     * empty. Unknown type strings, current_user among them, are ignored.
     */
    private void clearLoginInfoByAccountTypes(List<String> accountTypes) throws NdUcSdkException {

        if (CollectionUtils.isEmpty(accountTypes)) {
            return;
        }

        for (String accountType : accountTypes) {

            if (TextUtils.equals(accountType, "person") && mPersonCurrentUser != null) {
                mPersonCurrentUser = null;
                mLoginAccountDao.deleteByType("person");
            } else if (TextUtils.equals(accountType, "org") && mOrgCurrentUser != null) {
                mOrgCurrentUser = null;
                mLoginAccountDao.deleteByType("org");
            } else if (TextUtils.equals(accountType, "guest") && mGuestCurrentUser != null) {
                mGuestCurrentUser = null;
                mLoginAccountDao.deleteByType("guest");
            }

            if (mCurrentUser != null && TextUtils.equals(mCurrentUser.getAccountType(), accountType)) {
                mCurrentUser = null;
            }
        }

    }

    /**
     * Revocation runs on a new thread so callers never wait for the network. Each token is tried
     * separately, and a failure is only logged. The local clearing that callers do next is
     * therefore never blocked or undone by a failed revocation.
     */
    private void logoutTokens(final List<String> tokens, final boolean isNewIdentify) {

        if (CollectionUtils.isEmpty(tokens)) {
            return;
        }

        // The token strings were read before the callers clear the users, so clearing does not
        // change what this thread revokes.
        new Thread(new Runnable() {
            @Override
            public void run() {

                if(!CollectionUtils.isEmpty(tokens)) {
                    for (String accessToken : tokens) {
                        try {
                            mAuthenticationApiRepository.logout(accessToken, isNewIdentify);
                        } catch (NdUcSdkException e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Collects the access token of each requested type that has a user in memory. Absent users and
     * unknown types are skipped. Output order follows accountTypes, so a type listed twice gives
     * its token twice.
     */
    private List<String> getTokensByAccountType(List<String> accountTypes) {

        List<String> tokens = new ArrayList<>();

        for (String accountType : accountTypes) {

            if (TextUtils.equals(accountType, "person") && mPersonCurrentUser != null) {
                tokens.add(mPersonCurrentUser.getMacToken().getAccessToken());
            } else if (TextUtils.equals(accountType, "org") && mOrgCurrentUser != null) {
                tokens.add(mOrgCurrentUser.getMacToken().getAccessToken());
            } else if (TextUtils.equals(accountType, "guest") && mGuestCurrentUser != null) {
                tokens.add(mGuestCurrentUser.getMacToken().getAccessToken());
            }
        }

        return tokens;
    }

    /**
     * A null or empty list is rejected before anything is revoked.
     */
    @Override
    public void logout(List<String> accountTypes, Map<String,Object> map) throws NdUcSdkException {

        if (CollectionUtils.isEmpty(accountTypes)) {
            throw new NdUcSdkException("帐户类型列表不可以为空！");
        }
        // Tokens must be gathered before clearLoginInfoByAccountTypes sets the users to null; in
        // the reverse order the list would come back empty.
        List<String> tokens = getTokensByAccountType(accountTypes);
        logoutTokens(tokens, false);

        // 清除该类型账户登录信息
        clearLoginInfoByAccountTypes(accountTypes);
    }

    /**
     * The registration response may leave the account type empty, so it is set to person. Without
     * this, generateCurrentUser would throw ACCOUNT_TYPE_ERROR. The use_guest_token handling
     * matches thirdLogin.
     */
    @Override
    public void registerByMobile(String phone, String password, String validCode, Map<String, Object> params) throws NdUcSdkException {

        // 注册接口
        LoginResponse data = mAuthenticationApiRepository.registerByMobile(phone, password, validCode, params);

        // 注册的是个人用户
        addAccountTypeToLoginResponse(data, "person");

        // 解析并保存
        convertAndSaveLoginResponse(data);

        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            clearGuest();
        }
    }

    /**
     * Same flow as registerByMobile, reading the use_guest_token flag from map.
     */
    @Override
    public void registerByEmail(String email, String password, String validCode, Map<String, Object> map) throws NdUcSdkException {

        // 注册接口
        LoginResponse data = mAuthenticationApiRepository.registerByEmail(email, password, validCode, map);

        // 注册的是个人用户
        addAccountTypeToLoginResponse(data, "person");

        // 解析并保存
        convertAndSaveLoginResponse(data);

        if (ParamUtil.getBoolean(map, "use_guest_token", false)) {
            clearGuest();
        }
    }

    /**
     * Removes the guest from both memory and storage. mCurrentUser is not touched here.
     */
    private void clearGuest() throws NdUcSdkException {
        mGuestCurrentUser = null;
        mLoginAccountDao.deleteByType("guest");
    }

    /**
     * A null response throws the same code that convertAndSaveLoginResponse uses. An account type
     * the server already set is kept.
     */
    private void addAccountTypeToLoginResponse(LoginResponse data, String accountType) throws NdUcSdkException {

        if (data == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }

        if (TextUtils.isEmpty(data.getAccountType())) {
            data.setAccountType(accountType);
        }

    }

    /**
     * This getter and the three below return null until a login or initCurrentUser fills the slot.
     */
    @Override
    public ICurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    @Override
    public ICurrentUser getPersonUser() {
        return mPersonCurrentUser;
    }

    @Override
    public ICurrentUser getGuestUser() {
        return mGuestCurrentUser;
    }

    @Override
    public ICurrentUser getOrgUser() {
        return mOrgCurrentUser;
    }

    /**
     * Needs some current user, then fetches server time through the other manager. updateTimestamp
     * then writes that time for accountType, which need not be the current user's type.
     */
    @Override
    public void updateServerTime(String accountType) throws NdUcSdkException {

        if (mCurrentUser == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }

        // 调用SDK接口
        long currentServerTime = NdUcDagger.instance.getNdUcCmp().getOtherManager().getServerTime();

        updateTimestamp(currentServerTime, accountType);
    }

    @Override
    public void registerInvalidTokenListener(OnInvalidTokenListener listener) {
        mOnInvalidTokenListener =listener;
    }

    @Override
    public void unregisterInvalidTokenListener() {
        mOnInvalidTokenListener = null;
    }

    /**
     * Restores the slots in the order person, org, guest. Each generateCurrentUser call can set
     * mCurrentUser, but only the configured type does, so the order does not decide which user
     * becomes current.
     */
    @Override
    public void initCurrentUser() {

        // 检查数据
        try {
            LoginResponse info = mLoginAccountDao.queryByType("person");
            if (info != null) {
                generateCurrentUser(info);
            }

            info = mLoginAccountDao.queryByType("org");
            if ( info != null) {
                generateCurrentUser(info);
                // Only the org row is passed on, matching the org-only filter in
                // notifyTokenChanged.
                notifyTokenChanged(info);
            }

            info = mLoginAccountDao.queryByType("guest");
            if (info != null) {
                generateCurrentUser(info);
            }

        } catch (NdUcSdkException e) {
            // Storage errors are rethrown unchecked. The Configuration hook below then runs only
            // after all three lookups succeed.
            throw new RuntimeException(e);
        }

        Configuration.notifyAfterInitCurrentUserAction();
    }

    /**
     * Checks storage rather than memory, so it can be true before initCurrentUser runs. A DAO
     * error is printed and reported as false.
     */
    @Override
    public boolean existTokens() {
        try {
            return mLoginAccountDao.queryByType("person") != null
                    || mLoginAccountDao.queryByType("org") != null
                    || mLoginAccountDao.queryByType("guest") != null;
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Package-private reset used by both logout paths. A null token change goes out through the
     * TokenAdapter before the rows are deleted. If the DAO fails, the exception propagates after
     * memory has already been cleared.
     */
    void clear() throws NdUcSdkException {
        Logger.w(TAG, "清空信息，mCurrentUser = " + mCurrentUser
                + "， " + "mPersonCurrentUser = " + mPersonCurrentUser
                + ", mOrgCurrentUser = " + mOrgCurrentUser
                + ", mGuestCurrentUser = " + mGuestCurrentUser);
        mCurrentUser = null;
        mPersonCurrentUser = null;
        mOrgCurrentUser = null;
        mGuestCurrentUser = null;

        // 通知TOKEN失效
        notifyTokenChanged(null);

        // 将保存的TOKEN全部清除
        mLoginAccountDao.deleteAll();
    }

    /**
     * 通知已注册的token失效监听。
     */
    public void doInvalidToken() {

        // 通知回调
        if (mOnInvalidTokenListener != null) {
            mOnInvalidTokenListener.onInvalidToken();
        }
    }

    /**
     * A missing user or MAC token becomes RESPONSE_PARAM_ERROR. An unknown type string throws
     * IllegalArgumentException from the lookup instead.
     */
    private String getRefreshTokenByAccountType(String accountType) throws NdUcSdkException {

        CurrentUser user = getCurrentUserByAccountType(accountType);
        if (user == null || user.getMacToken() == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        return user.getMacToken().getRefreshToken();
    }

    /**
     * Maps a type string to a slot. current_user returns mCurrentUser, or else falls back to org,
     * then person, then guest. For example, with only a guest signed in and person configured,
     * current_user gives the guest. A null or any other string throws IllegalArgumentException.
     */
    @Override
    public CurrentUser getCurrentUserByAccountType(String accountType) {
        CurrentUser user;
        if (TextUtils.equals("org", accountType)) {
            user = mOrgCurrentUser;
        } else if (TextUtils.equals("person", accountType)) {
            user = mPersonCurrentUser;
        } else if (TextUtils.equals("guest", accountType)) {
            user = mGuestCurrentUser;
        } else if (TextUtils.equals("current_user", accountType)) {
            if (mCurrentUser != null) {
                user = mCurrentUser;
            } else if (mOrgCurrentUser != null) {
                user = mOrgCurrentUser;
            } else if (mPersonCurrentUser != null) {
                user = mPersonCurrentUser;
            } else if (mGuestCurrentUser != null) {
                user = mGuestCurrentUser;
            } else {
                user = null;
            }
        } else {
            throw new IllegalArgumentException("NDUC/ACCOUNT_TYPE_ERROR");
        }
        return user;
    }

    /**
     * Storage is written before the in-memory user is looked up. For a type with no user, the row
     * update is attempted and then RESPONSE_PARAM_ERROR is thrown.
     */
    private void updateTimestamp(long currentServerTime, String accountType) throws NdUcSdkException {

        // 当前时间
        long currentClientLoginTime = SystemClock.elapsedRealtime();

        // 刷新数据
        mLoginAccountDao.updateLoginAccountTime(accountType, currentServerTime, currentClientLoginTime);

        // 刷新内存数据
        CurrentUser user = getCurrentUserByAccountType(accountType);
        if (user == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        user.setClientLoginTime(currentClientLoginTime);
        user.getMacToken().setServiceTime(currentServerTime);

        notifyTokenTimeChanged(accountType, currentServerTime, currentClientLoginTime);
    }

    /**
     * Package-private route into the same save-and-notify path. updateTokenByLoginResponse does
     * exactly the same.
     */
    void updateCurrentUser(LoginResponse data) throws NdUcSdkException {
        convertAndSaveLoginResponse(data);
    }

    /**
     * Same error rules as getRefreshTokenByAccountType, but returns the access token.
     */
    private String getAccessTokenByAccountType(String accountType) throws NdUcSdkException {

        CurrentUser user = getCurrentUserByAccountType(accountType);
        if (user == null || user.getMacToken() == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
        }
        return user.getMacToken().getAccessToken();

    }

    /**
     * The order of steps matters. The login time is set before generateCurrentUser copies it into
     * the user. The user is built before saving, so a response with a bad type or id throws
     * without writing to storage. Notification comes last, once the data is already stored.
     */
    private void convertAndSaveLoginResponse(LoginResponse data) throws NdUcSdkException  {

        // 检查参数
        if (data == null) {
            throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
        }

        // 更新数据：登录返回时，获取客户端的开机时间
        data.setClientLoginTime(SystemClock.elapsedRealtime());

        //解析数据并生成CurrentUser
        generateCurrentUser(data);

        // 存储登录返回信息
        mLoginAccountDao.saveInfo(data);

        //通知TOKEN改变
        notifyTokenChanged(data);
    }

    /**
     * A null argument means everything was cleared and is always passed on. Otherwise only org
     * responses reach the TokenAdapter, so person and guest logins raise no token-change event.
     */
    private void notifyTokenChanged(LoginResponse data) {

        if (data == null) {
            mTokenAdapter.notifyTokenChanged(null);
            return;
        }
        if (TextUtils.equals(data.getAccountType(), "org")) {
            mTokenAdapter.notifyTokenChanged(data);
        }
    }

    /**
     * Unlike notifyTokenChanged, this passes every account type to the adapter.
     */
    private void notifyTokenTimeChanged(String accountType, long currentServerTime, long currentClientLoginTime) {

        mTokenAdapter.notifyTokenTimeChanged(accountType, currentServerTime, currentClientLoginTime);

    }

    /**
     * Person and guest users are keyed by accountId, org users by uid. Each id must parse as a
     * long, so a non-numeric id throws NumberFormatException instead of NdUcSdkException. Every
     * call puts a new user object in the slot.
     */
    private void generateCurrentUser(LoginResponse data) throws NdUcSdkException {

        // 根据accountType生成对应的CurrentUser
        CurrentUser currentUser;
        String accountType = data.getAccountType();
        if (TextUtils.equals(accountType, "person")) {
            String userId = data.getAccountId();
            if (TextUtils.isEmpty(userId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            currentUser = new PersonUser(Long.valueOf(userId));
            mPersonCurrentUser=currentUser;
            Logger.w(TAG, "生成mPersonCurrentUser！");
        } else if (TextUtils.equals(accountType, "org")) {
            String userId = data.getUid();
            if (TextUtils.isEmpty(userId)) {
                Logger.e(TAG, "uid is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            currentUser = new OrgUser(Long.valueOf(userId));
            mOrgCurrentUser=currentUser;
            Logger.w(TAG, "生成mOrgCurrentUser！");
        } else if (TextUtils.equals(accountType, "guest")) {
            String userId = data.getAccountId();
            if (TextUtils.isEmpty(userId)) {
                Logger.e(TAG, "accountId is null!!!");
                throw new NdUcSdkException("NDUC/RESPONSE_PARAM_ERROR");
            }
            currentUser = new GuestUser(Long.valueOf(userId));
            mGuestCurrentUser = currentUser;
            Logger.w(TAG, "生成mGuestCurrentUser！");
        } else {
            throw new NdUcSdkException("NDUC/ACCOUNT_TYPE_ERROR");
        }

        // 设置认证信息
        currentUser.setMacToken(generateMacToken(data));

        // 设置tokenTime
        currentUser.setClientLoginTime(data.getClientLoginTime());

        // 获取设置的当前需要登录的accountType
        String userAccountType = NdUcDagger.instance.getCommonCmp().getAccountType();

        // 设置成当前用户
        if (userAccountType.equals(accountType)) {
            mCurrentUser = currentUser;
        }

    }

    /**
     * Builds a fresh MacTokenInternal from the response fields. The MAC key is passed together
     * with the response's encrypt type.
     */
    private MacTokenInternal generateMacToken(LoginResponse data) {

        MacTokenInternal macToken = new MacTokenInternal();
        macToken.setAccessToken(data.getAccessToken());
        macToken.setRefreshToken(data.getRefreshToken());
        macToken.setExpireAt(data.getExpireAt());
        macToken.setMacKey(data.getMacKey(), data.getEncryptType());
        macToken.setMacAlgorithm(data.getMacAlgorithm());
        macToken.setServiceTime(data.getServerTime());
        macToken.setSourceTokenAccountType(data.getSourceTokenAccountType());
        macToken.setPswChangeRegularlyClaim(data.getPswChangeRegularlyClaim());
        macToken.setIsWeakPsw(data.isWeakPsw());

        return macToken;
    }

    /**
     * Requires a signed-in person, whose id is sent with the org credentials. The LoginResponse
     * that comes back is saved like any other login.
     */
    @Override
    public void boundByOrgAccount(String orgAccount, String orgPassword, String accountType, String grantType) throws NdUcSdkException {
        if (getPersonUser() == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }
        //绑定成功后返回的LoginResponse结构与login一样，保存登陆的信息。
        LoginResponse orgLoginInfo = mAuthenticationApiRepository.boundByOrgAccount(getPersonUser().getCurrentUserId(), orgAccount, orgPassword, accountType, grantType);
        convertAndSaveLoginResponse(orgLoginInfo);
    }

    /**
     * Same person requirement and save-as-login flow as boundByOrgAccount.
     */
    @Override
    public void joinOrg(long PubUserId, long orgId, Map<String, Object> customData) throws NdUcSdkException {
        if (getPersonUser() == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }
        LoginResponse orgLoginInfo = mAuthenticationApiRepository.joinOrg(getPersonUser().getCurrentUserId(), PubUserId, orgId, customData);
        convertAndSaveLoginResponse(orgLoginInfo);
    }

    /**
     * Also requires a person user but saves nothing; the repository result is returned directly.
     */
    @Override
    public ApplicationItem modifyApplyingInfo(long appId, long userId, Map<String, Object> customData) throws NdUcSdkException {
        if (getPersonUser() == null) {
            throw new NdUcSdkException("个人帐户为空！");
        }
        return mAuthenticationApiRepository.modifyApplyingInfo(getPersonUser().getCurrentUserId(), appId, userId, customData);
    }

    /**
     * The argument is Base64 text, decoded with NO_WRAP into an ASCII Authorization header in MAC
     * form. Invalid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    @Override
    public void loginWithUcKey(String ucKeyInfo) throws NdUcSdkException {
        String ucKey = new String(Base64.decode(ucKeyInfo, Base64.NO_WRAP), StandardCharsets.US_ASCII);
        //解析 Authorization 信息
        Pattern authPattern = Pattern.compile("Authorization: MAC id=\"([^\"]*)\",nonce=\"([^\"]*)\",mac=\"([^\"]*)\",request_uri=\"([^\"]*)\",host=\"([^\"]*)\"");
        Matcher matcher = authPattern.matcher(ucKey);
        String tokenId;
        String nonce;
        String macKey;
        String requestUri;
        String host;
        // find is used rather than matches, so text around the header is allowed and only the
        // first match counts.
        if (matcher.find()) {
            tokenId = matcher.group(1);
            nonce = matcher.group(2);
            macKey = matcher.group(3);
            requestUri = matcher.group(4);
            host = matcher.group(5);
            // The group values are passed in the order tokenLoginWithValidToken takes them, with
            // GET in the macAlgo position.
            tokenLoginWithValidToken(macKey, nonce, tokenId, host, requestUri, "GET");
        } else {
            throw new NdUcSdkException("UcKey error!");
        }
    }

    @Override
    public String generateUCKey() {
        return "";
    }

    /**
     * Uses the same fallback order as the current_user lookup: current, then org, person, guest.
     * With nobody signed in, it returns the common component's fixed time.
     */
    @Override
    public long getServiceTime() {
        if (mCurrentUser == null) {
            if (null == mOrgCurrentUser) {
                if (null == mPersonCurrentUser) {
                    if (null == mGuestCurrentUser) {
                        return NdUcDagger.instance.getCommonCmp().getFixedTime();
                    }
                    return mGuestCurrentUser.getServiceTime();
                }
                return mPersonCurrentUser.getServiceTime();
            }
            return mOrgCurrentUser.getServiceTime();
        }
        return mCurrentUser.getServiceTime();
    }

    /**
     * Only checks the token with the server; unlike tokenLoginWithValidToken, it saves nothing.
     */
    @Override
    public void validToken(String macKey, String nonce, String accessToken, String host, String requestUrl, String macAlgo) throws NdUcSdkException {
        mAuthenticationApiRepository.validToken(macKey, nonce, accessToken, host, requestUrl, macAlgo, false);
    }

    /**
     * Same path as updateCurrentUser: the response replaces the stored login of its type.
     */
    void updateTokenByLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public TokenAdapter getTokenAdapter() {
        return mTokenAdapter;
    }

    /**
     * The leading boolean is false here and true in modifyPswOnTimeSecure. Both save the returned
     * LoginResponse as the new login.
     */
    @Override
    public void modifyPswOnTime(String requestParam, String timeStamp, String estimatePsw, String modifyPsw, String modifyVerifyCode, Map<String, Object> customData) throws NdUcSdkException {

        LoginResponse loginResponse = mAuthenticationApiRepository.modifyPswOnTime(false, requestParam, timeStamp, estimatePsw, modifyPsw, modifyVerifyCode, customData);
        convertAndSaveLoginResponse(loginResponse);
    }

    @Override
    public void modifyPswOnTimeSecure(String requestParam, String timeStamp, String estimatePsw, String modifyPsw, String modifyVerifyCode, Map<String, Object> map) throws NdUcSdkException {

        LoginResponse loginResponse = mAuthenticationApiRepository.modifyPswOnTime(true, requestParam, timeStamp, estimatePsw, modifyPsw, modifyVerifyCode, map);
        convertAndSaveLoginResponse(loginResponse);
    }

    /**
     * Setting the unified password also returns a LoginResponse, which replaces the stored login
     * of its account type.
     */
    @Override
    public void setUnifyPsw(String loginName, Map<String, Object> map) throws NdUcSdkException {

        LoginResponse loginResponse = mAuthenticationApiRepository.setUnifyPsw(loginName, map);
        convertAndSaveLoginResponse(loginResponse);
    }

}
