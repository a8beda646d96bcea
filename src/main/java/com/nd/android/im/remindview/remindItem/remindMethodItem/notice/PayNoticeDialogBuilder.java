/*
 * Wraps a MaterialDialog builder so each notice class can chain its buttons and then show the
 * dialog. A constructor sets the title, the content and the widget color, plus an any-button
 * callback that dismisses the dialog. appendVip fills the positive button so it opens the VIP
 * component, and appendWallet fills the negative button, whose click only logs. show() must be the
 * final call, because it sets the "got it" text on either the negative or the neutral slot,
 * depending on negativeOnly, and then builds and displays the dialog.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.utils.VipComponentUtils;

public class PayNoticeDialogBuilder {

	private MaterialDialog.Builder mBuilder;

	private static final String TAG = "REMIND_BUSINESS_PND";

    /**
     * Set by negativeOnly() and read only in show(), where it picks the slot for the "got it"
     * text.
     */
    private boolean mIsNegativeOnly = false;

	/**
	 * pContent is a string resource id resolved through the context, while the other constructor
	 * takes text that is already formatted.
	 */
	public PayNoticeDialogBuilder(Context pContext, int pContent, int pTitle) {
		mBuilder = createDialog(pContext, pContext.getString(pContent), pTitle);
	}

	public PayNoticeDialogBuilder(Context pContext, String pContent, int pTitle) {
		mBuilder = createDialog(pContext, pContent, pTitle);
	}

	private MaterialDialog.Builder createDialog(Context pContext, String pContent, int pTitle) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(pContext).title(pTitle).content(pContent)
				.widgetColorRes(R.color.im_remind_alarm_dialog_btn_txt_color)
				.onAny(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// Registered through onAny, so it runs for whichever button is pressed.
						dialog.dismiss();
					}
				});

		return builder;
	}

	PayNoticeDialogBuilder appendVip () {
		mBuilder.positiveText(R.string.im_remind_dialog_vip).onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(final MaterialDialog dialog, DialogAction which) {
				// The dialog's own context is used to open the VIP component.
				Context context = dialog.getContext();
				VipComponentUtils.goVipComponent(context);
			}
		});
		return this;
	}

	PayNoticeDialogBuilder appendWallet() {
		mBuilder.negativeText(R.string.im_remind_dialog_pay).onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				// The wallet click only writes a debug log.
				Log.d(TAG, "append wallet");
			}
		});
		return this;
	}

	/**
	 * Only records the choice, and the button text is applied later in show().
	 */
	public PayNoticeDialogBuilder negativeOnly () {
        mIsNegativeOnly = true;
		return this;
	}

	/**
	 * 必须放在最后 否则显示的BUTTON是错的
	 * */
	public void show() {
        // The neutral slot leaves the positive and negative buttons free for the VIP and wallet
        // actions set earlier.
        if (mIsNegativeOnly){
            mBuilder.negativeText(R.string.im_remind_dialog_i_get).build().show();
        }else {
            mBuilder.neutralText(R.string.im_remind_dialog_i_get).build().show();
        }
	}
}
