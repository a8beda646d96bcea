/*
 * Base for pages that another component handles: each subclass supplies only a name. goPage finds
 * the first IReroute whose name matches, rewrites the URL and hands the call over. getPage returns
 * null and goPageForResult does nothing.
 */
package com.nd.android.im.remind.appFactory.page.impl.reroute;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.IReroute;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面代理
 * 将页面地址中的 com.nd.social.remind 替换为 com.nd.social.alarm，并交给同名的 IReroute 处理
 */
public abstract class PageProxy implements IComponentPage{
	private static final String TAG = "PageProxy";
	/**
	 * Static and shared by every subclass, yet filled from the constructor, so each proxy that is
	 * created appends the service-loaded reroutes again.
	 */
	private static final List<IReroute> mReroutes = new ArrayList<>();
	PageProxy(){
		List<IReroute> servicesInSpis = ServiceLoaderUtils.getFromServiceLoader(IReroute.class);
		mReroutes.addAll(servicesInSpis);
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {
		for (IReroute reroute: mReroutes) {
			// The name match is exact and case-sensitive, unlike the factory's lower-cased lookup.
			if(!reroute.getPageName().equals(getPageName())){
				continue;
			}
			String originalPageUrl = pageUri.getPageUrl();
			// replace swaps every occurrence of the prefix; a URL that does not contain it is
			// passed on unchanged.
			String rerouteUrl = originalPageUrl.replace("com.nd.social.remind", "com.nd.social.alarm");
			Log.d(TAG, "goPage: original page is:"+originalPageUrl+",reroute:"+rerouteUrl);
			reroute.goPage(context, new PageUri(rerouteUrl));
			// Only the first matching reroute is called. If none matches, nothing happens and
			// nothing is logged.
			break;
		}
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

	}
}
