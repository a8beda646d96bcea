/*
 * Holds a single total picture capacity read from the capacity JSON key, and moves it either as a
 * Parcelable or by Java serialization.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 爱相册图片容量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Capacity implements Parcelable,  Serializable {

    /**
     * 图片总容量
     */
    @JsonProperty(value = "capacity")
    private long capacity;

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }


    /**
     * Reads back the one long that writeToParcel writes.
     */
    protected Capacity(Parcel in) {
        capacity = in.readLong();
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Creator<Capacity> CREATOR = new Creator<Capacity>() {
        @Override
        public Capacity createFromParcel(Parcel in) {
            return new Capacity(in);
        }

        @Override
        public Capacity[] newArray(int size) {
            return new Capacity[size];
        }
    };

    /**
     * No-argument constructor for Jackson; capacity stays 0 if the key is absent.
     */
    public Capacity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(capacity);
    }
}
