/*
 * Supplies only the /c/fsession resource URI; all requests go through the inherited
 * LoggableRestDao methods with that URI.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BPDentry;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;

public class DentryDao extends LoggableRestDao<BPDentry>{

	@Override
	protected String getResourceUri() {
		return BackpackSdkConfig.serverUrl +"/c/fsession";
	}
	
	
}
