/*
 * On creation, logs the concrete subclass's simple name, applies the SlpAppTheme style and locks
 * the screen to portrait. Before attaching, it wraps the incoming context through
 * LanguageUtils.getContextSinceAPI24.
 */
package com.nd.sdp.slp.sdk.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.skin.util.LanguageUtils;
import com.nd.sdp.slp.common.utils.Log;

public class BaseActivity extends AppCompatActivity {

    private final static String TAG = BaseActivity.class.getName();
    private String activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getClass().getSimpleName();
        Log.d(TAG, "==>  " + activity);
        setTheme(R.style.SlpAppTheme);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }
}
