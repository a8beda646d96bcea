/*
 * Shows the phone notices for the VIP-only case. Both dialogs add the VIP button on the positive
 * slot, and show() then adds the neutral "got it" button.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

import com.nd.android.im.remindview.R;

public class PhoneVipOnly implements IRemindPayNotice {
	@Override
	public void showNotEnoughDialog(Context pContext, int pAlarmTimes) {
		// No price is computed, and the message is formatted from the times count alone.
		String content = pContext.getString(R.string.im_remind_dialog_phone_alarm_vip, pAlarmTimes);

		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_hint)
				.appendVip();
		builder.show();
	}

	@Override
	public void showHelpDialog(Context pContext, int pAlarmHelp, int pAlarmVip) {
		// The help text takes the help value and the VIP value in that order, followed by the VIP
		// button.
		String content = pContext.getString(R.string.im_remind_dialog_help_phone_vip, pAlarmHelp, pAlarmVip);

		PayNoticeDialogBuilder builder = new PayNoticeDialogBuilder(pContext, content, R.string.im_remind_dialog_help)
				.appendVip();
		builder.show();
	}
}
