/*
 * Shows the task explanation layout under the task plan title; it keeps no state and loads no
 * data.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;

import com.nd.slp.student.baselibrary.TitleActivity;

public class TaskExplainActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_explain);
        setTitleText(R.string.title_task_plan);
    }
}
