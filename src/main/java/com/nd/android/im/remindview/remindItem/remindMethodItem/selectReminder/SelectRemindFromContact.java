/*
 * Lets the user pick reminder recipients from contacts and remembers the ids picked last.
 * onSelectReminder builds the chooser URI with a title and, when ids are stored, a checkUids list
 * that pre-checks them. It then opens the page for a result with request code 2001.
 * onSelectReminderResult replaces the stored ids, and getReminders hands out a copy.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.remindview.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 从指定联系人选择提醒
 */
public class SelectRemindFromContact implements OnSelectReminderListener, OnSelectReminderResult {
	//从指定范围内选择
	private static final String mSelectContactUri = "cmp://com.nd.social.im/contact_choose_multi?limitSize=20";
	/**
	 * Holds the current selection, which is replaced whole by each non-null result.
	 */
	final List<String> mSelectUser = new ArrayList<>();


	@Override
	public void onSelectReminder(Context pContext) {
		StringBuilder sb = new StringBuilder(mSelectContactUri);
		sb.append("&title=").append(pContext.getString(R.string.im_remind_select_member));
		// The pre-check parameter is skipped when nothing is selected yet, so the first opening
		// shows no checked ids.
		if (!mSelectUser.isEmpty()) {
			StringBuilder selectSb = new StringBuilder(sb.toString());
			selectSb.append("&checkUids=");
			for (String str : mSelectUser) {
				selectSb.append(str).append(",");
			}
			// Drops the trailing comma, so ids a and b give checkUids=a,b.
			sb = new StringBuilder(selectSb.substring(0, selectSb.length() - 1));
		}
		final Context context = pContext;
		AppFactory.instance().getIApfPage().goPageForResult(new PageUri(sb.toString()), new ICallBackListener() {
			@Override
			public Activity getActivityContext() {
				// pContext must be an Activity, or this cast throws ClassCastException.
				return (Activity) context;
			}

			@Override
			public int getRequestCode() {
				return 2001;
			}
		});

	}

	@Override
	public void onSelectReminderResult(List<String> list) {
		// A null result keeps the earlier selection, while an empty list clears it.
		if (list != null) {
			mSelectUser.clear();
			mSelectUser.addAll(list);

		}
	}

	@Override
	public List<String> getReminders() {
		// Returns a copy, so changes by callers do not touch the stored selection.
		return new ArrayList<>(mSelectUser);
	}
}
