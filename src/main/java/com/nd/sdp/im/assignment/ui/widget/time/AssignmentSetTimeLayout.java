/*
 * Compound view in the task editor showing a deadline row and a reminder row. Tapping the deadline
 * opens AssignmentEndTimeActivity with request code 4099, and tapping the reminder opens
 * AssignmentRemindTimeActivity with 4100. Both results arrive at the hosting activity, which must
 * push them back in through setDeadline and setRemindTimeEnumList. The reminder row is clickable
 * and drawn in the enabled color only while the deadline is not INFINITETIME, and setting that
 * deadline clears the reminders.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class AssignmentSetTimeLayout extends LinearLayout {
    private View rl_deadline;
    private View rl_remind;
    private TextView tv_deadline_time;
    private TextView tv_remind_time;
    private TextView tv_remind_title;

    /**
     * Starting with no deadline means the reminder row begins disabled.
     */
    private AssignmentEnumEndTime mEnumEndTime = AssignmentEnumEndTime.INFINITETIME;
    /**
     * Never null; the setters clear and refill it in place, and this live list is passed to
     * AssignmentRemindTimeActivity.start.
     */
    private List<AssignmentRemindTime> mRemindTimeList = new ArrayList<>();

    public AssignmentSetTimeLayout(Context context) {
        this(context, null);
    }

    public AssignmentSetTimeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, since initData and initEvent use the child views it finds.
     */
    public AssignmentSetTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_edit_task_time_layout,
                this, true);

        rl_deadline = findViewById(R.id.rl_deadline);
        rl_remind = findViewById(R.id.rl_remind);
        tv_deadline_time = (TextView) findViewById(R.id.tv_deadline_time);
        tv_remind_title = (TextView) findViewById(R.id.tv_remind_title);
        tv_remind_time = (TextView) findViewById(R.id.tv_remind_time);
    }

    /**
     * Shows text for the empty reminder list, then initRemindByDeadline disables the reminder row
     * because the deadline is INFINITETIME.
     */
    private void initData() {
        mEnumEndTime = AssignmentEnumEndTime.INFINITETIME;
        tv_deadline_time.setText(mEnumEndTime.getFinalTimeString(getContext()));
        tv_remind_time.setText(AssignmentUiUtils.getRemindTimeForShow(getContext(), mRemindTimeList));
        initRemindByDeadline();
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {

            int id = view.getId();

            if (id == R.id.rl_deadline) {

                AssignmentEndTimeActivity.start(StyleUtils.contextThemeWrapperToActivity
                        (getContext()), mEnumEndTime, 4099);

            } else if (id == R.id.rl_remind) {
                // The reminder row normally has no listener in this state; this check keeps a
                // stale listener from opening the picker.
                if (mEnumEndTime == AssignmentEnumEndTime.INFINITETIME) {
                    return;
                }

                AssignmentRemindTimeActivity.start(StyleUtils.contextThemeWrapperToActivity
                        (getContext()), mRemindTimeList, 4100);
            }
        }
    };

    /**
     * Only the deadline row is wired here; the reminder row's listener follows the deadline.
     */
    private void initEvent() {
        rl_deadline.setOnClickListener(mOnClickListener);
    }


    /**
     * Unlike setDeadline, the finite branch also resets the reminders to one default entry. Its
     * only caller is initData, with the deadline at INFINITETIME.
     */
    private void initRemindByDeadline() {
        //截止时间为不限时,不可修改提醒时间
        if (mEnumEndTime == AssignmentEnumEndTime.INFINITETIME) {
            rl_remind.setOnClickListener(null);
            setRemindTimeIntegerList(null);
            tv_remind_title.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.im_assignment_edit_task_remind_unenable));
        } else {
            rl_remind.setOnClickListener(mOnClickListener);
            List<Integer>list = new ArrayList<>();
            // 默认提醒时间为提前15分钟
            list.add(15);
            setRemindTimeIntegerList(list);
            tv_remind_title.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.im_assignment_edit_task_remind_enable));
        }
    }

    /**
     * false detaches the deadline listener so the deadline can't be changed; the reminder row is
     * left as it is.
     */
    public void isMyCreateTask(boolean isTure) {
            rl_deadline.setOnClickListener(isTure?mOnClickListener:null);
    }

    /**
     * Copies the elements rather than keeping the caller's list. Null or empty leaves the list
     * empty.
     */
    public void setRemindTimeEnumList(List<AssignmentRemindTime> remindTimeList) {
        mRemindTimeList.clear();

        if (!ParamUtils.isListEmpty(remindTimeList)) {
            mRemindTimeList.addAll(remindTimeList);
        }

        tv_remind_time.setText(AssignmentUiUtils.getRemindTimeForShow(getContext(), mRemindTimeList));
    }

    /**
     * Each minute count is mapped to a constant through getRemindTimeFrom, so [15] yields one
     * entry.
     */
    public void setRemindTimeIntegerList(List<Integer> remindTimeList) {
        mRemindTimeList.clear();

        if (!ParamUtils.isListEmpty(remindTimeList)) {
            for (int minute : remindTimeList) {
                mRemindTimeList.add(AssignmentRemindTime.getRemindTimeFrom(minute));
            }
        }

        tv_remind_time.setText(AssignmentUiUtils.getRemindTimeForShow(getContext(), mRemindTimeList));
    }

    /**
     * Returns null rather than an empty list when there are no reminders, for example after an
     * INFINITETIME deadline; otherwise it returns a new list of minutes on each call.
     */
    public List<Integer> getRemindTimeList() {
        List<Integer> result = null;

        if (!ParamUtils.isListEmpty(mRemindTimeList)) {
            result = new ArrayList<>();
            for (AssignmentRemindTime time : mRemindTimeList) {
                result.add(time.getMinute());
            }
        }

        return result;
    }

    /**
     * null is treated as INFINITETIME, so getDeadline never returns null after this call.
     */
    public void setDeadline(AssignmentEnumEndTime time) {
        mEnumEndTime = time;

        if (time == null) {
            time = AssignmentEnumEndTime.INFINITETIME;
        }

        mEnumEndTime = time;

        tv_deadline_time.setText(mEnumEndTime.getFinalTimeString(getContext()));

        // A finite deadline re-enables the row but keeps the current reminders, so switching from
        // no deadline to one day leaves the list empty until the caller sets some.
        if (mEnumEndTime == AssignmentEnumEndTime.INFINITETIME) {
            rl_remind.setOnClickListener(null);
            setRemindTimeIntegerList(null);
            tv_remind_title.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.im_assignment_edit_task_remind_unenable));
        } else {
            rl_remind.setOnClickListener(mOnClickListener);
            tv_remind_title.setTextColor(CommonSkinUtils.getColor(getContext(),R.color.im_assignment_edit_task_remind_enable));
        }
    }

    public AssignmentEnumEndTime getDeadline() {
        return mEnumEndTime;
    }
}
