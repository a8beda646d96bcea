package com.nd.sdp.im.assignment.ui.assignment.base;

import com.nd.sdp.im.assignment.ui.common.AbsListFragment;

/**
 * Assignment list fragment that inherits all its behavior from AbsListFragment.
 */
public class AbsAssignmentListFragment extends AbsListFragment {

}
