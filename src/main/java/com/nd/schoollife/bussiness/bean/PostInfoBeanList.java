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
}
