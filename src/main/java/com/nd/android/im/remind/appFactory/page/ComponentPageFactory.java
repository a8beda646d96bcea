/*
 * Routes page requests by name to registered IComponentPage handlers. A lazily created singleton
 * fills a map once, at construction: first with six built-in pages, then with pages found through
 * the service loader. Each key is the lower-cased page name. goPage, getPage and goPageForResult
 * each look up the lower-cased name from the incoming PageUri and hand the call to the matching
 * page. An unknown name gets a toast and a warning from the two navigation calls, and null from
 * getPage.
 */
package com.nd.android.im.remind.appFactory.page;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.remind.appFactory.page.impl.ComPageAlarmDetail;
import com.nd.android.im.remind.appFactory.page.impl.ComponentPageRemindList;
import com.nd.android.im.remind.appFactory.page.impl.ComponentPageRemindTest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageAccepRequest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageRefuseRequest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageRequestDetail;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentPageFactory {
	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a reference to a
	 * half-built factory.
	 */
	private static volatile ComponentPageFactory sInstance;
	
	/**
	 * Written only during construction and read afterwards. Keys are lower-cased, so "REMIND_TEST"
	 * and "remind_test" resolve to the same page.
	 */
	private Map<String, IComponentPage> mCompPages = new HashMap<String, IComponentPage>();
	
	public static ComponentPageFactory getInstance(){
		if(sInstance == null){
			synchronized(ComponentPageFactory.class){
				if(sInstance == null){
					sInstance = new ComponentPageFactory();
				}
			}
		}
		return sInstance;
	}
	
	private ComponentPageFactory(){
		initCompPage();
	}
	
	/**
	 * Built-in pages go in first, so addCompPage ignores a service-loaded page whose lower-cased
	 * name equals a built-in one.
	 */
	private void initCompPage(){
		addCompPage(new ComponentPageRemindTest());
		addCompPage(new ComponentPageRemindList());
		addCompPage(new ComPageAlarmDetail());
		addCompPage(new ComPageAccepRequest());
		addCompPage(new ComPageRefuseRequest());
		addCompPage(new ComPageRequestDetail());
		//load pages registered through the service loader
		List<IComponentPage> shPages = ServiceLoaderUtils.getFromServiceLoader(IComponentPage.class);
		for (IComponentPage page : shPages) {
			addCompPage(page);
		}
	}
	
	/**
	 * The first registration wins: a duplicate lower-cased name is dropped, not replaced. A null
	 * page is skipped, but getPageName must return a non-null name.
	 */
	private void addCompPage(IComponentPage page){
		if(page == null) return;
		if(mCompPages.containsKey(page.getPageName().toLowerCase())) return;
		mCompPages.put(page.getPageName().toLowerCase(), page);
	}
	
	public void goPage(Context context, PageUri pageUri) {
		IComponentPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
		if(compPage != null){
			compPage.goPage(context, pageUri);
		}else{
			// For an unknown name the user sees a short toast and the URL is logged as a warning;
			// nothing else happens.
			Toast.makeText(context, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT).show();
			Logger.w("CompPageFactory", "goPage is not valid uri:" + pageUri.getPageUrl());
		}
	}

	public PageWrapper getPage(Context context, PageUri pageUri) {
		IComponentPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
		if(compPage != null){
			return compPage.getPage(context, pageUri);
		}
		// Null tells the caller that no registered page matches the name.
		return null;
	}

    public void goPageForResult(Context context, PageUri uri, ICallBackListener listener){
		IComponentPage compPage = mCompPages.get(uri.getPageName().toLowerCase());
		if(compPage != null){
			// The context is not passed on: the page's goPageForResult receives only the uri and
			// the listener.
			compPage.goPageForResult(uri, listener);
		}else{
			Toast.makeText(context, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT).show();
			Logger.w("CompPageFactory", "goPage is not valid uri:" + uri.getPageUrl());
		}
	}
}
