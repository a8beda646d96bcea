package com.nd.slp.exam.teacher.constant;

/**
 * 试卷批阅Btn显示状态
 */
public enum EPaperMarkBtnType
{
    /*
        "是否开始批阅":"no"-"未开始批阅",
        "yes"-"开始批阅",
        "submit"-"提交试卷",
        "finish"-"已完成批阅",
        "report_create"-"生成报告中",
        "report_created"-"报告已生成"
     */
	START,
    /**
     * Constants follow the order of the six states listed above.
     */
    CONTINUE,
    SUBMIT,
    MARKED,
    REPORT_CREATING,
    REPORT_CREATED
}
