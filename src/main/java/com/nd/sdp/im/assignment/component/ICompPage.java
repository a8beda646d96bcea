/*
 * The contract for one routable page: its name, used as the lookup key, plus handlers for a direct
 * jump, a wrapped page and a jump that reports a result.
 */
package com.nd.sdp.im.assignment.component;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface ICompPage {
    String getPageName();

    void goPage(Context context, PageUri pageUri);

    PageWrapper getPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);
}
