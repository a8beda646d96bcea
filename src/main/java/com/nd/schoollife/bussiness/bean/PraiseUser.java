package com.nd.schoollife.bussiness.bean;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;

/** A user who praised a post: the praise as the interaction service gives it. */
public class PraiseUser {
    private CmtIrtInterAction interAction;

    public CmtIrtInterAction getInterAction() {
        return interAction;
    }

    public void setInterAction(CmtIrtInterAction interAction) {
        this.interAction = interAction;
    }
}
