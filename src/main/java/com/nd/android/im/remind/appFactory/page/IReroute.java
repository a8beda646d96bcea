package com.nd.android.im.remind.appFactory.page;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 页面转发: opens a page of this component under another component's address.
 */
public interface IReroute {
    String getPageName();

    void goPage(Context context, PageUri pageUri);
}
