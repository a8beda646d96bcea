/*
 * Builds restful ClientResource objects for a URL and gives each one the same fixed request
 * headers, retry settings and connection timeout. Both factory methods end in applyDefaults, which
 * callers can also run on a resource they made themselves.
 */
package com.nd.module_cloudalbum.sdk.http.util;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * 生成ClientResource
 * 
 */
public class ClientResourceConfig {
	/**
	 * 创建Resource
	 * 
	 * @param url
	 * @return ClientResource
	 */
	public static ClientResource createResource(String url) {
		ClientResource cr = new ClientResource(url);
		applyDefaults(cr);
		return cr;
	}

	/**
	 * 创建Resource
	 * 
	 * @param url
	 * @return ClientResource
	 */
	public static ClientResource createResource(StringBuffer url) {
		// Turns the buffer into a String and goes through the String overload, so both factories
		// apply the same defaults.
		return createResource(url.toString());
	}

	//设置请求头等信息
	public static void applyDefaults(ClientResource clientResource) {
		// A null resource is skipped quietly rather than failing.
		if (clientResource == null) {
			return;
		}
		// Every resource gets the same two fixed tenant headers, TENID and TENKEY.
		clientResource.setCustomRequestHead("TENID", Integer.toString(42012));
		clientResource.setCustomRequestHead("TENKEY", "0");
		// Sets zero retry attempts with a 1000 delay, and a connection timeout of 20 * 1000 =
		// 20000.
		clientResource.setRetryAttempts(0);
		clientResource.setRetryDelay(1000);
		clientResource.setConnectionTimeout(20 * 1000);
	}
}
