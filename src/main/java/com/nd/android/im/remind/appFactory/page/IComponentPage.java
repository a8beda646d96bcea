/*
 * A page a component can build as a PageWrapper or open directly, named by getPageName.
 * goPageForResult reports back through an ICallBackListener.
 */
package com.nd.android.im.remind.appFactory.page;

import android.content.Context;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public interface IComponentPage {
    PageWrapper getPage(Context context, PageUri pageUri);

    String getPageName();

    void goPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener listener);
}
