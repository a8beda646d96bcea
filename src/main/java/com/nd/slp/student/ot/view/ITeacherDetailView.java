package com.nd.slp.student.ot.view;

import com.nd.slp.student.ot.model.TeacherDetailModel;

/**
 * 老师详情页面的处理
 *
 */
public interface ITeacherDetailView {

    /**
     * 更新页面信息
     *
     * @param mBean 老师详情数据
     */
    void updateInfo(TeacherDetailModel mBean);

    /**
     * 展示网络错误
     */
    void showNetworkError();

    /**
     * 无数据时展示
     */
    void onEmpty();

    /**
     * 展示下载的自定义提示框
     */
    void showDownloadDialog();

    /**
     * 更新在线时间
     *
     * @param onlineTime 在线时间
     */
    void updateOnlineTime(String onlineTime);

    /**
     * 收藏结果
     *
     * @param isFavorite 是否收藏
     */
    void favorite(boolean isFavorite);

    /**
     * 更新问答数量
     * @param count 数量
     */
    void updateAnswerQuestionCount(int count);
}
