// Stand-in for the maker's photo picker: the picked pictures (and videos) and whether their original size was asked for.
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PhotoIncludeVideoResult {
    private final List<IPickerData> mPickerDataList = new ArrayList<>();
    private final boolean mOriginal;

    public PhotoIncludeVideoResult(List<Uri> uris, boolean original) {
        for (final Uri uri : uris) {
            mPickerDataList.add(() -> uri);
        }
        mOriginal = original;
    }

    public List<IPickerData> getPickerDataList() {
        return mPickerDataList;
    }

    public boolean isOriginal() {
        return mOriginal;
    }
}
