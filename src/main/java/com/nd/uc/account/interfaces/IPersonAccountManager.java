package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.PersonAccount;

import java.util.Map;

/**
 * Personal account operations: registration, login, password reset, token checks and account
 * lookups. The login methods return an IAccountUser for the account they signed in, and
 * getCurrentAccount returns null when nobody is logged in.
 */
public interface IPersonAccountManager {
    /**
     * 用户名注册
     * @param userName 用户名
     * @param psw 密码，不需要格式化
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_SECURE}
     * @throws NdUcSdkException 网络异常
     */
    void registerByUserName(String userName, String psw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 用手机号验证码方式注册
     * @param phone 手机号
     * @param psw 密码，不需要格式化
     * @param smsCode 验证码
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_SECURE}
     * @throws NdUcSdkException 网络异常
     */
    void registerByMobile(String phone, String psw, String smsCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 用邮箱验证码方式注册
     * @param email 邮箱
     * @param psw 密码，不需要格式化
     * @param emailCode 邮箱验证码
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_SECURE}
     * @throws NdUcSdkException 网络异常
     */
    void registerByEmail(String email, String psw, String emailCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 手机号重置密码
     * @param userName 用户名
     * @param smsCode 手机验证码
     * @param password 密码，不需要格式化
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_SECURE}
     * @throws NdUcSdkException 网络异常
     */
    void resetPasswordByMobile(String userName, String smsCode, String password, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 邮箱重置密码
     * @param email 邮箱
     * @param key 重置密码验证码
     * @param password 密码，不需要格式化
     * @throws NdUcSdkException 网络异常
     */
    void resetPasswordByEmail(String email, String key, String password) throws NdUcSdkException;

    /**
     * 校验token是否有效
     * @param userId 必填，用户ID,机构业务中uid。
     * @param orgId 组织ID
     * @param orgUserCode 组织标识
     * @param ndDeviceId 必填，101设备ID|sn号
     * @param token 必填，usertoken
     * @param access_log_url h5访问地址 | LinuxAPP 后台传APIADDR参数| 安卓传USER_AGENT参数。访问来源,用于统计。
     * @throws NdUcSdkException 非法调用异常
     */
    void validToken(String userId, String orgId, String orgUserCode, String ndDeviceId, String token, String access_log_url) throws NdUcSdkException;

    /**
     * 登陆
     * @param loginNameType 登陆类型
     * @param loginName 登陆账号
     * @param psw 密码，不需要格式化
     * @param params 扩展参数{@link OtherParamsBuilder}
     * @throws NdUcSdkException 网络异常
     * @return 登陆的账号
     */
    IAccountUser login(@IAuthenticationManager.LoginNameType String loginNameType, String loginName, String psw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * sso登录
     * @param ucKey 用户唯一ID
     * @return 登陆的账号
     * @throws NdUcSdkException 网络异常
     */
    IAccountUser loginWithUcKey(String ucKey) throws NdUcSdkException;

    /**
     * 短信验证码登陆
     * @param loginName 手机号
     * @param smsCode 短信验证码
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_VERIFY_ID}
     * @return 登陆的账号
     * @throws NdUcSdkException 网络异常
     */
    IAccountUser smsLogin(String loginName, String smsCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Email counterpart of smsLogin. loginName is the email address and code is the code that was
     * received. Returns the logged-in account and throws NdUcSdkException on failure.
     */
    IAccountUser emailCodeLogin(String loginName, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 游客登陆
     * @return 返回游客账号
     * @throws NdUcSdkException 网络异常
     */
    IAccountUser guestLogin() throws NdUcSdkException;

    /**
     * 将登陆的记录置为无效，当前没有用户登陆不做任何操作
     * @throws NdUcSdkException 网络异常
     */
    void logout() throws NdUcSdkException;

    /**
     * token登陆
     * @param token 待登陆个人账号的token
     * @throws NdUcSdkException 网络异常
     */
    void personTokenLogin(String token) throws NdUcSdkException;

    /**
     * 获取个人账号
     * @param userId 个人用户id
     * @param params 扩展参数{@link OtherParamsBuilder#EXT_UC_LANGUAGE}
     * @return 个人账号对象
     * @throws NdUcSdkException 网络异常
     */
    PersonAccount getPersonAccount(long userId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 刷新个人token，以防过期
     * @throws NdUcSdkException 网络异常
     */
    void refreshToken() throws NdUcSdkException;

    /**
     * 获取当前个人账号对象
     * @return 当前个人账号，返回null表示没有登陆
     */
    IAccountUser getCurrentAccount();

    /**
     * 判断账号是否注销或者冻结
     * @param accountId 个人帐号id
     * @return 冻结方式，为0表示未冻结，否则为冻结时间，单位为秒。
     * @throws NdUcSdkException 网络异常
     */
    long getAccountSuspendedTime(String accountId) throws NdUcSdkException;

    /**
     * 获取用户公开信息
     * @param loginCredential 类型为mobile，email，user_name
     * @return 用户公开信息
     * @throws NdUcSdkException 网络异常
     */
    AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginCredential, Map<String, Object> params) throws NdUcSdkException;
}
