/*
 * Carries the JSON reply to creating a share link: its id, link, key, validity period, password
 * and creation time, each bound by Jackson to the key named in the constants. Unknown keys are
 * ignored, and a missing key leaves share_id and period at 0 and the string fields null.
 */
package com.nd.android.sdp.netdisk.sdk.model.result.share;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 创建批量文件外链（RESTful）
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostCreateShares {

    /**
     * Keys match the server's snake_case names exactly. Because unknown keys are ignored, a
     * mismatch leaves the bound field at its default instead of failing.
     */
    private final static String Parameter_ResultPostCreateShares_Share_Id = "share_id";
    private final static String Parameter_ResultPostCreateShares_Link = "link";
    private final static String Parameter_ResultPostCreateShares_Share_Key = "share_key";
    private final static String Parameter_ResultPostCreateShares_Period = "period";
    private final static String Parameter_ResultPostCreateShares_Pwd = "pwd";
    /**
     * create_time is read as raw text and is not parsed into a date here, so callers get the
     * server's format unchanged.
     */
    private final static String Parameter_ResultPostCreateShares_Create_Time = "create_time";

    // 外链 共享ID
    @JsonProperty(Parameter_ResultPostCreateShares_Share_Id)
    private long share_id;

    // 外链 链接
    @JsonProperty(Parameter_ResultPostCreateShares_Link)
    private String link;

    // 外链 密钥
    @JsonProperty(Parameter_ResultPostCreateShares_Share_Key)
    private String share_key;

    // 外链 有效期
    @JsonProperty(Parameter_ResultPostCreateShares_Period)
    private long period;

    // 外链 密码
    @JsonProperty(Parameter_ResultPostCreateShares_Pwd)
    private String pwd;

    // 创建 时间
    @JsonProperty(Parameter_ResultPostCreateShares_Create_Time)
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getLink() {
        return link;
    }

    public long getPeriod() {
        return period;
    }

    public String getPwd() {
        return pwd;
    }

    public long getShare_id() {
        return share_id;
    }

    public String getShare_key() {
        return share_key;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setShare_id(long share_id) {
        this.share_id = share_id;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
    }

}
