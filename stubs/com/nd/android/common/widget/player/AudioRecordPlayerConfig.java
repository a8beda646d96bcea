// Stand-in for the maker's audio player widget (com.nd.android.common.widget.player): how one play is reported.
package com.nd.android.common.widget.player;

public class AudioRecordPlayerConfig {
    final PlayerCallBack callBack;

    private AudioRecordPlayerConfig(PlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public static class Builder {
        private PlayerCallBack callBack;

        public Builder setAudioRecordPlayerCallback(PlayerCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public AudioRecordPlayerConfig build() {
            return new AudioRecordPlayerConfig(callBack);
        }
    }
}
