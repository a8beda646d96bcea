/*
 * Shows the message notices for the wallet-only case. The shortage dialog prices the missing times
 * and adds the wallet button, and the help dialog offers only a dismiss button.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class MsgWalletOnly implements IRemindPayNotice {
	@Override
	public void showNotEnoughDialog(Context pContext, int pAlarmTimes) {
		// Price is one tenth per time, so 5 times becomes the text "0.5" in the message.
		float totalValue = pAlarmTimes * 0.1f;
		String content = pContext.getString(R.string.im_remind_dialog_msg_alarm_wallet, pAlarmTimes, "" + totalValue);

		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_hint)
				.appendWallet();
		builder.show();
	}

	@Override
	public void showHelpDialog(Context pContext, int pHelpResId, int pAlarmVip) {
		String content = pContext.getString(R.string.im_remind_dialog_help_msg_wallet, pHelpResId, pAlarmVip);

		// The help dialog carries no wallet button and shows just the single negative "got it"
		// button.
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_help)
				.negativeOnly();
		builder.show();
	}
}
