/*
 * Bottom dialog around a DateTimePicker that keeps the chosen date and time in a Calendar and
 * reports it in milliseconds. Each picker change is copied into mDate with seconds set to 0.
 * Confirm dismisses and then passes mDate's millis to the listener, clear dismisses and then calls
 * OnClearTime, and cancel or a tap outside only dismisses. mDate starts at the current time, and
 * setTime presets both the calendar and the picker.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;

import java.util.Calendar;

/**
 * 日期选择Dialog
 */
public class DateTimePickerDialog extends Dialog{

    private DateTimePicker mPicker;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private TextView mClearBtn;
    private TextView mTitleView;
    private OnDialogListener mListener;

    /**
     * The value sent on confirm. It changes only in the picker listener, in setTime, and in the
     * reset to the current time at the end of initViews.
     */
    private Calendar mDate = Calendar.getInstance();

    public DateTimePickerDialog(Context context) {
        this(context, R.style.NdVote_BottomDialogStyle, null);
    }

    public DateTimePickerDialog(Context context, OnDialogListener listener) {
        this(context, R.style.NdVote_BottomDialogStyle, listener);
    }

    public DateTimePickerDialog(Context context, int theme, OnDialogListener listener) {
        super(context, theme);
        initViews(context, listener);
    }

    private void initViews(Context context, OnDialogListener listener){
        setContentView(R.layout.ndvote_vote_publish_datedialog);
        mPicker = (DateTimePicker) findViewById(R.id.ndvote_publish_dialog_dateTimePicker);
        mConfirmBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_confirm);
        mCancelBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_cancel);
        mClearBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_clear);
        Window window = getWindow();
        // Slides in with the bottom animation style, pinned to the bottom at full width and
        // content height.
        window.setWindowAnimations(R.style.NdVote_BottomDialogAnimStyle);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(window.getAttributes());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mListener = listener;


        mPicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            public void onDateTimeChanged(DateTimePicker view, long timeInMillis,
                                          int year, int monthOfYear, int dayOfMonth,
                                          int hourOfDay, int minute) {
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, monthOfYear);
                mDate.set(Calendar.DATE, dayOfMonth);
                mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mDate.set(Calendar.MINUTE, minute);
                // Only the fields listed here change, so any other Calendar field keeps its
                // earlier value.
                mDate.set(Calendar.SECOND, 0);
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. If the picker never fired a change,
                // the time sent is whatever mDate already held: the current time, or the value
                // passed to setTime.
                dismiss();
                if(mListener != null)
                    mListener.OnConfirm(mDate.getTimeInMillis());
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null)
                    mListener.OnClearTime();
            }
        });
        setOnCancelListener(new OnCancelListener(){

            @Override
            public void onCancel(DialogInterface dialog) {
                // Back press and outside taps end here without any listener call, so the caller
                // cannot tell a cancel from no action.
                dismiss();
            }
        });

        mDate.setTimeInMillis(System.currentTimeMillis());
    }

    public void setTime(long time){
        mDate.setTimeInMillis(time);
        // The calendar is set first and the same millis are then pushed to the picker, so an
        // untouched picker confirms exactly this time.
        mPicker.setTime(mDate.getTimeInMillis());
    }

    public interface OnDialogListener{
        void OnConfirm(long time);
        void OnClearTime();
    }

}
