/*
 * Copies the cover URL, id, title and origin from one resource list item into getters for a list
 * row. The values are fixed when the object is built.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.faq.network.bean.ResourceListBean;

public class ResItemModel extends BaseObservable {

    private String imgUrl;
    private String resId;
    private String title;
    private String origin;
    private Resources mResources;

    /**
     * Reads each field once, so later changes to the bean are not reflected here.
     */
    public ResItemModel(Resources res, ResourceListBean.ResourceItemBean item) {
        mResources = res;
        this.imgUrl = item.getCover();
        this.resId = item.getId();
        this.title = item.getTitle();
        this.origin = item.getOrigin();
    }

    public String getOrigin() {
        return origin;
    }

    @Bindable
    public String getImgUrl() {
        return imgUrl;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Returns the item's id, stored as resId.
     */
    @Bindable
    public String getId() {
        return resId;
    }

}
