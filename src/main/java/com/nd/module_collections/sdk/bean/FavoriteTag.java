/*
 * Holds a total count and a list of tag strings and passes them between components as a
 * Parcelable. writeToParcel writes total and then items, and the Parcel constructor reads them in
 * the same order. A null items list is written as null and read back as null.
 */
package com.nd.module_collections.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收藏夹标签
 *
 */

public class FavoriteTag implements Parcelable {
    /**
     * Set on its own and not computed from items.size(), so the two values are kept independently.
     */
    private int total;
    private List<String> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Must stay in step with the Parcel constructor: first the int, then the string list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeStringList(items);
    }

    public FavoriteTag() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavoriteTag> CREATOR = new Creator<FavoriteTag>() {
        @Override
        public FavoriteTag createFromParcel(Parcel in) {
            return new FavoriteTag(in);
        }

        @Override
        public FavoriteTag[] newArray(int size) {
            return new FavoriteTag[size];
        }
    };

    protected FavoriteTag(Parcel in) {
        total = in.readInt();
        items = in.createStringArrayList();
    }

}
