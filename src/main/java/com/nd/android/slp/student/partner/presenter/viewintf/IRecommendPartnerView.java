package com.nd.android.slp.student.partner.presenter.viewintf;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.List;

/**
 * View for recommended partners: a course tab bar above a partner list. initData receives the list
 * that the presenter keeps refilling in place.
 */
public interface IRecommendPartnerView extends IBaseView {
    /**
     * 页面刷新（下拉刷新，或下拉加载更多完成）
     * @param loadDataStatus 刷新的状态
     * @param hasMore 是否可以加载更多
     */
    void onLoadData(ELoadDataStatus loadDataStatus, boolean hasMore);

    /**
     * 初始化页面数据
     * @param data 数据源
     */
    void initData(List<CoursePartnerFlatInfo> data);

    /**
     * 初始化课程数据
     * @param courses 课程数据源
     */
    void initCourseData(List<CommonCodeItemBean> courses);
}
