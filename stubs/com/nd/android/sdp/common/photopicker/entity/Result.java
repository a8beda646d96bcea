// Stand-in for the maker's photo picker: one picked file, as the picker's first result form gave it.
package com.nd.android.sdp.common.photopicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable {
    private final String path;
    private final boolean original;

    public Result(String path, boolean original) {
        this.path = path;
        this.original = original;
    }

    public String getPath() {
        return path;
    }

    public boolean isOriginal() {
        return original;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(original ? 1 : 0);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in.readString(), in.readInt() == 1);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
