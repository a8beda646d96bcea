package com.nd.slp.exam.teacher.constant;

/**
 * Reordering these constants changes each one's ordinal() value.
 */
public enum EExamStatus
{
    Ready,//未报告
    Submit,//等待报告生成
    ReportCompleted,//报告已生成
    UnjoinAndFinished; //未参加并已结束
}
