package com.nd.sdp.im.assignment.ui.assignment.recv;

import com.nd.sdp.im.assignment.sdk.assignment.IAcceptedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.base.IDetailPresenter;

/**
 * 接收联系人布置的作业，我进行操作
 */
public interface IMyReceivedDetailPresenter extends IDetailPresenter<IReceivedAssignment> {

    /**
     * 接受作业
     */
    void accept();

    /**
     * 拒绝作业
     */
    void refuse();

    /**
     * 我的已接收详情radio界面
     */
    interface IView extends IDetailPresenter.IView<IReceivedAssignment> {

        /**
         * 接受作业成功
         * @param accepedAssignment
         */
        void onAcceptSuccess(IAcceptedAssignment accepedAssignment);

        /**
         * 接受作业失败
         * @param throwable
         */
        void onAcceptFailed(Throwable throwable);

        /**
         * 拒接作业成功
         * @param refusedAssignment
         */
        void onRefuseSuccess(IReceivedAssignment refusedAssignment);

        /**
         * 拒绝作业失败
         * @param throwable
         */
        void onRefuseFailed(Throwable throwable);
    }
}
