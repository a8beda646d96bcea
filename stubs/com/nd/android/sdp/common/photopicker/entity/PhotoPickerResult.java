// Stand-in for the maker's photo picker: the picked pictures.
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerResult implements Parcelable {
    private final ArrayList<Uri> mUris;

    public PhotoPickerResult(List<Uri> uris) {
        mUris = new ArrayList<>(uris);
    }

    public List<Uri> getUriList() {
        return mUris;
    }

    /** The pictures as paths: a file address's path, any other address as it is. */
    public ArrayList<String> getPathList() {
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : mUris) {
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mUris);
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel in) {
            return new PhotoPickerResult(in.createTypedArrayList(Uri.CREATOR));
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
