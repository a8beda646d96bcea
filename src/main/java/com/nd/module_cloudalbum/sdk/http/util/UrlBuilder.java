/*
 * Builds a URL string by putting baseUrl in front of an accumulated query part. The query part can
 * hold literal key=value pairs and ${name} template placeholders. The separator field makes the
 * first parameter start with "?" and every later one with "&". build concatenates the current
 * state without resetting it, so more appends and further builds are possible.
 */
package com.nd.module_cloudalbum.sdk.http.util;

import android.text.TextUtils;

/**
 * URL地址构造类。通过调用{@link #create()}创建本对象.
 * <p>
 * BaseUrl是相对大的地址，要求尽量通用，不便于针对某个请求进行解析替换。<br>
 * 下面是常见的baseUrl
 * <li>dentry baseUrl: ${CloudDiskUrl}${dentryUrl} </li>
 * <p>
 * 添加的参数，一般要求可以明确定位，参数一般为特定请求的参数，而且对请求具有针对性,例如：<br>
 * <li>稍小的地址: /${userId}/mytag</li>
 */
public class UrlBuilder {
    private StringBuffer query;
    private String baseUrl;
    /**
     * Starts as "?" and becomes "&" once any parameter has been appended. appendVariable leaves it
     * unchanged.
     */
    private String separator;

    public UrlBuilder() {
        query = new StringBuffer();
        baseUrl = "";
        separator = "?";
    }

    public static UrlBuilder create() {
        return new UrlBuilder();
    }

    /**
     * 添加参数（添加占位符信息，此信息是为了使用模板填充参数）
     * 
     * @param name
     *            变量名
     * @return UrlBuilder
     */
    public UrlBuilder appendVariable(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Appends the raw placeholder, for example appendVariable("uid") adds "${uid}", with
            // no separator in front.
            query.append("${").append(name).append("}");
        }
        return this;
    }

    /**
     * 添加参数
     * 
     * @param key
     *            参数名
     * @param val
     *            参数值
     * @return UrlBuilder
     */
    public UrlBuilder appendParam(String key, String val) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
            query.append(separator).append(key).append("=").append(val);
            separator = "&";
        }
        return this;
    }

    public UrlBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Builds from the base URL as it was last set, which is "" if setBaseUrl was never called.
     */
    public String build() {
        return baseUrl + query.toString();
    }

    /**
     * 添加参数（添加占位符信息，此信息是为了使用模板填充参数）
     * 
     * @param key
     *            参数名
     * @param val
     *            参数值
     * @return UrlBuilder
     */
    public UrlBuilder appendVariableParam(String key, String val) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
            // Wraps the value as a placeholder, so appendVariableParam("uid","userId") as the
            // first parameter adds "?uid=${userId}".
            query.append(separator).append(key).append("=").append("${")
                    .append(val).append("}");
            separator = "&";
        }
        return this;
    }
}
