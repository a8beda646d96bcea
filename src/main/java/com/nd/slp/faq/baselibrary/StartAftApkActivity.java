/*
 * Relays a launch into another installed app and reports the outcome. The caller builds the intent
 * with getIntent, onCreate copies its extras into fields, and onResume starts the named component
 * and then finishes at once. The result carries whether the launch succeeded plus the download URL
 * passed in, so a caller that started this for result can offer the download when the launch
 * failed. onPause sets the same result again.
 */
package com.nd.slp.faq.baselibrary;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class StartAftApkActivity extends TitleActivity {

	public static final String KEY_START_APK_RESULT = "key_start_apk_result";
	
	public static final String KEY_START_APK_RESULT_DOWNLOAD = "KEY_START_APK_RESULT_DOWNLOAD";
	private static final String INTENT_KEY_CUSTOM_ID = "KEY_CUSTOM_ID";
	private static final String INTENT_KEY_APP_PACKAGGE = "INTENT_KEY_APP_PACKAGGE";
	private static final String INTENT_KEY_APP_ACTIVITY = "INTENT_KEY_APP_ACTIVITY";
	private static final String INTENT_KEY_APP_DOWNLOAD_URL = "INTENT_KEY_APP_DOWNLOAD_URL";
	private static final String INTENT_KEY_ACTION = "INTENT_KEY_ACTION";
	
	private static final String ARG_NAME_TUTOR_DETAIL = "args";
	private static final String ARG_VALUE_TUTOR_DETAIL = "{\"action\":\"%1$s\", \"id\":\"%2$s\"}";   //辅导老师详情
	private String mCustomId;
	private String mPackageName;
	private String mActivity;
	private String mAppDownloadUrl;
	private String mAction;
	private boolean isStarted;
	
	/**
	 * url plays no part in the launch and is only echoed back in the result.
	 */
	public static Intent getIntent(Context context, String customId, String packageName, String activity, String url, String action) {
		Intent i = new Intent(context, StartAftApkActivity.class);
		i.putExtra(INTENT_KEY_CUSTOM_ID, customId);
		i.putExtra(INTENT_KEY_APP_PACKAGGE, packageName);
		i.putExtra(INTENT_KEY_APP_ACTIVITY, activity);
		i.putExtra(INTENT_KEY_APP_DOWNLOAD_URL, url);
		i.putExtra(INTENT_KEY_ACTION, action);
		return i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);

		mCustomId = getIntent().getStringExtra(INTENT_KEY_CUSTOM_ID);
		mPackageName = getIntent().getStringExtra(INTENT_KEY_APP_PACKAGGE);
		mActivity = getIntent().getStringExtra(INTENT_KEY_APP_ACTIVITY);
		mAppDownloadUrl = getIntent().getStringExtra(INTENT_KEY_APP_DOWNLOAD_URL);
		mAction = getIntent().getStringExtra(INTENT_KEY_ACTION);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 获取Bundle对象
		
		try {
			Bundle bundle = new Bundle();
			// For action "detail" and id "42" the target receives {"action":"detail", "id":"42"}
			// under the key args.
			bundle.putString(ARG_NAME_TUTOR_DETAIL, String.format(ARG_VALUE_TUTOR_DETAIL, mAction, mCustomId));
			// 创建ComponentName对象
			ComponentName com = new ComponentName(mPackageName, mActivity);

			Intent intent = new Intent();
			intent.setComponent(com);
			intent.putExtras(bundle);
			// Any failure, such as the target app not being installed or a null package or class
			// name, skips the next line and leaves isStarted false.
			startActivity(intent);
			isStarted = true;
		} catch (Exception e) {
			isStarted = false;
		}
		
		Intent intent = new Intent();
		intent.putExtra(KEY_START_APK_RESULT, isStarted);
		intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
		
		// The caller gets RESULT_OK either way and must read KEY_START_APK_RESULT to tell success
		// from failure.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = new Intent();
		intent.putExtra(KEY_START_APK_RESULT, isStarted);
		intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
		
		setResult(Activity.RESULT_OK, intent);
	}
}
