package com.nd.sdp.android.ndvote.base;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;

/**
 * Base of the vote screens: reads the business context and the scope of the vote from the intent,
 * then lets the screen build itself in afterCreate. The action bar's back arrow closes the screen.
 */
public abstract class BaseActivity extends CommonBaseCompatActivity {
    protected Context mContext;
    protected String mBizContextId;
    protected String mScopeType;
    protected String mScopeId;
    /** The screen's waiting dialog. */
    protected CircleLoadDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        mBizContextId = intent.getStringExtra("bizContextId");
        mScopeType = intent.getStringExtra("scopeType");
        mScopeId = intent.getStringExtra("scopeId");
        mDialog = new CircleLoadDialog.Builder().setCanceable(false).build(this);
        afterCreate(savedInstanceState);
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected void initTitleView(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(title);
    }

    protected void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The menu item's icon from the skin, else the app's own drawable. */
    protected void setMenuIconFromSkin(MenuItem item, int resId) {
        Drawable drawable = CommonSkinUtils.getDrawable(this, resId);
        item.setIcon(drawable != null ? drawable : getDrawable(resId));
    }
}
