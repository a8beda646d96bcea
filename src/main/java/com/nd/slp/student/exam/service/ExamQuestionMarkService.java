/*
 * Keeps per-user question marks for exams as booleans in a private SharedPreferences file, under
 * keys "SLP_<examId>_<questionId>_<userId>" built by getMarkKey. One instance is shared through
 * getInstance, and writes run under lock using apply, which saves to disk in the background.
 * getAllMarks lists the current user's marked question ids for an exam, while removeMarks clears
 * that exam's marks for every user.
 */
package com.nd.slp.student.exam.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 标记题目
 */
public class ExamQuestionMarkService {

    private static final String MARK_FILE = "slp_question_mark";

    private static final String KEY_PREFIX_TAG = "SLP";
    private static final String KEY_SPLIT_TAG = "_";

    private static volatile ExamQuestionMarkService mInstance;

    /**
     * 只在标识旗帜相关操作的时候加锁
     */
    private final byte[] lock = new byte[0];

    private final String MARKKEY_FORMAT = "SLP_%s_%s_%s";

    private SharedPreferences mSharedPreferences;

    private ExamQuestionMarkService(Context context) {
        mSharedPreferences = context.getSharedPreferences(MARK_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The Context of the first call creates the instance; contexts passed later are ignored.
     */
    public static ExamQuestionMarkService getInstance(Context context) {
        if(mInstance == null) {
            synchronized (PostAnswerManager.class) {
                if(mInstance == null) {
                    mInstance = new ExamQuestionMarkService(context);
                }
            }
        }

        return mInstance;
    }

    public void setMark(String examId, String questionId) {
        synchronized (lock) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(getMarkKey(examId, questionId), true);
            editor.apply();
            lock.notify();
        }
    }

    public void removeMark(String examId, String questionId) {
        synchronized (lock) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(getMarkKey(examId, questionId));
            editor.apply();
            lock.notify();
        }
    }

    /**
     * A key that was never set or was removed reads as false.
     */
    public boolean isMarked(String examId, String questionId) {
        return mSharedPreferences.getBoolean(getMarkKey(examId, questionId), false);
    }

    /**
     * Only keys that end with the current user id match. Element 2 of the
     * key split is the question id: "SLP_e1_q2_7" gives "q2".
     */
    public List<String> getAllMarks(String examId) {
        List<String> result = new ArrayList<>();
        String userSuffix = KEY_SPLIT_TAG + UCManagerUtil.getUserId();
        for(String key:mSharedPreferences.getAll().keySet()){
            if(key.startsWith(KEY_PREFIX_TAG+KEY_SPLIT_TAG+examId+KEY_SPLIT_TAG) && key.endsWith(userSuffix)) {
                result.add(key.split(KEY_SPLIT_TAG)[2]);
            }
        }
        return result;
    }

    public void removeMarks(String examId) {
        synchronized (lock) {
            Map<String, ?> map = mSharedPreferences.getAll();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // The trailing "_" in the prefix keeps exam "e1" from matching keys of "e10"; no user
            // suffix is checked, so marks of all users on this exam are removed.
            for (String key : map.keySet()) {
                //有SLP标记前缀，且与参数examId相一致
                if (key.startsWith(KEY_PREFIX_TAG + KEY_SPLIT_TAG + examId + KEY_SPLIT_TAG)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }
    private String getMarkKey(String examId, String questionId) {
        // The user id is read on every call, so marks follow whichever user is signed in at that
        // moment.
        return String.format(MARKKEY_FORMAT, examId, questionId, UCManagerUtil.getUserId());
    }
}
