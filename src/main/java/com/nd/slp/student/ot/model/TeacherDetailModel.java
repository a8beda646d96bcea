/*
 * A plain mutable model of teacher detail data: identity, school and area, teaching years and
 * grade, course, honors, micro course count, knowledge codes and names, guidance status and
 * figures, and the favorite and master flags. Each field has a getter and setter with no
 * validation or derived values. Any consistency between fields, such as matching knowledge code
 * and name lists, is up to the code that fills it.
 */
package com.nd.slp.student.ot.model;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class TeacherDetailModel {

    private String avatarUrl;
    private String realName;
    private String id;
    private String schoolId;
    /**
     * The int and float fields read 0 until they are set, so a missing value looks the same as a
     * real zero.
     */
    private int teacherYear;
    private int guideTimes;
    private float guideStudentEvaluate;
    private String schoolAreaCode;
    private String schoolAreaName;
    private String schoolName;
    private String professionalTitle;
    private String teachGrade;
    private String courseCode;
    private String courseName;
    private String honoraryTitles;
    private int microCourseCount;
    /**
     * Read as parallel lists of codes and names, but nothing here checks that they have the same
     * size or order.
     */
    private List<String> knowledgesCode;
    private List<String> knowledgesName;
    private int guideStatus;// 课程指导状态
    /**
     * Uses the isCollected and setCollected accessor pair, following JavaBean naming for a
     * primitive boolean; it defaults to false.
     */
    private boolean isCollected; // 是否被收藏
    /**
     * A Boolean wrapper, so it can be null as well as true or false.
     */
    private Boolean isMaster;
    private String onLineTimes; // 在线指导时长

    public TeacherDetailModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public List<String> getKnowledgesName() {
        return knowledgesName;
    }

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

    public String getOnLineTimes() {
        return onLineTimes;
    }

    public void setOnLineTimes(String onLineTimes) {
        this.onLineTimes = onLineTimes;
    }

    /**
     * Returns isMaster unchanged, which may be null; callers must check for null before unboxing
     * it.
     */
    public Boolean getMaster() {
        return isMaster;
    }

    public void setMaster(Boolean master) {
        isMaster = master;
    }
}
