/*
 * Handles "REMIND_TEST", which the factory matches case-insensitively. goPage starts the business
 * list activity, but getPage names a different activity through a fixed string.
 */
package com.nd.android.im.remind.appFactory.page.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ComponentPageRemindTest extends BaseComponentPage {
    private static final String PAGE_REMINGD_TEST = "REMIND_TEST";
    @Override
    public void goPage(Context context, PageUri pageUri) {
        AlarmBusinessListActivity.start(context);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The class name is a string literal, so the compiler does not check it; it must be
        // updated by hand if that activity moves or is renamed.
        PageWrapper pageWrapper = new PageWrapper("com.nd.android.im.remind.ui.view.activity.RemindTestActivity",  null);
        return pageWrapper;
    }

    @Override
    public String getPageName() {
        return PAGE_REMINGD_TEST;
    }
}
