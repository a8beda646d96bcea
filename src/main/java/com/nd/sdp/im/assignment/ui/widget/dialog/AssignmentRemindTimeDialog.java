/*
 * Builds a dialog for choosing how many minutes a reminder fires before an end time. It uses a
 * unit wheel (minute, hour or day) and a value wheel whose range changes with the unit. The
 * starting unit and value come from the last reminder in minutes, which defaults to 15 when it is
 * zero or negative. Turning the unit wheel swaps the value adapter. Confirm converts the unit and
 * the 1-based value back to minutes for the listener, which must close the dialog itself.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.NumericWheelAdapter;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssignmentRemindTimeDialog extends AssignmentBaseCustomDialog {

	private static final int DEFAULT_INIT_DAYS_COUNT = 60;
	private static final int DEFAULT_ADD_DAYS_COUNT = 30;

	private ICustomDialogButtonClickListener mListener;
	private WheelView mWheelViewValue;
	private WheelView mWheelViewDimension;

	private Calendar mCurrentCalendar;
	private Calendar mSelectCalendar;
	private TextView mTvTitle = null;
	private TextView mTvRemindHint = null;
    private TextWheelAdapter mDimensionAdapter = null ;

	private Date mEndTime = null ;

	private int mLastRemindMinute = 0 ;


	public AssignmentRemindTimeDialog(Context context, Date endTime , int lastRemindMinute) {
		super(context);
		mEndTime = endTime ;

		// A value of zero or below means there is no previous reminder, so the wheels open on 15
		// minutes.
		if (lastRemindMinute <= 0 ) {
			mLastRemindMinute = 15 ;
		} else {
			mLastRemindMinute = lastRemindMinute ;
		}

		init();
	}

	public void setICustomDialogButtonClickListener(ICustomDialogButtonClickListener iCustomDialogButtonClickListener) {
		mListener = iCustomDialogButtonClickListener;
	}

	private void init(){
	        initView();
	        initData();
	        initListener();
	    }

	private void initView() {
		customView(R.layout.im_assignment_dialog_remind_time, false);

		mWheelViewValue = (WheelView) customView.findViewById(R.id.wheel_view_value);
		mWheelViewDimension = (WheelView) customView.findViewById(R.id.wheel_view_dimension);
		mTvTitle = (TextView)customView.findViewById(R.id.tv_customer_remind_title);
		mTvRemindHint  = (TextView)customView.findViewById(R.id.tv_customer_remind_time);


		negativeText(R.string.im_assignment_button_cancel);
		positiveText(R.string.im_assignment_button_confirm);

		autoDismiss(false);
	}

	private TextWheelAdapter getDimensionAdapter(){
		// Built once and reused, so the unit wheel keeps one adapter whose order matches the
		// RemindTimeDimension indices.
		if (mDimensionAdapter != null ) {
			return mDimensionAdapter ;
		}

		mDimensionAdapter = new TextWheelAdapter(mContext);
		List<String> list = new ArrayList<String>();
		list.add(mContext.getString(R.string.im_assignment_remind_time_dimension_minute));
		list.add(mContext.getString(R.string.im_assignment_remind_time_dimension_hour));
		list.add(mContext.getString(R.string.im_assignment_remind_time_dimension_day));
		mDimensionAdapter.setData(list);

		return mDimensionAdapter ;
	}

	private void initData() {
		// 设置数据
		mWheelViewDimension.setViewAdapter(getDimensionAdapter());
		mWheelViewDimension.setCyclic(false);

		// 设置选择item

		if (mLastRemindMinute < 60) {
			setValueWheelToMinute();
			mWheelViewValue.setCurrentItem(mLastRemindMinute - 1);

		} else if (mLastRemindMinute < 1440) {

			setValueWheelToHour();

			// Integer division truncates: 90 minutes shows as 1 hour, so confirming unchanged
			// returns 60.
			int hour = mLastRemindMinute /60 ;
			mWheelViewValue.setCurrentItem(hour - 1/*数组从0开始的*/);

		} else {
			setValueWheelToDay();
			int day = mLastRemindMinute / 1440 ;
			mWheelViewValue.setCurrentItem(day - 1/*数组从0开始的*/);

		}
	}

	/**
	 * 按分钟计算
	 */
	private void setValueWheelToMinute() {

		// Sets the unit wheel as well, so calls from initData keep both wheels in step.
		mWheelViewDimension.setCurrentItem(RemindTimeDimension.Minute.getValue());

		// Values run from 1 to 59, so item index i stands for i+1 minutes.
		NumericWheelAdapter valueWheelAdapter = new NumericWheelAdapter(mContext, 1, 59, "%02d");
		mWheelViewValue.setViewAdapter(valueWheelAdapter);
		mWheelViewValue.setCyclic(true);
	}

	/**
	 * 按小时计算
	 */
	private void setValueWheelToHour() {

		mWheelViewDimension.setCurrentItem(RemindTimeDimension.Hour.getValue());

		NumericWheelAdapter valueWheelAdapter = new NumericWheelAdapter(mContext, 1, 23, "%02d");
		mWheelViewValue.setViewAdapter(valueWheelAdapter);
		mWheelViewValue.setCyclic(true);
	}

	/**
	 * 按天 计算
	 */
	private void setValueWheelToDay() {

		mWheelViewDimension.setCurrentItem(RemindTimeDimension.Day.getValue());

		NumericWheelAdapter valueWheelAdapter = new NumericWheelAdapter(mContext, 1, 31, "%02d");
		mWheelViewValue.setViewAdapter(valueWheelAdapter);
		mWheelViewValue.setCyclic(true);
	}

	private void initListener() {
		mWheelViewDimension.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// Picks the value range for the new unit; any index other than minute or hour
				// falls to days.
				if (newValue == oldValue) {
					return ;
				}

				if (newValue == RemindTimeDimension.Minute.getValue()) {
					setValueWheelToMinute();
				} else if  (newValue == RemindTimeDimension.Hour.getValue()) {
					setValueWheelToHour();
				} else {
					setValueWheelToDay();
				}


			}
		});

		mWheelViewValue.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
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
				if (mListener != null) {
					mListener.onConfirm(dialog, getSelectMinute());
				}
			}
		});
	}

	/***
	 * 获取选择的时间 时间单位为分钟
	 */
	private int getSelectMinute() {

		int dimessionIndex = mWheelViewDimension.getCurrentItem();

		// Every value wheel starts at 1, so the minutes are (index+1) times the unit: index 2
		// under hours gives 3×60 = 180.
		if (dimessionIndex == RemindTimeDimension.Minute.getValue()) {
			return mWheelViewValue.getCurrentItem() + 1;

		} else if (dimessionIndex == RemindTimeDimension.Hour.getValue()) {
			return (mWheelViewValue.getCurrentItem() + 1) * 60 ;

		} else if ((dimessionIndex == RemindTimeDimension.Day.getValue())) {
			return (mWheelViewValue.getCurrentItem() + 1) * 60 * 24 ;
		}

		// Reached only for a unit index outside 0 to 2; it returns the same 15 minutes used as the
		// default.
		return 15;
	}

}
