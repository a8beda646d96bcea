/*
 * Wraps a builder-made alert dialog with a fixed confirm title and OK and cancel buttons, and
 * reports which button was pressed to an IConfirmListener together with a caller-chosen request
 * code. The setters only change the builder. show() turns the builder into a real dialog once and
 * shows that dialog, and dismiss() throws it away so the next show() rebuilds it from the current
 * builder state.
 */
package com.nd.slp.student.exam.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.exam.R;

import java.io.Serializable;

/**
 * 自定义确认对话框
 */
public class ConfirmDialog extends SlpAlertDialog {
	/**
	 * Dialog created from mBuilder on the first show(); null until then and again after dismiss().
	 */
	private Dialog mShownDialog;
	/**
	 * Returned unchanged to both listener callbacks; -1 unless a constructor supplies another
	 * value.
	 */
	private int requestCode = -1;
	private SlpAlertDialog.Builder mBuilder;
	private IConfirmListener iConfirmListener;
	/**
	 * Shared by both buttons, so the button id decides which callback runs; the dialog is
	 * dismissed even when no listener is set.
	 */
	private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (iConfirmListener != null) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						iConfirmListener.onCancel(requestCode);
						break;
					case DialogInterface.BUTTON_POSITIVE:
						iConfirmListener.onOk(requestCode);
					default:
						break;
				}
			}
			dialog.dismiss();
		}
	};

	/**
	 * The builder must exist before initComponent() installs the default title and buttons, which
	 * later setters can override.
	 */
	private ConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		mBuilder = new SlpAlertDialog.Builder(getContext());
		initComponent();

	}

	public ConfirmDialog(Context context, IConfirmListener iConfirmListener){
		this(context,iConfirmListener, -1);

	}

	/**
	 * The listener and request code can be assigned after initComponent(), because the click
	 * handler reads them only when a button is pressed.
	 */
	public ConfirmDialog(Context context, IConfirmListener iConfirmListener, int requestCode) {
		this(context, R.style.ExamDownloadDialog);
		this.requestCode = requestCode;
		this.iConfirmListener = iConfirmListener;
	}

	private void initComponent() {
		mBuilder.setTitle(R.string.slp_confirm);
		mBuilder.setPositiveButton(R.string.slp_ok, mButtonClicklistener);
		mBuilder.setNegativeButton(R.string.slp_student_cancel, mButtonClicklistener);
	}

	/**
	 * Like the other setters, this only reaches the screen when show() next creates the dialog, so
	 * call it before the first show() or after a dismiss().
	 */
	public void setMessage(int msgId){
		mBuilder.setMessage(msgId);
	}

	public void setMessage(String msg){
		mBuilder.setMessage(msg);
	}

	public void setOkButtonText(int msgId){
		mBuilder.setPositiveButton(msgId, mButtonClicklistener);
	}

	public void setCancelButtonText(int msgId){
		mBuilder.setNegativeButton(msgId, mButtonClicklistener);
	}

	public void setCancelButtonText(String msg){
		mBuilder.setNegativeButton(msg, mButtonClicklistener);
	}

	public void setTitleText(int msgId){
		mBuilder.setTitle(msgId);
	}

	@Override
	public void show() {
		// Shows the dialog created once from the builder, so the title, message and buttons set
		// through the setters are what appear.
		if (mShownDialog == null) {
			mShownDialog = mBuilder.create();
		}
		mShownDialog.show();
	}

	@Override
	public void hide() {
		if (mShownDialog != null) {
			mShownDialog.hide();
		}
		super.hide();
	}

	/**
	 * Clearing the cached dialog makes the next show() build a fresh one from the builder.
	 */
	@Override
	public void dismiss() {
		if (mShownDialog != null) {
			mShownDialog.dismiss();
			mShownDialog = null;
		}
		super.dismiss();
	}

	/**
	 * Serializable so that ConfirmDialogFragment can store a listener in its argument Bundle.
	 */
	public interface IConfirmListener extends Serializable{
		void onOk(int requestCode);
		void onCancel(int requestCode);
	}
}
