/*
 * Shows the practice screen: it inflates its layout and sets the title, with no data loading or
 * interaction of its own.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;

import com.nd.slp.student.baselibrary.TitleActivity;

public class PracticeActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        setTitleText(R.string.title_practice);
    }
}
