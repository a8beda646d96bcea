/*
 * Lazily reads the album service base URL and the CS server name from the app's configuration for
 * the service "com.nd.social.cloudalbum", and keeps them in a single enum instance. Both values
 * are loaded together by getBaseUrl, and getCsServerName reuses that load.
 */
package com.nd.module_cloudalbum.sdk.http;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
* Desc:相册云服务配置信息类
*/
public enum CloudalbumConfig {
	INSTANCE;

	public static final String KEY_CS_SERVER_NAME = "KEY_CS_SERVER_NAME";
	private static final String CLOUDALBUM_ENVKEY = "CLOUDALBUM_ENVKEY";
	private String mBaseUrl;
	private String mCsServerName;

	/**
	 * 获取配置文件中二外服务器地址
	 */
	public String getBaseUrl() {
		// The configuration is read again on each call for as long as no base URL has been found;
		// an empty property leaves the cached value as it was.
		if (TextUtils.isEmpty(mBaseUrl)) {
			IConfigManager cm = AppFactory.instance().getConfigManager();
			if (cm != null) {
				IConfigBean cbean =cm.getServiceBean("com.nd.social.cloudalbum");
				if (cbean != null) {
					String envKey = cbean.getProperty(CLOUDALBUM_ENVKEY,null);
					if (!TextUtils.isEmpty(envKey)) {
						mBaseUrl = envKey;
					}

					String csServerName = cbean.getProperty(KEY_CS_SERVER_NAME, null);
					if (!TextUtils.isEmpty(csServerName)) {
						mCsServerName = csServerName;
					}
				}
			}
		}
		return mBaseUrl;
	}

	/**
	 * 获取从配置文件中获取获取CS云存储Server名称
	 */
	public String getCsServerName() {
		// The reload in getBaseUrl only happens while mBaseUrl is empty, so once a base URL is
		// cached this returns whatever CS name that earlier load found.
		if (TextUtils.isEmpty(mCsServerName)) {
			getBaseUrl();
		}
		return mCsServerName;
	}
}
