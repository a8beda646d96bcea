/*
 * Builds the intents that open the FAQ screens, putting each screen's input under fixed string
 * extra keys. Most launchers use startActivityForResult with their own request code: 101 ask, 102
 * edit, 103 answer, 106 question type, 108 SlpFaqCorpViewActivity. The calling Activity's
 * onActivityResult must therefore compare against those same numbers. toActivity and the
 * recommendation launcher start without asking for a result. Every key string must match what the
 * target screen reads, so renaming a key on one side only silently drops that value.
 */
package com.nd.slp.faq.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.slp.faq.FaqAnswerQuestionActivity;
import com.nd.slp.faq.FaqAskModifyQuestionActivity;
import com.nd.slp.faq.FaqAskModifyQuestionTypeActivity;
import com.nd.slp.faq.SlpFaqCorpViewActivity;
import com.nd.slp.faq.SlpFaqRecommendQuestionActivity;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionPostInfo;
import com.nd.slp.faq.network.bean.ResourceListBean;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.SlpFaqRecommendQuestionsBean;
import com.nd.slp.sdk.networkx.data.CodeTitleInfo;

import java.io.Serializable;
import java.util.List;

public class FaqIntentHelp {
    /**
     * 界面跳转
     */

    public static void toActivity(Context context, Class clsActivity) {
        // Plain explicit intent with no extras and no flags.
        Intent intent = new Intent(context, clsActivity);
        context.startActivity(intent);
    }


    /**
     * FaqAskModifyQuestionActivity界面跳转
     */
    public static void startAskQuestionActivity(Activity activity) {
        Intent intent = new Intent();
        // startModifyQuestionActivity opens the same screen with "edit" instead of "post", so this
        // extra is what tells the two launches apart; they also differ in request code.
        intent.putExtra("question_operate_type", "post");
        intent.setClass(activity, FaqAskModifyQuestionActivity.class);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * FaqAskModifyQuestionActivity界面跳转
     */
    public static void startModifyQuestionActivity(Activity activity, QuestionItemBean questionItemBean) {
        Intent intent = new Intent();
        intent.putExtra("question_operate_type", "edit");
        intent.putExtra("question_detail_info", questionItemBean);
        intent.setClass(activity, FaqAskModifyQuestionActivity.class);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * FaqAskModifyQuestionTypeActivity界面跳转
     */
    public static void startAskQuestionTypeActivity(Activity activity, String typeCode,
                                                    List<CodeTitleInfo> subjectList, String questionContent) {
        Intent intent = new Intent();
        intent.putExtra("question_type_subject_code", typeCode);
        intent.putExtra("question_type_subject_code_old_content", questionContent);
        Bundle bundle = new Bundle();
        // The cast needs the runtime list to implement Serializable, as ArrayList does; any other
        // list type throws ClassCastException here, while a null list passes through as a null
        // extra.
        bundle.putSerializable("question_type_subject_list", (Serializable) subjectList);
        intent.putExtras(bundle);
        intent.setClass(activity, FaqAskModifyQuestionTypeActivity.class);
        activity.startActivityForResult(intent, 106);
    }

    public static void startAnswerQuestionActivity(Activity activity, String questionId, AnswerBean answerBean, String courseCode, String courseCurl) {
        Intent intent = new Intent();
        intent.setClass(activity, FaqAnswerQuestionActivity.class);
        intent.putExtra("question_id", questionId);
        // When answerBean is null, the answer_info extra is left out entirely rather than stored
        // as null, so the receiver finds no such key.
        if (answerBean != null) {
            intent.putExtra("answer_info", answerBean);
        }
        intent.putExtra("course", courseCode);
        // The courseCurl argument is stored under the edu_period key, not under a course-named
        // key.
        intent.putExtra("edu_period", courseCurl);
        activity.startActivityForResult(intent, 103);
    }

    public static void startCorpViewActivity(Activity activity, String photoPath) {
        Intent intent = new Intent();
        intent.putExtra("corp_photo_path", photoPath);
        intent.setClass(activity, SlpFaqCorpViewActivity.class);
        activity.startActivityForResult(intent, 108);
    }

    public static void startRecommendQuestionActivity(Activity activity, SlpFaqRecommendQuestionsBean recommedQuestiions, QuestionPostInfo questionPostInfo,
                                                      ResourceListBean resourceListBean, RoleMaterialBean.ClassBookChapter classBookChapter, String ability,
                                                      long logid) {
        Intent intent = new Intent();
        intent.putExtra("recommed_question_list", recommedQuestiions);
        intent.putExtra("recommed_res_list", resourceListBean);
        intent.putExtra("post_question", questionPostInfo);
        intent.putExtra("chapter", classBookChapter);
        intent.putExtra("ability", ability);
        // logid is put as a long extra, so the receiver must read it back with getLongExtra;
        // reading it as an int or String yields the default instead.
        intent.putExtra("logid", logid);
        intent.setClass(activity, SlpFaqRecommendQuestionActivity.class);
        // Started with startActivity, so no result comes back to the caller, unlike the question,
        // answer and type launchers in this class.
        activity.startActivity(intent);
    }


}
