package com.nd.sdp.android.ndpayment.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 支付页面基类：标题栏居中标题与返回按钮
 */
public class BaseActivity extends CommonBaseCompatActivity {
    /** The action bar's toolbar, once the content is set. */
    protected Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(androidx.appcompat.R.id.action_bar);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    /** Shows the title in the middle of the action bar; the window title (setTitle) stays apart from it. */
    protected void setHeaderTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView title = new TextView(this);
            title.setText(titleId);
            actionBar.setCustomView(title, new ActionBar.LayoutParams(Gravity.CENTER));
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /** The action bar's back arrow, which closes the page. */
    protected void setupBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setupToolbarNavigation();
    }

    protected void initToolbar() {
        setupBackButton();
    }

    protected void setupToolbarNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }
}
