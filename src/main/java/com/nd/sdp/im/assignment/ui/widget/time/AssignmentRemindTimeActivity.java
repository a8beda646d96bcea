/*
 * Lets the user pick one reminder time from every AssignmentRemindTime value and hands it back to
 * the caller through the activity result under "ENUM_REMIND_TIME". onCreate must run initView
 * before initData, because initData attaches the adapter to the list view found there. A fixed
 * entry returns at once, while the custom entry opens a dialog and returns only on confirm. The
 * minutes chosen are stored on the shared enum constant, which is how the caller sees them,
 * because the serialized extra carries only the constant's name.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.common.AssignmentBaseActivity;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;
import com.nd.sdp.im.assignment.ui.widget.dialog.AssignmentRemindTimeDialog;
import com.nd.sdp.im.assignment.ui.widget.dialog.ICustomDialogButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 任务提醒时间
 *
 */
public class AssignmentRemindTimeActivity extends AssignmentBaseActivity {

    private static final int MAX_CHOOSE_COUNTS = 1;

    /**
     * Only the first element is sent; with none, the page starts at its default choice.
     */
    public static void start(Activity activity, List<AssignmentRemindTime> data, int requestCode) {
        Intent statIntent = new Intent(activity, AssignmentRemindTimeActivity.class);
        statIntent.putExtra("ENUM_REMIND_TIME", data.isEmpty() ? null : data.get(0));
        activity.startActivityForResult(statIntent,requestCode);
    }

    private Toolbar mToolbar;
    private ListView mLvRemindTime;

    private AssignmentRemindTimeAdapter mRemindTimeAdapter;
    private List<AssignmentRemindTime> mEnumRemindTimeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_assignment_activity_remind_time);

        initView();
        initData();
        initListener();
    }

    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.im_assignment_remind_time_title);
        }

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        mLvRemindTime = (ListView) findViewById(R.id.lv_remind_time);
    }

    private void initData() {
        final Intent intent = getIntent();

        // Used as a list position, which works because the list below is built in declaration
        // order, so each constant's ordinal equals its row index.
        int choosePos = AssignmentRemindTime.FIFTEENMIN.ordinal();

        AssignmentRemindTime choosedTime
                = (AssignmentRemindTime) intent.getSerializableExtra("ENUM_REMIND_TIME");

        if (choosedTime != null) {
            choosePos = choosedTime.ordinal();
        }

        mEnumRemindTimeList
                = new ArrayList<>(Arrays.asList(AssignmentRemindTime.class.getEnumConstants()));
        mRemindTimeAdapter = new AssignmentRemindTimeAdapter(this, mEnumRemindTimeList);

        mRemindTimeAdapter.setChoosePos(choosePos);
        mLvRemindTime.setAdapter(mRemindTimeAdapter);

    }

    private void initListener() {
        mLvRemindTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has no header rows, so position indexes the data list directly.
                final AssignmentRemindTime remindTime = mEnumRemindTimeList.get(position);

                if (remindTime == AssignmentRemindTime.CUSTOMTIME) {
                    // Seeds the dialog with the current time and the custom constant's current
                    // minute value.
                    AssignmentRemindTimeDialog dialog
                            = new AssignmentRemindTimeDialog(AssignmentRemindTimeActivity.this, new Date(), remindTime.getMinute());
                    dialog.show();
                    dialog.setICustomDialogButtonClickListener(new ICustomDialogButtonClickListener<Integer>() {
                        @Override
                        public void onConfirm(Dialog dialog, Integer minute) {
                            // The minutes live on the shared CUSTOMTIME constant; the selected row
                            // is not updated here because returnIntent finishes the activity.
                            remindTime.setDefaultTime(minute);
                            returnIntent(remindTime);

                        }
                    });

                } else {
                    // Clears the stored custom minutes, so the custom row shows blank the next
                    // time it is drawn.
                    AssignmentRemindTime.CUSTOMTIME.setDefaultTime(0);
                    mRemindTimeAdapter.setChoosePos(position);
                    //必须再赋值，自定义时间会释放
                    remindTime.setDefaultTime(remindTime.getMinute());
                    returnIntent(remindTime);
                }

            }

        });
    }

    /**
     * Returns RESULT_OK with the choice and closes. Leaving through the back arrow finishes
     * without calling setResult, so the caller gets RESULT_CANCELED.
     */
    private void returnIntent(AssignmentRemindTime remindTime) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ENUM_REMIND_TIME", remindTime);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if ( i == R.id.item_ok){

            return true;

        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows no items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
