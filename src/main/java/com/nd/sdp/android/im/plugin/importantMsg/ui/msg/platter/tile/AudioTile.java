/*
 * Shows an audio message as a read-only tile and plays or fetches it on tap. The tile never
 * uploads: it reports no upload need, scope 0 and a null upload session. Its store folder, store
 * name and download URL all come from the wrapped message. On click it looks up the download
 * record on the IO scheduler and checks that the recorded file still exists on disk. It then
 * passes the result, on the main thread, to the inherited handler for an existing or a missing
 * file.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMAudioTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 音频消息
 *  Tile
 */

public class AudioTile extends DefaultIMAudioTile {

    /**
     * Source for every derived value; store folder, name and download URL are read from it on each
     * call rather than cached.
     */
    private IAudioMessage mAudioMessage;

    public AudioTile(Context context, IPlatter platter, IAudioMessage audioMessage) {
        // The audio file's URL goes to the superclass, so a message without an audio file fails
        // here with a NullPointerException before the field is set.
        super(context, platter, audioMessage.getAudioFile().getUrl());
        mAudioMessage = audioMessage;
        setEditable(false);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The shared player is stopped only when this tile's own flag says it is playing, so
        // destroying an idle tile leaves playback started elsewhere alone.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
            mIsPlaying = false;
        }
    }

    public IAudioMessage getAudioContent() {
        return mAudioMessage;
    }

    /**
     * Returning false here, along with scope 0 and a null upload session, means this tile offers
     * no upload path.
     */
    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public String getStoreFolder() {
        return getAudioFolder(mAudioMessage);
    }

    @Override
    public String getStoreName() {
        return getAudioName(mAudioMessage);
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }

    /**
     * Folder is the parent directory of the message's transmit file; an IMException gives an empty
     * string instead of propagating.
     */
    private String getAudioFolder(IAudioMessage audioMessage) {
        String folder;
        try {
            folder  = audioMessage.getAudioFile().getTransmitFile().getParent();
        } catch (IMException e) {
            e.printStackTrace();
            folder = "";
        }

        return folder;
    }

    /**
     * Name is the transmit file's own name; on IMException it falls back to an empty string, like
     * the folder.
     */
    private String getAudioName(IAudioMessage audioMessage) {
        String name;
        try {
            name = audioMessage.getAudioFile().getTransmitFile().getName();
        } catch (IMException e) {
            e.printStackTrace();
            name = "";
        }

        return name;
    }

    @Override
    public String getDownloadUrl() {
        return getDownloadUrlByMessage(mAudioMessage);
    }

    /**
     * Any exception, not just IMException, yields an empty URL, which makes onClick return without
     * doing anything.
     */
    private String getDownloadUrlByMessage(IAudioMessage audioMessage) {
        String url;
        try {
            ISDPFile audioFile = audioMessage.getAudioFile();
            url = IMStringUtils.getConversationFileDownloadUrl(
                    audioMessage.getConversationId(),
                    audioFile.getFileType(),
                    audioFile.getUrl()
            );
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }

        return url;
    }

    @Override
    public void onClick(View v) {
        // Despite the variable name, this is the conversation download URL, and it is the key for
        // the download manager lookup.
        String dentryId = getDownloadUrl();
        if (TextUtils.isEmpty(dentryId)) {
            return;
        }

        // The lookup and the file existence check run on the IO scheduler; results are delivered
        // on the main thread because the handlers touch the UI.
        DownloadManager.INSTANCE.getDownloadInfoObs(getContext(), BaseDownloadInfo.class, dentryId)
                .map(new Func1<Pair<Boolean, IDownloadInfo>, String>() {
                    @Override
                    public String call(Pair<Boolean, IDownloadInfo> pair) {
                        // Only the download info half of the pair is used; the Boolean flag is
                        // ignored.
                        IDownloadInfo info = pair.second;
                        return getExistFilePath(info);
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so a tap that errors has no visible effect.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String localPath) {
                        // A null or empty path means no usable local copy, so the missing-file
                        // handler runs; otherwise the local path goes to the existing-file
                        // handler.
                        if (TextUtils.isEmpty(localPath)) {
                            procClickOnNotExistFile();
                        } else {
                            procClickOnExistFile(localPath);
                        }
                    }
                });
    }

    /**
     * Returns the path only if the record exists, has a non-empty path and the file is on disk; a
     * record pointing to a deleted file gives null and is treated as not downloaded.
     */
    private String getExistFilePath(IDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }

        String filePath = downloadInfo.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File localFile = new File(filePath);
        return localFile.exists() ? filePath : null;
    }
}
