/*
 * Audio row that plays the attachment when tapped. onClick looks for a remembered or already
 * downloaded local file on an IO thread, downloads it through the transfer manager if none exists,
 * then starts the shared AudioRecordPlayer on the main thread. mSubscription marks a lookup or
 * download in progress, and mIsPlaying tracks playback; the player callbacks in mConfig update
 * mIsPlaying and swap the icon for an animated view. setData and recycled cancel pending work so a
 * reused row does not act on the previous item.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.text.TextUtils;
import android.view.View;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.android.social.audiorecorder.view.CirculateBackgroundView;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 音频
 */
public class MyFeedbackAudioViewHolder extends AbsMyFeedbackViewHolder {

    /**
     * Non-null while a lookup or download runs; onClick ignores taps until onCompleted or onError
     * clears it.
     */
    protected Subscription mSubscription = null;
    protected AudioTokenDownloadObject mDownloadObject;

    protected CirculateBackgroundView mCbvAnimation;
    protected boolean mIsPlaying = false;
    /**
     * Path of the playable local file: empty until found on disk or reported by the download, and
     * reset by each setData.
     */
    protected String mLocalPath = "";

    public MyFeedbackAudioViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void init() {
        super.init();
        mCbvAnimation = (CirculateBackgroundView) itemView.findViewById(R.id.cbv_animation);
    }

    @Override
    public void setData(Attachment data) {
        super.setData(data);
        if(mSubscription != null){
            mSubscription.unsubscribe();
            mSubscription = null;
        }

        // The player is a single shared instance, so a rebound row stops it if it was playing the
        // old item.
        if(mIsPlaying){
            AudioRecordPlayer.INSTANCE.stop();
            mIsPlaying = false;
        }

        mLocalPath = "";
        // A new download object per item, because it caches URL and folder for one attachment
        // only.
        mDownloadObject = new AudioTokenDownloadObject(mContext, mData);
        mIvIcon.setBackgroundResource(R.drawable.editwidget_file_audio_bg);
        mIvIcon.setImageResource( R.drawable.editwidget_file_audio_icon);
    }

    @Override
    public void onClick(View view) {
        if(mSubscription != null){
            return;
        }
        // A tap during playback stops it instead of starting again.
        if(mIsPlaying){
            stopPlay();
            return;
        }
        mSubscription = getFileExistPathObservable()
                .flatMap(new Func1<String, Observable<DownloadProgress>>() {
                    @Override
                    public Observable<DownloadProgress> call(String path) {
                        // Observable.just(null) emits a null that onNext skips, so mLocalPath
                        // keeps the path set by the lookup and onCompleted plays it.
                        if(!TextUtils.isEmpty(path)){
                            //本地直接打开
                            return Observable.just(null);
                        }else{
                            // Each non-null progress overwrites mLocalPath, so onCompleted plays
                            // the path from the last progress received.
                            return CSFileTransferManager.INSTANCE.getDownloadObservable(mDownloadObject, mContext);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        // Cleared before playing so the next tap can stop or replay.
                        mSubscription = null;
                        startPlay(mLocalPath);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Only the flag is cleared, so another tap retries the whole lookup and
                        // download.
                        mSubscription = null;
                    }

                    @Override
                    public void onNext(DownloadProgress downloadProgress) {
                        if(downloadProgress == null){
                            return;
                        }
                        mLocalPath = downloadProgress.getFinalPath();
                    }
                });
    }

    private Observable<String> getFileExistPathObservable(){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subScriber) {
                try{
                    // A path found or downloaded earlier for this item is reused without checking
                    // the disk.
                    if(!TextUtils.isEmpty(mLocalPath)){
                        subScriber.onNext(mLocalPath);
                        subScriber.onCompleted();
                        return;
                    }

                    String localPath = mDownloadObject.getFileExistPath();
                    if(!TextUtils.isEmpty(localPath)){
                        // Only a non-empty result is remembered; the empty one is still emitted so
                        // the flatMap chooses to download.
                        mLocalPath = localPath;
                    }
                    subScriber.onNext(localPath);
                    subScriber.onCompleted();
                }catch (Exception e){
                    subScriber.onError(e);
                }
            }
        });
    }

    @Override
    public void recycled() {
        super.recycled();
        if(mDownloadObject != null){
            mDownloadObject = null;
        }
        // Unsubscribing drops a pending lookup or download, so it cannot play after the row is
        // reused.
        if(mSubscription != null){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private void stopPlay(){
        AudioRecordPlayer.INSTANCE.stop();
        // The UI is reset here directly; onPlayStop returns early when the icon is already
        // visible, so a later stop callback has no extra effect.
        onPlayStop();
        mIsPlaying = false;
    }

    /**
     * Any current playback is stopped first; mIsPlaying becomes true only in the onPlayerStart
     * callback.
     */
    protected void startPlay(String localPath){
        AudioRecordPlayer.INSTANCE.stop();
        AudioRecordPlayer.INSTANCE.playVoice(mContext, localPath, mConfig);
        onPlayStart();
    }

    //audioRecorder -start
    protected AudioRecordPlayerConfig mConfig = new AudioRecordPlayerConfig.Builder().setAudioRecordPlayerCallback(
            new PlayerCallBack() {
                @Override
                public void onPlayerStart() {
                    // Guards on mIsPlaying keep repeated start or stop callbacks from toggling the
                    // UI twice.
                    if(mIsPlaying){
                        return;
                    }
                    mIsPlaying = true;
                    MyFeedbackAudioViewHolder.this.onPlayStart();
                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerStop() {
                    if(!mIsPlaying){
                        return;
                    }
                    mIsPlaying = false;
                    MyFeedbackAudioViewHolder.this.onPlayStop();
                }

                @Override
                public void onPlayerCompletion() {
                    // Completion resets the state without checking mIsPlaying first.
                    mIsPlaying = false;
                    MyFeedbackAudioViewHolder.this.onPlayStop();
                }

                @Override
                public void onPlayModeChange() {

                }
            }).build();

    public void onPlayStart() {
        // Icon visibility is the guard: when called again through the start callback, the icon is
        // already hidden and nothing happens.
        if (mIvIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        mIvIcon.setVisibility(View.GONE);
        mCbvAnimation.setVisibility(View.VISIBLE);
        mCbvAnimation.startAnimation();
    }

    public void onPlayStop() {
        // Returns early when the icon is already shown, so both stopPlay and the stop callbacks
        // can call it.
        if (mIvIcon.getVisibility() == View.VISIBLE) {
            return;
        }
        mIvIcon.setVisibility(View.VISIBLE);
        mCbvAnimation.endAnimation();
        mCbvAnimation.setVisibility(View.GONE);
    }
    //audioRecorder -end
}
