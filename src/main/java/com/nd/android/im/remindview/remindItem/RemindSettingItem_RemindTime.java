/*
 * Holds the reminder's start time for the settings form. Clicking the row opens a date-and-time
 * picker whose extra button picks the current moment, and the chosen time is shown in the row.
 * bindParam checks the time before writing it into the reminder bean.
 */
package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.internal.MDButton;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.builder.DateOfHourMinuteBuilder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;

import java.util.Calendar;

public class RemindSettingItem_RemindTime extends RemindSettingItemBase implements IChangable {
	/**
	 * A value of 0 means no time has been chosen.
	 */
	private long mRemindTime;
	/**
	 * Set by the "remind now" button so that bindParam accepts a time that is already past by the
	 * time the form is saved.
	 */
	private boolean mIsRemindNow = false;

    public RemindSettingItem_RemindTime(Context pContext) {
		super(pContext);



        mView.setLabel(R.string.im_remind_view_time);
        mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTimePicker(pContext);
			}
		});
        mView.setHint(R.string.im_remind_hint_time);



	}

	private void showTimePicker(Context context){
		Calendar calendar = Calendar.getInstance();
		// The picker opens at the chosen time, or at the current time when none is set.
		calendar.setTimeInMillis(mRemindTime == 0? System.currentTimeMillis() : mRemindTime);
        final TimePickerDialog timepicker = DateOfHourMinuteBuilder.withDateAndTime()
				.setUnlimited(true)
				.setCurrentDate(calendar)
				.buildDialog(context);
		
		// The neutral button sets the time to the current moment and closes the picker without
		// going through the result listener.
		MDButton btnNeutral = timepicker.getActionButton(DialogAction.NEUTRAL);
		btnNeutral.setText(R.string.im_remind_remind_now);
		btnNeutral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				timepicker.dismiss();
				mRemindTime = System.currentTimeMillis();
				mIsRemindNow = true;
				mView.setContent(mView.getContext().getString(R.string.im_remind_remind_now));
			}
		});
		
		timepicker.setOnResultListener(new OnResultListener() {
			
			@Override
			public void onResult(TimePickerResult... results) {
				// Only the first result is used. A null or empty result leaves the time unchanged.
				if (results != null && results.length > 0) {
					mRemindTime = results[0].getSonarCalendar().getTimeInMillis();
					mIsRemindNow = false;
					mView.setContent(TimeUtils.getDisplayTimeString(mRemindTime));
				}
			}
		});

		timepicker.show();
	}


	@Override
	public boolean bindParam() {
		// The missing-time check runs before the past-time check. For example, a time picked one
		// minute ago without "remind now" gives the invalid-time toast and returns false.
		if (mRemindTime == 0){
			ToastUtils.toast(mView.getContext(), R.string.im_remind_toast_no_time);
			return false;
		}

		if (!mIsRemindNow && mRemindTime < System.currentTimeMillis()) {
			ToastUtils.toast(mView.getContext(), R.string.im_remind_toast_invalid_time);
			return false;
		}
		
		mRemind.setRemindTime(mRemindTime);
		return true;
	}

	@Override
	public boolean isChanged() {
		// Compares against the bean's time, so the two match again after a successful bindParam.
		return mRemindTime != mRemind.getRemindTime();
	}

    @Override
    public void setData(RemindSettingBean data) {
        super.setData(data);
        // A stored time of 0 leaves the picker to open at the current time.
        mRemindTime = data.getRemindTime();
        mView.setContent(TimeUtils.getDisplayTimeString(mRemindTime));

    }
}
