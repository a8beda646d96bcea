/*
 * Hosts a web study page with a next-resource button: start packs the URL and set ID into the
 * intent, and afterCreate loads the URL and wires the button to that set.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.sdp.android.ele.common.base.view.base.BaseH5Activity;

public class H5StudyActivity extends BaseH5Activity {

    /**
     * Filled from the intent extra whose key matches the one start writes, so the two keys must
     * stay in step.
     */
    @Restore("URL")
    private String url;

    /**
     * 节点 ID
     */
    @Restore("ACTIVITY_SET_ID")
    private String setId;

    /**
     * 下一资源
     */
    private NextResImageView ivNext;

    public static void start(Context context, String url, String actSetId) {
        Intent intent = new Intent(context, H5StudyActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("ACTIVITY_SET_ID", actSetId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_h5_study;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        loadFragment(url, R.id.fl_webview);

        ivNext = (NextResImageView) findViewById(R.id.iv_next);
        ivNext.init(setId);
    }
}
