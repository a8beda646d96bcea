/*
 * Wraps one recommended resource for a detail list, with bindable getters that read a
 * ResourceItemBean and return an empty string or 0 while no bean is set. It also carries a
 * resource id, a sort value, a display flag and a list of UserProgressModel entries, all plain
 * fields whose setters do not notify. Only setting the bean refreshes bound views.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class ResRecommendRecordDetailItemModel extends BaseObservable {


    private ResourceItemBean itemBean = null;

    public ResourceItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(ResourceItemBean itemBean) {
        this.itemBean = itemBean;
        // Every bound getter reads the item, so all of them are refreshed.
        notifyChange();
    }

    private boolean display = false;

    @Bindable
    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        // Stored without notifying, so a bound view picks up the flag only on the next
        // notifyChange, such as from setItemBean.
        this.display = display;
    }

    public String getResID() {
        return resID;
    }

    public List<UserProgressModel> getUserProgressModel() {
        return userProgressModel;
    }

    public void setUserProgressModel(List<UserProgressModel> userProgressModel) {
        this.userProgressModel = userProgressModel;
    }

    private List<UserProgressModel> userProgressModel;

    public void setResID(String resID) {
        this.resID = resID;
    }

    private String resID;

    @Bindable
    public String getCover() {
        return itemBean != null ? itemBean.getCover() : "";
    }

    @Bindable
    public String getTitle() {
        return itemBean != null ? itemBean.getTitle() : "";
    }

    @Bindable
    public String getCreatorRealName() {
        return itemBean != null ? itemBean.getCreator_real_name() : "";
    }

    @Bindable
    public int getPlayCount() {
        // A missing bean shows a play count of 0.
        return itemBean != null ? itemBean.getPlay_count() : 0;
    }

    @Bindable
    public String getUserAvatar() {
        // With no bean there is no avatar lookup at all; a non-numeric creator id instead falls
        // back to id 0 below.
        if (itemBean == null) {
            return "";
        }
        Long id = 0L;
        try {
            id = Long.valueOf(itemBean.getCreator_id());
        } catch (NumberFormatException e) {
        }
        return CsManager.getRealAvatar(id, null, 80);
    }

    /**
     * Plain value with no notification, kept alongside the bean for callers that order the list.
     */
    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
