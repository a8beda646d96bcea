/*
 * Minimal bindable wrapper that exposes the cover and title of a ResourceItemBean for the
 * recommendation list, along with the bean itself.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.network.bean.ResourceItemBean;

import java.io.Serializable;

/**
 * 资源推荐项视图模型
 */
public class ResourceRecommendItemModel extends BaseObservable implements Serializable {
    /**
     * Because the class is declared Serializable, this field is serialized with it, so the bean
     * type must be serializable as well.
     */
    private ResourceItemBean itemBean;

    public ResourceRecommendItemModel(ResourceItemBean itemBean) {
        this.itemBean = itemBean;
    }

    @Bindable
    public String getCover() {
        return itemBean.getCover();
    }

    @Bindable
    public String getTitle() {
        return itemBean.getTitle();
    }

    public ResourceItemBean getItemBean() {
        return itemBean;
    }
}
