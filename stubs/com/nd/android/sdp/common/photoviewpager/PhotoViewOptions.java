// Stand-in for the maker's photo viewer SDK: how the viewer is opened (who is told when it closes, the preview views).
package com.nd.android.sdp.common.photoviewpager;

import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;

public class PhotoViewOptions {
    final OnFinishListener onFinishListener;
    final Callback callback;

    private PhotoViewOptions(Builder builder) {
        onFinishListener = builder.onFinishListener;
        callback = builder.callback;
    }

    public static class Builder {
        private OnFinishListener onFinishListener;
        private Callback callback;

        public Builder onFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PhotoViewOptions build() {
            return new PhotoViewOptions(this);
        }
    }
}
