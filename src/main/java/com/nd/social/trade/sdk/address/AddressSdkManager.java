/*
 * Lazily created singleton, built on first getInstance through the holder class. init writes the
 * global AddressConfig base URL, and each service getter returns a fresh instance.
 */
package com.nd.social.trade.sdk.address;

import com.nd.social.trade.sdk.address.service.IAddressService;
import com.nd.social.trade.sdk.address.service.IAreaService;
import com.nd.social.trade.sdk.address.service.impl.AddressService;
import com.nd.social.trade.sdk.address.service.impl.AreaService;

public class AddressSdkManager {

	private static class SingletonHolder {
		public static final AddressSdkManager INSTANCE = new AddressSdkManager();
	}

	public static AddressSdkManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private String host_url = null;

	/**
	 * For a config URI "U", the base becomes "U/v0.1/". A null config leaves it unchanged, and
	 * init still returns this for chaining.
	 */
	public AddressSdkManager init(IAddressConfig config) {
		if (null != config) {
			AddressConfig.ADDRESS_BASE_URL = config.getAddressUri() + "/" + AddressConfig.ADDRESS_VERSION;
        }
		return this;
	}

	public IAddressService getAddressService() {
		return new AddressService();
	}
	
	public IAreaService getAreaService() {
		return new AreaService();
	}

	/**
	 * host_url is independent of AddressConfig; init never sets it.
	 */
	public String getHost_url() {
		return host_url;
	}

	public void setHost_url(String host_url) {
		this.host_url = host_url;
	}
}
