// Stand-in for the maker's video player (com.nd.sdp.ele.android.video): the media volume, from the platform's
// AudioManager.
package com.nd.sdp.ele.android.video.core.system;

import android.content.Context;
import android.media.AudioManager;

public class Volume {
    private final AudioManager mAudioManager;

    public Volume(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
