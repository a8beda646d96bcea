/*
 * Component whose lifecycle and page hooks all do nothing, and getPage returns null, so it opens
 * no pages. It also holds TAG, the log tag that ImportantMessageService reuses for its own
 * logging.
 */
package com.nd.sdp.android.im.plugin.importantMsg;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ImportantMsgComponent extends ComponentBase {

    public static final String TAG = "ImportantMsg";

    public ImportantMsgComponent() {
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {
    }


    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

}
