/*
 * Serializable holder of one web address, readable through getWebUrl or the public field.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * 视频、章节等url
 */
public class UrlsVo implements Serializable {
    public String web_url;

    public String getWebUrl() {
        return web_url;
    }
}
