/*
 * Holds one favorited evaluation report row from the favorites/qom_reports listing and names the
 * exam, paper and session it belongs to. It does not extend BaseFavoriteResponse and declares its
 * own favorite id, pin and validity fields. Here is_valid has no initializer, so a missing key
 * reads as invalid rather than valid.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

/**
 * 收藏质量评测报告model
 */
public class FavQualityEvaReportItemBean implements Serializable {

    /**
     * Kept as a string, so a status such as "-1" is compared as text, not as a number.
     */
    private String exam_status; // 考试状态（1：正常，-1：被取消，2：冻结）
    private String paper_id;
    private String session_id;
    private String exam_id;
    private String exam_name;
    /**
     * Holds the same code that the listing call takes as its qom_module_code query filter.
     */
    private String qom_module_code; // 考试模块code（MOD_DSC：区分等级，MOD_IADE_STU_INTERIM：阶段评测，MOD_IADE_STU：质量评估，MOD_AS：单元测试）
    /**
     * A primitive with no initializer, so it defaults to false, unlike the true default in
     * BaseFavoriteResponse.
     */
    private boolean is_valid;
    private boolean top;
    /**
     * Uses the same JSON key as the id in FavoriteTopBean and the favorite_id path of the delete
     * call.
     */
    private String favorite_id;

    public String getExam_status() {
        return exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getQom_module_code() {
        return qom_module_code;
    }

    public void setQom_module_code(String qom_module_code) {
        this.qom_module_code = qom_module_code;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
