/*
 * View contract for a contact screen that collects typed text and images from the camera or a
 * picker, shows progress while submitting, and is told when the submit succeeds.
 */
package com.nd.slp.student.exam.view;

import android.content.Context;

import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

import java.util.List;

public interface IContactCustomerView extends IBaseView {
    Context getContext();

    void addImages(List<AttachmentBean> imageList, boolean hasChooseFinish);

    void addCurrentImageFromCamera();

    void submitSuccess();

    void showProgress();

    void hideProgress();

    String getContent();
}
