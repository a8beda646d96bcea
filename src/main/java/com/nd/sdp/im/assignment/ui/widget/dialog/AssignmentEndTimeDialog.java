/*
 * Builds a dialog with three wheels (day, hour and minute) for choosing an end time, measured from
 * a "current" calendar. Construction runs initView, initData and initListener in that order: the
 * wheels must be found before they get adapters, and the listeners read those adapters. Day index
 * i always means current date plus i days, both in the adapter labels and in getSelectDate. The
 * day list grows by 30 entries whenever the user scrolls near its end. Confirm passes the chosen
 * Date to the listener and leaves closing the dialog to that listener.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.NumericWheelAdapter;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * "结束时间" 弹出框
 */
public class AssignmentEndTimeDialog extends AssignmentBaseCustomDialog {

	private static final int DEFAULT_INIT_DAYS_COUNT = 60;
	private static final int DEFAULT_ADD_DAYS_COUNT = 30;

	private WheelView mWheelViewDay;
	private WheelView mWheelViewHour;
	private WheelView mWheelViewMin;

	private Calendar mCurrentCalendar;
	private Calendar mSelectCalendar;

	private ICustomDialogButtonClickListener mICustomDialogButtonClickListener;

	/**
	 * Uses the present moment as both the base date and the initial selection, so the wheels open
	 * on today at the current hour and minute.
	 */
	public AssignmentEndTimeDialog(Context context) {
		super(context);
		mCurrentCalendar = getHandleCalendarByDate(new Date());
		mSelectCalendar = (Calendar) mCurrentCalendar.clone();

		initEvent();
	}

	public AssignmentEndTimeDialog(Context context, Date selectDate) {
		super(context);
		mCurrentCalendar = getHandleCalendarByDate(new Date());
		mSelectCalendar = getHandleCalendarByDate(selectDate);

		initEvent();
	}

	/**
	 * The selection is measured in whole days from currentDate, which also becomes the "today"
	 * entry of the day wheel.
	 */
	public AssignmentEndTimeDialog(Context context, Date currentDate, Date selectDate) {
		super(context);
		mCurrentCalendar = getHandleCalendarByDate(currentDate);
		mSelectCalendar = getHandleCalendarByDate(selectDate);

		initEvent();
	}

	public void setICustomDialogButtonClickListener(ICustomDialogButtonClickListener iCustomDialogButtonClickListener) {
		mICustomDialogButtonClickListener = iCustomDialogButtonClickListener;
	}

	private void initEvent() {
		initView();
		initData();
		initListener();
	}

	private void initView() {
		customView(R.layout.im_assignment_dialog_end_time, false);

		mWheelViewDay = (WheelView) customView.findViewById(R.id.wheel_view_day);
		mWheelViewHour = (WheelView) customView.findViewById(R.id.wheel_view_hour);
		mWheelViewMin = (WheelView) customView.findViewById(R.id.wheel_view_min);

		negativeText(R.string.im_assignment_button_cancel);
		positiveText(R.string.im_assignment_button_confirm);

		// Buttons no longer close the dialog on their own: cancel dismisses explicitly, and
		// confirm hands the dialog to the listener to close.
		autoDismiss(false);
	}

	private void initData() {
		// Clamps a selection earlier than the base time to the base time, so the day index
		// computed next is never negative.
		if (mSelectCalendar.before(mCurrentCalendar)) {
			// 当前时间在选择时间之后, 说明是过期了
			mSelectCalendar = (Calendar) mCurrentCalendar.clone();
		}

		int daysCountBetween = getDaysCountBetween(mCurrentCalendar, mSelectCalendar);

		// The wheel gets 60 days beyond the selected day. For example, with a selection 2 days
		// ahead, the wheel has 62 items and opens on index 2.
		DayTextWheelAdapter dayTextWheelAdapter = new DayTextWheelAdapter(mContext, mCurrentCalendar, DEFAULT_INIT_DAYS_COUNT + daysCountBetween);
		mWheelViewDay.setViewAdapter(dayTextWheelAdapter);
		mWheelViewHour.setCyclic(false);
		mWheelViewDay.setCurrentItem(daysCountBetween);

		int selectHour = mSelectCalendar.get(Calendar.HOUR_OF_DAY);
		NumericWheelAdapter hourWheelAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
		mWheelViewHour.setViewAdapter(hourWheelAdapter);
		mWheelViewHour.setCyclic(true);
		mWheelViewHour.setCurrentItem(selectHour);

		int selectMin = mSelectCalendar.get(Calendar.MINUTE);
		NumericWheelAdapter minWheelAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
		mWheelViewMin.setViewAdapter(minWheelAdapter);
		mWheelViewMin.setCyclic(true);
		mWheelViewMin.setCurrentItem(selectMin);
	}

	private void initListener() {
		mWheelViewDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				DayTextWheelAdapter adapter = (DayTextWheelAdapter) wheel.getViewAdapter();
				// Example: with 60 items and index 31 reached, 29 remain, which is under 30, so
				// the list grows to 90.
				int currentRemainCount = adapter.getItemsCount() - wheel.getCurrentItem();
				if (currentRemainCount < DEFAULT_ADD_DAYS_COUNT) {
					adapter.addDaysCount(DEFAULT_ADD_DAYS_COUNT);
				}
			}
		});

		// 取消
		onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				dialog.dismiss();
			}
		});

		// 确认
		onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				// The dialog stays open after confirm; the listener receives it along with the
				// selected Date.
				if (mICustomDialogButtonClickListener != null) {
					mICustomDialogButtonClickListener.onConfirm(dialog, getSelectDate());
				}
			}
		});
	}

	private Calendar getHandleCalendarByDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		// Runs after super() has set mContext, which the time utility receives.
		calendar.setTime(AssignmentTimeHandleUtils.getIgnoreSecondsDate(mContext, date));

		return calendar;
	}

	private int getDaysCountBetween(Calendar startCalendar, Calendar endCalendar) {
		Calendar startCalendarClone = (Calendar) startCalendar.clone();
		Calendar endCalendarClone = (Calendar) endCalendar.clone();

		// Hour and minute are cleared on clones only, so the callers' calendars keep their time of
		// day.
		startCalendarClone.set(Calendar.HOUR_OF_DAY, 0);
		startCalendarClone.set(Calendar.MINUTE, 0);

		endCalendarClone.set(Calendar.HOUR_OF_DAY, 0);
		endCalendarClone.set(Calendar.MINUTE, 0);

		// Rounding absorbs leftover seconds and days of 23 or 25 hours. For example, Monday 22:10
		// to Wednesday 08:00 becomes midnight to midnight, which is 2 days.
		return (int) Math.round((endCalendarClone.getTimeInMillis() - startCalendarClone.getTimeInMillis()) / (24 * 3600 * 1000.0));
	}

	private Date getSelectDate() {
		// Seconds and milliseconds come from the base calendar; only the day offset, hour and
		// minute come from the wheels.
		Calendar calendar = (Calendar) mCurrentCalendar.clone();

		calendar.add(Calendar.DATE, mWheelViewDay.getCurrentItem());
		calendar.set(Calendar.HOUR_OF_DAY, mWheelViewHour.getCurrentItem());
		calendar.set(Calendar.MINUTE, mWheelViewMin.getCurrentItem());

		return calendar.getTime();
	}

	/**
	 * Labels days starting at a cloned base date: item 0 is the "today" string and item i is that
	 * date plus i days.
	 */
	class DayTextWheelAdapter extends TextWheelAdapter {

		private Calendar mCalendar;
		private int mDaysCount;

		public DayTextWheelAdapter(Context context, Calendar calendar, int daysCount) {
			super(context);

			mCalendar = (Calendar) calendar.clone();
			mDaysCount = daysCount;

			setData();
		}

		public void addDaysCount(int daysCount) {
			mDaysCount += daysCount;

			// Rebuilds the whole label list from the base date rather than appending to it.
			setData();
		}

		private void setData() {
			List<String> data = new ArrayList<>();
			Calendar handleCalendar = (Calendar) mCalendar.clone();

			data.add(AssignmentEndTimeDialog.this.mContext.getString(R.string.im_assignment_time_today));
			for (int i = 1; i < mDaysCount; i++) {
				handleCalendar.add(Calendar.DATE, 1);

				String dateString = AssignmentTimeHandleUtils.getCalendarFormatString(AssignmentEndTimeDialog.this.mContext, handleCalendar);
				data.add(dateString);
			}

			super.setData(data);
		}

	}

}
