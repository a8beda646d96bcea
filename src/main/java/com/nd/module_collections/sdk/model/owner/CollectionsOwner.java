/*
 * Describes who owns a collection: a user id plus an owner kind string, made Parcelable so it can
 * be passed through an Android Parcel. The static matcher folds any owner value from the server
 * into one of the two known kinds. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.nd.module_collections.sdk.model.owner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏所有者
 */
public class CollectionsOwner implements Parcelable {

    public static final String COLLECTIONS_OWNER_DICTIONARY = "dictionary";
    public static final String COLLECTIONS_OWNER_NORMAL = "normal";

    private String uid;
    private String owner;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * 获取匹配的拥有者，只有dictionary和normal两个值，其他值均返回normal
     *
     * @param owner 服务器端获取回来的拥有者
     * @return 匹配后的拥有者
     */
    public static String getMatchedOwnerStr(String owner) {
        // Comparison ignores case, but a matching value is returned as received: "DICTIONARY"
        // comes back unchanged, while null or "vip" yields "normal", since equalsIgnoreCase is
        // false for null.
        if (!COLLECTIONS_OWNER_DICTIONARY.equalsIgnoreCase(owner) && !COLLECTIONS_OWNER_NORMAL.equalsIgnoreCase(owner)) {
            return COLLECTIONS_OWNER_NORMAL;
        }
        return owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.owner);
    }

    public CollectionsOwner() {
    }

    /**
     * Must read uid then owner to mirror writeToParcel; swapping the two reads would swap the
     * fields after unparceling.
     */
    protected CollectionsOwner(Parcel in) {
        this.uid = in.readString();
        this.owner = in.readString();
    }

    public static final Parcelable.Creator<CollectionsOwner> CREATOR = new Parcelable.Creator<CollectionsOwner>() {
        @Override
        public CollectionsOwner createFromParcel(Parcel source) {
            return new CollectionsOwner(source);
        }

        @Override
        public CollectionsOwner[] newArray(int size) {
            return new CollectionsOwner[size];
        }
    };
}
