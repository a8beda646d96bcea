package com.nd.slp.exam.teacher.intf;

import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkItem;

/**
 * getScore and getMarkRemarkData read back state after update has been given the current question.
 */
public interface IScoreStandardOperate {
    /**
     * 更新score Standard 界面显示
     *
     * @param info 单题信息
     * @param markInfo 单个试层评卷信息类
     * @param currentPager 当前试层号
     * @param infoCards 题卡列表
     */
    public void update(QuestionInfo info, final QuestionEleanMarkInfo markInfo, int currentPager
            ,QuestionCardInfo infoCards);

    public float getScore();

    public MarkRemarkItem getMarkRemarkData();
}
