/*
 * Launches a named activity of another installed app by explicit component, then reports back to
 * its caller at once. getIntent packs the custom id, package, activity class, download URL and
 * action into extras, and onCreate reads them back. onResume formats an args string, tries to
 * start the target, and records whether that threw. It then sets the result to that flag plus the
 * download URL, and finishes without showing its own content.
 */
package com.nd.android.slp.doubleteacher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class StartAftApkActivity extends TitleActivity {

	private static final String ARG_NAME_TUTOR_DETAIL = "args";
	/**
	 * Template filled with the action then the id. For example, action "open" and id "42" give
	 * {"action":"open", "id":"42"}. The values are inserted as they are, without escaping.
	 */
	private static final String ARG_VALUE_TUTOR_DETAIL = "{\"action\":\"%1$s\", \"id\":\"%2$s\"}";
	private static final String INTENT_KEY_CUSTOM_ID = "KEY_CUSTOM_ID";

	private static final String INTENT_KEY_APP_PACKAGGE = "INTENT_KEY_APP_PACKAGGE";
	private static final String INTENT_KEY_APP_ACTIVITY = "INTENT_KEY_APP_ACTIVITY";
	private static final String INTENT_KEY_APP_DOWNLOAD_URL = "INTENT_KEY_APP_DOWNLOAD_URL";
	private static final String INTENT_KEY_ACTION = "INTENT_KEY_ACTION";
	public static final String KEY_START_APK_RESULT = "key_start_apk_result";
	public static final String KEY_START_APK_RESULT_DOWNLOAD = "KEY_START_APK_RESULT_DOWNLOAD";

	private String mCustomId;
	private String mPackageName;
	private String mActivity;
	private String mAppDownloadUrl;
	private String mAction;
	private boolean isStarted;

	/**
	 * This static factory has a different signature from Activity.getIntent(); onCreate calls the
	 * no-argument instance method to read the extras back.
	 */
	public static Intent getIntent(Context context, String appCustomId, String packageName, String activity,
	                               String appDownloadUrl, String action) {
		Intent intent = new Intent(context, StartAftApkActivity.class);
		intent.putExtra(INTENT_KEY_CUSTOM_ID, appCustomId);
		intent.putExtra(INTENT_KEY_APP_PACKAGGE, packageName);
		intent.putExtra(INTENT_KEY_APP_ACTIVITY, activity);
		intent.putExtra(INTENT_KEY_APP_DOWNLOAD_URL, appDownloadUrl);
		intent.putExtra(INTENT_KEY_ACTION, action);
		return intent;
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
		// Any exception from building the component or starting it leaves isStarted false. One
		// example is ActivityNotFoundException when the target is not installed.
		try {
			Bundle bundle = new Bundle();
			String arg = String.format(ARG_VALUE_TUTOR_DETAIL, mAction, mCustomId);
			bundle.putString(ARG_NAME_TUTOR_DETAIL, arg);

            /*
			 * 通过组件名称直接跳转
	         */
			ComponentName componentName = new ComponentName(mPackageName, mActivity);
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.putExtras(bundle);
			startActivity(intent);

			isStarted = true;
		} catch (Exception e) {
			isStarted = false;
		}
		// The result code is always RESULT_OK; success or failure travels only in the
		// KEY_START_APK_RESULT flag.
		Intent intent = new Intent();
		intent.putExtra(KEY_START_APK_RESULT, isStarted);
		intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
		setResult(RESULT_OK, intent);
		// Finishing here means the activity closes as soon as it resumes, whatever the launch
		// outcome.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the same result as onResume, so the flag and URL are set again whenever the
		// activity pauses.
		Intent intent = new Intent();
		intent.putExtra(KEY_START_APK_RESULT, isStarted);
		intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
		setResult(RESULT_OK, intent);
	}
}
