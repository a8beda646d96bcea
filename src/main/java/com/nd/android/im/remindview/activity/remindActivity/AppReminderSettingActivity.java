/*
 * Shows a settings screen for vibration, bell, reminder duration and timeout, and hands the chosen
 * values back to the caller. The screen starts from values placed in the launching intent's
 * extras. start packs those values into an intent and launches the screen for a result. onCreate
 * reads them back with defaults, shows their labels through ReminderDuration and ReminderExpired,
 * and wires the two rows to open SelectLabelActivity. onActivityResult turns the picked index back
 * into a value kept in mDuration or mExpired. Leaving through back or the toolbar home button
 * posts an AlarmChangeEvents and returns the same keys with RESULT_OK.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.ReminderDuration;
import com.nd.android.im.remindview.bean.ReminderExpired;
import com.nd.android.im.remindview.events.AlarmChangeEvents;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 应用层set提醒参数Activity
 * <p>
 * 参数内容：震动、铃声、持续时间、超时时间
 */
public class AppReminderSettingActivity extends CommonBaseCompatActivity {

    /**
     * Extra keys shared by start, onCreate and the result intent built in onBackPressed, so the
     * caller reads the returned vibrate, bell, duration and expired values under the same names it
     * sent.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_IS_VIBRATE = "isOpenVibration";
    public static final String KEY_IS_BELL = "isOpenBell";
    public static final String KEY_DURATION = "remindLength";
    public static final String KEY_EXPIRED = "timeoutValue";
    public static final String KEY_EDITABLE = "editable";

    /**
     * Request codes passed to SelectLabelActivity; onActivityResult switches on them to know which
     * of the two values a returned index belongs to.
     */
    public static final int DURATION_REQUEST = 100;
    public static final int EXPIRED_REQUEST = 101;


    private SwitchCompat mScVibrate;
    private SwitchCompat mScBell;
    private LinearLayout mLlDuration;
    private TextView mTvDuration;
    private LinearLayout mLlExpired;
    private TextView mTvExpired;

    //持续时长
    private int mDuration;
    //超时时长
    private int mExpired;

    /**
     * 返回时回传值data中
     * <p>
     * 震动和铃声：key { @link KEY_IS_VIBRATE } { @link KEY_IS_BELL }
     * <p>
     * 提醒时长：key { @link KEY_DURATION }
     * <p>
     * 超时时间：key { @link KEY_EXPIRED }
     */
    public static void start(Activity activity, int requestCode, String title, boolean isOpenVibration, boolean
            isOpenBell, int remindLength, int timeoutValue, boolean editable) {
        Intent intent = new Intent(activity, AppReminderSettingActivity.class);
        // The title extra is added only when non-empty, so setToolbar otherwise keeps the toolbar
        // title from the layout.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);
        }
        intent.putExtra(KEY_IS_VIBRATE, isOpenVibration);
        intent.putExtra(KEY_IS_BELL, isOpenBell);
        intent.putExtra(KEY_DURATION, remindLength);
        intent.putExtra(KEY_EXPIRED, timeoutValue);
        intent.putExtra(KEY_EDITABLE, editable);
        // The caller gets the settings in its onActivityResult under requestCode, with RESULT_OK
        // when this screen is left through onBackPressed.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remind_activity_app_remind_setting);

        // setToolbar must run after setContentView because it looks up the toolbar in the inflated
        // layout.
        setToolbar();

        mScVibrate = (SwitchCompat) findViewById(R.id.sc_vibrate);
        mScBell = (SwitchCompat) findViewById(R.id.sc_bell);
        mLlDuration = (LinearLayout) findViewById(R.id.ll_duration);
        mTvDuration = (TextView) findViewById(R.id.tv_duration);
        mLlExpired = (LinearLayout) findViewById(R.id.ll_expired);
        mTvExpired = (TextView) findViewById(R.id.tv_expired);

        //震动开关
        boolean isOpenVibrate = getIntent().getBooleanExtra(KEY_IS_VIBRATE, true);
        mScVibrate.setChecked(isOpenVibrate);
        //铃声开关
        boolean isOpenBell = getIntent().getBooleanExtra(KEY_IS_BELL, true);
        mScBell.setChecked(isOpenBell);
        // A missing editable extra defaults to true, so the screen is editable unless the caller
        // passes false.
        boolean isEditable = getIntent().getBooleanExtra(KEY_EDITABLE, true);

        //持续时长
        mDuration = getIntent().getIntExtra(KEY_DURATION, 15);
        // When the extras are absent the defaults are 15 for duration and 900 for timeout; the
        // text shown is whatever label the enum maps that value to.
        mTvDuration.setText(ReminderDuration.getByValue(mDuration).getLabel(this));
        //超时时长
        mExpired = getIntent().getIntExtra(KEY_EXPIRED, 900);
        mTvExpired.setText(ReminderExpired.getByValue(mExpired).getLabel(this));

        mLlDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with every duration label and the index of the current value
                // preselected; the choice comes back to onActivityResult under DURATION_REQUEST.
                SelectLabelActivity.start(AppReminderSettingActivity.this, DURATION_REQUEST,
                        getString(R.string.im_remind_duration_setting),
                        ReminderDuration.getLabels(AppReminderSettingActivity.this),
                        ReminderDuration.getIndexByValue(mDuration));
            }
        });

        mLlExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLabelActivity.start(AppReminderSettingActivity.this, EXPIRED_REQUEST,
                        getString(R.string.im_remind_expired_setting),
                        ReminderExpired.getLabels(AppReminderSettingActivity.this),
                        ReminderExpired.getIndexByValue(mExpired));
            }
        });
        // Read-only mode disables both rows and both switches and hides the arrow hints, so no
        // picker can open; the current values are still returned on back.
        if (!isEditable) {
            mLlDuration.setEnabled(false);
            mLlExpired.setEnabled(false);
            mScVibrate.setEnabled(false);
            mScBell.setEnabled(false);
            findViewById(R.id.tv_arrow_duration).setVisibility(View.GONE);
            findViewById(R.id.tv_arrow_expired).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves the stored values and labels as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DURATION_REQUEST:
                    // The picker returns only a position under "index"; mapping it back to the
                    // enum entry yields both the stored value and its label, and a missing index
                    // falls back to 0, the first entry.
                    ReminderDuration byIndex = ReminderDuration.getByIndex(intent.getIntExtra("index", 0
                    ));
                    // The numeric value, not the label, is what onBackPressed later returns.
                    mDuration = byIndex.getValue();
                    mTvDuration.setText(byIndex.getLabel(this));
                    break;
                case EXPIRED_REQUEST:
                    ReminderExpired byIndex1 = ReminderExpired.getByIndex(intent.getIntExtra("index", 0));
                    mExpired = byIndex1.getValue();
                    mTvExpired.setText(byIndex1.getLabel(this));
                    break;

            }
        }
    }

    /**
     * 设置并监听topBar
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is null-checked before the up arrow is enabled and the default title
        // hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    /**
     * 退出界面操作，传递用户的按钮选择操作。
     */
    @Override
    public void onBackPressed() {
        // The settings are broadcast as an AlarmChangeEvents in addition to being set as the
        // activity result, whether or not anything changed.
        new AlarmChangeEvents.Builder().setVibrate(mScVibrate.isChecked()).setBell(mScBell.isChecked()).setDuration
                (mDuration).setExpired(mExpired).build().post();

        Intent intent = new Intent();
        intent.putExtra(KEY_IS_VIBRATE, mScVibrate.isChecked());
        intent.putExtra(KEY_IS_BELL, mScBell.isChecked());
        intent.putExtra(KEY_DURATION, mDuration);
        intent.putExtra(KEY_EXPIRED, mExpired);
        // RESULT_OK is used even when the user changed nothing, so callers must compare the values
        // themselves.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow takes the same path as back, so the event and result are sent too;
        // true is returned for every item, marking it handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
