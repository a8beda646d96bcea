package com.nd.android.slp.student.partner.constant.config;

/**
 * 服务端错误码常量
 */
public class ErrorCodeConfig {

    /**
     * 已经投过票的标识
     */
    public final static String API_ALREADY_VOTED = "FEP/ALREADY_VOTED";
}
