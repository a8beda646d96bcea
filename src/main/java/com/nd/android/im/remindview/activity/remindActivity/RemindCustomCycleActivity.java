/*
 * Lets the user pick a custom repeat cycle and end time for the reminder setting passed in as
 * KEY_REMIND. The cycle item and end time present at startup are kept so that back navigation can
 * detect unsaved changes and ask for confirmation. Finishing writes the end time into the
 * launching intent, reports the chosen cycle item through CycleSelectListenerProxy, and returns
 * that intent with RESULT_OK.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;
import com.nd.android.im.remindview.remindItem.remindMethodItem.CycleSelectListenerProxy;
import com.nd.android.im.remindview.utils.DialogUtils;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.view.RemindCycleView;

/**
 * 自定义循环
 */
public class RemindCustomCycleActivity extends BaseActivity {

    private RemindCycleView mCycleView;
    private RemindSettingBean mBean;

    private ICycleItem mOriginItem;
    private long mOriginEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_custom_cycle);

        mBean = (RemindSettingBean) getIntent().getSerializableExtra("KEY_REMIND");
        // Without the setting bean the screen finishes before initView, so no view is bound.
        if (mBean == null) {
            ToastUtils.toast(this, "remind setting bean not gave");
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        mCycleView = (RemindCycleView) findViewById(R.id.rcCycle);
        mCycleView.setData(mBean);

        // Originals are captured from the bean after it is handed to the cycle view;
        // onOptionsItemSelected compares against them.
        mOriginItem = mBean.getCycleItem();
        mOriginEndTime = mBean.getEndTime();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回键
            // The action bar title is turned off, and the title is set on the toolbar itself
            // below.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle(R.string.im_remind_view_cycle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_finish, menu);
        MenuItem item = menu.findItem(R.id.im_remind_menu_finish);
        item.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 未改变
            boolean isNotModify = mOriginItem.equals(mCycleView.getCheckedItem());
            if (isNotModify && mOriginEndTime == mCycleView.getEndTime()) {
                onBackPressed();
            } else {
                DialogUtils.showNormalDialog(this,
                        R.string.im_remind_dialog_hint,
                        R.string.im_remind_toast_operation_not_saved,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                onBackPressed();
                            }
                        });
            }
        } else if (item.getItemId() == R.id.im_remind_menu_finish) {
            // The incoming intent is reused as the result, so it still carries KEY_REMIND
            // alongside KEY_END_TIME. The chosen cycle item goes through the static proxy instead
            // of the intent.
            getIntent().putExtra("KEY_END_TIME", mCycleView.getEndTime());

            CycleSelectListenerProxy.onCycleItemSelected(mCycleView.getCheckedItem());

            setResult(RESULT_OK, getIntent());
            // setResult comes first, so closing through onBackPressed delivers RESULT_OK with the
            // updated intent.
            onBackPressed();
        }

        return true;
    }

}
