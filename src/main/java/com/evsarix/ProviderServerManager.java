/*
 * Configures the forum service and the comment and interaction service with the current user id
 * and their base URLs. initServiceUrl passes two callback objects to AppConfigInitializer. Each
 * one returns the uid from SchoolLifeUtil and, whenever it is asked, reads its URL from the
 * component's service config through getServiceUrlFromFactory.
 */
package com.evsarix;

import android.text.TextUtils;

import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.forum.IForumConfig;
import com.nd.schoollife.AppConfigInitializer;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public enum ProviderServerManager {
    /**
     * Enum singleton; both search providers call initServiceUrl from their static initializers.
     */
    INSTANCE;

    private static final String APP_COMPONENT_ID = "com.nd.social.forum";
    private static final String FORUM_HOST_URL = "forum_url";
    private static final String INTERACTION_URL = "interaction_url";

    public void initServiceUrl() {
        // The uid and URL are looked up on each callback call, not captured when this method runs.
        AppConfigInitializer.initConfigs(AppFactory.instance().getApfConfig().getContext(), new IForumConfig() {
            @Override
            public long getCurrentUid() {
                return SchoolLifeUtil.getCurrentUid();
            }

            @Override
            public String getForumUrl() {
                return getServiceUrlFromFactory(FORUM_HOST_URL);
            }
        }, new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return SchoolLifeUtil.getCurrentUid();
            }

            @Override
            public String getCmtIrtUrl() {
                return getServiceUrlFromFactory(INTERACTION_URL);
            }
        });
    }

    /**
     * 获取微服务的配置
     * @param urlName 配置参数url的Key
     * @return 获取到的url
     */
    private static String getServiceUrlFromFactory(String urlName) {
        // Returns "" when the config manager, the component's bean or the property is missing or
        // empty.
        IConfigManager manager = AppFactory.instance().getConfigManager();
        String getUrlResult = "";
        if (manager != null) {
            // Service config is keyed by the forum component id; forum_url and interaction_url are
            // properties inside that bean.
            IConfigBean configBean = manager.getServiceBean(APP_COMPONENT_ID);
            if (configBean != null) {
                getUrlResult = configBean.getProperty(urlName, "");
                if (!TextUtils.isEmpty(getUrlResult)) {
                    return getUrlResult;
                }
            }
        }

        return "";
    }
}
