/*
 * Observable row model for a list item, holding a fixed type plus a title and a dot flag that can
 * change. Each setter calls notifyChange, so every bound property of the row is re-read.
 */
package com.nd.sdp.component.slp.student.model.bean;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class MineListingItemModel extends BaseObservable {

    public MineListingItemModel(String type,String title){
        this.type = type;
        this.title = title;
    }

    private String type;
    private String title;
    private boolean showDot;

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public int getDotVisibility() {
        return showDot?View.VISIBLE:View.GONE;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public String getType() {
        return type;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        notifyChange();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }
}
