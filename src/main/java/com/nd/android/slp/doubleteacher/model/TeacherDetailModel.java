/*
 * Plain mutable bean of profile fields: identity, school and area, title and grade, course,
 * honours, guidance figures, knowledge lists and two flags. It contains no logic. Every value is
 * stored and returned exactly as set, and unset fields keep the Java defaults of null, 0, 0.0 or
 * false.
 */
package com.nd.android.slp.doubleteacher.model;

import java.util.List;

/**
 * Model class
 */

public class TeacherDetailModel {

    private String id;
    private String avatarUrl;
    private String realName;
    /**
     * Numeric fields default to 0, so an unset value cannot be told apart from a real zero.
     */
    private int teacherYear;
    private int guideTimes;
    /**
     * Stored as a float, so values read back carry only float precision.
     */
    private float guideStudentEvaluate;
    private String schoolId;
    private String schoolName;
    private String schoolAreaCode;
    private String schoolAreaName;
    /**
     * Title, grade, course and honours are free text with no checks applied here.
     */
    private String professionalTitle;
    private String teachGrade;
    private String courseCode;
    private String courseName;
    private String honoraryTitles;
    private int microCourseCount;
    /**
     * Codes and names live in two independent lists; nothing here keeps them the same length or in
     * matching order.
     */
    private List<String> knowledgesCode;
    private List<String> knowledgesName;
    /**
     * Raw int status; no value is interpreted in this class.
     */
    private int guideStatus;
    /**
     * Exposed as isCollected and setCollected rather than under the field name.
     */
    private boolean isCollected;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public List<String> getKnowledgesName() {
        return knowledgesName;
    }

    /**
     * Stores the caller's list reference, and the getter hands that same list back, so later edits
     * on either side show through.
     */
    public void setKnowledgesName(List<String> knowledgesName) {
        this.knowledgesName = knowledgesName;
    }

    public String getSchoolAreaName() {
        return schoolAreaName;
    }

    public void setSchoolAreaName(String schoolAreaName) {
        this.schoolAreaName = schoolAreaName;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(int guideStatus) {
        this.guideStatus = guideStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTeacherYear() {
        return teacherYear;
    }

    public void setTeacherYear(int teacherYear) {
        this.teacherYear = teacherYear;
    }

    public int getGuideTimes() {
        return guideTimes;
    }

    public void setGuideTimes(int guideTimes) {
        this.guideTimes = guideTimes;
    }

    public float getGuideStudentEvaluate() {
        return guideStudentEvaluate;
    }

    public void setGuideStudentEvaluate(float guideStudentEvaluate) {
        this.guideStudentEvaluate = guideStudentEvaluate;
    }

    public String getSchoolAreaCode() {
        return schoolAreaCode;
    }

    public void setSchoolAreaCode(String schoolAreaCode) {
        this.schoolAreaCode = schoolAreaCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getTeachGrade() {
        return teachGrade;
    }

    public void setTeachGrade(String teachGrade) {
        this.teachGrade = teachGrade;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getHonoraryTitles() {
        return honoraryTitles;
    }

    public void setHonoraryTitles(String honoraryTitles) {
        this.honoraryTitles = honoraryTitles;
    }

    public int getMicroCourseCount() {
        return microCourseCount;
    }

    public void setMicroCourseCount(int microCourseCount) {
        this.microCourseCount = microCourseCount;
    }

    public List<String> getKnowledgesCode() {
        return knowledgesCode;
    }

    public void setKnowledgesCode(List<String> knowledgesCode) {
        this.knowledgesCode = knowledgesCode;
    }

    /**
     * Kept as plain text; no format is parsed or checked here.
     */
    private String onLineTimes;
    public String getOnLineTimes() { return onLineTimes;}
    public void setOnLineTimes(String onLineTimes) { this.onLineTimes = onLineTimes;}

    /**
     * Boxed Boolean, so it starts as null. Unboxing getMaster's result in a boolean test throws
     * NullPointerException until setMaster is given a non-null value.
     */
    private Boolean isMaster;
    public Boolean getMaster() { return isMaster; }
    public void setMaster(Boolean master) { isMaster = master; }
}
