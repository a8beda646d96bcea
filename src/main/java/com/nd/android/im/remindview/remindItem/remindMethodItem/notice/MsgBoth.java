/*
 * Shows the message notices that offer paid options. The shortage dialog gets both the VIP and the
 * wallet buttons, and the help dialog gets only the VIP button.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class MsgBoth implements IRemindPayNotice {

	@Override
	public void showNotEnoughDialog(Context pContext, int pAlarmTimes) {
		// One tenth per time, passed on as text, so 5 times gives "0.5".
		float totalValue = pAlarmTimes * 0.1f;
		String content = pContext.getString(R.string.im_remind_dialog_msg_alarm_both, pAlarmTimes, "" + totalValue);

		// Both extra buttons are added before show(), which must run last because it puts the "got
		// it" text into the neutral slot.
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_hint)
				.appendVip().appendWallet();
		builder.show();
	}

	@Override
	public void showHelpDialog(Context pContext, int pHelpResId, int pAlarmVip) {
		String content = pContext.getString(R.string.im_remind_dialog_help_msg_both, pHelpResId, pAlarmVip);

		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_help)
				.appendVip();
		builder.show();
	}

}
