/*
 * Handles the "typeList" page. goPage starts AlarmBusinessListActivity directly, while getPage
 * returns a PageWrapper that names the same activity class.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ComponentPageRemindList extends BaseComponentPage {
    private static final String PAGE_BIZ_LIST = "typeList";
    @Override
    public void goPage(Context context, PageUri pageUri) {
        AlarmBusinessListActivity.start(context);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Class cls = AlarmBusinessListActivity.class;
        // The name comes from the class object, so renaming the activity keeps this wrapper in
        // step; the second argument is passed as null.
        PageWrapper pageWrapper = new PageWrapper(cls.getName(),  null);
        return pageWrapper;
    }

    @Override
    public String getPageName() {
        return PAGE_BIZ_LIST;
    }
}
