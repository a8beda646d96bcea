/*
 * Keeps the last saved URL for each questionnaire id in shared preferences under
 * key_questionnaire_old_url_<id>. Callers use it to check whether a URL differs from the stored
 * one before saving the new one.
 */
package com.nd.sdp.component.slp.student.utils;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

public class QuestionnaireHelper {

    private static final String KEY_QUESTIONNAIRE_OLD_URL = "key_questionnaire_old_url";
    private static SharedPreferencesUtil sSharedUtil;

    public static boolean isUrlNew(Context context, String newUrl, String questionnaireId) {
        String oldUrl = getShareUtil(context).getString(getKey(questionnaireId));
        // A missing or whitespace-only stored URL counts as new, so the first check for an id
        // returns true.
        if (isEmpty(oldUrl)) {
            return true;
        } else {
            return !oldUrl.equals(newUrl);
        }
    }

    public static void saveUrl(Context context, String url, String questionnaireId) {
        getShareUtil(context).putString(getKey(questionnaireId), url);
    }

    public static String getOldUrl(Context context, String questionnaireId) {
        return getShareUtil(context).getString(getKey(questionnaireId));
    }

    private static SharedPreferencesUtil getShareUtil(Context context) {
        // The first context passed is kept in a static field and reused for every later call.
        if (sSharedUtil == null) {
            sSharedUtil = new SharedPreferencesUtil(context);
        }
        return sSharedUtil;
    }

    private static String getKey(String questionnaireId) {
        return KEY_QUESTIONNAIRE_OLD_URL + "_" + questionnaireId;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().equals("");
    }
}
