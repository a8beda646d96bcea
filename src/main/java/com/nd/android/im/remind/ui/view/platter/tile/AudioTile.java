/*
 * Wraps an alarm's audio content as a non-editable audio tile keyed by its trimmed dentry ID. It
 * never uploads, stores the audio in the alarm audio folder under that ID, and stops the shared
 * player when destroyed if this tile was playing.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentAudio;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMAudioTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

import rx.Observable;

public class AudioTile extends DefaultIMAudioTile {

    private AlarmContentAudio mData = null;

    public AudioTile(Context context, IPlatter platter, AlarmContentAudio data) {
        // data must not be null, since its ID is read before the base constructor runs; the base
        // keeps it as mDentryID, which getStoreName returns.
        super(context, platter, data.getTrimDentryID());
        mData = data;
        setEditable(false);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // AudioRecordPlayer is one shared INSTANCE, so it is stopped only while this tile's flag
        // shows playback, and the flag is cleared to match.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
            mIsPlaying = false;
        }
    }

    public AlarmContentAudio getAudioContent() {
        return mData;
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public String getStoreFolder() {
        return TmAlarmFileUtils.getAudioFolder(getContext());
    }

    @Override
    public String getStoreName() {
        return mDentryID;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }
}
