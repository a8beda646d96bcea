/*
 * Collects the parameters a report page needs and turns them into a URL query fragment through
 * getAdditionalParam. Callers fill fields through setters, then call getAdditionalParam, which
 * appends one &key=value pair for each non-null field in a fixed order. Only the title and class
 * name are URL-encoded, through CommonBiz.encode. The display settings mTitleText and
 * mTitleShowStuName never enter the query, and the two public constants are values for
 * report_type.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.biz.CommonBiz;

import java.io.Serializable;

/**
 * 考试报告页需要的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportParamInfo implements Serializable {

    /**已登录，我的考试报告*/
    public static final String type_main_student = "main_student";
    /**已登录，班级考试报告(包含我的考试报告)*/
    public static final String type_main_class = "main_class";

    private static final long serialVersionUID = -6490848508333265746L;
    /**
     * Public as well as wrapped by accessors, so it can also be assigned directly; null leaves
     * report_type out of the query.
     */
    public String report_type;
    private String exam_id;
    private String title;
    private String course;
    private String test_type;
    private String student_id;
    private String class_id;
    private String class_name;
    private String edu_period;
    private String grade;
    private String mTitleText;
    private boolean mTitleShowStuName = false;
    private String report_grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
    /**
     * Every pair starts with '&', so the result begins with '&', or is empty when all fields are
     * null, and is appended after existing parameters. For example, report_type main_student and
     * exam_id e1 with everything else null give &report_type=main_student&exam_id=e1.
     */
    public String getAdditionalParam(){
        StringBuilder sb = new StringBuilder("");

        if(report_type != null) {
            sb.append("&report_type=");
            sb.append(report_type);
        }
        if(exam_id != null) {
            sb.append("&exam_id=");
            sb.append(exam_id);
        }
        // title goes out under the key exam_name. Only this value and class_name pass through
        // CommonBiz.encode; all other values are appended as given and must already be URL-safe.
        if(title != null) {
            sb.append("&exam_name=");
            sb.append(CommonBiz.encode(title));
        }
        if(course != null) {
            sb.append("&course=");
            sb.append(course);
        }
        if(test_type != null) {
            sb.append("&test_type=");
            sb.append(test_type);
        }
        // student_id is sent under the key user_id.
        if(student_id != null) {
            sb.append("&user_id=");
            sb.append(student_id);
        }

        if(class_id != null) {
            sb.append("&class_id=");
            sb.append(class_id);
        }
        if(class_name != null) {
            sb.append("&class_name=");
            sb.append(CommonBiz.encode(class_name));
        }
        if(edu_period != null) {
            sb.append("&edu_period=");
            sb.append(edu_period);
        }
        // The grade field is never sent; only report_grade appears, here and again below under the
        // key grade.
        if(report_grade != null) {
            sb.append("&report_grade=");
            sb.append(report_grade);
        }

        // report_grade is also sent under the "grade" key
        if(report_grade != null) {
            sb.append("&grade=");
            sb.append(report_grade);
        }

        // Logs the whole fragment, ids and names included, at debug level before returning it.
        Log.d("ReportParamInfo" ,"getAdditionalParam: "+sb.toString());
        return sb.toString();
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getReport_grade() {
        return report_grade;
    }

    public void setReport_grade(String report_grade) {
        this.report_grade = report_grade;
    }

    public void setTitleText(String mTitleText) {
        this.mTitleText = mTitleText;
    }

    public boolean isTitleShowStuName() {
        return mTitleShowStuName;
    }

    /**
     * Sets the flag read by isTitleShowStuName, which defaults to false.
     */
    public void setTitleIsShowStuName(boolean isShow) {
        this.mTitleShowStuName = isShow;
    }

}
