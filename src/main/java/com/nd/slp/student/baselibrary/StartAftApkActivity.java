/*
 * A transparent step that launches an activity in another app and reports back to its caller
 * whether the launch went through. The caller builds its intent with getIntent, and onCreate reads
 * the target package, activity class, action, custom id and download URL from those extras.
 * onResume then tries the launch, puts the outcome and the download URL into a result intent, and
 * finishes at once. onPause sets the same result again from the same fields.
 */
package com.nd.slp.student.baselibrary;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 启动其他应用的指定页面，并返回启动结果
 */
public class StartAftApkActivity extends TitleActivity {

    private static final String ARG_NAME_TUTOR_DETAIL = "args";
    /**
     * JSON template for the "args" extra, filled by position: action "open" and id "42" give
     * {"action":"open", "id":"42"}. A null value is written as the text null.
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

    /**
     * Set in onResume and read by both result builders. It stays false until a launch call returns
     * without throwing.
     */
    private boolean isStarted;


    /**
     * Each argument goes into its own extra, and onCreate reads them back under the same keys.
     */
    public static Intent getIntent(Context context, String customId, String pkgName
            , String activity, String appDownloadUrl, String action) {
        Intent intent = new Intent(context, StartAftApkActivity.class);

        intent.putExtra(INTENT_KEY_CUSTOM_ID, customId);
        intent.putExtra(INTENT_KEY_APP_PACKAGGE, pkgName);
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

        try {
            Bundle oBundle = new Bundle();
            oBundle.putString(ARG_NAME_TUTOR_DETAIL, String.format(ARG_VALUE_TUTOR_DETAIL, mAction, mCustomId));
            // A null package or class name makes this line or startActivity throw. The catch below
            // then turns that into a false result instead of a crash.
            ComponentName cn = new ComponentName(mPackageName, mActivity);

            Intent oIntent = new Intent();
            oIntent.setComponent(cn);
            oIntent.putExtras(oBundle);
            startActivity(oIntent);

            isStarted = true;
        } catch (Exception e) {
            isStarted = false;
        }

        // The download URL is returned whether the launch worked or not, so the caller can offer
        // it when the result is false.
        Intent intent = new Intent();
        intent.putExtra(KEY_START_APK_RESULT, isStarted);
        intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Repeats the result from onResume, so the result the caller gets matches isStarted as it
     * stands when the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Intent intent = new Intent();
        intent.putExtra(KEY_START_APK_RESULT, isStarted);
        intent.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
        setResult(Activity.RESULT_OK, intent);
    }
}
