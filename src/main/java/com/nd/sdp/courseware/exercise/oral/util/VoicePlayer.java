/*
 * One shared player for voice clips, reporting play and stop outcomes to a single listener. play
 * creates or replaces the MediaPlayer, prepares it synchronously and records the current id and
 * url. stop, called directly or by the completion callback, releases the player and nulls it, so
 * the next play builds a fresh one. mRunning marks an active clip and makes repeated stops do
 * nothing.
 */
package com.nd.sdp.courseware.exercise.oral.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.nd.pad.iclassroom.write.support.utils.LogUtils;

import java.io.IOException;

public class VoicePlayer {


    private static final String TAG = "Voice_Player";
    private MediaPlayer mMediaPlayer;

    /**
     * Volatile so other threads see changes. It is set only after start succeeds and is cleared
     * first in stop.
     */
    private volatile boolean mRunning;
    private static VoicePlayer sInstance = null;
    private PlayVoiceListener mPlayVoiceListener;
    /**
     * 当前播放音频资源路径
     */
    private String mVoiceUrl;
    /**
     * 当前播放音频资源ID
     */
    private String mVoiceId;


    private VoicePlayer() {
        super();
    }

    /**
     * Creates the singleton lazily, with a double check so the lock is taken only while no
     * instance exists.
     */
    public static VoicePlayer getInstance() {

        if (sInstance == null) {

            synchronized (VoicePlayer.class) {
                if (sInstance == null) {
                    sInstance = new VoicePlayer();
                }
            }
        }
        return sInstance;
    }

    public void setPlayVoiceListener(PlayVoiceListener playVoiceListener) {
        this.mPlayVoiceListener = playVoiceListener;
    }

    /**
     * The completion listener captures the id and path given here, so a finished clip calls stop
     * with those values.
     */
    private void createMediaPlayer(final String pVoiceId, final String pVoicePath) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop(pVoiceId, pVoicePath);
            }
        });
    }

    public void play(String voiceId, String voiceUrl) {
        if (mMediaPlayer == null) {
            createMediaPlayer(voiceId, voiceUrl);
        }
        try {
            // A clip that is already playing is stopped with its stored id and url, which reports
            // onVoiceStop, before a new player is made.
            if (mMediaPlayer.isPlaying()) {
                stop(mVoiceId, mVoiceUrl);
                createMediaPlayer(voiceId, voiceUrl);
            }
        } catch (IllegalStateException e) {
            // isPlaying throws on a player in an invalid state, for example after destroy released
            // it, so a new player replaces it.
            LogUtils.e(TAG, e.getMessage());
            createMediaPlayer(voiceId, voiceUrl);
        }

        // An empty url reports a failed play and returns without touching the stored id, url or
        // running flag.
        if (TextUtils.isEmpty(voiceUrl)) {
            if (mPlayVoiceListener != null) {
                mPlayVoiceListener.onVoicePlay(false, voiceId, voiceUrl);
            }
            return;
        }
        try {
            mMediaPlayer.setDataSource(voiceUrl);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mRunning = true;
            mVoiceId = voiceId;
            mVoiceUrl = voiceUrl;
            if (mPlayVoiceListener != null) {
                mPlayVoiceListener.onVoicePlay(true, voiceId, voiceUrl);
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            LogUtils.e(TAG, e.getMessage());
            // On any setup failure the player is released and nulled so the next play starts
            // clean, and the failure is then reported.
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (mPlayVoiceListener != null) {
                mPlayVoiceListener.onVoicePlay(false, voiceId, voiceUrl);
            }
        }
    }

    /**
     * @param voiceUrl - 当前播放的音频url
     * @param voiceId  - 当前播放的音频唯一标识ID
     */
    public void stop(String voiceId, String voiceUrl) {
        // Does nothing unless a clip is running, so a second stop, or a stop after a failed play,
        // sends no callback.
        if (mRunning && mMediaPlayer != null) {
            mRunning = false;
            mVoiceUrl = "";
            mVoiceId = "";
            try {
                // 释放MediaPlayer，停止播放
                mMediaPlayer.stop();
                mMediaPlayer.release();
                if (mPlayVoiceListener != null) {
                    mPlayVoiceListener.onVoiceStop(true, voiceId, voiceUrl);
                }
            } catch (IllegalStateException e) {
                if (mPlayVoiceListener != null) {
                    mPlayVoiceListener.onVoiceStop(false, voiceId, voiceUrl);
                }
            } finally {
                // Nulled even when stop threw, so play rebuilds the player after any stop.
                mMediaPlayer = null;
            }
        }
    }

    public void destroy() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    /**
     * 音频播放监听器
     */
    public interface PlayVoiceListener {

        /**
         * 音频播放
         *
         * @param voiceId  音频唯一标识ID
         * @param voiceUrl 音频资源路径
         */
        void onVoicePlay(boolean isSuccess, String voiceId, String voiceUrl);

        /**
         * 停止播放音频
         *
         * @param voiceId  音频唯一标识ID
         * @param voiceUrl 音频资源路径
         */
        void onVoiceStop(boolean isSuccess, String voiceId, String voiceUrl);

    }
}
