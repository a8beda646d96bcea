/*
 * Handles taps on a question row. An item tap records the question id in a static field shared
 * through FaqCenterActivity, then opens the detail screen. An avatar tap always opens the person
 * info page. A thumbnail tap opens the picture browser the same way as the answer handler.
 */
package com.nd.slp.student.faq.handler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.slp.student.baselibrary.utils.BaseIntentHelp;
import com.nd.slp.student.faq.FaqCenterActivity;
import com.nd.slp.student.faq.FaqQuestionDetailActivity;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class QuestionItemHandler {

    /**
     * 点击item
     * @param view
     * @param questionId
     */
    public void onClickQuestionItem(View view, @NonNull String questionId) {
        // Stored in a static field before the detail screen starts, so the value outlives this
        // call and is shared across instances.
        FaqCenterActivity.SELECTED_QUESTION_ID = questionId;
        Context context = view.getContext();
        context.startActivity(FaqQuestionDetailActivity.getIntent(context, questionId));
    }

    /**
     * 点击用户头像
     *
     * @param view
     * @param userId
     */
    public void onClickUserAvatar(View view, @NonNull String userId) {
        // Unlike the answer handler, there is no role check; every avatar here opens the
        // person_info page.
        String url = String.format("cmp://com.nd.sdp.component.slp-student-android/person_info?user_id=%s",
                userId);
        AppFactory.instance().goPage(view.getContext(), url);
    }

    /**
     * 点击缩略图
     *
     * @param view
     * @param attachmentModels
     * @param currentPosition
     */
    public void onClickThumbnail(View view, List<AttachmentModel> attachmentModels, int currentPosition) {
        if (attachmentModels == null) {
            return;
        }
        ArrayList<String> uriList = new ArrayList<>();
        for (AttachmentModel attachmentModel : attachmentModels) {
            uriList.add(attachmentModel.getUrl());
        }
        if (uriList.isEmpty()) {
            return;
        }
        // Indexes past the end are clamped to the last URL, e.g. 5 with 2 URLs becomes 1; negative
        // indexes are left as is.
        if (currentPosition >= uriList.size()) {
            currentPosition = uriList.size() - 1;
        }
        BaseIntentHelp.toPictureBrowse(view.getContext(), uriList, currentPosition);
    }
}
