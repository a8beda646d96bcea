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

    /** The done button's text: the one given, else the picker's own. */
    public int getDoneTextRes() {
        return mDoneTextRes != 0 ? mDoneTextRes : R.string.picker_done;
    }

    public boolean isNeedOriginal() {
        return mNeedOriginal;
    }

    public boolean isSelectImagesOriginal() {
        return mSelectImagesOriginal;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public ArrayList<String> getSelectImages() {
        return mChooseImages;
    }

    // No caller's builder sets the settings below: each stays at the picker's default (no list of videos only,
    // no separate caps on videos, pictures or a video's length, nothing that cannot be picked, the camera cell).
    public boolean isOnlyVideo() {
        return false;
    }

    public int getVideoMaxCount() {
        return 0;
    }

    public int getPictureMaxCount() {
        return 0;
    }

    public int getMaxVideoSecond() {
        return 0;
    }

    public ArrayList<String> getCannotSelectImages() {
        return new ArrayList<>();
    }

    public Class<?> getExtItemBinder() {
        return null;
    }

    public String photoVersion() {
        return "1.0";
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
