/*
 * Proxies the "detail" page, which PageProxy forwards to the IReroute registered under the same
 * name.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

public class ComPageRequestDetail extends PageProxy {
	private static final String Page_Detail = "detail";

	@Override
	public String getPageName() {
		return Page_Detail;
	}
}
