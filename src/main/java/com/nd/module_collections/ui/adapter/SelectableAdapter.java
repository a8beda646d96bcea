/*
 * Keeps a list of selected favorites, in selection order and without duplicates, for adapters that
 * subclass it. Adding checks contains first, and removing, querying and clearing work on the same
 * list. The limit check compares its size with MAX_SELECTED_COUNT.
 */
package com.nd.module_collections.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.sdk.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持选择达功能的adapter
 *
 * @param <VH> holder类型
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int MAX_SELECTED_COUNT = 50;
    /**
     * Duplicate checks go through contains, so they depend on Favorite.equals.
     */
    private final ArrayList<Favorite> mSelectedList = new ArrayList<>();

    public void addFavorite(Favorite favorite) {
        if (!mSelectedList.contains(favorite)) {
            mSelectedList.add(favorite);
        }
    }

    public void removeFavorite(Favorite favorite) {
        mSelectedList.remove(favorite);
    }

    public void clear() {
        mSelectedList.clear();
    }

    public boolean isSelected(Favorite favorite) {
        return this.mSelectedList.contains(favorite);
    }

    public boolean isDeleteForwardEnable() {
        return !mSelectedList.isEmpty();
    }

    /**
     * 返回用于界面显示的个数
     */
    public int getChooseDentryCount() {
        return mSelectedList.size();
    }

    /**
     * Returns the live list, so changes by the caller change the selection.
     */
    public ArrayList<Favorite> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Ids come out in the same order the favorites were selected.
     */
    public ArrayList<String> getSelectedIdList() {
        ArrayList<String> favList = new ArrayList<>(mSelectedList.size());
        for (Favorite favorite : mSelectedList) {
            favList.add(favorite.getFavId());
        }

        return favList;
    }

    /**
     * Replaces the whole selection; duplicates in the given list are kept, as it skips the
     * contains check.
     */
    public void addAllFavorite(List<Favorite> list) {
        mSelectedList.clear();
        mSelectedList.addAll(list);
    }

    /**
     * True once 50 favorites are selected, so a caller can refuse the 51st.
     */
    public boolean gtMaxSelectedCount() {
        return this.getChooseDentryCount() >= MAX_SELECTED_COUNT;
    }
}
