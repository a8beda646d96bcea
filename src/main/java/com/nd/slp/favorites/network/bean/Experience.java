/*
 * Carries a study note for one favorite in the experience update call, both as request body and as
 * response. It holds the text, the pictures to add as full upload records and the pictures to
 * remove.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 心得实体
 */

public class Experience implements Serializable {

    private String experience; // 文字心得
    private List<AttachUploadInfo> add_experience_pic; // 添加心得图
    /**
     * Removals are plain strings, while additions carry whole AttachUploadInfo records.
     */
    private List<String> delete_experience_pic; // 删除心得图

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public List<AttachUploadInfo> getAdd_experience_pic() {
        return add_experience_pic;
    }

    public void setAdd_experience_pic(List<AttachUploadInfo> add_experience_pic) {
        this.add_experience_pic = add_experience_pic;
    }

    public List<String> getDelete_experience_pic() {
        return delete_experience_pic;
    }

    public void setDelete_experience_pic(List<String> delete_experience_pic) {
        this.delete_experience_pic = delete_experience_pic;
    }
}
