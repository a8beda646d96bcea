/*
 * Shows self-take notice HTML in a WebView after rewriting its image references. start passes the
 * HTML as an extra, and onCreate configures the WebView. If the text is non-empty,
 * replaceDentryIdWithUrl rewrites each img tag's data-src dentry id into a src download URL inside
 * mNoticeData. The result is then loaded with a null base URL.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.WebViewSslHelper;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.Map;

public class SelfTakeNoticeActivity extends NewStoreBaseActivity {
	
	private WebView mWebview;
	private String mNoticeData;
	private Context mContext;
		
	public static void start(Context context,String selfTakeNotice) {
		Intent intent = new Intent(context, SelfTakeNoticeActivity.class);
        intent.putExtra("self_take_notice", selfTakeNotice);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_activity_self_take_notice);
		EventTracker.getInstance().trackEvent(this,"social_shop_selfTakeNotice_view");//统计自提说明
		initViews();		
		mNoticeData = getIntent().getStringExtra("self_take_notice");
		// An empty or missing notice leaves the WebView blank.
		if(TextUtils.isEmpty(mNoticeData)){
			return;
		}
		// The method writes into the mNoticeData field instead of returning a value, so the load
		// below must read the field after this call.
		replaceDentryIdWithUrl(mNoticeData);
		mWebview.loadDataWithBaseURL(null, mNoticeData, "text/html","utf-8", null);
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_st_notice);
		mWebview = (WebView) findViewById(R.id.wv_st_notice); 
        WebViewSslHelper.configureWebView(mWebview);
	}

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
    
    // Replaces the dentry ids in the data-src attributes of <img> tags with download URLs
    private void replaceDentryIdWithUrl(String noticeData){
    	// Handles the first "<img" in the given text, then recurses on the rest starting at that
    	// tag's closing ">". Replacements always go into mNoticeData, while the search walks the
    	// ever-shorter substring.
    	int index = noticeData.indexOf("<img");
    	if(index>-1){
    		int urlIndex = noticeData.indexOf(">", index);
        	// Takes the text between "<img" and ">", trims it and drops a trailing self-closing
        	// slash.
        	String imgBody = noticeData.substring(index+4, urlIndex);
        	imgBody = imgBody.trim();
        	if(imgBody.endsWith("/")){
        		imgBody = imgBody.substring(0, imgBody.length()-1).trim();
        	}
        	// Attributes are split on single spaces, and each is split on "=". Only data-src and
        	// width are kept, with their first and last characters removed to strip the quotes;
        	// for example, data-src="abc" yields the value abc.
        	String[] paramS = imgBody.split(" ");
        	Map<String,String> paramMap = new HashMap<>();
        	for (String param:paramS) {
        		String[] keyValueS= param.split("=");
        		if(keyValueS.length > 1){
        			if("data-src".equals(keyValueS[0]) || "width".equals(keyValueS[0])){
        				String value = keyValueS[1].substring(1, keyValueS[1].length()-1);
        				paramMap.put(keyValueS[0], value);
        			}
            	}
        	}
        	if(paramMap.containsKey("data-src")){
        		String url = paramMap.get("data-src");
        		// With a width, OrderDisplayUtils.parseFileSize picks the size used for the URL;
        		// without one, SIZE_960 is applied.
        		if(paramMap.containsKey("width")) {
        			String size = paramMap.get("width");
					CsManager.CS_FILE_SIZE sizeInt = OrderDisplayUtils.parseFileSize(size);
					url = CsManager.getDownCsUrlByRangeDen(url,sizeInt);
					url = OrderDisplayUtils.buildImageUrl(url);
				} else{
					url = CsManager.getDownCsUrlByRangeDen(paramMap.get("data-src"));
					url = OrderDisplayUtils.buildSizedImageUrl(url, CsManager.CS_FILE_SIZE.SIZE_960.getSize());
				}
        		// Swaps every occurrence of data-src="id" in the whole notice for src="url"; only
        		// double-quoted values match.
        		mNoticeData = mNoticeData.replace(String.format("data-src=\"%s\"",paramMap.get("data-src")), String.format("src=\"%s\"",url));
        	}
    		replaceDentryIdWithUrl(noticeData.substring(urlIndex));
    	}
    }
}
