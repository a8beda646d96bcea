// Stand-in for the maker's build of Universal Image Loader (com.nostra13.universalimageloader), which the served
// library does not match (removeFromDiscCache, assist.ImageLoadingListener with progress): how a picture is to be loaded and shown.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class DisplayImageOptions {
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean cacheInMemory;
    final BitmapDisplayer displayer;
    final int imageOnLoading;
    final BitmapProcessor preProcessor;

    protected DisplayImageOptions(Builder builder) {
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        cacheInMemory = builder.cacheInMemory;
        displayer = builder.displayer;
        imageOnLoading = builder.imageOnLoading;
        preProcessor = builder.preProcessor;
    }

    public static class Builder {
        private int imageForEmptyUri;
        private int imageOnFail;
        private boolean cacheInMemory;
        private BitmapDisplayer displayer;
        private int imageOnLoading;
        private BitmapProcessor preProcessor;

        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageOnFail = resId;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            return this;
        }

        public Builder imageScaleType(ImageScaleType scaleType) {
            return this;
        }

        public Builder displayer(BitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /** The picture shown while loading. */
        public Builder showStubImage(int resId) {
            imageOnLoading = resId;
            return this;
        }

        public Builder cacheOnDisc(boolean cacheOnDisc) {
            return this;
        }

        public Builder considerExifParams(boolean considerExifParams) {
            return this;
        }

        /** Runs on each loaded picture before it is kept and shown. */
        public Builder preProcessor(BitmapProcessor preProcessor) {
            this.preProcessor = preProcessor;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
