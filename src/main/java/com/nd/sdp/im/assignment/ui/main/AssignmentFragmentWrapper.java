/*
 * Holds one pager tab's settings: its assignment type, its title, its tip count and the list
 * fragment shown in that tab. TabPageAdapter builds one of these for each tab and reads the type,
 * the title and the fragment from it. Each setter replaces its value in place and checks nothing.
 */
package com.nd.sdp.im.assignment.ui.main;

import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsAssignmentListFragment;

/**
 * 任务列表结构设计
 */
public class AssignmentFragmentWrapper {
    private AbsAssignmentListFragment mFragment = null;
    private String mTitle = "";
    /**
     * Starts at zero, and TabPageAdapter also passes 0 when it builds both tabs.
     */
    private int mTipNum =0;
    private AssignmentType mType = null;

    public AssignmentFragmentWrapper(AssignmentType type, String title, int tipNum, AbsAssignmentListFragment fragment) {
        mType = type;
        mTitle = title;
        mTipNum = tipNum;
        mFragment = fragment;

    }

    public AbsAssignmentListFragment getFragment() {
        return mFragment;
    }

    public void setFragment(AbsAssignmentListFragment fragment) {
        mFragment = fragment;
    }

    public int getTipNum() {
        return mTipNum;
    }

    public void setTipNum(int tipNum) {
        mTipNum = tipNum;
    }

    public AssignmentType getType() {
        return mType;
    }

    public void setType(AssignmentType type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
