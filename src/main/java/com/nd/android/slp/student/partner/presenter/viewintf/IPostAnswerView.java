/*
 * Answer-posting screen contract: it supplies the typed answer and attached images, accepts added
 * images with an error flag, and shows confirm and retry dialogs.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

import com.nd.android.slp.student.partner.entity.AttachInfo;

import java.util.List;

public interface IPostAnswerView extends IBaseView {
    List<AttachInfo> getImages();

    String getPostAnswer();

    void addImages(List<AttachInfo> data, boolean error);

    void addCurrentImageFromCamera();

    void showPostCofirmDialog();

    void showRetryDialog(String warningInfo);
}
