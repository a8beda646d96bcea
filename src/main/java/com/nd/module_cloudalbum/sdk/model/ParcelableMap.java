/*
 * Wraps a string-to-string HashMap so it can travel in a Parcel. The whole map is written as one
 * Serializable and copied into a new instance when it is read back.
 */
package com.nd.module_cloudalbum.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 可序列化的多语言名称表（语言 -> 名称）
 */
public class ParcelableMap implements Parcelable {
    private final HashMap<String, String> map = new HashMap<>();

    public ParcelableMap() {
    }

    public void put(String key, String value) {
        map.put(key, value);
    }

    /**
     * Returns the live map, so changes made through it change this object.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(map);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<ParcelableMap> CREATOR = new Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel in) {
            ParcelableMap result = new ParcelableMap();
            // The cast is unchecked, and a null read leaves the new map empty.
            HashMap<String, String> map = (HashMap<String, String>) in.readSerializable();
            if (map != null) {
                result.map.putAll(map);
            }
            return result;
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
}
