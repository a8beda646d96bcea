/*
 * Turns a tapped thumbnail in an answer's attachment list into a picture viewer launch over all
 * the attachment URLs.
 */
package com.nd.slp.favorites.util;

import android.view.View;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 列表事件监听
 */

public class AnswerItemHandler {

    public void onClickThumbnail(View view, List<AttachmentModel> attachments, int position) {
        // A null list opens nothing, and an empty list also skips the viewer further down.
        if (attachments == null) {
            return;
        }
        ArrayList<String> attaches = new ArrayList<>();
        for (AttachmentModel model : attachments) {
            attaches.add(model.getUrl());
        }
        if (!attaches.isEmpty()) {
            // Positions past the end fall back to the last image, e.g. position 5 with three
            // attachments opens index 2.
            if (position >= attaches.size()) {
                position = attaches.size() - 1;
            }
            AppFactoryUtils.goPictureExplorerActivity(view.getContext(), attaches, position);
        }
    }
}
