// Stand-in for the maker's audio recorder widget library: what the voice player plays and whom it tells.
package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;

public class AudioRecordPlayerConfig {
    final String filePath;
    final SensorPlayerCallback callback;

    private AudioRecordPlayerConfig(Builder builder) {
        filePath = builder.filePath;
        callback = builder.callback;
    }

    public static class Builder {
        private String filePath;
        private SensorPlayerCallback callback;

        public Builder(Context context) {
        }

        public Builder setAudioRecordPlayerCallback(SensorPlayerCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public AudioRecordPlayerConfig build() {
            return new AudioRecordPlayerConfig(this);
        }
    }
}
