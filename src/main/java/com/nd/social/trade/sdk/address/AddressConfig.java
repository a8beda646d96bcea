/*
 * Holds the address API base URL, which AddressSdkManager.init rewrites.
 */
package com.nd.social.trade.sdk.address;

public class AddressConfig {

	public static String ADDRESS_BASE_URL = "";

	/**
	 * 版本号
	 */
	public static final String ADDRESS_VERSION = "v0.1/";

}
