package com.nd.schoollife.bussiness.bean;

import java.util.List;

/** A page of posts; the list is unset when the page is empty. */
public class PostInfoBeanList {
    private List<PostInfoBean> list;

    public List<PostInfoBean> getList() {
        return list;
    }

    public void setList(List<PostInfoBean> list) {
        this.list = list;
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    /** The earliest active time of the page's posts, the cursor of the next page; 0 when empty. */
    public long getMinActive() {
        long min = 0;
        if (list != null) {
            for (PostInfoBean post : list) {
                if (post != null && post.getMainPost() != null && post.getMainPost().getActiveAt() != null) {
                    long active = post.getMainPost().getActiveAt().getTime();
                    min = min == 0 ? active : Math.min(min, active);
                }
            }
        }
        return min;
    }
}
