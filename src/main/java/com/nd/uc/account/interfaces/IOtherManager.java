package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.AppInfoWithDefaultOrg;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.CsToken;

import java.util.List;
import java.util.Map;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 其它Manager接口
 */
public interface IOtherManager {

    /**
     * 上传头像
     * @param path 头像地址
     * @return url地址
     * @throws NdUcSdkException 非法调用异常
     */
    String uploadAvatarWithUrl(String path) throws NdUcSdkException;

    /**
     * 设置上传头像的函数
     * @param func 上传头像的函数
     */
    void addUploadAvatarFunction(Func1<String, String> func);

    /**
     * 新增当前用户更新时的处理函数 (拓展接口，库内部使用)
     * @param func 处理函数
     */
    void addCurrentUserUpdatedHandler(Func0<String> func);

    /**
     * 设置获取头像时候拼接扩展参数的回调函数，用于外部添加头像扩展参数(拓展接口，可忽略，库内部使用，业务不关心即可)
     * @param func 返回需要添加的扩展参数，若无需添加额外参数则返回null，或者空字符串。
     */
    void addAvatarExtParamsFunction(Func0<String> func);

    /**
     * 获取中控分配给当前设备的唯一标识
     * @return 设备唯一id
     */
    String getUcDeviceId();

    /**
     * 获取UC内部请求的基础url
     * @return 基础url
     */
    String getBaseUrl();

    /**
     * 芝麻认证获取订单token
     * @param token 用户token
     * @param name 名字
     * @param identityNo 身份证
     * @param orgId 认证用户Id
     * @param certType 证件类型
     * @return 订单token，用于跳转支付宝认证
     */
    CsToken getCsToken(String token, String name, String identityNo, String orgId, String certType) throws NdUcSdkException;

    /**
     * 获取转换器
     * @return IConverter
     */
    IConverter getConverter();

    /**
     * 获取机构id下所属的appId
     * @param orgId 组织id
     * @param params 应用要求
     * @return app数组对象
     */
    AppInfoWithDefaultOrg getAppInfoWithDefaultOrg(String orgId, Map<String, Object> params) throws NdUcSdkException;
    /**
     * 获取中控地区列表
     * @param countryCodes 国家码
     * @param params 应用要求
     * @return 地区列表数组
     */
    List<? extends Area> getAreaList(List<String> countryCodes, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 校验用户注册、登录时的密码复杂程度。
     * @param psw 需校验的用户密码
     * @param extra 应用要求参数
     * @return 密码复杂程度结果
     */
    int checkPsw(String psw, Map<String, Object> extra);

    /**
     * 获取协议
     * @param maxVersionId 最大版本id
     * @param extra 应用要求
     * @param type 类型
     * @return 协议列表
     */
    Agreement getAgreement(String maxVersionId, Map<String, Object> extra, int... type) throws NdUcSdkException;

    /**
     * 用户标识已阅读的协议详情列表
     * @param agreementDetailList 待更新的协议详情列表
     */
    void setAgreementDetailListHaveRead(List<Agreement.AgreementDetail> agreementDetailList) throws NdUcSdkException;

    /**
     * 获取用户已阅读的协议列表
     * @param userId 用户id
     * @param type 类型
     * @return 已阅读协议详情列表
     */
    List<? extends Agreement.AgreementDetail> getHaveReadAgreementDetailList(String userId, int... type) throws NdUcSdkException;

    /**
     * 获取子中心区域数组
     * @param areaCode 地区代码
     * @param type 类型
     * @param limit 获取指定数量中心区域
     * @param extra 应用要求
     * @return 区域列表
     */
    List<Area> getChildAreas(String areaCode, int type, int limit, Map<String, Object> extra) throws NdUcSdkException;

    /**
     * 获取服务器时间
     * @return 服务器时间
     * @throws NdUcSdkException 获取异常
     */
    long getServerTime() throws NdUcSdkException;

    /**
     * 获取默认头像
     * @return 头像地址
     */
    String getDefaultAvatarUrl();
}
