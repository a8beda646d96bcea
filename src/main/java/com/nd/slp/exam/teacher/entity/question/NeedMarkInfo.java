/*
 * Finds the next question-and-student pair still waiting to be marked. getNeedMarkInfo walks the
 * question ids in list order and, for each one, asks getUnmarkUser for a student whose state is 4
 * in that question's student-to-state map; the first hit comes back as a qid/uid pair, otherwise
 * the result is null.
 */
package com.nd.slp.exam.teacher.entity.question;

import android.text.TextUtils;

import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 需要批改的题目及学生用户id
 */
public class NeedMarkInfo {

    private String qid;
    private String uid;

    public NeedMarkInfo(String qid, String uid) {
        this.qid = qid;
        this.uid = uid;
    }

    public String getQid() {
        return qid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 获取当前需要批改的题目id
     */
    public static NeedMarkInfo getNeedMarkInfo(List<String> questionList, Map<String, Map<String, Integer>> studentQuestionsInfo) {
        if (EmptyUtil.isEmpty(questionList) || EmptyUtil.isEmpty(studentQuestionsInfo)) {
            return null;
        }

        String unmarkUser = null;
        String unmarkQuestionId = null;

        int questionCount = questionList.size();

        for (int i=0; i<questionCount; i++) {
            unmarkQuestionId = questionList.get(i);
            unmarkUser = getUnmarkUser(studentQuestionsInfo.get(unmarkQuestionId));

            // TextUtils.isEmpty rejects both null and an empty user key, and in either case the
            // search moves on to the next question. Example: list [q1, q2] with q1 -> {u1: 5} and
            // q2 -> {u2: 4} gives (q2, u2).
            if (!TextUtils.isEmpty(unmarkUser)) {
                return new NeedMarkInfo(unmarkQuestionId, unmarkUser);
            }
        }

        return null;
    }

    private static String getUnmarkUser(Map<String, Integer> questionState) {

        String user = null;
        // When several students are in state 4, which one is returned depends on the map's
        // iteration order.
        Iterator<String> iterator = questionState.keySet().iterator();

        while (iterator.hasNext()) {
            user = iterator.next();
            // 4 表示该题待批改
            if (4 == questionState.get(user).intValue()) {
                return user;
            }
        }

        return null;
    }
}
