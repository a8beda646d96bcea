package com.nd.schoollife.bussiness.bean;

import java.util.List;

/** A page of the users who praised a post. */
public class PraiseUserList {
    private List<PraiseUser> list;

    public List<PraiseUser> getList() {
        return list;
    }

    public void setList(List<PraiseUser> list) {
        this.list = list;
    }
}
