/*
 * Builds a dialog with one wheel for choosing a progress value in steps of ten. A text view shows
 * the starting progress. The wheel labels come from a string array, and its starting index is
 * progress divided by ten. Confirm returns the wheel index times ten to the listener and leaves
 * closing the dialog to it, while cancel dismisses.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * "设置进度" 弹出框
 */
public class AssignmentProgressSettingDialog extends AssignmentBaseCustomDialog {

	private TextView mTvDisplay;
	private WheelView mWheelViewProgress;

	private int mProgress;

	private ICustomDialogButtonClickListener mICustomDialogButtonClickListener;

	public AssignmentProgressSettingDialog(Context context, int progress) {
		super(context);

		mProgress = progress;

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
		customView(R.layout.im_assignment_dialog_progress_setting, false);

		mTvDisplay = (TextView) customView.findViewById(R.id.tv_display);
		mWheelViewProgress = (WheelView) customView.findViewById(R.id.wheel_view_progress);

		negativeText(R.string.im_assignment_button_cancel);
		positiveText(R.string.im_assignment_button_confirm);

		// Confirm does not close the dialog itself; the listener gets the dialog to dismiss it.
		autoDismiss(false);
	}

	private void initData() {
		String displayString = String.format(mContext.getString(R.string.im_assignment_progress_setting_show), mProgress);
		mTvDisplay.setText(displayString);

		TextWheelAdapter textWheelAdapter = new TextWheelAdapter(mContext);
		List<String> data = Arrays.asList(mContext.getResources().getStringArray(R.array.im_assignment_progress_setting_array));
		textWheelAdapter.setData(data);
		mWheelViewProgress.setViewAdapter(textWheelAdapter);
		mWheelViewProgress.setCyclic(false);
		// Integer division drops the remainder: a progress of 35 opens on index 3, so confirming
		// without scrolling returns 30.
		mWheelViewProgress.setCurrentItem(mProgress / 10);
	}

	private void initListener() {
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
				if (mICustomDialogButtonClickListener != null) {
					mICustomDialogButtonClickListener.onConfirm(dialog, getSelectProgress());
				}
			}
		});
	}

	private int getSelectProgress() {
		// Index 0 gives 0 and index 7 gives 70; the result relies on the array listing values in
		// tens in that order.
		return mWheelViewProgress.getCurrentItem() * 10;
	}

}
