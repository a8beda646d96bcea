/*
 * Plays one recorded audio file at a time through a single shared MediaPlayer. playMusic stops any
 * current playback, resets the player, loads the path, prepares synchronously and starts. Reaching
 * the end of the track, and a permanent loss of audio focus, both lead to stopMusic. destroyMusic
 * releases the player and clears the singleton, so the next getInstance builds a fresh player.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

public class RecordPlayerManager {
    private static RecordPlayerManager sRecordPlayerManager;
    private MediaPlayer mMediaPlayer;

    /**
     * Last path that started successfully. Stopping does not clear it; only destroyMusic does.
     */
    private String mRecordPath;

    private RecordPlayerManager() {
        initPlayer();
    }

    public static RecordPlayerManager getInstance() {
        if (sRecordPlayerManager == null) {
            synchronized (RecordPlayerManager.class) {
                sRecordPlayerManager = new RecordPlayerManager();
            }
        }
        return sRecordPlayerManager;
    }

    public void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMusic();
            }
        });
    }

    public boolean playMusic(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        stopMusic();

        try {
            // reset returns the player to idle, so setDataSource is legal after an earlier track.
            // prepare blocks the calling thread until the source is ready.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mRecordPath = path;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void stopMusic() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void destroyMusic() {
        try {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mRecordPath = null;
            // Clearing the singleton makes the next getInstance create a new MediaPlayer instead
            // of returning this released one.
            sRecordPlayerManager = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public String getAudioPath() {
        return mRecordPath;
    }

    public boolean isPlayerPlaying() {
        try {
            return mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSystemAudioPlaying(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    public boolean requestAudioFocus(Context context) {
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // Each call registers a new listener; the result is true only when focus was granted.
        int result = audioManager.requestAudioFocus(new CollectionsOnAudioFocusChangeListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }

    private class CollectionsOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss stops playback; transient losses leave it running.
            if (isPlayerPlaying() && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                RecordPlayerManager.getInstance().stopMusic();
            }
        }
    }

    public interface IOnAudioEnd {
        void onAudioEnd(String path);
    }
}
