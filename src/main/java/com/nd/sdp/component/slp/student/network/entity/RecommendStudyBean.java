package com.nd.sdp.component.slp.student.network.entity;

import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users asked for (their ids) and answered (their profiles) in one batch.
 */
public class RecommendStudyBean {

    private List<String> user_ids;

    private List<UserInfo> items = new ArrayList<>();

    public void setUserIds(List<String> userIds) {
        this.user_ids = userIds;
    }

    public List<UserInfo> getItems() {
        return items;
    }
}
