/*
 * Declares two dialog calls: one taking an alarm count, one taking a help value and a VIP value.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.notice;

import android.content.Context;

public interface IRemindPayNotice {
	void showNotEnoughDialog(Context pContext, int pAlarmTimes);

	void showHelpDialog(Context pContext, int pHelpResId, int pAlarmVip);
}
