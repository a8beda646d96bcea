package com.nd.component;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The shell's own component: its page "main?pageid=ID" is the tab page ID of the pages table.
 */
public class MainComponent extends ComponentBase {
    public static final String PAGE_MAIN = "main";
    public static final String PARAM_PAGE_ID = "pageid";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_MAIN.equals(pageUri.getPageName())) {
            return new PageWrapper(MainContainerActivity.class.getName(), pageUri);
        }
        return null;
    }
}
