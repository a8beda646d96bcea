/*
 * Acts as a short-lived bridge that launches an activity in another app, named by package and
 * class, and reports back to its caller. getIntent packs the target, an action, a custom id and a
 * download URL into extras, and onCreate unpacks them into fields. onResume builds the launch
 * intent, records whether starting it threw, sets the result and finishes at once. The result is
 * RESULT_OK with a boolean for whether the launch succeeded plus the download URL, so the caller
 * can decide what to do when it did not.
 */
package com.nd.slp.activroom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * AFT交互页面启动apk交互activtiy
 */
public class StartAftApkActivity extends TitleActivity {
    private static final String INTENT_KEY_CUSTOM_ID = "KEY_CUSTOM_ID";
    private static final String INTENT_KEY_APP_PACKAGGE = "INTENT_KEY_APP_PACKAGGE";
    private static final String INTENT_KEY_APP_ACTIVITY = "INTENT_KEY_APP_ACTIVITY";
    private static final String INTENT_KEY_APP_DOWNLOAD_URL = "INTENT_KEY_APP_DOWNLOAD_URL";
    private static final String INTENT_KEY_ACTION = "INTENT_KEY_ACTION";
    public static final String KEY_START_APK_RESULT = "key_start_apk_result";
    public static final String KEY_START_APK_RESULT_DOWNLOAD = "KEY_START_APK_RESULT_DOWNLOAD";

    private static final String ARG_NAME_TUTOR_DETAIL = "args";
    /**
     * Format for the args extra; with action "open" and id "42" it yields {"action":"open",
     * "id":"42"}.
     */
    private static final String ARG_VALUE_TUTOR_DETAIL = "{\"action\":\"%1$s\", \"id\":\"%2$s\"}";

    //AFT
    private String mCustomId;
    private String mPackageName;
    private String mActivity;
    private String mAppDownloadUrl;
    private String mAction;

    /**
     * False until a launch in onResume completes without throwing; read by both places that set
     * the result.
     */
    private boolean isStarted;
    /**
     * Static factory for the launching intent; it overloads, by its parameters, the inherited
     * getIntent() that onCreate reads.
     */
    public static Intent getIntent(Context context,String customId, final String packageggeName,
                            final String activity, final String appDownloadUrl, final String action){

        Intent intent = new Intent(context, StartAftApkActivity.class);
        intent.putExtra(INTENT_KEY_CUSTOM_ID, customId);
        intent.putExtra(INTENT_KEY_APP_PACKAGGE, packageggeName);
        intent.putExtra(INTENT_KEY_APP_ACTIVITY, activity);
        intent.putExtra(INTENT_KEY_APP_DOWNLOAD_URL, appDownloadUrl);
        intent.putExtra(INTENT_KEY_ACTION, action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //状态栏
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
        // Any exception from formatting, building or starting the intent, for instance
        // ActivityNotFoundException when the named component does not exist, leaves isStarted
        // false.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_NAME_TUTOR_DETAIL, String.format(ARG_VALUE_TUTOR_DETAIL, mAction, mCustomId));
            ComponentName cn = new ComponentName(mPackageName, mActivity);
            Intent intent = new Intent();
            intent.setComponent(cn);
            intent.putExtras(bundle);
            startActivity(intent);
            isStarted = true;
        }catch (Exception e){
            isStarted = false;
        }

        //结果
        Intent dataResult = new Intent();
        dataResult.putExtra(KEY_START_APK_RESULT, isStarted);
        dataResult.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
        setResult(RESULT_OK, dataResult);
        // Finishing right after the launch attempt means this activity never stays on screen; its
        // result goes to the activity that started it for a result.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sets the same result again with the current isStarted and URL, so the caller receives
        // matching extras whichever of onResume and onPause sets the result last.
        Intent dataResult = new Intent();
        dataResult.putExtra(KEY_START_APK_RESULT, isStarted);
        dataResult.putExtra(KEY_START_APK_RESULT_DOWNLOAD, mAppDownloadUrl);
        setResult(RESULT_OK, dataResult);
    }
}
