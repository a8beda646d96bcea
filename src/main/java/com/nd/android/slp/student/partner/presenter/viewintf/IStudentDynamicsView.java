/*
 * Contract used by `StudentDynamicsPresenter`. `initComponent` gets the student name (empty if
 * absent), `initData` gets the list the presenter later mutates, and `onLoadData` reports status
 * and whether more pages exist.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;

import java.util.List;

public interface IStudentDynamicsView extends IBaseView {

    /**
     * 页面刷新（下拉刷新，或下拉加载更多完成）
     * @param loadDataStatus 刷新的状态
     * @param hasMore 是否可以加载更多
     */
    void onLoadData(ELoadDataStatus loadDataStatus, boolean hasMore);

    void initComponent(String name);

    void initData(List<PartnerDynamicInfo> datas);
}
