/*
 * Shows the phone notices with no paid option. Both dialogs use negativeOnly, so each offers only
 * a single "got it" button on the negative slot.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class PhoneNone implements IRemindPayNotice {
	@Override
	public void showNotEnoughDialog(Context pContext, int pAlarmTimes) {
		// Only the times count fills this string, and no price is computed.
		String content = pContext.getString(R.string.im_remind_dialog_phone_alarm_none, pAlarmTimes);
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_hint)
				.negativeOnly();
		builder.show();
	}

	@Override
	public void showHelpDialog(Context pContext, int pAlarmHelp, int pAlarmVip) {
		// The help text takes the help value and the VIP value as its two arguments.
		String content = pContext.getString(R.string.im_remind_dialog_help_phone_none, pAlarmHelp, pAlarmVip);
		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_help).negativeOnly();
		builder.show();
	}
}
