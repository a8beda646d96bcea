package com.nd.slp.exam.teacher.widget.score;

import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;

/**
 * 分数项点中事件
 */

public interface OnItemChangeListener {
    /**
     * 分数项点中事件
     *
     * @param totalScore 总分数
     * @param subRemark  分数详情
     */
    void onScoreStandardItemChange(float totalScore, MarkRemarkSubItem subRemark);
}
