package com.nd.sdp.android.ndvote.groupstatistics.entity;

import android.content.Context;

import com.nd.sdp.android.ndvote.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;

public class VoteCountType implements Serializable {

    private int typeCount;
    private String typeName;

    public VoteCountType(int type) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        typeCount = type;

        if (type == 1) {
            typeName = context.getResources().getString(R.string.ndvote_vote_singleSelect);
        } else {
            typeName = context.getResources().getString(R.string.navote_vote_multi_select_more, typeCount);
        }
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
