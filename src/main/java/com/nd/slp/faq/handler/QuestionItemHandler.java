/*
 * Handles taps on a question item: it opens the question's detail screen, the asker's profile
 * page, or a picture viewer over the attachments.
 */
package com.nd.slp.faq.handler;

import android.view.View;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.slp.faq.FaqCenterActivity;
import com.nd.slp.faq.FaqQuestionDetailActivity;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问 View
 *
 */
public class QuestionItemHandler {
    /**
     * Stores the question id in FaqCenterActivity's static SELECTED_QUESTION_ID before opening the
     * detail screen. A position above zero is passed into the intent; zero or a negative position
     * uses the intent without it.
     */
    public void onClickQuestionItem(View view, String questionId, int position) {
        FaqCenterActivity.SELECTED_QUESTION_ID = questionId;
        if(position > 0) {
            view.getContext().startActivity(FaqQuestionDetailActivity.getIntent(view.getContext(), questionId, position));
        } else {
            view.getContext().startActivity(FaqQuestionDetailActivity.getIntent(view.getContext(), questionId));
        }
    }

    /**
     * Opens the student component's person_info page for userId with no user type check, unlike
     * the answer handler.
     */
    public void onClickUserAvatar(View view, String userId) {
        String uri = String.format(SlpComponent.STUDENT.getComponentUri() + "/person_info?user_id=%1$s", userId);
        AppFactory.instance().goPage(view.getContext(), uri);
    }

    public void onClickThumbnail(View view, List<AttachmentModel> pictureModels, int index) {
        if (pictureModels == null) {
            return;
        }
        final ArrayList<String> urls = new ArrayList<>();
        for (AttachmentModel pictureModel : pictureModels) {
            urls.add(pictureModel.getUrl());
        }
        if (!urls.isEmpty()) {
            if (index >= urls.size()) {
                index = urls.size()-1;
            }
            AppFactoryUtils.goPictureExplorerActivity(view.getContext(), urls, index);
        }
    }
}
