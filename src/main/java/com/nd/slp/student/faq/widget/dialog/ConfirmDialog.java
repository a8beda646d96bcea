/*
 * Shows a confirm dialog with a fixed title and OK and Cancel buttons. It is a SlpAlertDialog
 * subclass, but what appears on screen is a separate dialog created from an internal builder. Each
 * button passes the stored request code to the listener and then dismisses. show, hide and dismiss
 * act on that built dialog, and hide and dismiss also reach this dialog itself. Set the message
 * before show.
 */
package com.nd.slp.student.faq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.faq.R;

import java.io.Serializable;

public class ConfirmDialog extends SlpAlertDialog {

	/**
	 * -1 means the caller gave no request code, as the two-argument constructor does.
	 */
	private int requestCode = -1;

	/**
	 * Field initializers run after the super constructor, so getContext() already has the context
	 * when the builder is made.
	 */
	private SlpAlertDialog.Builder mBuilder = new SlpAlertDialog.Builder(getContext());
	private IConfirmListener iConfirmListener;
	private Dialog mShownDialog;

	/**
	 * 私有构造  不让在其他类中进行直接构造
	 * @param context
     * @param themeResId
     */
	private ConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		// This runs before the public constructor stores the listener and request code; that still
		// works because the click handlers read those fields only when a button is tapped.
		initComponent();
	}

	/**
	 * 构造
	 * @param context	上下文
	 * @param iConfirmListener	回调监听器
     */
	public ConfirmDialog(Context context, IConfirmListener iConfirmListener) {
		this(context, iConfirmListener, -1);
	}

	/**
	 * 构造
	 * @param context	上下文
	 * @param iConfirmListener	回调监听器
	 * @param requestCode 请求码，用于区分某些需要区分请求操作上
     */
	public ConfirmDialog(Context context, IConfirmListener iConfirmListener, int requestCode) {
		this(context, R.style.SlpDownloadDialog);
		this.requestCode = requestCode;
		this.iConfirmListener = iConfirmListener;
	}



	/**
	 * 初始化组件
	 */
	private void initComponent() {
		mBuilder.setTitle(R.string.slp_confirm);
		mBuilder.setPositiveButton(R.string.slp_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (iConfirmListener != null) {
					iConfirmListener.onOk(requestCode);
				}
				dialog.dismiss();
			}
		});
		mBuilder.setNegativeButton(R.string.slp_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (iConfirmListener != null) {
					iConfirmListener.onCancel(requestCode);
				}
				dialog.dismiss();
			}
		});
	}

	public void setMessage(int resId) {
		// The builder keeps the message. A change only shows if made before the first show or
		// after a dismiss, because the built dialog is cached until then.
		mBuilder.setMessage(resId);
	}

	public void setMessage(String msg) {
		mBuilder.setMessage(msg);
	}

	@Override
	public void show() {
		// The dialog is built once from the builder and shown instead of this dialog itself.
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

	@Override
	public void dismiss() {
		if (mShownDialog != null) {
			mShownDialog.dismiss();
			// Clearing the cache makes the next show build a new dialog, so builder changes made
			// in between take effect.
			mShownDialog = null;
		}
		super.dismiss();
	}


	/**
	 * Serializable so a listener can be put in a Bundle.
	 */
	public interface IConfirmListener extends Serializable {

		void onOk(int requestCode);

		void onCancel(int requestCode);
	}
}
