/*
 * Lets the user pick reminder recipients among the members of one group and remembers the ids
 * picked last. onSelectReminder builds the member page URI from the group id, a title and, when
 * ids are stored, a selectedUids list. It then opens the page for a result with request code 2001.
 * onSelectReminderResult replaces the stored ids, and getReminders returns a copy.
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
 * 类描述: 从群选择提醒
 */
public class SelectRemindFromGroup implements OnSelectReminderListener, OnSelectReminderResult {

	/**
	 * The URI ends with "gid=", so the group id appended next completes that parameter.
	 */
	private static final String mSelectContactUri = "cmp://com.nd.social.im/select_group_member?gid=";
	private final List<String> mSelectUser = new ArrayList<>();
	/**
	 * The group id is fixed at construction and used in every URI that is built.
	 */
	private String mGid;

	//选人页面参数的KEY
	//已选中的人
	public static final String KEY_SELECTED = "selectedUids=";
	//UI的title
	public static final String KEY_TITLE = "title=";
	//选择全体的文字
	public static final String KEY_SELECT_ALL_TITLE = "selectAllTitle";

	/**
	 * The parameter shares the field's name, so this.mGid is needed for the assignment.
	 */
	public SelectRemindFromGroup(String mGid) {
		this.mGid = mGid;
	}

	@Override
	public void onSelectReminder(Context pContext) {
		StringBuilder sb = new StringBuilder(mSelectContactUri);
		// A null id would be appended as the text "null".
		sb.append(mGid);
		sb.append("&").append(KEY_TITLE).append(pContext.getString(R.string.im_remind_select_member));
		if (!mSelectUser.isEmpty()) {
			StringBuilder selectSb = new StringBuilder(sb.toString());
			// KEY_SELECTED already ends with "=", so the ids follow directly.
			selectSb.append("&").append(KEY_SELECTED);
			for (String str : mSelectUser) {
				selectSb.append(str).append(",");
			}
			// Removes the last comma, so ids a and b give selectedUids=a,b.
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
				// Uses the same request code 2001 as the contact selector.
				return 2001;
			}
		});

	}

	@Override
	public void onSelectReminderResult(List<String> list) {
		// A null result keeps the previous selection, and an empty list clears it.
		if (list != null) {
			mSelectUser.clear();
			mSelectUser.addAll(list);
		}
	}

	@Override
	public List<String> getReminders() {
		// A fresh copy is returned, so callers cannot change the stored ids.
		return new ArrayList<>(mSelectUser);
	}
}
