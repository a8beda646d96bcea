/*
 * Caches the store configuration for the selected organization and exposes its show-bought value.
 * updateConfig posts a command that reads the config through the config service's cache DAO and,
 * on success, keeps any non-null result. getShowBought reads that field and reset clears it. For a
 * guest, updateConfig starts no load.
 */
package com.nd.android.store.businiss;

import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.social3.org.Org;

public class StoreConfigManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static StoreConfigManager storeConfigManager = new StoreConfigManager();
    private ConfigInfo mConfigInfo;

    private StoreConfigManager() {

    }

    public static StoreConfigManager getInstance() {
        return storeConfigManager;
    }


    /**
     * 未登录不获取
     */
    public void updateConfig(boolean forceUpdate) {
        if (UCManager.getInstance().isGuest()){
            return;
        }
        // With nothing cached, a refresh is always requested; once a config exists, forceUpdate
        // decides. After reset, the next call refreshes again.
        final boolean refresh = mConfigInfo == null ? true : forceUpdate;

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand() {
                                   @Override
                                   public Object executeRequest() throws Exception {
                                       return queryConfig();
                                   }

                                   public ConfigInfo queryConfig() throws Exception {
                                       // The org id is read from the currently selected org node
                                       // each time the command runs, so calling again after
                                       // switching orgs loads that org's config.
                                       long orgId = Org.getIOrgManager().getSelectedOrgTypeNode().getObjId();
                                       return ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(orgId).get(refresh);
                                   }
                               }, new CommandCallback() {
                                   @Override
                                   public void onSuccess(Object o) {
                                       updateConfigInfo((ConfigInfo) o);
                                   }

                                   public void updateConfigInfo(ConfigInfo configInfo) {
                                       // A null result keeps the previous config rather than
                                       // clearing it.
                                       if (configInfo != null) {
                                           mConfigInfo = configInfo;
                                       }
                                   }

                                   @Override
                                   public void onFail(Exception e) {
                                       Logger.e(StoreConfigManager.class, e.getMessage());
                                   }
                               }
        );
    }

    public int getShowBought() {

        // Returns 0 until a config has loaded, and again after reset.
        return mConfigInfo != null ? mConfigInfo.getShowBought() : 0;
    }

    public void reset() {
        mConfigInfo = null;
    }
}
