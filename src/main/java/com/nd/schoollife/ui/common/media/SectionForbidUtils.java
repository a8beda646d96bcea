/*
 * Checks whether a forum section forbids an operation key and, if so, shows a toast with the
 * message string named after that key, falling back to a common message.
 */
package com.nd.schoollife.ui.common.media;

import android.content.Context;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.common.toast.ToastUtil2;

import lib.dependency.nd.com.forumui.R;

public class SectionForbidUtils {
	/**
	 * Returns true only when the key is in the section's forbidden list and the toast was shown.
	 */
	public static boolean showForbiddenIfNeeded(Context context, ForumSectionInfo forumSectionInfo, String key){
		if (forumSectionInfo  != null
				&& forumSectionInfo.getForbidOper() != null
				&& forumSectionInfo.getForbidOper().size() > 0
				&& forumSectionInfo.getForbidOper().contains(key)){

			ToastUtil2.showToastText(context ,getForbidMessage(context, key));
			return true;
		} else {
			return false;
		}


	}

    public static String getForbidMessage(Context context, String key) {
		try {

			// Example: key "post" looks up forum_section_forbid_post; a missing name makes
			// getString throw, so the common message is used.
			String resName = "forum_section_forbid_" + key;
			int resId = context.getResources()
					.getIdentifier(resName, "string", context.getPackageName());
			String message = context.getResources().getString(resId);

			return message;
		} catch (Exception e) {
			e.printStackTrace();
			return context.getResources().getString(R.string.forum_section_forbid_common);
		}
    }
}
