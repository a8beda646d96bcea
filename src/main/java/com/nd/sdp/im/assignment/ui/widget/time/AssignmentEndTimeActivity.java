/*
 * Lets the user pick a task deadline from the AssignmentEnumEndTime options. It is started for a
 * result with the current choice under "ENUMENDTIME" and returns the picked constant under the
 * same key with RESULT_OK. initData builds the option list, leaving out INFINITETIME and, once
 * isBiggerThanEighteenThirty holds for now, TODAY. It then maps the incoming choice to a list
 * position and picks the date the custom row shows. The custom option returns only after the
 * dialog confirms a future date; every other option returns at once. The chosen constant carries
 * its time through setDefaultTime.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.common.AssignmentBaseActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
import com.nd.sdp.im.assignment.ui.widget.dialog.AssignmentEndTimeDialog;
import com.nd.sdp.im.assignment.ui.widget.dialog.ICustomDialogButtonClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 截止时间选择界面
 */
public class AssignmentEndTimeActivity extends AssignmentBaseActivity {

    private Toolbar mToolbar;
    private ListView mLvEndTime;
    private AssignmentEndTimeAdapter mEndTimeAdapter;
    private List<AssignmentEnumEndTime> mEnumEndTimeList;
    //记录当前时间的Date
    private Date mCurrentDate;
    //记录选择的时间的Date
    private Date mSelectDate;

    /**
     * The passed constant travels as a Serializable extra and comes back in onActivityResult under
     * the same key.
     */
    public static void start(Activity ctx, AssignmentEnumEndTime time, int requestCode) {
        Intent intent = new Intent(ctx, AssignmentEndTimeActivity.class);
        intent.putExtra("ENUMENDTIME",time);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_assignment_activity_end_time);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != mToolbar) {
            mToolbar.setTitle(R.string.im_assignment_end_time_title);
        }
        setSupportActionBar(mToolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The navigation arrow behaves like the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        mLvEndTime = (ListView) findViewById(R.id.lv_end_time);
    }

    private void initData() {
        boolean isBiggerThanEighteenThirty = false;
        Intent intent = getIntent();
        // The extra must be present; its final time is read before any substitution below.
        AssignmentEnumEndTime choosedTime = (AssignmentEnumEndTime) intent.getSerializableExtra("ENUMENDTIME");
        Date currentDate = new Date(System.currentTimeMillis());
        long time = choosedTime.getFinalTime();
        // Past the cutoff TODAY is not offered, so an incoming TODAY becomes CUSTOMTIME carrying
        // TODAY's final time. This changes the shared CUSTOMTIME constant.
        if (AssignmentTimeHandleUtils.isBiggerThanEighteenThirty(currentDate.getTime()) && choosedTime == AssignmentEnumEndTime.TODAY) {
            choosedTime = AssignmentEnumEndTime.CUSTOMTIME;
            choosedTime.setDefaultTime(time);

        }
        mEnumEndTimeList = new ArrayList<AssignmentEnumEndTime>();
        for (AssignmentEnumEndTime enumItem : AssignmentEnumEndTime.values()) {
            if (enumItem == AssignmentEnumEndTime.INFINITETIME) {
                continue;
            } else if (AssignmentTimeHandleUtils.isBiggerThanEighteenThirty(currentDate.getTime()) && enumItem == AssignmentEnumEndTime.TODAY) {
                isBiggerThanEighteenThirty = true;
                continue;
            }
            mEnumEndTimeList.add(enumItem);
        }
        mEndTimeAdapter = new AssignmentEndTimeAdapter(this, mEnumEndTimeList);
        // Constants after INFINITETIME move down one slot because INFINITETIME is left out, or two
        // once TODAY is also left out; e.g. ordinal 5 maps to position 4, or 3 after the cutoff.
        int position = choosedTime.ordinal();
        if (position > AssignmentEnumEndTime.INFINITETIME.ordinal()) {
            if (isBiggerThanEighteenThirty) {
                position = position - 2;
            } else {
                position = position - 1;
            }
        }
        mEndTimeAdapter.setChoosePos(position);
        mCurrentDate = new Date();
        // The custom row and dialog start from the earlier custom time; for any other choice they
        // start from now.
        if (choosedTime == AssignmentEnumEndTime.CUSTOMTIME) {
            //初始化为上次选择时间
            mSelectDate = new Date(choosedTime.getFinalTime());
        } else {
            //若当前为非自定义时间，此时mSelectDate为当前时间
            mSelectDate = mCurrentDate;
        }
        // Every row receives this text, but only the custom row displays it.
        mEndTimeAdapter.setTimeShow(AssignmentTimeHandleUtils.getDateFormatString(this,mSelectDate));
        mLvEndTime.setAdapter(mEndTimeAdapter);
    }

    private void initListener() {
        mLvEndTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final AssignmentEnumEndTime enumItem = mEnumEndTimeList.get(position);
                if (enumItem == AssignmentEnumEndTime.CUSTOMTIME) {

                    //开启自定义日期挑选对话框
                    AssignmentEndTimeDialog dialog = new AssignmentEndTimeDialog(AssignmentEndTimeActivity.this, mCurrentDate,mSelectDate);
                    dialog.show();
                    //对话框点击确认后才返回Intent
                    dialog.setICustomDialogButtonClickListener(new ICustomDialogButtonClickListener<Date>() {
                        @Override
                        public void onConfirm(Dialog dialog, Date date) {
                            //选择的时间为过去时间，不受理
                            if (date.before(new Date())) {
                                Toast.makeText(AssignmentEndTimeActivity.this,getText(R.string.im_assignment_end_time_toast_waring),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            dialog.dismiss();
                            mEndTimeAdapter.setChoosePos(position);
                            mEndTimeAdapter.setTimeShow(AssignmentTimeHandleUtils.getDateFormatString(AssignmentEndTimeActivity.this, date));
                            // The picked moment is stored on the constant, which is what the
                            // caller receives.
                            enumItem.setDefaultTime(date.getTime());
                            returnIntent(enumItem);
                        }
                    });



                } else {
                    //如果非自定义按钮，直接返回Intent，不需要对话框
                    mEndTimeAdapter.setChoosePos(position);
                    // Non-custom options are stamped with the current time before being returned.
                    enumItem.setDefaultTime(System.currentTimeMillis());
                    returnIntent(enumItem);
                }

            }
        });


    }

    /**
     * Puts the constant in the result and finishes, so a single tap ends the screen.
     */
    private void returnIntent(AssignmentEnumEndTime enumItem) {
        Intent intent = new Intent();
        intent.putExtra("ENUMENDTIME",enumItem);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
