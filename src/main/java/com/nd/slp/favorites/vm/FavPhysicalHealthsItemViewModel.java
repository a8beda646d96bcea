/*
 * Adapts one favorited physical-health report bean into bindable values for a list row. It
 * supplies the title and grade name, a localized type name and icon picked by the favorite type, a
 * score line, and a level label whose background colour is picked by the uts value. The top flag
 * is stored in the bean, while the selection and edit-mode flags are stored only in this view
 * model. Every setter calls notifyChange, so all bound getters refresh together, and equality goes
 * by exam id, so view models built from separate bean instances can still match.
 */
package com.nd.slp.favorites.vm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.network.bean.FavPhysicalHeathsItemBean;

/**
 * 学生体质报告viewModel
 */
public class FavPhysicalHealthsItemViewModel extends BaseObservable {

    /**
     * Source of every string and drawable shown by the row.
     */
    private Resources resources;
    private FavPhysicalHeathsItemBean itemBean;
    private boolean selected;
    private boolean editMode;

    public FavPhysicalHealthsItemViewModel(Resources resources, FavPhysicalHeathsItemBean itemBean) {
        this.resources = resources;
        this.itemBean = itemBean;
    }

    public FavPhysicalHeathsItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getTitle() {
        return itemBean.getExam_name();
    }

    @Bindable
    public String getGrade() {
        // Resolves the grade code to its display name through the GRADE code table.
        String grade = SlpDataStoreFactory.getItemName(CodeTable.GRADE, itemBean.getGrade());
        return grade;
    }

    @Bindable
    public String getFavTypeName() {
        // Unrecognised types fall through to the default and keep this empty string, so the type
        // label shows nothing.
        String typeName = "";
        String typeStr = itemBean.getFavorite_type();
        // The favorite type must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (typeStr) {
            case "PHYSICAL_HEALTH_BRACELET":
                typeName = resources.getString(R.string.slp_favorite_physical_health_type_bracelet);
                break;
            case "SPORT_TECHNIQUE":
                typeName = resources.getString(R.string.slp_favorite_physical_health_type_sport_skill);
                break;
            case "MOTOR_FUNCTION":
                typeName = resources.getString(R.string.slp_favorite_physical_health_type_motorfunc);
                break;
            case "PHYSICAL_HEALTH_COUNTRY":
                typeName = resources.getString(R.string.slp_favorite_physical_health_type_country);
                break;
            default:
                break;
        }
        return typeName;
    }


    @Bindable
    public Drawable getImageDrawbleId() {
        // Starts with the bracelet icon so an unrecognised type still gets an image.
        Drawable drawable = resources.getDrawable(R.drawable.slp_fav_ic_bracelet_report);
        String typeStr = itemBean.getFavorite_type();
        switch (typeStr) {
            case "PHYSICAL_HEALTH_BRACELET":
                drawable = resources.getDrawable(R.drawable.slp_fav_ic_bracelet_report);
                break;
            // Sport-technique and motor-function favorites share the same icon.
            case "SPORT_TECHNIQUE":
                drawable = resources.getDrawable(R.drawable.slp_fav_ic_motor_function);
                break;
            case "MOTOR_FUNCTION":
                drawable = resources.getDrawable(R.drawable.slp_fav_ic_motor_function);
                break;
            case "PHYSICAL_HEALTH_COUNTRY":
                drawable = resources.getDrawable(R.drawable.slp_fav_ic_phys_test_report);
                break;
            default:
                break;
        }
        return drawable;
    }

    @Bindable
    public Spanned getScoreInfo() {
        String scorePrefix = resources.getString(R.string.slp_favorite_comprehensive_eva_score_label);
        // The label resource must take one integer argument; if the score carries a fraction, the
        // cast drops it, so 87.9 is shown as 87.
        String scoreInfo = String.format(scorePrefix, (int) itemBean.getScore());
        // fromHtml turns markup in the label resource into styled spans for the TextView.
        return Html.fromHtml(scoreInfo);
    }


    @Bindable
    public String getScoreLevelInfo() {
        String scoreLevel = "";
        // Same non-null precondition as the type switch; unrecognised levels leave the label
        // empty.
        switch (itemBean.getUts()) {
            case "outstanding":
                scoreLevel = resources.getString(R.string.slp_favorite_score_level_outstanding);
                break;
            case "good":
                scoreLevel = resources.getString(R.string.slp_favorite_score_level_good);
                break;
            case "up":
                scoreLevel = resources.getString(R.string.slp_favorite_score_level_up);
                break;
            case "not_up":
                scoreLevel = resources.getString(R.string.slp_favorite_score_level_not_up);
                break;
            default:
                break;
        }
        return scoreLevel;
    }

    @Bindable
    public Drawable getScoreLevelLableBg() {
        // Red is both the starting value and the not_up colour, so an unrecognised level looks
        // like not_up.
        Drawable bgDrawable = resources.getDrawable(R.drawable.slp_fav_phys_health_btn_conner_red);
        switch (itemBean.getUts()) {
            case "outstanding":
                bgDrawable = resources.getDrawable(R.drawable.slp_fav_phys_health_btn_conner_blue);
                break;
            case "good":
                bgDrawable = resources.getDrawable(R.drawable.slp_fav_phys_health_btn_conner_green);
                break;
            case "up":
                bgDrawable = resources.getDrawable(R.drawable.slp_fav_phys_health_btn_conner_orange);
                break;
            case "not_up":
                bgDrawable = resources.getDrawable(R.drawable.slp_fav_phys_health_btn_conner_red);
                break;
            default:
                break;
        }
        return bgDrawable;
    }

    @Bindable
    public boolean isTop() {
        return itemBean.isTop();
    }

    public void setTop(boolean top) {
        // Writes into the bean itself, so anything else holding the same bean sees the new top
        // state.
        itemBean.setTop(top);
        notifyChange();
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // notifyChange rather than a single property notification, so every bindable getter of the
        // row is re-read.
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

    //使用exam_id进行判断
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Only another view model of this type can match, and a null bean on either side makes the
        // result false.
        if (o instanceof FavPhysicalHealthsItemViewModel && itemBean != null) {
            FavPhysicalHealthsItemViewModel itemViewModel = (FavPhysicalHealthsItemViewModel) o;
            if (itemViewModel.getItemBean() != null) {
                return itemBean.getExam_id() == itemViewModel.getItemBean().getExam_id();
            }
        }
        return false;
    }
}
