package com.nd.schoollife.bussiness.bean;

import java.util.List;

/** The first comments of a thread and how many it has in all. */
public class CommentInfoBeanList {
    private int count;
    private List<CommentInfoBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentInfoBean> getItems() {
        return items;
    }

    public void setItems(List<CommentInfoBean> items) {
        this.items = items;
    }
}
