// Stand-in for the maker's photo picker: what the picker offers.
package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;
import java.util.ArrayList;

public class PickerConfig implements Serializable {
    int mMaxCount = 9;
    boolean mNeedOriginal;
    boolean mSelectImagesOriginal;
    int mDoneTextRes;
    boolean mVideo;
    boolean mShowCamera;
    ArrayList<String> mChooseImages = new ArrayList<>();

    public int getMaxCount() {
        return mMaxCount;
    }

    /** Builds a picker's settings. */
    public static class Builder {
        private final PickerConfig mConfig = new PickerConfig();

        public Builder setMaxCount(int maxCount) {
            mConfig.mMaxCount = maxCount;
            return this;
        }

        public Builder setNeedOriginal(boolean needOriginal) {
            mConfig.mNeedOriginal = needOriginal;
            return this;
        }

        public Builder setSelectImagesOriginal(boolean original) {
            mConfig.mSelectImagesOriginal = original;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            mConfig.mDoneTextRes = doneTextRes;
            return this;
        }

        public Builder setVideo(boolean video) {
            mConfig.mVideo = video;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            mConfig.mShowCamera = showCamera;
            return this;
        }

        /** The pictures already chosen, shown as picked. */
        public Builder setChooseImages(ArrayList<String> chooseImages) {
            mConfig.mChooseImages = chooseImages == null ? new ArrayList<String>() : new ArrayList<>(chooseImages);
            return this;
        }

        public PickerConfig build() {
            return mConfig;
        }
    }
}
