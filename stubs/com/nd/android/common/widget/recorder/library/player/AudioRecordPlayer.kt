// Stand-in for the maker's audio recorder widget library: plays one voice file at a time with android.media.MediaPlayer.
package com.nd.android.common.widget.recorder.library.player

import android.content.Context
import android.media.MediaPlayer

object AudioRecordPlayer {
    private var player: MediaPlayer? = null
    private var callback: SensorPlayerCallback? = null

    /** Stops what is playing, then plays the config's file; the callback hears the start, the stop and the end. */
    @JvmStatic
    fun play(context: Context, config: AudioRecordPlayerConfig) {
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        callback = config.callback
        try {
            mediaPlayer.setDataSource(config.filePath)
            mediaPlayer.setOnCompletionListener {
                release()
                config.callback?.onPlayComplete()
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
            config.callback?.onStartPlayer(mediaPlayer)
        } catch (e: Exception) {
            stop()
        }
    }

    @JvmStatic
    fun stop() {
        val stopped = callback
        if (player != null) {
            release()
            stopped?.onStopPlayer()
        }
    }

    private fun release() {
        player?.release()
        player = null
        callback = null
    }
}
