package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.MacToken;

import java.util.Map;

/**
 * 登陆用户的各种信息接口(SDK内部使用)
 */
public interface IAccountUser {

    /**
     * 获取当前登陆用户的id
     * @return 当前登陆用户id
     * @throws NdUcSdkException 非法调用异常
     */
    long getAccountId() throws NdUcSdkException;

    /**
     * 获取当前账号信息
     * @param params 扩展参数，预留，目前无参数
     * @return 返回当前账号信息，无登陆则抛出异常
     * @throws NdUcSdkException 非法调用异常
     */
    CurrentUserInfo getAccountInfo(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 更新用户昵称
     * @param nickName 新的用户昵称
     * @throws NdUcSdkException 非法调用异常
     */
    void updateNickName(String nickName) throws NdUcSdkException;

    /**
     * 更新用户名
     * @param userName 新的用户名
     * @throws NdUcSdkException 更新异常
     */
    void updateUserName(String userName) throws NdUcSdkException;

    /**
     * 更新用户信息
     * @param params 扩展参数，可以更新用户信息的任意字段
     * @throws NdUcSdkException 非法调用异常
     */
    void updateAccountInfo(Map<String, Object> params) throws NdUcSdkException;

    /**
     * 更新密码
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @param params 扩展参数
     * @throws NdUcSdkException 登陆异常
     */
    void updatePassword(String oldPassword, String newPassword, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取当前登陆用户的账号类型，个人账号或者具体组织账号
     * @return 当前用户的账号类型
     */
    String getAccountType();

    /**
     * 获取签名用的参数
     * @return 签名用的参数
     * @throws NdUcSdkException 非法调用异常
     */
    MacToken getMacToken() throws NdUcSdkException;

    /**
     * 生成唯一用户id
     * @return 生成结果
     * @throws NdUcSdkException 非法调用异常
     */
    String generateUCKey() throws NdUcSdkException;

    /**
     * 获取Authorization
     * @param method 请求方法
     * @param url URL地址
     * @param host 主机
     * @param appLogUrl appLog的url
     * @param params 扩展参数
     * @return Authorization头的值
     * @throws NdUcSdkException 非法调用异常
     */
    String getAuth(String method, String url, String host, String appLogUrl, Map<String, Object> params) throws NdUcSdkException;
}
