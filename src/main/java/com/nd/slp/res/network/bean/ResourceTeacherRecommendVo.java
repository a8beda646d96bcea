/*
 * Holds one teacher recommendation record: ids, teacher name, creation date string, an urged flag,
 * a student count, progress figures and a list of resource items. Gson maps the avg_progess and
 * finish_rate keys through annotations, while the other fields keep the underscored key names as
 * field names. No value is derived or checked here; each accessor just reads or writes its field.
 */
package com.nd.slp.res.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResourceTeacherRecommendVo implements Serializable {

    /**
     * The annotation maps the JSON key avg_progess onto this camelCase field; it is a float, while
     * finishRate is kept as a String, so no rate parsing happens in this class.
     */
    @SerializedName("avg_progess")
    private float avgProgess;
    private long teacher_recommend_id;
    private String teacher_id;
    private String teacher_name;
    private String create_date;
    private boolean urged;
    @SerializedName("finish_rate")
    private String finishRate;
    /**
     * Primitive int, so a value that was never set reads 0 rather than null.
     */
    private int student_count;

    private List<ResourceItemBean> resources;

    public float getAvgProgess() {
        return avgProgess;
    }

    public void setAvgProgess(float avgProgess) {
        this.avgProgess = avgProgess;
    }

    /**
     * Uses a get prefix instead of is for this boolean, and returns false for an object that was
     * built without the flag, since the setter below leaves the field untouched.
     */
    public boolean getUrged() {
        return urged;
    }

    // The passed value is not stored; urged only comes from deserialization.
    public void setUrged(boolean urged) {
    }

    public int getStudent_count() {
        return student_count;
    }

    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public long getTeacher_recommend_id() {
        return teacher_recommend_id;
    }

    public void setTeacher_recommend_id(long teacher_recommend_id) {
        this.teacher_recommend_id = teacher_recommend_id;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public List<ResourceItemBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceItemBean> resources) {
        this.resources = resources;
    }
}
