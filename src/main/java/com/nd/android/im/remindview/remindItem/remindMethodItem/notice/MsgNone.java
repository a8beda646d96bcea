/*
 * Shows the message notices with no paid option. Both dialogs are marked negativeOnly, so each
 * offers a single "got it" button and no VIP or wallet action.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class MsgNone implements IRemindPayNotice {
	@Override
	public void showNotEnoughDialog(Context pContext, int pAlarmTimes) {
		// No price is computed here, so only the times count fills the format string.
		String content = pContext.getString(R.string.im_remind_dialog_msg_alarm_none, pAlarmTimes);
		// negativeOnly makes show() place the dismiss text on the negative button.
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_hint)
				.negativeOnly();
		builder.show();
	}

	@Override
	public void showHelpDialog(Context pContext, int pHelpResId, int pAlarmVip) {
		String content = pContext.getString(R.string.im_remind_dialog_help_msg_none, pHelpResId, pAlarmVip);
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_help).negativeOnly();
		builder.show();
	}
}
