package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 认证管理器接口
 */
public interface IAuthenticationManager {
    int EXCHANGE_TYPE_PERSON_TO_ORG = 1;
    int EXCHANGE_TYPE_ORG_TO_PERSON = 2;
    int EXCHANGE_TYPE_ORG_TO_ORG = 3;

    String LOGIN_NAME_TYPE_MOBILE = "mobile";
    String LOGIN_NAME_TYPE_EMAIL = "email";
    String LOGIN_NAME_TYPE_USER_NAME = "user_name";
    String LOGIN_NAME_TYPE_ORG_USER_CODE = "org_user_code";
    String LOGIN_NAME_TYPE_ACCOUNT_101 = "101_login_name";

    /**
     * 用兑换换取的方式获取token
     * @param exchangeType 兑换类型
     * @param orgId 组织id
     * @param orgIndustryType 组织行业类别
     * @param instId 用户业务账号在机构业务中唯一标识
     * @param extra name:value 形式的额外参数列表。 以逗号隔开。
     * 例子：param1:val1,param2,*****
     * @throws NdUcSdkException 登陆异常
     */
    void exchangeToken(@ExchangeType int exchangeType, long orgId, String orgIndustryType,
                   long instId, String extra)  throws NdUcSdkException;

    /**
     * sso登录
     * @param ucKey 用户唯一ID
     * @throws NdUcSdkException 登陆异常
     */
    void loginWithUcKey(String ucKey) throws NdUcSdkException;

    /**
     * 用户登陆
     * @param loginType 登陆类型
     * @param loginName 登陆账号
     * @param psw 明文密码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void login(@LoginNameType String loginType, String loginName, String psw, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * token 登陆
     * @param token users表中的token
     * @throws NdUcSdkException 登陆异常
     */
    void tokenLogin(String token) throws NdUcSdkException;

    /**
     * 蓝光终端 token 登录
     * @param token 用户token
     * @param areaId 管理区域Id
     * @param orgId 组织Id
     * @param ndDeviceId 101设备ID
     * @param orgCode 组织标识
     * @param extra 扩展
     * @throws NdUcSdkException 登陆异常
     */
    void tokenLoginWithValidToken(String token, String areaId, String orgId, String ndDeviceId, String orgCode, String extra) throws NdUcSdkException;

    /**
     * 发送短信验证码登录
     * @param telephone 手机号
     * @param msgCode 收到的验证码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void smsLogin(String telephone, String msgCode, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 邮箱验证码登录
     * @param email 邮箱
     * @param code 收到的验证码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void emailCodeLogin(String email, String code, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 安全发送短信验证码登录
     * @param telephone 手机号
     * @param msgCode 收到的验证码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void securitySmsLogin(String telephone, String msgCode, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 安全邮箱验证码登录
     * @param email 邮箱
     * @param code 收到的验证码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void securityEmailCodeLogin(String email, String code, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 用第三方账号登陆
     * @param loginType 第三方类型
     * @param token 第三方返回的accessToken
     * @param openId 第三方返回的openId
     * @param psw 明文密码
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void thirdLogin(String loginType, String token, String openId, String psw, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 获取Token来进行第三方登陆
     * @param loginType 第三方类型
     * @param token 第三方返回的accessToken
     * @param code 第三方返回的code
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void thirdLogin(String loginType, String token, String code, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 第三方登陆(一键登录)
     * @param token 第三方返回的accessToken
     * @param psw 明文密码
     * @param orgUserCode 组织标示
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder}
     * @throws NdUcSdkException 登陆异常
     */
    void oneKeyLogin(String token, String psw, String orgUserCode, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 游客登陆
     * @throws NdUcSdkException 登陆异常
     */
    void guestLogin() throws NdUcSdkException;

    /**
     * 把sdk带入游客状态
     * @throws NdUcSdkException 登陆异常
     */
    void logout() throws NdUcSdkException;

    /**
     * 把服务中的记录的token置为无效，同时把客户端的token删除
     * @param tokens 要置为无效的token列表，传null表示当前登陆用的token
     * @param otherParams 扩展参数 参考{@link OtherParamsBuilder#EXT_VERIFY_TYPE} {@link OtherParamsBuilder#EXT_VERIFY_CODE}
     * @throws NdUcSdkException 登陆异常
     */
    void logout(List<String> tokens, Map<String, Object> otherParams) throws NdUcSdkException;

    /**
     * 注册无效记录数量变化监听
     * @param listener 无效token变化回调监听
     */
    void registerInvalidTokenListener(OnInvalidTokenListener listener);

    /**
     * 取消无效记录数量变化监听
     */
    void unregisterInvalidTokenListener();

    /**
     * 判断是否存在可用的token
     * @return 是否存在token
     */
    boolean existTokens();

    /**
     * 初始化当前用户
     */
    void initCurrentUser();

    /**
     * 通过指定账号类型获取用户实例
     * @param accountType 账号类型
     * @return 用户实例，不存在返回null
     */
    ICurrentUser getCurrentUserByAccountType(String accountType);

    /**
     * 获取当前用户
     * @return 用户实例，没有返回null
     */
    ICurrentUser getCurrentUser();

    /**
     * Token adapter kept by this manager. It has no argument and declares no checked exception.
     */
    ITokenAdapter getTokenAdapter();

    /**
     * 获取服务端时间
     * @return 时间戳
     */
    long getServiceTime();

    /**
     * 刷新服务端时间
     * @throws NdUcSdkException 更新异常
     */
    void updateServerTime(String extra) throws NdUcSdkException;

    /**
     * Accessors for each kind of account. getCurrentUserByAccountType returns null when no user of
     * the given type exists.
     */
    ICurrentUser getOrgUser();
    ICurrentUser getPersonUser();
    ICurrentUser getGuestUser();

    /**
     * 生成唯一Key值
     * @return 生成的Key值
     */
    String generateUCKey();

    /**
     * 刷新Token
     * @param extra 扩展参数，可不传
     * @throws NdUcSdkException 非法调用
     */
    void refreshToken(String extra) throws NdUcSdkException;

    /**
     * 校验token有效性
     * @param userId  必填，用户ID,机构业务中uid。
     * @param orgId   组织ID
     * @param orgUserCode   组织标识
     * @param token  必填，
     * @param uuid  网络型设备唯一识别码。
     * @param macAddress   本地型设备唯一识别码 | mac地址。
     * @throws NdUcSdkException 非法调用异常
     */
    void validToken(String userId, String orgId, String orgUserCode, String token, String uuid, String macAddress) throws NdUcSdkException;

    /**
     * 加入组织
     * @param orgId 组织id
     * @param orgUserCodeStart 组织标识
     * @param params 扩展参数
     * @throws NdUcSdkException 非法调用异常
     */
    void joinOrg(long orgId, long orgUserCodeStart, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 用手机号验证码方式注册
     * @param phone   手机号
     * @param psw  密码,传中控本地密码，不加密。
     * @param smsCode  验证码
     * @param params  可选参数
     * @throws NdUcSdkException 非法调用异常
     */
    void registerByMobile(String phone, String psw, String smsCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 用邮箱验证码方式注册
     * @param email   邮箱
     * @param psw  密码，传中控本地密码不加密
     * @param emailCode  验证码
     * @param params  可选参数
     * @throws NdUcSdkException 非法调用异常
     */
    void registerByEmail(String email, String psw, String emailCode, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 修改待激活标识下的密码。
     * @param oldPsw   旧密码，密码为本地用户注册的密码，没有进行加密
     * @param psw  必填，密码，中控传入密码，没有加密
     * @param orgId  组织id
     * @param orgCode   组织标识
     * @param extra   {"verify_type":"sms","verify_code":"","verify_type_val":"..."} 必填，验证码类型，tv传值 "push|sms|email"，验证码 ，验证访问类型的目标
     * @param params 扩展参数
     * @throws NdUcSdkException 非法调用异常
     */
    void modifyPswOnTime(String oldPsw, String psw, String orgId, String orgCode, String extra, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 安全的修改待激活标识下的密码。
     * @param oldPsw   旧密码，密码为本地用户注册的密码，没有进行加密
     * @param psw  必填，密码，中控传入密码，没有加密
     * @param orgId  组织id
     * @param orgCode   组织标识
     * @param extra   {"verify_type":"sms","verify_code":"","verify_type_val":"..."} 必填，验证码类型，tv传值 "push|sms|email"，验证码 ，验证访问类型的目标
     * @param params 扩展参数
     * @throws NdUcSdkException 非法调用异常
     */
    void modifyPswOnTimeSecure(String oldPsw, String psw, String orgId, String orgCode, String extra, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 设置组织统一密码
     * @param unifyPsw 组织统一密码
     * @param params 扩展参数
     * @throws NdUcSdkException 非法调用异常
     */
    void setUnifyPsw(String unifyPsw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 流水审核申请结果查看接口，包括等待中 和 被拒绝
     * @param orgId 待查询组织id
     * @param uid 待查询用户id
     * @param params 扩展参数
     * @return 审核申请结果详情
     * @throws NdUcSdkException 非法调用异常
     */
    ApplicationItem modifyApplyingInfo(long orgId, long uid, Map<String, Object> params) throws NdUcSdkException;

    /**
     * Binds an account using an organization user code, that account's password and a signature.
     * Failure surfaces as NdUcSdkException.
     */
    void boundByOrgAccount(String orgUserCode, String account, String accountPwd, String signature) throws NdUcSdkException;

    /**
     * 安全登陆
     * @param loginType 登陆类型
     * @param loginName 登陆号
     * @param psw 密码
     * @param params 扩展参数
     * @throws NdUcSdkException 登陆异常
     */
    void securityLogin(@LoginNameType String loginType, String loginName, String psw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * SOURCE retention drops this annotation after compilation. It declares no values, so it only
     * documents intent, and login names must stick to the LOGIN_NAME_TYPE_* constants by
     * convention.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginNameType {}

    /**
     * Same as LoginNameType: kept only in source and constrains nothing. The EXCHANGE_TYPE_*
     * constants, 1 to 3, are the intended values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExchangeType {}
}
