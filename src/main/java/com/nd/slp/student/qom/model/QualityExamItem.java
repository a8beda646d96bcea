/*
 * Plain holder pairing an exam title with its exam id in public fields.
 */
package com.nd.slp.student.qom.model;

public class QualityExamItem {
    public String title;
    public String examId;
}
