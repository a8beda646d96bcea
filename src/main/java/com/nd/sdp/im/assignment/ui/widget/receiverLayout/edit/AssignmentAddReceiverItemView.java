/*
 * Keeps an add-receiver listener in a RelativeLayout whose setup step is empty. It declares its
 * own listener interface instead of using AbsAddReceiverItemView's.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;
import android.widget.RelativeLayout;

public class AssignmentAddReceiverItemView extends RelativeLayout {

    private IAddReceiverClickListener mAddReceiverClickListener;

    public AssignmentAddReceiverItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

    }

    public void setAddReceiverClickListener(IAddReceiverClickListener listener) {
        this.mAddReceiverClickListener = listener;
    }

    /**
     * This is a separate type from AbsAddReceiverItemView.IAddReceiverClickListener, so a listener
     * of one type cannot be passed where the other is expected.
     */
    public interface IAddReceiverClickListener {
        void onAddReceiver();
    }
}
