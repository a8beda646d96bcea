package com.nd.sdp.android.im.plugin.importantMsg.ui.container;

import android.content.DialogInterface;
import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Shows an important message over a chat page until it is confirmed.
 */
public interface IImportantMsgChatContainer {
    void showDialogView(ISDPMessage sdpMessage);

    boolean isDialogShow();

    void setDialogConfirmEvent(View.OnClickListener listener);

    void setDialogDismissListener(DialogInterface.OnDismissListener listener);

    void dismissDialog();

    /** Closes the dialog by shrinking it into the view. */
    void dismissDialogWithLogoView(View view);

    void destroy();
}
