/*
 * Models one entry of a resource catalog, covering type, title, asset id, page count, duration,
 * URL, origin, learning log and teacher recommendation details. It inherits error_questions from
 * BaseBean. getPreview and getCover both derive their result from the stored cover URL rather than
 * returning it as is. StudyResItemView reads type, origin and preview from the first such entry of
 * each StudyResBean.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.slp.datastore.bean.LearningLogModel;

import java.util.regex.Pattern;

public class ResCatalogItem extends BaseBean {
    /**
     * String values of type used for the row kinds empty, title, unit test and no recommendation.
     */
    public static String TYPE_EMPTY = "empty";
    public static String TYPE_TITLE = "title";
    public static String TYPE_UNIT_TEST = "unit_test";//单元测
    public static String TYPE_NOT_RECOMMEND = "not_recommend";//暂无推荐内容

    @Deprecated
    private String preview;
    private String cover;
    @Deprecated
    private float progress;
    @Deprecated
    private boolean isLastItem;// 是否是最后一项
    @Deprecated
    private String resTitle;
    private String title;
    /**
     * Defaults to an empty string, so getType returns "" rather than null until a value is set.
     */
    private String type = "";
    private String asset_id;
    private String page_count;
    private String duration;
    /**
     * Attached learning-log record from the datastore layer; plain accessors only.
     */
    private LearningLogModel learningLogModel;
    @Deprecated
    private String resource_id;// 如果是已有资源点击资源的ID
    private String url;
    private String origin;
    @Deprecated
    private boolean isDelete;
    @Deprecated
    private boolean isEmpty;// 标记是不是空对象
    @Deprecated
    private String status;
    private boolean is_excellent;//是否包含优秀学生解答
    /**
     * Set through its accessors only; nothing in this class reads it.
     */
    private boolean teacher_recommend;
    private String teacher_name;
    private String teacher_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }


    /**
     * Builds the URL from cover on every call without changing it. When the whole string matches
     * "!" plus one lowercase letter, digits, x, digits and ".jpg", "!t300x300.jpg" is appended,
     * e.g. "pic.png!m120x90.jpg" becomes "pic.png!m120x90.jpg!t300x300.jpg". A cover like
     * "pic.jpg" comes back unchanged and a null cover gives null.
     */
    public String getPreview() {
        String previewString = cover;
        String pattern = ".*![a-z]{1}[0-9]*x[0-9]*\\.jpg";
        if (previewString != null && Pattern.matches(pattern, previewString)) {
            previewString += "!t300x300.jpg";
        }
        return previewString;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public String getResTitle() {
        return resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public LearningLogModel getLearningLogModel() {
        return learningLogModel;
    }

    public void setLearningLogModel(LearningLogModel learningLogModel) {
        this.learningLogModel = learningLogModel;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Returns the same computed value as getPreview, not the raw field; since that suffixed value
     * still matches the pattern, passing it back through setCover gets one more suffix on the next
     * read.
     */
    public String getCover() {
        return getPreview();
    }

    public void setCover(String cover) {
        this.cover = cover;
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
}
