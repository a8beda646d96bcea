/*
 * One FAQ favorite: the question's id, course, title, content and answer, its attachments, the
 * favorite types it is filed under, and an experience text with its pictures, all read through
 * getters only.
 */
package com.nd.slp.favorites.network.bean;

import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;

import java.io.Serializable;
import java.util.List;

public class FaqFavoriteItemBean extends BaseFavoriteResponse {
    private List<AttachmentBean> attachments;
    private String question_id;
    private String course;
    private String title;
    private String answer;
    private String content;
    /**
     * Several types are possible, so a single favorite can appear under more than one favorite
     * category.
     */
    private List<String> favorite_types;
    private List<AttachmentBean> experience_pic;
    private String experience;


    public List<AttachmentBean> getAttachments() {
        return attachments;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getCourse() {
        return course;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }




    public List<String> getFavorite_types() {
        return favorite_types;
    }

    public List<AttachmentBean> getExperience_pic() {
        return experience_pic;
    }

    public String getExperience() {
        return experience;
    }

    /**
     * Forwards to isIs_valid inherited from BaseFavoriteResponse, giving the same boolean under
     * this snake-case name.
     */
    public boolean is_valid() {
        return isIs_valid();
    }
}
