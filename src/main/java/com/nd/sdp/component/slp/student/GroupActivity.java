/*
 * Screen that only sets the activity_group layout when created and adds nothing to the base
 * activity's behaviour.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.BaseActivity;

public class GroupActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
    }
}
