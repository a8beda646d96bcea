package com.nd.slp.student.qom.datastore;

/**
 * 首页相关的服务端接口路径
 */
public class QualityHomeStore {


    /*
     * 我的考试。
     */
    private String myExams     = "/qom/exams/actions/my_exams";

    /*
     * 获取考试概览
     */
    private String overViewRequest  = "/qom/exams/{exam_id}/sessions ";

    /*
     * 获取题目
     */
    private String getQuestion =  "/qom/exams/{exam_id}/sessions/{session_id}/questions";

    /*
     * 提交答案
     */
    private String submitAnswer =  "/qom/exams/{exam_id}/sessions/{session_id}/answers";

    /*
     * 提交Section
     */
    private String submitSession = "/qom/exams/{exam_id}/sessions/{session_id}/submit_part";

    /*
     * 提交整卷
     */
    private String submitPaper = "/qom/exams/{exam_id}/sessions/{session_id}/submit_part";

}
