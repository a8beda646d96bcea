/*
 * Abstract base for resource fragments that pair an IBaseResourceView with a
 * BaseResourcePresenter. It supplies the view's confirmation before playing a video over a mobile
 * network, using CommonConfirmDialog with a continue-play button label and a warning message, both
 * from string resources.
 */
package com.nd.android.slp.doubleteacher.fragment;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.presenter.BaseResourcePresenter;
import com.nd.sdp.slp.sdk.teacer.base.BaseFragment;
import com.nd.sdp.slp.sdk.teacer.widget.CommonConfirmDialog;
import com.nd.slp.exam.teacher.presenter.viewintf.IBaseResourceView;

/**
 * 资源基类Fragment
 */
public abstract class BaseResourceFragment<V extends IBaseResourceView, T extends BaseResourcePresenter<V>>
        extends BaseFragment<V, T>
        implements IBaseResourceView {

    public BaseResourceFragment() {
    }

    /**
     * Builds the dialog on the view activity, then shows it. The OK button label and the message
     * are applied only after show().
     */
    @Override
    public void confirmPlayVideoInMobileNetwork(String coverUrl, final String fileUrl) {

        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getViewActivity(), new CommonConfirmDialog.CommonConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {

            }
        });

        confirmDialog.show();
        confirmDialog.setOkButtonText(getString(R.string.sdk_common_continue_play_video));
        confirmDialog.setMessage(R.string.sdk_common_confirm_play_video_in_mobile_network);
    }
}
