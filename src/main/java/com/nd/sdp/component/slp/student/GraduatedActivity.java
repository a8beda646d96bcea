/*
 * Shows the graduated screen under the home title; UserInfoStudentUtil.isGraduated() decides
 * whether the tip image and logout button appear.
 */
package com.nd.sdp.component.slp.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 中小幼已毕业页面
 */
public class GraduatedActivity extends TitleActivity {
    private static final String TAG = "GraduatedActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ----------------> init");
        setContentView(R.layout.activity_graduated);
        setTitleText(R.string.title_home);
        TextView loginOut = findViewById(R.id.login_out);
        ImageView image = findViewById(R.id.graduated_image_tip);
        // Only graduated users get the tip image and logout button, and only this branch hides the
        // left title view. The click opens the logout page by its cmp URI through AppFactory.
        if (UserInfoStudentUtil.isGraduated()) {
            image.setVisibility(View.VISIBLE);
            hideLeftView();
            loginOut.setVisibility(View.VISIBLE);
            loginOut.setOnClickListener((v) -> {
                AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/logout");
            });
        } else {
            // Other users see neither view; GONE keeps both from taking layout space.
            image.setVisibility(View.GONE);
            loginOut.setVisibility(View.GONE);
        }

    }
}
