// Stand-in for the maker's audio recorder widget library: the callbacks of the voice player (the proximity-sensor
// switch to the earpiece is not rebuilt).
package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;
import android.media.MediaPlayer;

public class SensorPlayerCallback {
    protected final Context context;

    public SensorPlayerCallback(Context context) {
        this.context = context;
    }

    public void onStartPlayer(MediaPlayer mediaPlayer) {
    }

    public void onStopPlayer() {
    }

    public void onPlayComplete() {
    }
}
