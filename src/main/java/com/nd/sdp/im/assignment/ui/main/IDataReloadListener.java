/*
 * Reload callbacks, each keyed by assignment type. TabPageAdapter passes this listener to every
 * list fragment it creates.
 */
package com.nd.sdp.im.assignment.ui.main;

import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;

/**
 * 任务列表结构设计
 */
public interface IDataReloadListener {
    void onReloadData();
    void onReloadDataFinished(AssignmentType pType);
    void onLoadDataFromCacheFinished(AssignmentType pType);
}
