package com.nd.android.slp.student.partner.presenter.viewintf;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;

/**
 * Base for question views whose list reports refresh and load-more status.
 */
public interface IQuestionView extends IBaseView {

    /**
     * 页面刷新（下拉刷新，或下拉加载更多完成）
     * @param loadDataStatus 刷新的状态
     * @param hasMore 是否可以加载更多
     */
    void onLoadData(ELoadDataStatus loadDataStatus, boolean hasMore);
}
