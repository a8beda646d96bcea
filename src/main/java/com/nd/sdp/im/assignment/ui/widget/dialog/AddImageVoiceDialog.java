/*
 * Builds a list dialog with two actions: one opens a photo picker and the other opens an audio
 * recorder. The constructor registers the menu items, a cancel button and the selection callback
 * straight away. The setters only store fields, and the callback reads them when an item is
 * tapped, so they can be called at any point before the user picks. An action whose configuration
 * was never set does nothing when chosen.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;

public class AddImageVoiceDialog extends MaterialDialog.Builder {

	private PickerConfig mPickerConfig;
	private int mRequestCode;
	private AudioRecordDialog.IOnRecordDialogResultListener mIOnRecordDialogResultListener;
	protected Context mContext;

	public AddImageVoiceDialog(Context context) {
		super(context);
		mContext = context;

		initEvent();
	}

	public void setRequestCodeAndPickerConfig(int requestCode, PickerConfig pickerConfig) {
		mRequestCode = requestCode;
		mPickerConfig = pickerConfig;
	}

	public void setIOnRecordDialogResultListener(AudioRecordDialog.IOnRecordDialogResultListener iOnRecordDialogResultListener) {
		mIOnRecordDialogResultListener = iOnRecordDialogResultListener;
	}

	/**
	 * Runs from the constructor, so the menu and callback exist before any setter is called.
	 */
	private void initEvent() {
		items(R.array.im_assignment_add_image_voice_menu_array);
		positiveText(R.string.im_assignment_button_cancel);
		itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
				// Position 0 opens the picker with the stored request code, position 1 opens the
				// recorder, and any other position is ignored.
				switch (i) {
				case 0:
					if (mPickerConfig != null) {
						AssignmentUiUtils.callPhotoPicker(StyleUtils.contextThemeWrapperToActivity(mContext),
								mRequestCode, mPickerConfig);
					}
					break;
				case 1:
					if (mIOnRecordDialogResultListener != null) {
						AssignmentUiUtils.callAudioRecord(StyleUtils.contextThemeWrapperToActivity(mContext),
								null, mIOnRecordDialogResultListener);
					}
					break;
				default:
					break;
				}
			}
		});
	}

}
