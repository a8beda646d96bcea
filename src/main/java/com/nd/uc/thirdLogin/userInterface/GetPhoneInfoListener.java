package com.nd.uc.thirdLogin.userInterface;

/**
 * 数据请求返回监听
 * 单个获取
 */
public interface GetPhoneInfoListener {
    /**
     * 数据获取结果
     *
     * @param errCode
     * @param msg
     */
    public void getPhoneInfoStatus(int errCode, String msg);
}
