package com.nd.sdp.im.assignment.ui.feedback.base;

import android.os.Bundle;

import com.nd.sdp.im.assignment.ui.common.AssignmentBaseActivity;

/**
 * A task screen built in steps: the intent's data, the layout, its views, their data, their events.
 */
public abstract class AbsAssignmentActivity extends AssignmentBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataFromIntent();
        setContentView(getLayoutResID());
        initView();
        initData();
        initEvent();
    }

    protected abstract void initDataFromIntent();

    protected abstract int getLayoutResID();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
