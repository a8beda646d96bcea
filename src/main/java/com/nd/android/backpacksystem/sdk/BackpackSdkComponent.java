/*
 * Registers the backpack SDK as an app-factory component that opens no pages and does no lifecycle
 * work of its own. Its useful part is getServerUrl, which reads a named property from the service
 * configuration stored under this component's id.
 */
package com.nd.android.backpacksystem.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 背包SDK组件入口
 */
public class BackpackSdkComponent extends ComponentBase {

    /**
     * Key under which the config manager holds this component's service settings.
     */
    private static String componentId = "com.nd.social.backpack-sdk";

    @Override
    public void onInit() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The component offers no pages, so callers always get null here.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    /**
     * Returns null in four cases: the key is null or empty, there is no config manager, there is
     * no service bean for the component id, or the property is absent.
     */
    public static String getServerUrl(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }
        IConfigManager mConfigManager = AppFactory.instance().getConfigManager();

        if(mConfigManager != null){
            IConfigBean mConfig = mConfigManager.getServiceBean(componentId);
            if(mConfig != null){
                return mConfig.getProperty(key, null);
            }
        }
        return null;
    }
}
