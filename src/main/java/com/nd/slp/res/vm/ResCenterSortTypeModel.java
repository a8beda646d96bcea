/*
 * Holds the selected sort key for the resource list. For each of the three keys, most_play, newest
 * and evaluate, it derives a highlight color and a selected flag for data binding; setSortType
 * notifies all bound properties at once.
 */
package com.nd.slp.res.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.slp.res.R;

public class ResCenterSortTypeModel extends BaseObservable {
    /**
     * Starts on most_play; a value outside the three keys leaves every option unselected and
     * uncolored.
     */
    private String sortType = "most_play";

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String type) {
        this.sortType = type;
        notifyChange();
    }

    @Bindable
    public int getMostPlayColor() {
        if ("most_play".equals(sortType)) {
            // Returns color resource ids, not color values, so the binding must resolve them.
            return R.color.slp_main_color;
        }else {
            return R.color.slp_def_text;
        }
    }

    @Bindable
    public boolean isMostPlaySort(){
        return "most_play".equals(sortType);
    }

    @Bindable
    public int getNewestColor() {
        if ("newest".equals(sortType)) {
            return R.color.slp_main_color;
        }else {
            return R.color.slp_def_text;
        }
    }

    @Bindable
    public boolean isNewestSort() {
        return "newest".equals(sortType);
    }

    @Bindable
    public int getEvaluateColor() {
        if ("evaluate".equals(sortType)) {
            return R.color.slp_main_color;
        }else {
            return R.color.slp_def_text;
        }
    }

    @Bindable
    public boolean isEvaluateSort() {
        return "evaluate".equals(sortType);
    }

}
