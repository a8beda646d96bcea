package com.nd.module_collections.sdk.http;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * <p>
 * 创建ClientResource的工厂
 * </p>
 * 
 */
public class CollectionClientResourceFactory {
	/** 默认的租户ID */
	public static final int DEFAULT_TENT_ID = 42012;
	/** 默认超时时间 */
	public static final int DEFAULT_TIMEOUT_20S = 20 * 1000;
	/** 默认单次重连时间间隔，单位为 ：毫秒 */
	public static final int DEFAULT_RETRY_DELAY_1S = 1 * 1000;

	/**
	 * Empty, private constructor
	 */
	private CollectionClientResourceFactory() {
	}

	/**
	 * Build a ClientResource with the common headers and connection settings
	 * 
	 * @param url
	 * @return
	 */
	public static ClientResource build(String url) {
		// Each call returns a new resource with the common headers and connection settings already
		// applied.
		ClientResource resource = new ClientResource(url);
		addCommonHeader(resource);
		return resource;
	}

	/**
	 * Build a ClientResource with the common headers and connection settings
	 * 
	 * @param url
	 * @return
	 */
	public static ClientResource build(StringBuilder url) {
		// The StringBuilder and StringBuffer overloads only convert to String, so URL builders can
		// be passed straight in.
		return build(url.toString());
	}

	/**
	 * Build a ClientResource with the common headers and connection settings
	 * 
	 * @param url
	 * @return
	 */
	public static ClientResource build(StringBuffer url) {
		return build(url.toString());
	}

	/**
	 * 添加通用头
	 *
	 * @param clientResource
	 */
	public static void addCommonHeader(ClientResource clientResource) {
		// A null resource is a no-op.
		if (null == clientResource) {
			return;
		}

		// tentId共用
		clientResource.setCustomRequestHead("TENID", Integer.toString(CollectionClientResourceFactory.DEFAULT_TENT_ID));

		clientResource.setCustomRequestHead("TENKEY", "0");

		// Retries are set to zero here, and any attempts or delay set before this call are
		// overwritten, so callers wanting retries must set them after build.
		clientResource.setRetryAttempts(0);

		// 设置单次重连时间间隔，单位为：毫秒
		clientResource.setRetryDelay(CollectionClientResourceFactory.DEFAULT_RETRY_DELAY_1S);

		// Milliseconds: 20 * 1000 = 20 seconds.
		clientResource.setConnectionTimeout(CollectionClientResourceFactory.DEFAULT_TIMEOUT_20S);
	}
}
