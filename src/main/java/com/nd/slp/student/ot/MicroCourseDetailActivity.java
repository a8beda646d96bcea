/*
 * Title-bar activity whose click handler only passes the click to the base class.
 */
package com.nd.slp.student.ot;

import android.view.View;

import com.nd.sdp.slp.sdk.view.TitleActivity;

public class MicroCourseDetailActivity extends TitleActivity implements View.OnClickListener {



    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
}
