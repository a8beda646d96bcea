// Stand-in for the maker's photo picker: the picked pictures (and videos) and whether their original size was asked for.
package com.nd.android.sdp.common.photopicker.entity;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

public class PhotoIncludeVideoResult implements Serializable {
    private final List<IPickerData> mPickerDataList = new ArrayList<>();
    private final boolean mOriginal;

    public PhotoIncludeVideoResult(List<? extends IPickerData> pickerDataList, boolean original) {
        mPickerDataList.addAll(pickerDataList);
        mOriginal = original;
    }

    public List<IPickerData> getPickerDataList() {
        return mPickerDataList;
    }

    public boolean isOriginal() {
        return mOriginal;
    }
}
