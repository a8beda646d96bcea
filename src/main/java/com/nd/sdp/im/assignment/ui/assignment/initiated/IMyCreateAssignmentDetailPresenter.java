/*
 * Defines the contract between the detail screen for a created assignment and its presenter. The
 * presenter adds delete and finish actions to the base detail presenter, and reports each outcome
 * back through a matching success or failure callback on the view.
 */
package com.nd.sdp.im.assignment.ui.assignment.initiated;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.base.IDetailPresenter;

/**
 * 我创建的作业详情的Presenter
 */

public interface IMyCreateAssignmentDetailPresenter extends IDetailPresenter<ICreatedAssignment> {

    /**
     * 删除作业
     */
    void delete();

    /**
     * 完成作业
     */
    void finish();

    /**
     * Success callbacks receive the assignment returned by the operation; failure callbacks
     * receive the thrown error.
     */
    interface IView extends IDetailPresenter.IView<ICreatedAssignment> {

        /**
         * 删除作业成功
         *
         * @param assignment 已删除的作业
         */
        void onDeleteSuccess(ICreatedAssignment assignment);

        /**
         * 删除作业失败
         *
         * @param e 删除作业过程中抛出的异常
         */
        void onDeleteFailed(Throwable e);

        /**
         * 完成作业成功
         *
         * @param assignment 作业完成后的数据
         */
        void onFinishSuccess(ICreatedAssignment assignment);

        /**
         * 完成作业失败
         *
         * @param e 完成作业过程中抛出的异常
         */
        void onFinishFailed(Throwable e);
    }
}
