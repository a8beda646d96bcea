/*
 * Creates ClientResource objects for netdisk requests. Each one carries the TENID and TENKEY
 * headers, zero retry attempts, a 1-second retry delay and a 20-second connection timeout. It also
 * has the tenant_id argument bound from a netdisk root. The one-argument builds use
 * NetDiskRootManager's current root, while the bizId variants look up that business's root. If no
 * root is found, tenant_id is simply left unbound. The StringBuffer and StringBuilder overloads
 * only convert their argument to a String and delegate.
 */
package com.nd.android.sdp.netdisk.sdk.http;

import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRootManager;
import com.nd.smartcan.core.restful.ClientResource;

public class NetDiskClientResourceFactory {

	/* 网盘对接租户ID */
	public static final int DEFAULT_TENT_ID = 42012;
	/* 默认超时时间为20sec */
	public static final int DEFAULT_TIMEOUT_20S = 20 * 1000;
	/* 默认重试间隔时间1sec */
	public static final int DEFAULT_RETRY_DELAY_1S = 1 * 1000;

	private NetDiskClientResourceFactory() {
	}

	private static void addCommonHeader(final ClientResource resource) {
		if (resource == null) {
			return;
		}
		resource.setCustomRequestHead("TENID", Integer.toString(DEFAULT_TENT_ID));
		resource.setCustomRequestHead("TENKEY", "0");
        resource.setRetryAttempts(0);   //不重试
        resource.setRetryDelay(DEFAULT_RETRY_DELAY_1S);
        // 20 * 1000 gives a timeout of 20000 ms.
        resource.setConnectionTimeout(DEFAULT_TIMEOUT_20S);   // 设置默认超时时间
	}

	private static void bindTenantId(final ClientResource resource) {
		if (resource == null) {
			return;
		}

		// Binds the value used for the ${tenant_id} placeholder that appears in the tenant-scoped
		// request paths.
		NetDiskRoot root = NetDiskRootManager.INSTANCE().getCurrentRoot();
		if (root != null) {
			resource.bindArgument("tenant_id", root.getTenant_id());
		}
	}

	private static void bindTenantId(final ClientResource resource, final String bizId) {
		if (resource == null) {
			return;
		}

		NetDiskRoot root = NetDiskRootManager.INSTANCE().getRoot(bizId);
		if (root != null) {
			resource.bindArgument("tenant_id", root.getTenant_id());
		}
	}

	public static ClientResource build(final StringBuffer sb) {
		return build(sb.toString());
	}

	public static ClientResource build(final StringBuffer sb, final String bizId) {
		return build(sb.toString(), bizId);
	}

	public static ClientResource build(final StringBuilder sb) {
		return build(sb.toString());
	}

	public static ClientResource build(final String url) {
		ClientResource res = new ClientResource(url);

		addCommonHeader(res);

		bindTenantId(res);

		return res;
	}

	public static ClientResource build(final String url, final String bizId) {
		ClientResource res = new ClientResource(url);

		addCommonHeader(res);

		bindTenantId(res, bizId);

		return res;
	}
}
