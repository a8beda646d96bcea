/*
 * Screen that only sets the activity_mine layout when created; it holds a fixed exams address
 * string and adds no other behaviour.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.BaseActivity;

public class GjjActivity extends BaseActivity {
    private static String MY_EXAMS_URL = "http://exams.example/v1/exams/actions/my_exams";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
    }

}
