// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: its account calls, which the first commit's
// com.nd.uc.account.internal.AccountManager implements.
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.AppInfo;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

public interface IAccountManager {
    void resetPasswordByMobile(String mobile, String code, String password, Map<String, Object> params) throws NdUcSdkException;

    void resetPasswordByMobileSecure(String mobile, String code, String password, Map<String, Object> params) throws NdUcSdkException;

    void sendResetEmail(String loginName, int type, Map<String, Object> params) throws NdUcSdkException;

    void resetPasswordByEmail(String email, String key, String password) throws NdUcSdkException;

    void resetPasswordByEmailSecure(String email, String key, String password) throws NdUcSdkException;

    List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> mobileOrEmailList) throws NdUcSdkException;

    AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> params) throws NdUcSdkException;

    long getAccountSuspendedTime(String userId) throws NdUcSdkException;

    void resetOrgAccountPasswordByMobile(String orgUserCode, String mobile, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgAccountPasswordByMobileSecure(String orgUserCode, String mobile, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgAccountPasswordByEmail(String orgUserCode, String email, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgAccountPasswordByEmailSecure(String orgUserCode, String email, String code, String pwd, String ext_verify_type_val, Map<String, Object> params) throws NdUcSdkException;

    boolean checkOrgUserCodeMatchMobileOrEmail(String orgUserCode, String mobileOrEmail, int region_id, String inst_id, Map<String, Object> params) throws NdUcSdkException;

    User getAccountPublicInfo(String mobileOrEmail, Map<String, Object> params) throws NdUcSdkException;

    List<? extends AccountRelation> getAccountRelationList(long userId, int page, int limit, Map<String, Object> params) throws NdUcSdkException;

    void checkGuardianOrgBindRelation(String userId, int orgId, String orgUserCode, String guardArray, Map<String, Object> params) throws NdUcSdkException;

    void checkGuardianPersonBindRelation(String userName, int pbuid, String telephone, String email, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgPswByGuardianSmsCode(String guardId, String orgUserCode, String newPassword, String smsCode, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgPswByGuardianSmsCodeSecure(String guardId, String orgUserCode, String newPassword, String smsCode, Map<String, Object> params) throws NdUcSdkException;

    void resetPersonPswByGuardianSmsCode(String guardId, String oldPsw, String newpsw, String answer, Map<String, Object> params) throws NdUcSdkException;

    void resetOrgPswByGuardianEmailCode(String guardId, String oldPsw, String psw, String answer, Map<String, Object> params) throws NdUcSdkException;

    void resetPersonPswByGuardianEmailCode(String guardId, String oldPsw, String psw, String answer, Map<String, Object> params) throws NdUcSdkException;

    GuardianStatusInfo getOrgUserGuardianStatusInfo(String userId, String instId, Map<String, Object> params) throws NdUcSdkException;

    List<AppInfo> getAppInfoListByUserId(long orgId, Map<String, Object> params) throws NdUcSdkException;

    CheckUnifyPswResult checkUnifyPsw(long userId, String password, String appId, String digestValue, Map<String, Object> params) throws NdUcSdkException;

    List<User> getAssociateUsers(long userId, int limit, int offset, String verifyType, String verifyCode, Map<String, Object> params) throws NdUcSdkException;

    PersonAccount getPersonAccountWithOrgUser(long userId, String orgId, String extra, boolean secure, Map<String, Object> params) throws NdUcSdkException;

    PersonAccount getPersonAccount(long userId, Map<String, Object> params) throws NdUcSdkException;

    CheckAllPswEmptyResult checkAllPswEmpty(long userId, String orgUserCode, Map<String, Object> params) throws NdUcSdkException;

    String getAvatarUrl(long userId, int width);
}
