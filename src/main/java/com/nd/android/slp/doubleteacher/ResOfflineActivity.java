/*
 * Placeholder screen for a resource that can't be shown, titled with the caller's KEY_TITLE extra
 * or, when that is empty or missing, a default "resource not found" string. Callers build the
 * launch intent with getIntent.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class ResOfflineActivity extends TitleActivity {

    /**
     * Public so callers can also set the title extra directly on their own intent.
     */
    public static final String KEY_TITLE = "key_title";
    private String mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_res_offline);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // initData must come first, because initView reads mTitle.
        initData();
        initView();
    }

    private void initView() {
        if (TextUtils.isEmpty(mTitle)) {
            setTitleText(R.string.slp_ot_video_res_not_exist_title);
        } else {
            setTitleText(mTitle);
        }
    }

    private void initData() {
        mTitle = getIntent().getStringExtra(KEY_TITLE);
    }

    /**
     * A null or empty title makes the screen fall back to the default title string.
     */
    public static Intent getIntent(Context context, String title) {
        Intent intent = new Intent(context, ResOfflineActivity.class);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }
}
