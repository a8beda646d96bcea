/*
 * Describes one exam as shown in a class's exam list, built through its constructors or setters
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * carry only the image resource id, title, exam type, mark mode and class id, written and read in
 * that order. keyword, status, assign, startSchoolYear and endSchoolYear are not parceled, so a
 * copy rebuilt from a Parcel has them null.
 */
package com.nd.slp.exam.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考试主键信息(班级考试列表展示)
 */
public class ExamInfo implements Parcelable {

    /**
     * 关健字
     */
    private String keyword;
    /**
     * 考试状态
     */
    private String status;

    /**
     * 是否分配阅卷组长
     */
    private Boolean assign = null;

    /**
     * 考试缩略图
     */
    private int examImgResId;

    /**
     * 考试标题
     */
    private String title;

    /**
     * 考试类型
     */
    private String examType;

    /**
     * 评价方式
     */
    private String markMode;

    /**
     * 开始学年
     */
    public String startSchoolYear;

    /**
     * 结束学年
     */
    public String endSchoolYear;

    /**
     * 年级班级ID
     */
    private String classId;

    /**
     * No-argument form leaves every field at its default; the keyword, status and assign setters
     * are the only way to fill those fields.
     */
    public ExamInfo() {
    }

    public ExamInfo(int examImgResId, String title, String examType, String markMode) {
        this.examImgResId = examImgResId;
        this.title = title;
        this.examType = examType;
        this.markMode = markMode;
    }

    /**
     * Same as the four-argument form plus the school years; classId is still left null here.
     */
    public ExamInfo(int examImgResId, String title, String examType, String markMode, String startSchoolYear, String endSchoolYear) {
        this.examImgResId = examImgResId;
        this.title = title;
        this.examType = examType;
        this.markMode = markMode;
        this.startSchoolYear = startSchoolYear;
        this.endSchoolYear = endSchoolYear;
    }

    /**
     * Reads must follow the exact order of writeToParcel (int, then four strings); swapping any
     * two would put values into the wrong fields.
     */
    protected ExamInfo(Parcel in) {
        examImgResId = in.readInt();
        title = in.readString();
        examType = in.readString();
        markMode = in.readString();
        classId = in.readString();
    }

    /**
     * Android calls this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<ExamInfo> CREATOR = new Creator<ExamInfo>() {
        @Override
        public ExamInfo createFromParcel(Parcel in) {
            return new ExamInfo(in);
        }

        @Override
        public ExamInfo[] newArray(int size) {
            return new ExamInfo[size];
        }
    };

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getAssign() {
        return assign;
    }

    public void setAssign(Boolean assign) {
        this.assign = assign;
    }

    public int getExamImgResId() {
        return examImgResId;
    }

    public void setExamImgResId(int examImgResId) {
        this.examImgResId = examImgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getMarkMode() {
        return markMode;
    }

    public void setMarkMode(String markMode) {
        this.markMode = markMode;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract the Parcel constructor reads back; add new fields to both
        // places in the same position.
        dest.writeInt(examImgResId);
        dest.writeString(title);
        dest.writeString(examType);
        dest.writeString(markMode);
        dest.writeString(classId);
    }
}
