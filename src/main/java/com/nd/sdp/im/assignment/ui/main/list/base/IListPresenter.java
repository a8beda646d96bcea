/*
 * Contract between a list presenter and its view: the presenter offers init, reload, paged
 * loadMore and onDestroy, and reports cache results, refresh state, footer state, page results and
 * failures back through IView.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import java.util.List;

/**
 * 列表Presenter接口
 */
public interface IListPresenter<T extends IAssignment> {

    interface IView<T extends IAssignment> {
        void onInitDataFromCacheFinish(List<T> assignmentList);

        void showRefresh();

        void hideRefresh();

        /**
         * showLoadMoreView is called when a page was full, so more may follow; hideLoadMoreView is
         * called when a page was short or failed.
         */
        void showLoadMoreView();

        void hideLoadMoreView();

        void onGetDataFinish(List<T> assignmentList);

        void onGetDataFailed(Throwable e);

        /**
         * 加载更多数据结果
         * @param assignmentList 数据
         */
        void onLoadMoreDataFinish(List<T> assignmentList);

        /**
         * 加载更多数据失败
         * @param e 失败原因
         */
        void onLoadMoreDataFailed(Throwable e);

    }

    /**
     * 初始化
     */
    void init();

    /**
     * 加载数据
     */
    void reload();

    /**
     * 加载更多
     * @param pIndex 偏移量
     * @param pSize 每页请求的条数
     */
    void loadMore(int pIndex, int pSize);

    /**
     * 释放资源
     */
    void onDestroy();


}
