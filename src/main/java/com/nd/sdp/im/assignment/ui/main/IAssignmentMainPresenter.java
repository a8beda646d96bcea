/*
 * Declares the main-screen presenter contract, a sync step and a teardown, and nests a view
 * contract for tab setup and progress dialogs.
 */
package com.nd.sdp.im.assignment.ui.main;

/**
 * 任务列表结构设计
 */
public interface IAssignmentMainPresenter {
    void syncTaskData();

    interface IView {
        void initTabContent();
        void initTabDot();
        void hideRefreshLayout();
        void cancelProgressDialog();
        void showSyncProgressDialog();
        void syncTaskDataFail(Throwable pThrowable);
        void showSwitchProgressDialog();
    }

    void destroy();
}
