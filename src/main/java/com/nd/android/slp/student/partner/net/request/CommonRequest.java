/*
 * Puts UrlManager's base API string in front of the relative request URL, joined directly with no
 * separator added.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.BaseRequest;
import com.nd.sdp.slp.sdk.network.url.UrlManager;

public class CommonRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return UrlManager.getBaseApi() + super.getUrl();
    }
}
