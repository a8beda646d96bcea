/*
 * Wraps one favorite-list entry for data binding. It exposes the entry's fields plus two UI-only
 * flags, edit mode and selection, which live in the model and not in the bean. The setters call
 * notifyChange() so the item's bound views refresh. setTop writes through to the underlying bean.
 * Equality compares bean ids, so two wrappers around different bean objects with the same id are
 * equal.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.slp.res.network.bean.ResourceFavoriteItemBean;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;

/**
 * 列表Item项.
 */
public class ResourceFavoriteItemModel extends BaseObservable {
    private ResourceFavoriteItemBean itemBean;
    /**
     * Edit mode and selection are kept per item and are not stored in the bean, so they reset
     * whenever a new model is built.
     */
    private boolean editMode;
    private boolean selected;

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

    @Bindable
    public boolean isMasterRes() {
        // The master badge is suppressed whenever JurisdictionUtils.isJurisdiction is set,
        // whatever the origin.
        return !JurisdictionUtils.isJurisdiction && "master".equals(itemBean.getOrigin());
    }

    @Bindable
    public boolean isRecommendRes() {
        // Matches only the exact combined string "local,third"; "local" or "third" alone gives
        // false.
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

    public void setTop(boolean isTop) {
        // Changes the wrapped bean itself, so any other holder of that bean sees the new top flag.
        itemBean.setTop(isTop);
        notifyChange();
    }

    /**
     * 特殊状态的展示.
     *
     * @return true 普通样式, false 下架和删除的样式
     */
    @Bindable
    public boolean isValid() {
        return itemBean.is_valid();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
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
    public float getWeightedPoint() {//设置星级
        //取小数点后一位 四舍五入
        BigDecimal bd = new BigDecimal(String.valueOf(itemBean.getWeighted_point()));
        // Building from String.valueOf keeps the printed decimal before rounding half-up to one
        // place; for example, 4.25 becomes 4.3 and 4.24 becomes 4.2.
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return (float) bd.doubleValue();
    }

    @Bindable
    public String getUserAvatar() {
        Long userId = 0l;
        try {
            // A creator id that cannot be parsed as a number leaves the user id at 0 instead of
            // throwing.
            userId = Long.valueOf(itemBean.getCreator_id());
        } catch (NumberFormatException e) {
        }
        return CsManager.getRealAvatar(userId, null, 80);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof ResourceFavoriteItemModel) {
            if (null == itemBean) {
                return false;
            }

            ResourceFavoriteItemModel other = ((ResourceFavoriteItemModel) o);
            // Two models are equal when both have beans with the same id. A model whose own bean
            // is null equals only itself.
            return null != other.getItemBean() && itemBean.getId() == other.getItemBean().getId();
        }

        return false;
    }
}
