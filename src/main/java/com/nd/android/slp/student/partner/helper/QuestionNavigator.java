/*
 * Starts the question screens and fixes which extras and request codes each one receives. The
 * detail screen is chosen by comparing the asker with the current user. The editor gets either
 * only a type, or also the question serialized to JSON, and the request code tells the caller's
 * onActivityResult which case finished. User pages and picture viewing are handed to shared
 * helpers.
 */
package com.nd.android.slp.student.partner.helper;

import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.slp.student.partner.activity.EditPostQuestionActivity;
import com.nd.android.slp.student.partner.activity.MyQuestionDetailActivity;
import com.nd.android.slp.student.partner.activity.OthersQuestionDetailActivity;
import com.nd.android.slp.student.partner.biz.ConvertHelp;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.constant.IntentRequestCode;
import com.nd.android.slp.student.partner.constant.KeyConfig;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the question screens: a question's detail (the asker's own or another's), asking or
 * changing a question, a user's page and an attachment's pictures.
 */
public class QuestionNavigator {

    /**
     * The asker sees his own question in MyQuestionDetailActivity, anyone else in
     * OthersQuestionDetailActivity; the result comes back under TO_QUESTION_DETAIL.
     */
    public static void openQuestionDetail(Activity activity, String questionId, long askUserId) {
        // With a current user id of 42, an askUserId of 42 opens MyQuestionDetailActivity and 7
        // opens OthersQuestionDetailActivity.
        Intent intent = new Intent(activity, CommonUtils2.getCurrentUserId() == askUserId
                ? MyQuestionDetailActivity.class : OthersQuestionDetailActivity.class);
        intent.putExtra(KeyConfig.KEY_QUESTION_ID, questionId);
        // The asker id travels as a string, so the receiving screen must read a String extra.
        intent.putExtra(KeyConfig.KEY_ASK_USER_ID, String.valueOf(askUserId));
        activity.startActivityForResult(intent, IntentRequestCode.TO_QUESTION_DETAIL);
    }

    /**
     * Opens the question editor: "post" asks a new question, "modify" changes the given one.
     */
    public static void navigateToPost(Activity activity, String type, QuestionDetailInfo questionDetailInfo) {
        Intent intent = new Intent(activity, EditPostQuestionActivity.class);
        intent.putExtra(KeyConfig.KEY_POST_EDIT_TYPE, type);
        // When no question is given, the editor is opened for asking and the result comes back
        // under TO_ASK_QUESTION.
        int requestCode = IntentRequestCode.TO_ASK_QUESTION;
        if (questionDetailInfo != null) {
            try {
                // The whole question is passed as JSON text and not as an object. The type extra
                // is set either way.
                intent.putExtra(KeyConfig.KEY_QUESTION_DETAIL_INFO, new ObjectMapper().writeValueAsString(questionDetailInfo));
            } catch (JsonProcessingException e) {
                // A serialization failure becomes an unchecked IllegalArgumentException, so
                // callers do not need to catch it.
                throw new IllegalArgumentException(e);
            }
            requestCode = IntentRequestCode.TO_MODIFY_QUESTION;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUserInfo(Activity activity, long userId, String userName) {
        // Only the id is passed on, as a string.
        PartnerIntentHelp.toPersonInfoPage(activity, String.valueOf(userId));
    }

    public static void openPictures(Activity activity, int position, List<AttachInfo> attachInfos) {
        ArrayList<String> list = ConvertHelp.toStringArrayList(attachInfos);
        // A null or empty converted list opens nothing. Otherwise position is handed on with the
        // list.
        if (list != null && !list.isEmpty()) {
            AppFactoryUtils.goPictureExplorerActivity(activity, list, position);
        }
    }
}
