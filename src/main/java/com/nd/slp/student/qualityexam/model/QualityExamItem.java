/*
 * Plain holder pairing an exam id with its display title.
 */
package com.nd.slp.student.qualityexam.model;

public class QualityExamItem {
    public String examId;
    public String title;
}
