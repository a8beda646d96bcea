// Stand-in for the maker's audio recorder widget library: the limits, file names and callback of a recording.
package com.nd.android.common.widget.recorder.library;

public class AudioRecordConfig {
    final long maxRecordTime;
    final long minRecordTime;
    final IFileNameGenerator pathGenerator;
    final int volumeChangeDuration;
    final DefaultAudioRecordCallback callback;

    private AudioRecordConfig(Builder builder) {
        maxRecordTime = builder.maxRecordTime;
        minRecordTime = builder.minRecordTime;
        pathGenerator = builder.pathGenerator;
        volumeChangeDuration = builder.volumeChangeDuration;
        callback = builder.callback;
    }

    public static class Builder {
        private long maxRecordTime = 60000L;
        private long minRecordTime = 1000L;
        private IFileNameGenerator pathGenerator;
        private int volumeChangeDuration = 300;
        private DefaultAudioRecordCallback callback;

        public Builder setMaxRecordTime(long maxRecordTime) {
            this.maxRecordTime = maxRecordTime;
            return this;
        }

        public Builder setMinRecordTime(long minRecordTime) {
            this.minRecordTime = minRecordTime;
            return this;
        }

        public Builder setRecrodPathGenerator(IFileNameGenerator pathGenerator) {
            this.pathGenerator = pathGenerator;
            return this;
        }

        public Builder setVolumeChangeDuration(int volumeChangeDuration) {
            this.volumeChangeDuration = volumeChangeDuration;
            return this;
        }

        public Builder setCallback(DefaultAudioRecordCallback callback) {
            this.callback = callback;
            return this;
        }

        public AudioRecordConfig build() {
            return new AudioRecordConfig(this);
        }
    }
}
