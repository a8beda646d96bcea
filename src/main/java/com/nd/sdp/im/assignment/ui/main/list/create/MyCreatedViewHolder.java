/*
 * Row holder for created assignments. It adds nothing of its own, so binding and display come from
 * BaseAssignmentViewHolder.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import android.view.View;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseAssignmentViewHolder;

public class MyCreatedViewHolder extends BaseAssignmentViewHolder<ICreatedAssignment> {


    public MyCreatedViewHolder(View view) {
        super(view);
    }
}
