/*
 * Registers a key-value data provider with the app factory data center in afterInit, unless the
 * component config property lazy_init_android is "true". It also opens the restricted file list
 * activity when goPage receives the matching page name. getPage returns null, and the for-result,
 * init and destroy hooks do nothing.
 */
package com.nd.sdp.netdisk.group_his_file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.netdisk.ui.activity.RestrictFileListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 群历史文件组件
 *
 */
public class GroupHisFileComponent extends ComponentBase {
    public static final String PAGE_RESTRICT_FILE_LIST = "HistoryGroupFile";

    /**
     * A missing config bean counts as not lazy, so the provider is registered eagerly.
     */
    private boolean isLazy() {
        IConfigBean cBean = getComponentConfigBean();
        if (cBean == null) {
            return false;
        }
        String lazy = cBean.getProperty("lazy_init_android","");
        // The comparison is exact and case-sensitive, so a value such as "TRUE" or "yes" is
        // treated as not lazy.
        return lazy.equals("true");
    }

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // In lazy mode nothing is registered here.
        if (!isLazy()) {
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new NetDiskGroupHisProvider());
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The page name matches regardless of case, so "historygroupfile" also opens the list. Any
        // other page name is ignored without error.
        if (PAGE_RESTRICT_FILE_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            //限制列表页
            Intent intent = new Intent(context, RestrictFileListActivity.class);
            // A non-activity context has no activity task, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity from outside one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {

    }
}
