/*
 * Proxies the "refuse" page, which PageProxy forwards to the IReroute registered under the same
 * name.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

public class ComPageRefuseRequest extends PageProxy {
	private static final String Page_Refuse = "refuse";

	@Override
	public String getPageName() {
		return Page_Refuse;
	}
}
