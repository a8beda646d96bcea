/*
 * Checks whether a page URL is available and opens the login page, both through the AppFactory
 * page framework.
 */
package com.nd.android.store.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class PageNavigator {

	public static boolean isPageAvailable(String url) {
		return AppFactory.instance().getIApfPage().urlAvailable(url);
	}

	public static void openLoginPage(Context cxt) {
		String url = "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle";
		AppFactory.instance().goPage(cxt, url);
	}
}
