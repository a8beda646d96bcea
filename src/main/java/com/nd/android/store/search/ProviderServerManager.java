/*
 * Points several SDKs at their server addresses, each read from the service configuration of the
 * shop component. initServiceUrl must run before those SDKs make requests; NetSearchProvider calls
 * it from its static block. The page SDK gets its address once, at that moment. The after-sale,
 * store and interaction configs instead hold callbacks that look their address up again on every
 * call.
 */
package com.nd.android.store.search;

import android.text.TextUtils;

import com.nd.android.aftersalesdk.AfterSaleConfigManager;
import com.nd.android.aftersalesdk.IAfterSaleConfig;
import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.pagesdk.PageManager;
import com.nd.android.storesdk.ConfigManager;
import com.nd.android.storesdk.IStoreConfig;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 设置商城搜索服务地址
 */
public enum ProviderServerManager {
	INSTANCE;

	private static final String ME_URL = "me_host_url";
	private static final String PBL_URL = "PBL_host_url";
	private static final String STORE_URL = "socialshop_host_url";
	private static final String INTERACTION_URL = "cmtIrt_host_url";
	private static final String AFTER_SALE_URL = "after_sale_host_url";
	private static final String APP_COMPONENT_ID = "com.nd.social.socialshop";

	public void initServiceUrl() {
		String meUrl = getServiceUrlFromFactory(ME_URL);
		PageManager.getInstance().iniConfig(AppFactory.instance().getApfConfig().getContext(), meUrl);

		AfterSaleConfigManager.INSTANCE.setConfig(new IAfterSaleConfig() {
			@Override
			public String getUrl() {
				return getServiceUrlFromFactory(AFTER_SALE_URL);
			}
		});
		ConfigManager.INSTANCE.setStoreConfig(new IStoreConfig() {
			@Override
			public String getStoreUrl() {
				return getServiceUrlFromFactory(STORE_URL);
			}
		});

		CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
			@Override
			public long getCurrentUid() {
				// Falls back to uid 0 when the current user cannot be read, because any exception
				// from the lookup is swallowed.
				long result = 0;
				try {
					result = UserAdapterHelper.getCurrentUserUid();
				} catch (Exception e) {

				}
				return result;
			}

			@Override
			public String getCmtIrtUrl() {
				return getServiceUrlFromFactory(INTERACTION_URL);
			}
		});

	}

	/**
	 * Returns "" when the config manager or the component's service bean is missing, or when the
	 * property is unset. Any non-empty value gets a trailing slash, so "host/api" becomes
	 * "host/api/" and "host/api/" stays as it is.
	 */
	private static String getServiceUrlFromFactory(String serviceUrlProperty) {
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		if (configManager != null) {
			IConfigBean configBean = configManager.getServiceBean(APP_COMPONENT_ID);

			if (configBean != null) {
				String url = configBean.getProperty(serviceUrlProperty, "");

				if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
					url += "/";
				}

				return url;
			}
		}
		return "";
	}
}
