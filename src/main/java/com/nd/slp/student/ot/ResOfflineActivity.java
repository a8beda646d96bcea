/*
 * Shows a placeholder screen for a resource that is not available. Its only content is a title
 * taken from the KEY_TITLE extra. A missing or empty title falls back to a fixed string resource.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class ResOfflineActivity extends TitleActivity {
    private String mTitle;
    public static final String KEY_TITLE = "key_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_offline);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
    }

    private void initView() {
        // TextUtils.isEmpty is true for both null and "", so an extra that is absent and an extra
        // that is empty both get the default title.
        if (TextUtils.isEmpty(mTitle)) {
            setTitleText(R.string.slp_ot_video_res_not_exist_title);
        } else {
            setTitleText(mTitle);
        }
    }

    private void initData() {
        Intent startIntent = getIntent();
        mTitle = startIntent.getStringExtra(KEY_TITLE);
    }

    /**
     * Passing null or "" as the title gives the default title.
     */
    public static Intent getIntent(Context cxt, String title) {
        Intent intent = new Intent(cxt, ResOfflineActivity.class);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

}
