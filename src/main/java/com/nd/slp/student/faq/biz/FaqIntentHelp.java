/*
 * Builds the intents that open the FAQ screens. Asking and editing share
 * FaqAskModifyQuestionActivity and are told apart by the "question_operate_type" extra, "post" or
 * "edit". Request codes 101, 102 and 103 let the calling activity tell the results apart in
 * onActivityResult.
 */
package com.nd.slp.student.faq.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.FaqAnswerQuestionActivity;
import com.nd.slp.student.faq.FaqAskModifyQuestionActivity;
import com.nd.slp.student.faq.network.bean.QuestionItemBean;

/**
 * 问答帮助类
 */
public class FaqIntentHelp {

    public FaqIntentHelp() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts the given class with no extras and expects no result.
     */
    public static void toActivity(Context activity, Class Activity) {
        Intent intent = new Intent(activity, Activity);
        activity.startActivity(intent);
    }

    public static void startAskQuestionActivity(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("question_operate_type", "post");
        intent.setClass(activity, FaqAskModifyQuestionActivity.class);
        activity.startActivityForResult(intent, 101);
    }

    public static void startModifyQuestionActivity(Activity activity, QuestionItemBean questionBean) {
        Intent intent = new Intent();
        intent.putExtra("question_operate_type", "edit");
        // The question bean travels inside the intent, and the edit screen reads it back under
        // "question_detail_info".
        intent.putExtra("question_detail_info", questionBean);
        intent.setClass(activity, FaqAskModifyQuestionActivity.class);
        activity.startActivityForResult(intent, 102);
    }

    public static void startAnswerQuestionActivity(Activity activity, String questionId) {
        Intent intent = new Intent();
        intent.setClass(activity, FaqAnswerQuestionActivity.class);
        // Only the id is passed, so the answer screen must look up the question itself.
        intent.putExtra("question_id", questionId);
        activity.startActivityForResult(intent, 103);
    }
}
