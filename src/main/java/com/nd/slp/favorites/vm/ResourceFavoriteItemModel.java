/*
 * A row model for one favorited resource that wraps a `ResourceFavoriteItemBean` and exposes its
 * fields as bindable getters. It adds two flags held only on the model, for edit mode and
 * selection. Each setter calls `notifyChange`, so every binding on the row refreshes, not just the
 * changed property.
 */
package com.nd.slp.favorites.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.network.bean.ResourceFavoriteItemBean;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;

public class ResourceFavoriteItemModel extends BaseObservable {

    private ResourceFavoriteItemBean itemBean;
    private boolean selected;    // 是否选中，编辑模式下使用的变量
    private boolean editMode;   // 是否是编辑模式

    public ResourceFavoriteItemModel(ResourceFavoriteItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public ResourceFavoriteItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getTitle() {
        return itemBean.getTitle();
    }

    @Bindable
    public String getCreatorRealName() {
        return itemBean.getCreator_real_name();
    }

    @Bindable
    public String getCover() {
        return itemBean.getCover();
    }

    /**
     * Matches only when the origin is exactly `master`.
     */
    @Bindable
    public boolean isMasterRes() {
        return "master".equals(itemBean.getOrigin());
    }

    /**
     * The whole origin string must equal `local,third`, so an origin of just `local` or `third` is
     * false.
     */
    @Bindable
    public boolean isRecommendRes() {
        return "local,third".equals(itemBean.getOrigin());
    }

    @Bindable
    public boolean isExcellentRes() {
        return itemBean.is_excellent();
    }

    @Bindable
    public int getPlayCount() {
        return itemBean.getPlay_count();
    }

    @Bindable
    public boolean isTop() {
        return itemBean.isTop();
    }

    /**
     * Writes straight into the wrapped bean, so anything else holding the same bean sees the new
     * value.
     */
    public void setTop(boolean top) {
        itemBean.setTop(top);
        notifyChange();
    }

    @Bindable
    public boolean isValid() {
        return itemBean.is_valid();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
        notifyChange();
    }

    @Bindable
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyChange();
    }

    @Bindable
    public float getWeightedPoint() {
        // The value goes through its decimal string before being rounded half-up to one place. For
        // example, 4.25 becomes 4.3 and 3.24 becomes 3.2.
        return (float) new BigDecimal(String.valueOf(itemBean.getWeighted_point())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Bindable
    public String getUserAvatar() {
        // A creator id that fails to parse as a number falls back to 0 instead of throwing.
        Long out;
        try {
            out = Long.valueOf(itemBean.getCreator_id());
        } catch (NumberFormatException e) {
            out = 0L;
        }

        return CsManager.getRealAvatar(out, null, 80);
    }

    /**
     * Two models are equal when both wrap a non-null bean with the same id. A model whose bean is
     * null equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceFavoriteItemModel) || itemBean == null) return false;

        ResourceFavoriteItemModel that = (ResourceFavoriteItemModel) o;
        return that.getItemBean() != null && this.itemBean.getId() == that.getItemBean().getId();
    }
}
