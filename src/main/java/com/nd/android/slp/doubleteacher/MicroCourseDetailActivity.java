/*
 * Title-bar activity with no content of its own; its click handler only calls TitleActivity's.
 */
package com.nd.android.slp.doubleteacher;

import android.view.View;

import com.nd.sdp.slp.sdk.view.TitleActivity;

public class MicroCourseDetailActivity extends TitleActivity implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
