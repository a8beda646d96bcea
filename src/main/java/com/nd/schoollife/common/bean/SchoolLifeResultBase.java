/*
 * Defines the common result object for school-life requests: a numeric result code, a business
 * code, a message and two untyped payloads. Positive codes mirror HTTP statuses, while the
 * negative codes are set on the device. isSuccess and isBusinessError classify the code so callers
 * can branch without comparing numbers.
 */
package com.nd.schoollife.common.bean;

import java.io.Serializable;

/**
 * 校园生活 业务基类
 */
public class SchoolLifeResultBase implements Serializable {

    /**
     * isSuccess accepts only 200, and isBusinessError groups exactly 400, 409 and 500, so any
     * other positive code falls into neither.
     */
    public static final int HTTP_CODE_SUCCESS = 200; // 请求成功
    public static final int HTTP_CODE_IPNUT_DATA_ERROR = 400; // 输入数据格式错误
    public static final int HTTP_CODE_CONFLICT = 409; // 数据冲突
    public static final int HTTP_CODE_INTERNAL_SERVER_ERROR = 500; // 服务内部错误

    /**
     * Negative codes are local failures, not server replies, and both checks return false for
     * them; for example resultCode -3 gives false from each.
     */
    public static final int HTTP_CODE_GSON_PARSE_ERROR = -2; // 数据解析错误
    public static final int HTTP_CODE_NET_REQUEST_ERROR = -3; // 网络请求错误
    
    public static final int HTTP_CODE_NO_NET_ERROR = -100; // 本地 无网络

    private static final long serialVersionUID = 3121808794799124805L;

    /*
     * 返回码（如 200，表示成功；409 ，表示数据冲突等）
     */
    private int resultCode;
    /*
     * 业务码（如 RTM0001，如表示校验失败等）
     */
    private String businessCode;

    /*
     * 错误消息
     */
    private String resultMsg;

    /**
     * Both payloads are plain Object, so a reader must know which type went in through the setter
     * before casting.
     */
    private Object errorBean;

    private Object obj;
    
  

    /**
     * 是否是成功的http结果
     * 
     * @return true表示为成功，false表示为失败
     */
    public boolean isSuccess() {
        return resultCode == HTTP_CODE_SUCCESS;
    }

    /**
     * 是否是业务级别的失败
     * 
     * @return true表示为业务级别的失败，false表示为成功
     */
    public boolean isBusinessError() {
        return (resultCode == HTTP_CODE_IPNUT_DATA_ERROR)
                || (resultCode == HTTP_CODE_CONFLICT)
                || (resultCode == HTTP_CODE_INTERNAL_SERVER_ERROR);
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Object getErrorBean() {
        return errorBean;
    }

    public void setErrorBean(Object errorBean) {
        this.errorBean = errorBean;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

}
