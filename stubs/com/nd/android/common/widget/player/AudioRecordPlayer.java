// Stand-in for the maker's audio player widget (com.nd.android.common.widget.player): plays one recording at a time with
// the system's MediaPlayer, telling the config's callback when it starts, stops and completes.
package com.nd.android.common.widget.player;

import android.content.Context;
import android.media.MediaPlayer;

public enum AudioRecordPlayer {
    INSTANCE;

    private MediaPlayer player;
    private AudioRecordPlayerConfig config;

    public synchronized void playVoice(Context context, String path, final AudioRecordPlayerConfig playConfig) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            if (playConfig != null && playConfig.callBack != null) {
                playConfig.callBack.onPlayerStop();
            }
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mp);
                if (playConfig != null && playConfig.callBack != null) {
                    playConfig.callBack.onPlayerCompletion();
                }
            }
        });
        player = mediaPlayer;
        config = playConfig;
        mediaPlayer.start();
        if (playConfig != null && playConfig.callBack != null) {
            playConfig.callBack.onPlayerStart();
        }
    }

    public synchronized void stop() {
        MediaPlayer mediaPlayer = player;
        AudioRecordPlayerConfig playConfig = config;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
        release(mediaPlayer);
        if (playConfig != null && playConfig.callBack != null) {
            playConfig.callBack.onPlayerStop();
        }
    }

    private synchronized void release(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (player == mediaPlayer) {
            player = null;
            config = null;
        }
    }
}
