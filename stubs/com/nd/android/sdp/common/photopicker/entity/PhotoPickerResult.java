// Stand-in for the maker's photo picker: the picked pictures.
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerResult implements Parcelable {
    private final ArrayList<Uri> mUris;
    private ArrayList<String> mPaths;

    public PhotoPickerResult(List<Uri> uris) {
        mUris = new ArrayList<>(uris);
    }

    /** The picked files by path and by address (the original flag is not kept). */
    public PhotoPickerResult(ArrayList<String> paths, ArrayList<Uri> uris, boolean original) {
        this(uris);
        mPaths = new ArrayList<>(paths);
    }

    public List<Uri> getUriList() {
        return mUris;
    }

    /** The pictures as paths: the paths given, else a file address's path, any other address as it is. */
    public ArrayList<String> getPathList() {
        if (mPaths != null) {
            return mPaths;
        }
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
        dest.writeStringList(mPaths);
    }

    public static final Creator<PhotoPickerResult> CREATOR = new Creator<PhotoPickerResult>() {
        @Override
        public PhotoPickerResult createFromParcel(Parcel in) {
            PhotoPickerResult result = new PhotoPickerResult(in.createTypedArrayList(Uri.CREATOR));
            result.mPaths = in.createStringArrayList();
            return result;
        }

        @Override
        public PhotoPickerResult[] newArray(int size) {
            return new PhotoPickerResult[size];
        }
    };
}
