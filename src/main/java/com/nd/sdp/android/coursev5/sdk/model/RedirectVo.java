/*
 * Carries a redirect target URL and its parameters as serializable data.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.nd.sdp.android.coursev5.data.RedirectParams;

import java.io.Serializable;

public class RedirectVo implements Serializable {
    public String url;
    public RedirectParams params;
}
