/*
 * Holds relative path templates for the exam service, such as listing the user's exams and reading
 * sessions, questions, answers and part submissions, with {exam_id} and {session_id} placeholders.
 */
package com.nd.slp.student.qualityexam.datastore;

/**
 * 我的测试数据存储
 */

public class QualityHomeStore {


    private String myExams = "/qom/exams/actions/my_exams";

    private String overViewRequest = "/qom/exams/{exam_id}/sessions ";

    private String getQuestion = "/qom/exams/{exam_id}/sessions/{session_id}/questions";

    private String submitAnswer = "/qom/exams/{exam_id}/sessions/{session_id}/answers";

    private String submitSession = "/qom/exams/{exam_id}/sessions/{session_id}/submit_part";

    private String submitPaper = "/qom/exams/{exam_id}/sessions/{session_id}/submit_part";


}
