/*
 * Shows a detail screen titled with the name passed in the launching intent, and closes it when
 * the left image is tapped.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.view.BaseActivity;

public class InfoDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_detail_activity);
        // The fixed default name applies both when the intent has no extras and when the
        // STUDENT_NAME key is absent.
        final Bundle bundle = getIntent().getExtras();
        String name = "张三";
        if (bundle != null) {
            name = bundle.getString("STUDENT_NAME", "张三");
        }
        bindViews(name);
    }

    private void bindViews(String name) {
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        final ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvTitle.setText(name);
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish closes this screen, so the user returns to whatever activity launched it.
                InfoDetailActivity.this.finish();
            }
        });
    }
}
