/*
 * Integer result codes for payment outcomes. Zero means success, and each failure, such as cancel,
 * missing WeChat client or network error, has its own negative value.
 */
package com.nd.paysdk.model;

public class ErrorCode {

    public static final int SUCCESS = 0;
    //数据错误
    public static final int DATA_ERROR = -1;
    //用户取消
    public static final int CANCEL = -2;
    //未知错误
    public static final int UNKNOWN = -3;

    //未安装微信客户端
    public static final int NOT_INSTALL_WX = -7;
    //当前渠道不支持
    public static final int PAYMENT_NOT_SUPPORTED = -8;
    //SDK初始化失败
    public static final int PAY_SDK_INIT_FAILED = -9;
    // 请检查渠道是否启用以及支付组件配置
    public static final int CONFIG_INVALID = -10;
    // 网络异常
    public static final int NETWORK_ERROR = -11;
}
