/*
 * Factory for the two assignment list tabs: it builds the created-list or received-list fragment
 * and attaches the listener they report cache and reload completion to.
 */
package com.nd.sdp.im.assignment.ui.utils;

import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.ui.main.IDataReloadListener;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsAssignmentListFragment;
import com.nd.sdp.im.assignment.ui.main.list.create.MyCreatedListFragment;
import com.nd.sdp.im.assignment.ui.main.list.received.MyReceivedListFragment;

/**
 * 任务 Fragment 工具类
 *
 */
public class AssignmentFragmentUtil {

    /**
     * 根据任务列表类型创建相应的 Fragment
     *
     * @param assignmentType 任务列表类型
     */
    public static AbsAssignmentListFragment newInstance(AssignmentType assignmentType, IDataReloadListener listener) {
        // The listener is set before returning because the received fragment calls it without a
        // null check once data arrives; any type other than Created or Received, including null,
        // returns null.
        if (assignmentType == AssignmentType.Created) {
            MyCreatedListFragment fragment = new MyCreatedListFragment();
            fragment.setDataLoadListener(listener);
            return fragment;
        } else if (assignmentType == AssignmentType.Received) {
            MyReceivedListFragment fragment = new MyReceivedListFragment();
            fragment.setDataLoadListener(listener);
            return fragment;
        } else {
            return null;
        }
    }
}
