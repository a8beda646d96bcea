/*
 * Contract for a detail screen: the presenter exposes init, getAssignment and onDestroy, and its
 * view receives the loaded assignment or a failure and shows or hides progress.
 */
package com.nd.sdp.im.assignment.ui.assignment.base;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

/**
 * 详情页面的Presenter方法接口定义
 * @param <T> 展示的父作业对象
 */

public interface IDetailPresenter<T extends IAssignment> {
    void init();

    T getAssignment();

    void onDestroy();

    interface IView<T extends IAssignment> {

        void onGetDataFinish(T task);

        void onGetDataFailed(Throwable ex);

        void showProgressDialog();

        void cancelProgressDialog();
    }
}
