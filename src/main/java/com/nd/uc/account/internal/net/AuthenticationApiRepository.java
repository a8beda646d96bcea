/*
 * Wraps the account service's REST endpoints for login, token handling, registration, organization
 * binding and password changes, turning each call into one ClientResource request and a typed
 * response. Most methods follow the same order: pick the endpoint, read the session key and id
 * from the shared SessionManager, encrypt sensitive fields with that key, attach the session
 * interceptor, send, then decrypt the mac key, uid and account id in the response with the same
 * key. Token validation, refresh, cloning, logout and application edits send no encrypted fields
 * and return the response without decryption. Every public method logs a caught failure and
 * rethrows it as NdUcSdkException through ExceptionUtil.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.internal.SessionManager;
import com.nd.uc.account.internal.bean.entity.ApplicationItemInternal;
import com.nd.uc.account.internal.bean.request.EmailRegisterParam;
import com.nd.uc.account.internal.bean.request.ExchangeTokenParam;
import com.nd.uc.account.internal.bean.request.LoginParam;
import com.nd.uc.account.internal.bean.request.MobileRegisterParam;
import com.nd.uc.account.internal.bean.request.SmsLoginParam;
import com.nd.uc.account.internal.bean.request.ThirdLoginParam;
import com.nd.uc.account.internal.bean.request.UserNameRegisterParam;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;
import com.nd.uc.account.internal.util.UcUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: apart from the session manager reference, every value lives in local
 * variables, so calls share only the session that manager holds.
 */
public class AuthenticationApiRepository {
    private static final String TAG = AuthenticationApiRepository.class.getSimpleName();
    /**
     * Fallback dialing code for SMS login and mobile registration only; password login and
     * password changes fall back to an empty string instead.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+86";
    /**
     * Set once in the constructor and read by every session helper below; its current session
     * supplies both the id sent in request bodies and the key used for encryption and decryption.
     */
    private SessionManager mSessionManager;

    public AuthenticationApiRepository() {
        // Looked up from the injection component at construction, so NdUcDagger.instance must
        // already be set when a repository is created.
        mSessionManager = NdUcDagger.instance.getNdUcCmp().getSessionManager();
    }
    /**
     * 根据用户信息登录到应用服务器(含有验证码)
     *
     * @param loginName       登录名
     * @param password        用户密码
     * @param identifyCode    验证码
     * @param isSecurity      是否安全登录
     * @param isPersonAccount 是否个人帐号
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse login(String loginName, String password, String identifyCode, boolean isSecurity,
                               boolean isPersonAccount, Map<String, Object> params) throws NdUcSdkException {

        ClientResource clientResource;
        // Person accounts take precedence over the security flag: isPersonAccount true with
        // isSecurity true still posts to /person_accounts/tokens, and only non-person logins
        // choose between /security/tokens and /tokens.
        if (isPersonAccount) {
            clientResource = new ClientResource("${BaseUrl}/person_accounts/tokens");
        } else {
            if (isSecurity) {
                clientResource = new ClientResource("${BaseUrl}/security/tokens");
            } else {
                clientResource = new ClientResource("${BaseUrl}/tokens");
            }
        }
        // The key is read once and kept in a local so that the request fields are encrypted and
        // the response is decrypted with the same value.
        String sessionKey = getSessionKey();
        LoginParam loginParam = new LoginParam();
        loginParam.setLoginName(SecurityUtil.desEncryptNoException(sessionKey, loginName));
        // The password goes through SecurityUtil.md5EncryptWithSalt first and that result is then
        // encrypted with the session key; the login name above is only encrypted.
        loginParam.setPassword(SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password)));
        loginParam.setSessionId(getSessionId());
        loginParam.setIdentifyCode(identifyCode);
        // login_name_type defaults to null rather than an empty string, unlike the other optional
        // keys read here.
        loginParam.setLoginNameType(ParamUtil.getString(params, "login_name_type", null));
        loginParam.setCountryCode(ParamUtil.getString(params, "country_code", ""));

        // Organization fields apply only to non-person logins; for person accounts they stay unset
        // on the LoginParam, so an org_code in params is ignored when isPersonAccount is true.
        if (!isPersonAccount) {
            loginParam.setAccountType(ParamUtil.getString(params, "account_type", ""));
            loginParam.setIsOrgLogin(ParamUtil.getBoolean(params, "is_org_login", false));
            loginParam.setOrgCode(ParamUtil.getString(params, "org_code", ""));
            // node_id defaults to 0 when params do not supply it.
            loginParam.setNodeId(ParamUtil.getLong(params, "node_id", 0L));
        }

        clientResource.addField(loginParam);
        // false selects the interceptor's non-host mode; in this class only the two thirdLogin
        // overloads and joinOrg pass true.
        addSessionInterceptor(clientResource, false);
        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            // Decryption runs inside the try, so a failure on any of the three fields also becomes
            // an NdUcSdkException and the partly decrypted response never reaches the caller.
            decryptLoginResult(loginResponse, sessionKey);
            if (isPersonAccount) {
                // Set after decryption, overriding whatever account type the server returned for
                // the person endpoint.
                loginResponse.setAccountType("person");
            }
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            // Catching Exception covers request, parsing and decryption failures alike; all of
            // them go through the same conversion helper.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 根据手机号、短信验证码进行登录
     *
     * @param mobile     手机号
     * @param smsCode    短信验证码
     * @param isSecurity 是否是安全认证
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse smsLogin(String mobile, String smsCode, boolean isSecurity, Map<String, Object> params)
            throws NdUcSdkException {

        ClientResource clientResource;
        // There is no person-account variant here; the only choice is the security prefix.
        if (isSecurity) {
            clientResource = new ClientResource("${BaseUrl}/security/sms_tokens");
        } else {
            clientResource = new ClientResource("${BaseUrl}/sms_tokens");
        }

        // Read before the request only to decrypt the response; the mobile number and SMS code are
        // sent without encryption, unlike the login name in login.
        String sessionKey = getSessionKey();
        SmsLoginParam smsLoginParam = new SmsLoginParam();
        smsLoginParam.setMobile(mobile);
        smsLoginParam.setSmsCode(smsCode);
        smsLoginParam.setSessionId(getSessionId());
        // Falls back to DEFAULT_COUNTRY_CODE when country_code is not supplied.
        smsLoginParam.setCountryCode(ParamUtil.getString(params, "country_code", DEFAULT_COUNTRY_CODE));

        clientResource.addField(smsLoginParam);
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 通过邮箱、验证码进行登录
     *
     * @param email     邮箱地址
     * @param emailCode 邮箱验证码
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse emailCodeLogin(String email, String emailCode, boolean isSecurity, Map<String, Object> params)
            throws NdUcSdkException {

        ClientResource clientResource;
        if (isSecurity) {
            clientResource = new ClientResource("${BaseUrl}/security/email_tokens");
        } else {
            clientResource = new ClientResource("${BaseUrl}/email_tokens");
        }

        String sessionKey = getSessionKey();
        // Fields are added one by one instead of through a parameter bean; only the email is
        // encrypted, and the code is sent as given.
        clientResource.addField("email", getDesEncryptResult(sessionKey, email));
        clientResource.addField("email_code", emailCode);
        // The session id is read separately from the key, but both come from the session manager's
        // current session.
        clientResource.addField("session_id", getSessionId());
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }


    /**
     * 第三方登录
     *
     * @param openId          第三方的用户openId
     * @param thirdPlatAppId  第三方的AppId
     * @param thirdPlatType   第三方类型
     * @param thirdAccessToken 第三方的token
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse thirdLogin(String openId, String thirdPlatAppId, String thirdPlatType, String thirdAccessToken,
                                    Map<String, Object> params) throws NdUcSdkException {
        // The base address depends on the platform type: it comes from the other-API repository's
        // third proxy lookup, not from ${BaseUrl}.
        String thirdLoginHost = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository()
                .getThirdProxyHost(thirdPlatType);
        String uri = thirdLoginHost + "/client/tokens/actions/create_by_third_account";

        ClientResource clientResource = new ClientResource(uri);
        // No request field is encrypted here; the key is read only to decrypt the response.
        String sessionKey = getSessionKey();
        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();

        thirdLoginParam.setThirdPlatAppId(thirdPlatAppId);
        thirdLoginParam.setOpenId(openId);
        thirdLoginParam.setThirdPlatType(thirdPlatType);
        thirdLoginParam.setThirdAccessToken(thirdAccessToken);
        thirdLoginParam.setSessionId(getSessionId());
        // auto_register defaults to false when params do not supply it.
        thirdLoginParam.setAutoRegister(ParamUtil.getBoolean(params, "auto_register", false));
        // With use_guest_token the guest auth header is added; otherwise this overload adds no
        // auth header, and the no-auth option below is set in either case.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(clientResource);
        }
        clientResource.addField(thirdLoginParam);
        // The code-based overload below does not set this option and adds the none-auth header
        // instead.
        clientResource.setOptions(AuthUtil.getNoAuthOption());
        // true is passed here, as in the other thirdLogin overload, where the URI uses the proxy
        // host instead of ${BaseUrl}.
        addSessionInterceptor(clientResource, true);
        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 第三方登录
     *
     * @param thirdPlatAppId 第三方的AppId
     * @param thirdPlatType  第三方类型
     * @param code           第三方授权码
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse thirdLogin(String thirdPlatAppId, String thirdPlatType, String code,
                                    Map<String, Object> params) throws NdUcSdkException {
        // Same proxy host and path as the openId overload; this body carries an authorization code
        // and an optional host instead of an openId and access token.
        String thirdLoginHost = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository()
                .getThirdProxyHost(thirdPlatType);
        String uri = thirdLoginHost + "/client/tokens/actions/create_by_third_account";
        ClientResource clientResource = new ClientResource(uri);
        String sessionKey = getSessionKey();
        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();

        thirdLoginParam.setThirdPlatAppId(thirdPlatAppId);
        // host defaults to an empty string when params do not supply it.
        thirdLoginParam.setHost(ParamUtil.getString(params, "host", ""));
        thirdLoginParam.setThirdPlatType(thirdPlatType);
        thirdLoginParam.setCode(code);
        thirdLoginParam.setSessionId(getSessionId());
        thirdLoginParam.setAutoRegister(ParamUtil.getBoolean(params, "auto_register", false));
        // Exactly one auth header is added: guest when use_guest_token is true, otherwise the
        // none-auth header.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(clientResource);
        } else {
            AuthUtil.addNoneAuthHeader(clientResource);
        }
        clientResource.addField(thirdLoginParam);
        addSessionInterceptor(clientResource, true);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 一键登录
     *
     * @param thirdPlatType  第三方类型
     * @param thirdPlatAppId 第三方的AppId
     * @param oneKeyToken    一键登录凭证
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse oneKeyLogin(String thirdPlatType, String thirdPlatAppId, String oneKeyToken,
                                     Map<String, Object> params) throws NdUcSdkException {
        // thirdPlatType only selects the proxy host; it is not added to the body.
        String thirdLoginHost = NdUcDagger.instance.getApiRepositoryCmp().getOtherApiRepository()
                .getThirdProxyHost(thirdPlatType);
        String uri = thirdLoginHost + "/client/tokens/actions/create_by_third_account";

        ClientResource clientResource = new ClientResource(uri);
        String sessionKey = getSessionKey();

        // Unlike the thirdLogin overloads, the body is three plain fields, no auth header or
        // no-auth option is set, and the interceptor runs in non-host mode.
        clientResource.addField("third_plat_app_id", thirdPlatAppId);
        clientResource.addField("one_key_token", oneKeyToken);
        clientResource.addField("session_id", getSessionId());
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 游客登录
     *
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse guestLogin() throws NdUcSdkException {
        // Posts to the person-account guest endpoint with no credentials, only the session id and
        // the encrypted device id.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/guest_tokens");
        String sessionKey = getSessionKey();

        clientResource.addField("session_id", getSessionId());
        // getSessionKey is called again here instead of reusing sessionKey; both reads come from
        // the same session manager, so they agree while the session is unchanged.
        clientResource.addField("device_id", getDesEncryptResult(getSessionKey(),
                DeviceInfoUtil.getUcDeviceId()));
        addSessionInterceptor(clientResource, false);
        // The none-auth header is added after the interceptor here, whereas the registration
        // methods add their auth header before it.
        AuthUtil.addNoneAuthHeader(clientResource);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);

            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 验证access_token的有效性
     *
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse validToken(String mac, String nonce, String access_token, String host,
                                    String request_uri, String http_method, boolean isPersonAccount) throws NdUcSdkException {
        // Building the request also sits inside the try, but only ResourceException is caught and
        // converted; any other exception reaches the caller unwrapped.
        try {
            String tokenUrl;
            if (isPersonAccount) {
                // ${access_token} in the path is filled by the bindArgument call below.
                tokenUrl = "${BaseUrl}/person_accounts/tokens/${access_token}/actions/valid";
            } else {
                tokenUrl = "${BaseUrl}/tokens/${access_token}/actions/valid";
            }
            ClientResource clientResource = new ClientResource(tokenUrl);
            clientResource.setOptions(AuthUtil.getNoAuthOption());
            // The uc-coll header value comes from UcUtil, using the application context held by
            // the common component.
            clientResource.addHeader("uc-coll", UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext()));
            clientResource.bindArgument("access_token", access_token);
            // mac, nonce, method, URI and host are passed through unchanged; no session key is
            // involved and the response is returned without decryption.
            clientResource.addField("mac", mac);
            clientResource.addField("nonce", nonce);
            clientResource.addField("http_method", http_method);
            clientResource.addField("request_uri", request_uri);
            clientResource.addField("host", host);
            return clientResource.post(LoginResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 刷新客户端Token
     *
     * @param refreshToken 根据refresh_token刷新access_token
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse refreshToken(String refreshToken, boolean isPersonAccount) throws NdUcSdkException {
        ClientResource clientResource;
        if (isPersonAccount) {
            clientResource = new ClientResource("${BaseUrl}/person_accounts/tokens/${refresh_token}/actions/refresh");
        } else {
            clientResource = new ClientResource("${BaseUrl}/tokens/${refresh_token}/actions/refresh");
        }
        // The refresh token goes into the path; no body, auth option, header or interceptor is
        // added, and the response is returned without decryption.
        clientResource.bindArgument("refresh_token", refreshToken);
        try {
            // Any exception from the post, not only ResourceException, is converted here.
            return clientResource.post(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 客户端token克隆,获取新的密钥key
     *
     * @param js 包含mac、nonce、access_token、method、uri、host的json
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse cloneToken(String js, boolean isPersonAccount) throws NdUcSdkException {
        try {
            // A malformed js fails in the constructor and getString throws JSONException when any
            // of the six keys is missing; both become NdUcSdkException below. The JSON keys are
            // method and uri, while the request fields are http_method and request_uri.
            JSONObject jsonObject = new JSONObject(js);
            String mac = jsonObject.getString("mac");
            String nonce = jsonObject.getString("nonce");
            String access_token = jsonObject.getString("access_token");
            String http_method = jsonObject.getString("method");
            String request_uri = jsonObject.getString("uri");
            String host = jsonObject.getString("host");

            ClientResource clientResource;
            if (isPersonAccount) {
                clientResource = new ClientResource("${BaseUrl}/person_accounts/tokens/${access_token}/actions/clone");
            } else {
                clientResource = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/clone");
            }
            clientResource.addHeader("uc-coll", UcUtil.getUcColl(NdUcDagger.instance.getCommonCmp().getContext()));
            clientResource.setOptions(AuthUtil.getNoAuthOption());
            clientResource.bindArgument("access_token", access_token);
            // If any one of uri, host or method is empty, all three are replaced: uri and host
            // come from a RequestDelegateImpl built on this resource and the method becomes POST.
            // For example, a JSON with host "" but a valid uri still has its uri overwritten.
            if (TextUtils.isEmpty(request_uri) || TextUtils.isEmpty(host) || TextUtils.isEmpty(http_method)) {
                // Built after bindArgument, so the delegate is created from the resource with the
                // access token already bound.
                RequestDelegateImpl requestDelegate = new RequestDelegateImpl(clientResource, 1);
                request_uri = requestDelegate.getURI();
                host = requestDelegate.getHost();
                http_method = "POST";
            }
            clientResource.addField("mac", mac);
            clientResource.addField("nonce", nonce);
            clientResource.addField("http_method", http_method);
            clientResource.addField("request_uri", request_uri);
            clientResource.addField("host", host);
            return clientResource.post(LoginResponse.class);
        } catch (ResourceException | JSONException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 交换token，用户/组织交换模式。
     *
     * @param accessToken  目标用户的token
     * @param exchangeType 切换类别，1 用户; 其他 组织
     * @param accountId    目标账号id
     * @param password     账号的密码
     * @param userId       目标用户的id
     * @param identityCode 防伪码
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse exchangeToken(String accessToken, int exchangeType, long accountId, String password, long userId
            , String identityCode) throws NdUcSdkException {
        // Exchange has only the non-person path; the mode is chosen by auth header, with
        // exchangeType 1 adding the person header and any other value the org header.
        ClientResource clientResource = new ClientResource("${BaseUrl}/tokens/${access_token}/actions/exchange");
        if (exchangeType == 1) {
            AuthUtil.addPersonAuthHeader(clientResource);
        } else {
            AuthUtil.addOrgAuthHeader(clientResource);
        }
        clientResource.bindArgument("access_token", accessToken);

        String sessionKey = getSessionKey();
        ExchangeTokenParam exchangeTokenParam = new ExchangeTokenParam();
        exchangeTokenParam.setExchangeType(exchangeType);
        // Ids are sent only when positive and are converted to decimal text before encryption, so
        // accountId 42 is encrypted as "42", while 0 or a negative id leaves the field unset.
        if (accountId > 0) {
            exchangeTokenParam.setAccountId(SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(accountId)));
        }
        if (userId > 0) {
            exchangeTokenParam.setUserId(SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(userId)));
        }
        // A null or empty password leaves the password field unset instead of encrypting an empty
        // value.
        if (!TextUtils.isEmpty(password)) {
            exchangeTokenParam.setPassword(SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password)));
        }
        // identityCode is sent without encryption through the bean's identify-code setter.
        exchangeTokenParam.setIdentifyCode(identityCode);
        exchangeTokenParam.setSessionId(getSessionId());

        clientResource.addField(exchangeTokenParam);
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse loginResponse = clientResource.post(LoginResponse.class);
            decryptLoginResult(loginResponse, sessionKey);
            return loginResponse;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 用户登出,删除token
     *
     * @param accessToken 要删除的token
     * @throws NdUcSdkException
     */
    public void logout(String accessToken, boolean isPersonAccount) throws NdUcSdkException {
        // Issues a DELETE on the token resource with the no-auth option; there is no body, no
        // session interceptor and no decryption.
        ClientResource clientResource;
        if (isPersonAccount) {
            clientResource = new ClientResource("${BaseUrl}/person_accounts/tokens/${access_token}");
        } else {
            clientResource = new ClientResource("${BaseUrl}/tokens/${access_token}");
        }
        clientResource.bindArgument("access_token", accessToken);
        clientResource.setOptions(AuthUtil.getNoAuthOption());
        try {
            clientResource.delete();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            // Only ResourceException is converted; other exceptions from delete reach the caller
            // unwrapped.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 使用手机注册
     *
     * @param mobile       手机号
     * @param password     用户输入密码
     * @param smsCode      验证码
     * @param params 参数(可选)
     *                     <p>参数"country_code", 国家码，如：+86, +01</p>
     *                     <p>参数"use_guest_token", 是否设置Guest为访问Token,true,false(默认false)</p>
     *                     <p>参数"nick_name", 用户昵称</p>
     *                     <p>参数"auto_login", 自动登录</p>
     * @return LoginResponse 登陆响应实体类
     * @throws NdUcSdkException 统一sdk异常
     */
    public LoginResponse registerByMobile(String mobile, String password, String smsCode, Map<String, Object> params)
            throws NdUcSdkException {

        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_mobile");
        String sessionKey = getSessionKey();

        MobileRegisterParam registerParam = new MobileRegisterParam();
        // The mobile number is encrypted with the session key, while the password goes through
        // getDesAndMdsEncryptResult, which does hashing and encryption in a single call.
        registerParam.setMobile(getDesEncryptResult(sessionKey, mobile));
        registerParam.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        registerParam.setSmsCode(smsCode);
        registerParam.setNickName(ParamUtil.getString(params, "nick_name", ""));
        registerParam.setCountryCode(ParamUtil.getString(params, "country_code", DEFAULT_COUNTRY_CODE));
        registerParam.setSessionId(getSessionId());
        // auto_login defaults to true when params do not supply it.
        registerParam.setAutoLogin(ParamUtil.getBoolean(params, "auto_login", true));
        clientResource.addField(registerParam);

        // Exactly one auth header is added, before the interceptor: guest when use_guest_token is
        // true, otherwise none-auth.
        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(clientResource);
        } else {
            AuthUtil.addNoneAuthHeader(clientResource);
        }
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse response = clientResource.post(LoginResponse.class);
            // The key read before building the body is the one used to decrypt the registration
            // response.
            decryptLoginResult(response, sessionKey);
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 使用邮箱注册
     *
     * @param email        邮箱
     * @param password     用户输入密码
     * @param emailCode    认证码
     * @param params 参数(可选)
     *                     <p>参数"use_guest_token", 是否设置Guest为访问Token,true,false(默认false)</p>
     *                     <p>参数"nick_name", 用户昵称</p>
     *                     <p>参数"auto_login", 自动登录</p>
     * @return LoginResponse 登陆响应实体类
     * @throws NdUcSdkException 统一sdk异常
     */
    public LoginResponse registerByEmail(String email, String password, String emailCode, Map<String, Object> params)
            throws NdUcSdkException {

        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_email");
        String sessionKey = getSessionKey();

        EmailRegisterParam emailRegisterParam = new EmailRegisterParam();
        // Verification mode is fixed at 0; params cannot change it.
        emailRegisterParam.setEmailVerificationMode(0);
        // Unlike registerByMobile, no country code is sent for email registration.
        emailRegisterParam.setEmail(getDesEncryptResult(sessionKey, email));
        emailRegisterParam.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        emailRegisterParam.setNickName(ParamUtil.getString(params, "nick_name", ""));
        emailRegisterParam.setSessionId(getSessionId());
        emailRegisterParam.setEmailCode(emailCode);
        emailRegisterParam.setAutoLogin(ParamUtil.getBoolean(params, "auto_login", true));
        clientResource.addField(emailRegisterParam);

        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(clientResource);
        } else {
            AuthUtil.addNoneAuthHeader(clientResource);
        }
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse response = clientResource.post(LoginResponse.class);
            decryptLoginResult(response, sessionKey);
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 使用用户名注册
     *
     * @param userName     用户名
     * @param password     用户输入密码
     * @param params 参数(可选)
     *                     <p>参数"nick_name", 用户昵称</p>
     *                     <p>参数"auto_login", 是否自动登陆</p>
     *                     <p>参数"use_guest_token", 是否设置Guest为访问Token,true,false(默认false)</p>
     * @return LoginResponse 登陆响应实体类
     * @throws NdUcSdkException 统一sdk异常
     */
    public LoginResponse registerByUserName(String userName, String password, Map<String, Object> params)
            throws NdUcSdkException {

        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/actions/register_by_user_name");
        String sessionKey = getSessionKey();

        UserNameRegisterParam userNameRegisterParam = new UserNameRegisterParam();
        // No verification code is sent on this path; the body holds the encrypted name and
        // password, nickname, session id and auto-login flag.
        userNameRegisterParam.setUserName(getDesEncryptResult(sessionKey, userName));
        userNameRegisterParam.setPassword(getDesAndMdsEncryptResult(sessionKey, password));
        userNameRegisterParam.setNickName(ParamUtil.getString(params, "nick_name", ""));
        userNameRegisterParam.setSessionId(getSessionId());
        // auto_login defaults to true, as in the other registration methods.
        userNameRegisterParam.setAutoLogin(ParamUtil.getBoolean(params, "auto_login", true));

        clientResource.addField(userNameRegisterParam);

        if (ParamUtil.getBoolean(params, "use_guest_token", false)) {
            AuthUtil.addGuestAuthHeader(clientResource);
        } else {
            AuthUtil.addNoneAuthHeader(clientResource);
        }
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse response = clientResource.post(LoginResponse.class);
            decryptLoginResult(response, sessionKey);
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 绑定组织账号
     *
     * @param accountId    帐号id
     * @param orgUserCode  组织下的用户id
     * @param orgCode      组织编号
     * @param password     用户输入密码
     * @param identifyCode 防伪码
     * @return LoginResponse 响应
     * @throws NdUcSdkException 统一sdk异常
     */
    public LoginResponse boundByOrgAccount(long accountId, String orgUserCode, String orgCode, String password,
                                           String identifyCode) throws NdUcSdkException {
        // Needs the person-level auth header; the account id is bound into the path.
        ClientResource clientResource = new ClientResource("${BaseUrl}/users/actions/bind/person_accounts/${account_id}");
        AuthUtil.addPersonAuthHeader(clientResource);
        clientResource.bindArgument("account_id", accountId);
        // Each getSessionKey call re-reads the current session instead of using one local value,
        // so encryption here and decryption below use the same key only while the session is
        // unchanged.
        clientResource.addField("org_user_code", getDesEncryptResult(getSessionKey(), orgUserCode));
        // org_code and identify_code are sent unencrypted; only org_user_code and password are
        // encrypted.
        clientResource.addField("org_code", orgCode);
        clientResource.addField("password", getDesAndMdsEncryptResult(getSessionKey(), password));
        clientResource.addField("session_id", getSessionId());
        clientResource.addField("identify_code", identifyCode);
        addSessionInterceptor(clientResource, false);

        try {
            LoginResponse response = clientResource.post(LoginResponse.class);
            decryptLoginResult(response, getSessionKey());
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 申请加入组织
     *
     * @param accountId   帐号id
     * @param orgId       组织id
     * @param nodeId      节点id
     * @param authInfoMap 参数，其中"auth_info"为认证信息
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse joinOrg(long accountId, long orgId, long nodeId, Map<String, Object> authInfoMap)
            throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/actions/join_org");
        AuthUtil.addPersonAuthHeader(clientResource);
        clientResource.bindArgument("account_id", accountId);

        // The body is assembled as a map and serialized to a JSON string; ids are sent as strings,
        // so orgId 7 becomes "7".
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("org_id", String.valueOf(orgId));
        // node_id is included only for positive ids, so 0 means no node is sent.
        if (nodeId > 0) {
            requestData.put("node_id", String.valueOf(nodeId));
        }
        requestData.put("session_id", getSessionId());
        // auth_info is passed through only when it is a non-empty map; a null or empty map leaves
        // the key out.
        Map<String, Object> authInfo = ParamUtil.getMap(authInfoMap, "auth_info");
        if (authInfo != null && authInfo.size() > 0) {
            requestData.put("auth_info", authInfo);
        }
        try {
            // Serialization and interceptor setup are inside the try, so a serialization failure
            // is also converted to NdUcSdkException.
            clientResource.addField(JsonUtils.map2jsonStr(requestData));
            // Host mode (true) is used here, unlike every other ${BaseUrl} request in this class.
            addSessionInterceptor(clientResource, true);

            LoginResponse response = clientResource.post(LoginResponse.class);
            // The key is read again for decryption rather than captured before the request.
            decryptLoginResult(response, getSessionKey());
            return response;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改申请认证信息
     *
     * @param accountId 帐号id
     * @param orgId     组织id
     * @param nodeId    节点id
     * @param params   申请信息
     *                 <p>参数"real_name", 实名</p>
     * @return ApplicationItem
     * @throws NdUcSdkException
     */
    public ApplicationItem modifyApplyingInfo(final long accountId, final long orgId, final long nodeId,
                                              final Map<String, Object> params)
            throws NdUcSdkException {

        // PATCHes the account's applications collection with the person auth header; no session
        // interceptor or session key is used, and the ApplicationItemInternal result is returned
        // as ApplicationItem.
        ClientResource clientResource = new ClientResource("${BaseUrl}/person_accounts/${account_id}/applications");
        AuthUtil.addPersonAuthHeader(clientResource);
        clientResource.bindArgument("account_id", accountId);

        try {
            Map<String, Object> requestData = new HashMap<>();
            requestData.put("org_id", String.valueOf(orgId));
            if (nodeId > 0) {
                requestData.put("node_id", String.valueOf(nodeId));
            }

            // Only real_name is read from params; when it is empty, auth_info is left out and the
            // patch carries only org and node.
            String realName = MapHelper.getStringValueByKey(params, "real_name", "");
            if (!TextUtils.isEmpty(realName)) {
                Map<String, Object> authInfo = new HashMap<>();
                authInfo.put("real_name", realName);
                requestData.put("auth_info", authInfo);
            }
            clientResource.addField(JsonUtils.map2jsonStr(requestData));
            return clientResource.patch(ApplicationItemInternal.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 修改密码(含有验证码)
     *
     * @param loginName     登录名
     * @param loginNameType 登录身份类型
     * @param oldPassword   修改前密码
     * @param newPassword   修改后密码
     * @param identifyCode  校验码
     * @param isSecurity    是否安全认证
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse modifyPswOnTime(boolean isSecurity, String loginName, String oldPassword, String newPassword,
                                         String identifyCode, String loginNameType, Map<String, Object> params)
            throws NdUcSdkException {

        // Default path, replaced by the security path when isSecurity is true.
        String urlPath = "${BaseUrl}/password/actions/modify";
        if (isSecurity) {
            urlPath = "${BaseUrl}/security/password/actions/modify";
        }

        ClientResource clientResource = new ClientResource(urlPath);
        String sessionKey = getSessionKey();

        Map<String, Object> paramsMap = new HashMap<>();
        // The login name is encrypted as in login, and both passwords below go through salted MD5
        // and then session-key encryption; login_name_type is sent as given.
        paramsMap.put("login_name", SecurityUtil.desEncryptNoException(sessionKey, loginName));
        paramsMap.put("login_name_type", loginNameType);
        paramsMap.put("old_password", SecurityUtil.desEncryptNoException(sessionKey,
                SecurityUtil.md5EncryptWithSalt(oldPassword)));
        paramsMap.put("new_password", SecurityUtil.desEncryptNoException(sessionKey,
                SecurityUtil.md5EncryptWithSalt(newPassword)));
        paramsMap.put("session_id", getSessionId());
        // identify_code, country_code and org_code are optional: each is added only when
        // non-empty, so an empty string never goes into the body.
        if (!TextUtils.isEmpty(identifyCode)) {
            paramsMap.put("identify_code", identifyCode);
        }
        String countryCode = ParamUtil.getString(params, "country_code", "");
        if (!TextUtils.isEmpty(countryCode)) {
            paramsMap.put("country_code", countryCode);
        }
        String orgCode = ParamUtil.getString(params, "org_code", "");
        if (!TextUtils.isEmpty(orgCode)) {
            paramsMap.put("org_code", orgCode);
        }
        // The cast selects the addField overload that takes Object; the map is the whole request
        // body.
        clientResource.addField((Object) paramsMap);
        addSessionInterceptor(clientResource, false);

        try {
            // Sent with PUT, and the response is returned without decryption.
            return clientResource.put(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置统一密码
     *
     * @param password   密码
     * @param params   附加请求参数(可选)
     * @return LoginResponse
     * @throws NdUcSdkException
     */
    public LoginResponse setUnifyPsw(String password, Map<String, Object> params) throws NdUcSdkException {

        ClientResource clientResource = new ClientResource("${BaseUrl}/security/actions/set_unify_password");
        // When params is non-null the caller's own map is modified: unify_password and session_id
        // are written into it and it becomes the request body.
        Map<String, Object> requestParams = params;
        if (null == requestParams) {
            requestParams = new HashMap<>();
        }
        String sessionKey = getSessionKey();
        // A null or empty password leaves unify_password out, so only the caller's params plus
        // session_id are sent.
        if (!TextUtils.isEmpty(password)) {
            requestParams.put("unify_password",
                    SecurityUtil.desEncryptNoException(sessionKey, SecurityUtil.md5EncryptWithSalt(password)));
        }

        // Reads the session id through the injection component directly instead of through
        // getSessionId.
        requestParams.put("session_id", NdUcDagger.instance.getNdUcCmp().getSessionManager().getSession().getSessionId());
        clientResource.addField((Object) requestParams);
        addSessionInterceptor(clientResource, false);

        try {
            // Sent with PUT, and the response is returned without decryption.
            return clientResource.put(LoginResponse.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * String.valueOf turns a null value into the text "null" before encryption, so a null argument
     * does not throw here.
     */
    private String getDesEncryptResult(String sessionKey, String value) {
        return SecurityUtil.desEncryptNoException(sessionKey, String.valueOf(value));
    }

    /**
     * Argument order differs from desEncryptNoException: the value comes first and the key second.
     */
    private String getDesAndMdsEncryptResult(String sessionKey, String value) {
        return SecurityUtil.encryptByDesAndMd5(value, sessionKey);
    }

    private String getSessionId() throws NdUcSdkException {
        // Re-reads the current session on every call; most callers invoke this before their try
        // block, so a NdUcSdkException from getSession reaches them unwrapped.
        return mSessionManager.getSession().getSessionId();
    }

    private String getSessionKey() throws NdUcSdkException {
        // Same as getSessionId: the session is read fresh each time, so two calls can return
        // different keys if the session is replaced between them.
        return mSessionManager.getSession().getSessionKey();
    }

    private void addSessionInterceptor(ClientResource clientResource, boolean isHost) {
        // The host flag is passed straight through; what it changes is decided by the session
        // manager.
        mSessionManager.addSessionInterceptorToClientResource(clientResource, isHost);
    }

    /**
     * 用会话密钥解密登录结果中的mac_key、uid和account_id
     *
     * @param loginResponse 登录结果
     * @param sessionKey    密钥
     * @throws Exception
     */
    private void decryptLoginResult(LoginResponse loginResponse, String sessionKey) throws Exception {
        // Fields are overwritten in place on the same response object, in the order mac key, uid,
        // account id; if one decryption throws, the later fields stay encrypted, but callers catch
        // the exception, so that object is never returned.
        loginResponse.setMacKey(SecurityUtil.desDecrypt(sessionKey, loginResponse.getMacKey()));
        loginResponse.setUid(SecurityUtil.desDecrypt(sessionKey, loginResponse.getUid()));
        loginResponse.setAccountId(SecurityUtil.desDecrypt(sessionKey, loginResponse.getAccountId()));
    }
}
