/*
 * The More tile that replaces the Add tile once there are more than nine receivers. Taps reach the
 * same listener as the Add tile.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;

import com.nd.sdp.im.assignment.R;

/**
 * @Description: 发送作业-更多按钮
 */
public class AssignmentReceiverMoreItemView extends AbsAddReceiverItemView {

    public AssignmentReceiverMoreItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_edit_more_receiver_item_view;
    }
}
