/*
 * Hosts a group album page. `launch` packs the force-request flag, the owner, an optional photo
 * task and the business context id into the Intent. `onCreate` sets up a toolbar with an up arrow
 * and two text actions that start hidden, then adds the container fragment. Other code can show or
 * hide the "select" and "cancel" texts through the public fields and the two toggle methods.
 * Pressing home finishes the activity.
 */
package com.nd.module_cloudalbum.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.fragments.group.CloudalbumGroupContainerFragment;

/**
 * 群（班级）相册首页：标题栏上放"选择""取消"，内容是群相册的相册与时间轴标签页
 */
public class CloudalbumGroupPageActivity extends CloudalbumAnalyzeActivity {

    /**
     * Starts as GONE in onCreate and becomes visible only through showOrHideSelect or direct
     * access to this public field.
     */
    public TextView mTvSelection;
    public TextView mTvCancelSelect;

    /**
     * The three task extras are added only when photoTask is non-null, so a receiver finds them
     * absent rather than null.
     */
    public static void launch(Context context, boolean forceRequest, String ownerUri, String ownerType,
                              PhotoTask photoTask, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumGroupPageActivity.class);
        intent.putExtra("cloudalbum_key_force_request_when_init", forceRequest);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_group_page);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // used on the next line and in showOrHideCancel.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cloudalbum_album);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTvSelection = (TextView) findViewById(R.id.tv_main_selection);
        mTvSelection.setVisibility(View.GONE);
        mTvCancelSelect = (TextView) findViewById(R.id.tv_main_cancelselection);
        mTvCancelSelect.setVisibility(View.GONE);
        // Replace only on first creation, because after recreation the fragment manager restores
        // the existing container fragment, and replacing again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.group_container, CloudalbumGroupContainerFragment.newInstance(mBizContextId))
                    .commit();
        }
    }

    /** 进入选择状态时以"取消"代替返回键 */
    public void showOrHideCancel(boolean show) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(!show);
        mTvCancelSelect.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Touches only the select text; the up arrow is left as it is, unlike showOrHideCancel.
     */
    public void showOrHideSelect(boolean show) {
        mTvSelection.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes the activity and does not leave selection mode first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
