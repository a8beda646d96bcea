/*
 * The Add tile at the end of the receiver grid. The base class inflates the layout returned here
 * and sends taps to the add-receiver listener.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;

import com.nd.sdp.im.assignment.R;

/**
 * @Description: 发送作业-自己发布的，最后添加按钮
 */
public class AssignmentReceiverAddItemView extends AbsAddReceiverItemView {

    public AssignmentReceiverAddItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_edit_add_task_receiver_item_view;
    }

}
