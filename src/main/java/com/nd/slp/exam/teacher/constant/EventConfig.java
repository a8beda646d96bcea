package com.nd.slp.exam.teacher.constant;

/**
 * 事件系统配置
 */
public class EventConfig {

    //=====================================事件名列表====================================================

    /**
     * 考试批阅试卷界面暂存接口后通知其它界面键值
     */
    public static final String EVENT_COMMIT_MARK = "commit_mark";

    /**
     * 队列暂存答题卡状态
     */
    public static final String EVENT_COMMIT_MARK_UP = "commit_mark_up";

    /**
     * 考试批阅试卷界面提交试卷后通知其它界面键值
     */
    public static final String EVENT_COMPLETE_MARK = "complete_mark";

    /**
     * MarkActivity 界面 onPause 事件刷新试卷列表
     */
    public static final String EVENT_MARK_ACTIVITY_ON_PAUSE = "mark_activity_on_pause";

    /**
     * 大创作题目提交
     */
    public static final String EVENT_COMMIT_CREATIVEWORK_MARK = "commit_creativework_mark";

    /**
     * 未标记完成题目不能提交, 这个时间为试卷提交收提醒用户有不能提交的复合题没有批阅或没有批阅小题
     */
    public static final String EVENT_ON_SUBMIT_HAS_COMPLEX_UNANSWERED = "on_submit_has_complex_unanswered";

    /**
     * 学生提交试卷事件
     */
    public static final String EVENT_STUDENT_SUBMIT_EXAM = "student_submit_exam";

    /**
     * 此事件通知UI层修改消息盒子消息总数
     */
    public static final String EVENT_BADGET_CHANGE_COUNT= "EVENT_BADGET_CHANGE_COUNT";
}
