/*
 * Confirmation dialog with a title, a message and OK/Cancel buttons that reports the pressed
 * button and a caller-chosen request code to an IConfirmListener. The setters only configure a
 * builder. show() builds a separate dialog from that builder and shows it, and hide() and
 * dismiss() forward to that dialog. Message and button setters must run before show(), because a
 * shown dialog is reused and rebuilt from the builder only after it is dismissed.
 */
package com.nd.slp.faq.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;

import java.io.Serializable;

public class ConfirmDialog extends SlpAlertDialog {

	/**
	 * Passed back unchanged to onOk or onCancel; it stays -1 when the caller gives no code.
	 */
	private int requestCode = -1;
	private IConfirmListener iConfirmListener;
	/**
	 * The dialog built from mBuilder; it is null before the first show() and becomes null again
	 * when that dialog is dismissed.
	 */
	private Dialog mShownDialog;
	/**
	 * Kept separately because the dialog on screen is mShownDialog, not this one; when
	 * mShownDialog is dismissed, this listener is called with ConfirmDialog.this as the dialog.
	 */
	private DialogInterface.OnDismissListener mDismissListener;
	/**
	 * Shared by both buttons, which are told apart by which. Any other button value skips the
	 * listener, and the dialog is dismissed in every case, also when no listener was given.
	 */
	private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (iConfirmListener != null) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					iConfirmListener.onOk(requestCode);
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					iConfirmListener.onCancel(requestCode);
					break;
				}
			}
			dialog.dismiss();
		}
	};
	/**
	 * Field initializers run after super(context, theme), so getContext() is already set here, and
	 * they run before initComponent() uses the builder.
	 */
	private Builder mBuilder = new Builder(getContext());

	private ConfirmDialog(Context context, int theme) {
		super(context, theme);
		initComponent();
	}

	public ConfirmDialog(Context context, IConfirmListener listener) {
		this(context, listener, -1);
	}

	public ConfirmDialog(Context context, IConfirmListener listener, int code) {
		this(context, R.style.DownloadDialog);
		// These are assigned after the private constructor has run initComponent(), which is
		// harmless because the click listener reads them only when a button is clicked.
		requestCode = code;
		iConfirmListener = listener;
	}

	private void initComponent() {
		mBuilder.setTitle(R.string.slp_confirm);
		// Default labels; setOkButtonText and setCancelButtonText replace them and keep the same
		// click listener.
		mBuilder.setPositiveButton(R.string.slp_ok, mButtonClicklistener);
		mBuilder.setNegativeButton(R.string.slp_cancel, mButtonClicklistener);
	}

	public void setMessage(int resId) {
		mBuilder.setMessage(resId);
	}

	public void setMessage(String message) {
		mBuilder.setMessage(message);
	}

	public void setOkButtonText(int resId) {
		mBuilder.setPositiveButton(resId, mButtonClicklistener);
	}

	public void setCancelButtonText(int resId) {
		mBuilder.setNegativeButton(resId, mButtonClicklistener);
	}

	public void setCancelButtonText(String text) {
		mBuilder.setNegativeButton(text, mButtonClicklistener);
	}

	public void setTitleText(int resId) {
		mBuilder.setTitle(resId);
	}

	@Override
	public void show() {
		// Reuses the built dialog until it is dismissed; after that a new one is created from the
		// builder. Hiding or dismissing this ConfirmDialog also hides or closes the one on screen.
		if (mShownDialog == null) {
			mShownDialog = mBuilder.create();
			mShownDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mShownDialog = null;
					if (mDismissListener != null) {
						mDismissListener.onDismiss(ConfirmDialog.this);
					}
				}
			});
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

	@Override
	public void dismiss() {
		if (mShownDialog != null) {
			mShownDialog.dismiss();
		}
		super.dismiss();
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mDismissListener = listener;
		super.setOnDismissListener(listener);
	}

	/**
	 * Serializable so that ConfirmDialogFragment can put an instance into its argument Bundle.
	 */
	public interface IConfirmListener extends Serializable {
		/**
		 * 确定按钮
		 * 
		 * @param requestCode
		 *            Dialog对应的请求码
		 */
		void onOk(int requestCode);

		/**
		 * 取消按钮
		 * 
		 * @param requestCode
		 *            Dialog对应的请求码
		 */
		void onCancel(int requestCode);
	}
}
