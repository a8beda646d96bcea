/*
 * Proxies the "accept" page, which PageProxy forwards to the IReroute registered under the same
 * name.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

public class ComPageAccepRequest extends PageProxy {
	private static final String Page_Accept = "accept";

	@Override
	public String getPageName() {
		return Page_Accept;
	}
}
