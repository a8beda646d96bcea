/*
 * Carries one resource-center entry as a flat mutable holder whose fields cover several kinds of
 * item: a recommended resource with its catalog metadata, a stage exam with its quota code, title
 * and rate, and an item of a topic package with type, asset, page count, duration and progress.
 * Every accessor reads or writes its field directly except getPreview, which derives its value
 * from cover instead of the preview field. Fields that do not apply to an item's kind stay at
 * their defaults: null, false or 0.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;

public class ResourceCenterChildBean {
    private String origin; //内容来源
    private String url;

    /**
     * Read through isEmpty and written through setEmpty; nothing in this class sets it, so it
     * stays false until a caller does.
     */
    private boolean isEmpty;
    private String knowledgeCode;  //所属知识点code
    /**
     * A single catalog item, unlike StudyResBean, which holds a list of them.
     */
    private ResCatalogItem catalog;  //被推荐资源元数据
    /**
     * Only setPreview touches this field; getPreview never reads it, so a value written here is
     * not returned.
     */
    @Deprecated
    private String preview;
    /**
     * Feeds both getCover, which returns it unchanged, and getPreview, which passes it through
     * ViewBindingHelper.handleResourceCover.
     */
    private String cover;
    private String utsStatus;

    private String examTitle;  //阶段考试bean对应的 exam_title
    private String examId;  //阶段考试bean对应的 exam_id
    //阶段考试 start  还包括 utsStatus 同 元数据
    private String quotaTittle;
    private String quotaCode;
    /**
     * A primitive float, so an item that never got a rate reads as 0.0 rather than null.
     */
    private float quotaRate;
        //阶段考试 end
    //专题 start
    private String resPkgId;
    private String resTitle;
    private String resType; //专题包下单个资源的类型
    private String assetId; //page/video的ID

    /**
     * pageCount and duration are kept as the strings they were set to; nothing here parses them as
     * numbers.
     */
    private String pageCount;
    private String duration;
    /**
     * A primitive float like quotaRate, so progress that was never set reads as 0.0.
     */
    private float progress;
    private boolean is_delete;
    private boolean is_excellent;
    private boolean teacher_recommend;
    private String teacher_name;
    private String teacher_id;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public ResCatalogItem getCatalog() {
        return catalog;
    }

    public void setCatalog(ResCatalogItem catalog) {
        this.catalog = catalog;
    }

    /**
     * Gets its result from cover, not from preview. A non-null cover goes to
     * ViewBindingHelper.handleResourceCover and that result is returned. A null cover returns null
     * without calling the helper. So setCover, not setPreview, changes what this getter returns.
     */
    public String getPreview() {
        String originCover = cover;
        if (originCover != null) {
            return ViewBindingHelper.handleResourceCover(originCover);
        }
        return originCover;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getUtsStatus() {
        return utsStatus;
    }

    public void setUtsStatus(String utsStatus) {
        this.utsStatus = utsStatus;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getQuotaTittle() {
        return quotaTittle;
    }

    public void setQuotaTittle(String quotaTittle) {
        this.quotaTittle = quotaTittle;
    }

    public String getQuotaCode() {
        return quotaCode;
    }

    public void setQuotaCode(String quotaCode) {
        this.quotaCode = quotaCode;
    }

    public float getQuotaRate() {
        return quotaRate;
    }

    public void setQuotaRate(float quotaRate) {
        this.quotaRate = quotaRate;
    }

    public String getResPkgId() {
        return resPkgId;
    }

    public void setResPkgId(String resPkgId) {
        this.resPkgId = resPkgId;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(boolean is_excellent) {
        this.is_excellent = is_excellent;
    }

    public boolean isTeacher_recommend() {
        return teacher_recommend;
    }

    public void setTeacher_recommend(boolean teacher_recommend) {
        this.teacher_recommend = teacher_recommend;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    @Override
    public String toString() {
        // Prints the exam, quota and topic-package fields plus is_excellent, teacher_recommend and
        // teacher_name, which is written without quotes. It leaves out origin, url, isEmpty,
        // knowledgeCode, catalog, preview, cover, is_delete and teacher_id.
        return "ResourceCenterChildBean{" +
                "examId='" + examId + '\'' +
                ", examTitle='" + examTitle + '\'' +
                ", utsStatus='" + utsStatus + '\'' +
                ", quotaTittle='" + quotaTittle + '\'' +
                ", quotaCode='" + quotaCode + '\'' +
                ", quotaRate=" + quotaRate +
                ", resPkgId='" + resPkgId + '\'' +
                ", resTitle='" + resTitle + '\'' +
                ", resType='" + resType + '\'' +
                ", assetId='" + assetId + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", duration='" + duration + '\'' +
                ", progress=" + progress +
                ", is_excellent=" + is_excellent +
                ", teacher_recommend=" + teacher_recommend +
                ", teacher_name=" + teacher_name +
                '}';
    }
}
