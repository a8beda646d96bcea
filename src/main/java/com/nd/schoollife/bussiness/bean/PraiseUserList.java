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

    /** The id of the last praise held, the cursor of the next page; 0 when empty. */
    public long getMaxId() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.get(list.size() - 1).getInterAction().getId();
    }
}
