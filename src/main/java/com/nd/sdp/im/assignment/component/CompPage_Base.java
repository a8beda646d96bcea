/*
 * Gives ICompPage a default implementation where every action does nothing or returns null.
 * Subclasses override only what they handle. The default page name is the component's cmp base
 * URI; the subclasses shown here replace it with short names.
 */
package com.nd.sdp.im.assignment.component;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public abstract class CompPage_Base implements ICompPage {
    public static final String IM_ASSIGNMENT_CMP_BASE = "cmp://com.nd.sdp.component.grouptask/";

    @Override
    public String getPageName() {
        return IM_ASSIGNMENT_CMP_BASE;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
