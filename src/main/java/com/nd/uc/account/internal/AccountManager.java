/*
 * Implements the account manager by forwarding each call to an AccountApiRepository, which the
 * constructor resolves once from the NdUcDagger component graph. Password-reset methods that get a
 * LoginResponse back pass it to the authentication manager, so a successful reset also replaces
 * the stored session tokens. Each "Secure" method differs from its plain twin only by passing true
 * instead of false as the repository's boolean flag. Methods that return lists copy the
 * repository's wildcard-typed lists into new ArrayLists. getAvatarUrl makes no network call: it
 * builds a URL string from configuration and an optional provider hook.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.AppInfo;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Func0;

public class AccountManager implements IAccountManager {

    /**
     * Set once in the constructor, which dereferences NdUcDagger.instance, so the component graph
     * must be built before an AccountManager is created. Most calls use this repository;
     * getAssociateUsers uses the person-user repository instead, and getAvatarUrl uses neither.
     */
    private AccountApiRepository mAccountApiRepository;

    public AccountManager() {
        mAccountApiRepository = NdUcDagger.instance.getApiRepositoryCmp().getAccountApiRepository();
    }

    @Override
    public void resetPasswordByMobile(String mobile, String code, String password, Map<String, Object> params) throws NdUcSdkException {
        // false selects the plain request; resetPasswordByMobileSecure sends the same arguments
        // with true.
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByMobile(mobile, code, password, false, params);
        // Runs only if the repository call returned without throwing, so a failed reset leaves the
        // current tokens untouched.
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPasswordByMobileSecure(String mobile, String code, String password, Map<String, Object> params) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByMobile(mobile, code, password, true, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void sendResetEmail(String loginName, int type, Map<String, Object> params) throws NdUcSdkException {
        // Only sends the email; there is no LoginResponse, so tokens are not updated here.
        mAccountApiRepository.sendResetEmail(loginName, type, params);
    }

    @Override
    public void resetPasswordByEmail(String email, String key, String password) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByEmail(email, key, password, false);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetPasswordByEmailSecure(String email, String key, String password) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetPasswordByEmail(email, key, password, true);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * Shared by every reset method that returns a LoginResponse. It looks up the authentication
     * manager on each call rather than caching it, so it always reaches the instance the component
     * graph currently holds.
     */
    private void updateTokenByLoginResponse(LoginResponse loginResponse) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> mobileOrEmailList) throws NdUcSdkException {
        List<? extends AccountPublicInfo> accountPublicInfoList = mAccountApiRepository.getAccountPublicInfosByLoginCredentials(mobileOrEmailList);
        // An empty result is returned as null, not as an empty list, so callers must check for
        // null.
        if (CollectionUtils.isEmpty(accountPublicInfoList)) {
            return null;
        }
        // Copies into a new ArrayList so the wildcard List<? extends AccountPublicInfo> can be
        // returned as List<AccountPublicInfo>.
        return new ArrayList<>(accountPublicInfoList);
    }

    @Override
    public AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfoByLoginCredential(loginCredential, params);
    }

    @Override
    public long getAccountSuspendedTime(String userId) throws NdUcSdkException {
        return mAccountApiRepository.getAccountSuspendedTime(userId, false);
    }

    /**
     * 通过手机验证码重置机构账号密码
     *
     * @param orgUserCode 待重置机构账号的标识
     * @param mobile      手机号
     * @param code        验证码
     * @param pwd         明文密码
     * @param ext_verify_type_val "{\"verify_type\":\"sms\",\"verify_code\":\"\",\"verify_type_val\":\"\"}"
     */
    @Override
    public void resetOrgAccountPasswordByMobile(String orgUserCode, String mobile, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException {
        // For organization-account resets the secure flag is the first repository argument, unlike
        // the personal resets above, where it comes after the password. Keep this order when
        // editing either variant.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByMobile(false, orgUserCode, mobile, code, pwd, ext_verify_type_val, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgAccountPasswordByMobileSecure(String orgUserCode, String mobile, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException {
        // Same request as the plain variant except for the leading true.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByMobile(true, orgUserCode, mobile, code, pwd, ext_verify_type_val, params);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * 通过邮箱验证码重置机构账号密码
     *
     * @param orgUserCode 待重置机构账号的标识
     * @param email       邮箱
     * @param code        验证码
     * @param pwd         明文密码
     * @param ext_verify_type_val "{\"verify_type\":\"sms\",\"verify_code\":\"\",\"verify_type_val\":\"\"}"
     */
    @Override
    public void resetOrgAccountPasswordByEmail(String orgUserCode, String email, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException {
        // The email path mirrors the mobile one: false first, then the organization user code,
        // email, code, password and verify JSON.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByEmail(false, orgUserCode, email, code, pwd, ext_verify_type_val, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgAccountPasswordByEmailSecure(String orgUserCode, String email, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetOrgAccountPasswordByEmail(true, orgUserCode, email, code, pwd, ext_verify_type_val, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public boolean checkOrgUserCodeMatchMobileOrEmail(String orgUserCode, String mobileOrEmail, int region_id, String inst_id, Map<String, Object> params) throws NdUcSdkException {
        // The value is forwarded unchanged whether it is a mobile number or an email, along with
        // region_id and inst_id.
        return mAccountApiRepository.checkOrgUserCodeMatchMobile(orgUserCode, mobileOrEmail, region_id, inst_id, params);
    }

    @Override
    public User getAccountPublicInfo(String mobileOrEmail, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getAccountPublicInfo(mobileOrEmail, params);
    }

    @Override
    public List<? extends AccountRelation> getAccountRelationList(long userId, int page, int limit, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getAccountRelationList(userId, page, limit, params);
    }

    /**
     * 校验组织账号的密保绑定关系
     *
     * @param params    {@link OtherParamsBuilder}
     * @throws NdUcSdkException
     */
    @Override
    public void checkGuardianOrgBindRelation(String userId, int orgId, String orgUserCode, String guardArray, Map<String, Object> params) throws NdUcSdkException {
        // Returns nothing. A failed check can only surface as the NdUcSdkException thrown by the
        // repository.
        mAccountApiRepository.checkGuardianOrgBindRelation(userId, orgId, orgUserCode, guardArray, params);
    }

    @Override
    public void checkGuardianPersonBindRelation(String userName, int pbuid, String telephone, String email, Map<String, Object> params) throws NdUcSdkException {
        mAccountApiRepository.checkGuardianPersonBindRelation(userName, pbuid, telephone, email, params);
    }

    /**
     * 通过密保短信验证码重置组织账号密码
     *
     * @param guardId     密保id
     * @param orgUserCode 待重置机构账号的标识
     * @param newPassword 明文密码
     * @param smsCode     短信验证码
     * @param params      扩展参数{@link OtherParamsBuilder#EXT_VERIFY_TYPE} {@link OtherParamsBuilder#EXT_VERIFY_TYPE_VAL}
     * @throws NdUcSdkException
     */
    @Override
    public void resetOrgPswByGuardianSmsCode(String guardId, String orgUserCode, String newPassword, String smsCode, Map<String, Object> params) throws NdUcSdkException {
        // The guardian SMS reset also puts the secure flag first. The token update that follows
        // depends on the response from that request.
        LoginResponse loginResponse = mAccountApiRepository.resetOrgPswByGuardianSmsCode(false, guardId, orgUserCode, newPassword, smsCode, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public void resetOrgPswByGuardianSmsCodeSecure(String guardId, String orgUserCode, String newPassword, String smsCode, Map<String, Object> params) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.resetOrgPswByGuardianSmsCode(true, guardId, orgUserCode, newPassword, smsCode, params);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * 通过密保方式重置个人账号密码
     *
     * @throws NdUcSdkException
     */
    @Override
    public void resetPersonPswByGuardianSmsCode(String guardId, String oldPsw, String newpsw, String answer, Map<String, Object> params) throws NdUcSdkException {
        // Personal and organization guardian-email resets have no secure variant and no flag
        // argument. Their responses still refresh the tokens.
        LoginResponse loginResponse = mAccountApiRepository.restPersonPswByGuardianSmsCode(guardId, oldPsw, newpsw, answer, params);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * 通过安全邮箱重置组织机构密码
     * @param params {@link OtherParamsBuilder}
     * @throws NdUcSdkException
     */
    @Override
    public void resetOrgPswByGuardianEmailCode(String guardId, String oldPsw, String psw, String answer, Map<String, Object> params) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.restOrgPswByGuardianEmailCode(guardId, oldPsw, psw, answer, params);
        updateTokenByLoginResponse(loginResponse);
    }

    /**
     * 通过安全邮箱重置个人账号密码
     * @param params {@link OtherParamsBuilder}
     * @throws NdUcSdkException
     */
    @Override
    public void resetPersonPswByGuardianEmailCode(String guardId, String oldPsw, String psw, String answer, Map<String, Object> params) throws NdUcSdkException {
        LoginResponse loginResponse = mAccountApiRepository.restPersonPswByGuardianEmailCode(guardId, oldPsw, psw, answer, params);
        updateTokenByLoginResponse(loginResponse);
    }

    @Override
    public GuardianStatusInfo getOrgUserGuardianStatusInfo(String userId, String instId, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getOrgUserGuardianStatusInfo(userId, instId, params);
    }

    @Override
    public List<AppInfo> getAppInfoListByUserId(long orgId, Map<String, Object> params) throws NdUcSdkException {
        List<? extends AppInfo> appInfoList = mAccountApiRepository.getAppInfoListByUserId(orgId, params);
        // Unlike getAccountPublicInfosByLoginCredentials, there is no emptiness check here: an
        // empty list comes back as an empty list, and a null from the repository would make the
        // ArrayList constructor throw NullPointerException.
        return new ArrayList<>(appInfoList);
    }

    @Override
    public CheckUnifyPswResult checkUnifyPsw(long userId, String password, String appId, String digestValue, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.checkUnifyPassword(userId, password, appId, digestValue, params);
    }

    @Override
    public List<User> getAssociateUsers(long userId, int limit, int offset, String verifyType, String verifyCode, Map<String, Object> params) throws NdUcSdkException {
        // Builds the request params from the caller's map plus the verify code and type taken from
        // the dedicated arguments.
        Map<String, Object> mergeParams = OtherParamsBuilder.createByMap(params)
                .withVerifyCode(verifyCode)
                .withVerifyType(verifyType)
                .build();
        // Goes to the person-user repository rather than mAccountApiRepository.
        List<? extends User> userList = NdUcDagger.instance.getApiRepositoryCmp()
                .getPersonUserApiRepository()
                .getAssociateUsers(userId, limit, offset, mergeParams);
        // The copy turns List<? extends User> into the declared List<User>.
        return new ArrayList<>(userList);
    }

    @Override
    public PersonAccount getPersonAccountWithOrgUser(long userId, String orgId, String extra, boolean secure, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getPersonAccountWithOrgUser(userId, orgId, extra, secure, params);
    }

    @Override
    public PersonAccount getPersonAccount(long userId, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.getPersonAccount(userId, params);
    }

    @Override
    public CheckAllPswEmptyResult checkAllPswEmpty(long userId, String orgUserCode, Map<String, Object> params) throws NdUcSdkException {
        return mAccountApiRepository.checkAllPswEmpty(userId, orgUserCode, params);
    }

    @Override
    public String getAvatarUrl(long userId, int width) {
        // Builds the URL from the configured base URL. For example, userId 42 with base B gives
        // B/person_accounts/42/avatar_url?size=S&ext=E, where S is the size Utils maps the width
        // to and E is Utils.ext().
        String avatarUrl = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl()
                + "/person_accounts/" + userId + "/avatar_url?size=" + Utils.getSizeFromWidth(width).getSize()
                + "&ext=" + Utils.ext();

        // The optional hook comes from the other manager. If no hook is set, or it returns null or
        // empty text, the URL stays as built above.
        Func0<String> avatarExtParamsProviderFunction = NdUcDagger.instance.getNdUcCmp().getOtherManager().getAvatarExtParamsProviderFunction();
        if (avatarExtParamsProviderFunction != null) {
            String extParams = avatarExtParamsProviderFunction.call();
            if (!TextUtils.isEmpty(extParams)) {
                // The hook's text is appended as is after "&ext_params=", so it must already be in
                // a form that can go into a URL.
                avatarUrl = avatarUrl + "&ext_params=" + extParams;
            }
        }
        return avatarUrl;
    }
}
