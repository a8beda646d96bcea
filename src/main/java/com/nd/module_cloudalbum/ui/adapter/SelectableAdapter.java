/*
 * Adds a selection of PhotoExt items on top of RecyclerArrayAdapter and keeps it in its own list,
 * separate from the displayed data. Membership checks use equals through List.contains.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter  extends RecyclerArrayAdapter<PhotoExt> {
    private final List<PhotoExt> mSelectedList = new ArrayList<>();

    public SelectableAdapter(Context context, ArrayList<PhotoExt> data) {
        super(context, data);
    }

    public List<PhotoExt> getSelectedList() {
        return mSelectedList;
    }

    public void addPhoto(PhotoExt photo) {
        // A photo already in the selection is not added again.
        if (!mSelectedList.contains(photo)) {
            mSelectedList.add(photo);
        }
    }

    public void removePhoto(PhotoExt photo) {
        mSelectedList.remove(photo);
    }

    /**
     * Replaces the whole selection; unlike addPhoto, it does not filter out duplicates within
     * photos.
     */
    public void addAllPhoto(List<PhotoExt> photos) {
        mSelectedList.clear();
        mSelectedList.addAll(photos);
    }

    public boolean isSelected(PhotoExt photo) {
        return mSelectedList.contains(photo);
    }

    /**
     * Overrides the base clear to empty only the selection. super.clear is not called, so the
     * displayed data stays as it is.
     */
    @Override
    public void clear() {
        mSelectedList.clear();
    }

    public int getChoosePhotoCount() {
        return mSelectedList.size();
    }

    /**
     * True once at least one photo is selected.
     */
    public boolean isDownloadEnable() {
        return !mSelectedList.isEmpty();
    }
}
