/*
 * Shows a square tile for an audio favorite that plays the recording when tapped, downloading it
 * first if there is no local copy. setAttachInfo binds a favorite, clears state left over from an
 * earlier binding and resolves the local file. A tap goes to the action listener first and falls
 * back to onAttachItemClick. Downloads are written to the local path plus ".tmp"; the download
 * listener renames the file when it completes and hands playback to mCommand once the loading
 * animation ends. During playback AnimationHandler counts the duration text down each second and
 * stops playback when the count runs out; endAnimation and detaching from the window stop both
 * early.
 */
package com.nd.module_collections.ui.widget.attachView;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.transmitters.TransmitDaoManager;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.module_collections.ui.utils.NetWorkUtils;
import com.nd.module_collections.ui.utils.RecordPlayerManager;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.widget.SquareRelativeLayout;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class AttachAudioView extends SquareRelativeLayout implements View.OnClickListener, AttachViewFactory.AttachView {

    private static final String TAG = "AttachAudioView";
    private TextView mTvDuration;
    private ImageView mIvContent;
    private NdLoading mNdLoading;
    private LottieAnimationView mAnimationLav;
    private Favorite mFavorite;
    private AttachViewFactory.onAttachActionListener mAttachActionListener;
    private boolean mIsDownLoading; //防止用户多次点击
    private String mAudioPath;
    /**
     * Final location of the audio as resolved by LocalFileUtil. When it is null no location
     * exists, so onAttachItemClick and the download completion only log and return.
     */
    private File mLocalAudioFile;
    /**
     * Path of the download this binding started, which is the local path plus ".tmp".
     * setAttachInfo clears it, so progress and completion callbacks for a download started under
     * an earlier favorite no longer match it.
     */
    private String mTmpFilePath;
    /**
     * Path given to the player after a download: the final file if the rename worked, otherwise
     * the temporary file.
     */
    private String mToPlayAudioUri;

    public AttachAudioView(Context context) {
        this(context, null);
    }

    public AttachAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.collections_view_attch_audio, this);
        setBackgroundResource(R.color.collections_attach_audio_color_14);

        mTvDuration = (TextView) findViewById(R.id.tvDuration);
        mIvContent = (ImageView) findViewById(R.id.ivContent);
        mNdLoading = (NdLoading) findViewById(R.id.ndLoading);

        mAnimationLav = (LottieAnimationView) findViewById(R.id.lav_animation);
        // Playback ends through cancelAnimation in endAnimation, so the cancel callback is where
        // the tile goes back to the icon and the full duration.
        mAnimationLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mAnimationLav.setVisibility(GONE);
                mIvContent.setVisibility(VISIBLE);
                setDuration();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Created here and again in startAudioPlayer, because onDetachedFromWindow sets it to
        // null.
        mHandler = new AnimationHandler(this);

        setOnClickListener(this);
    }

    private void setDuration() {
        // dura is in milliseconds. Integer division truncates and negative values clamp to zero,
        // so 4500 shows 4 and -2000 shows 0.
        int duration = Math.max(mFavorite.content.dura/1000, 0);
        setDuration(duration);
    }

    /**
     * Shows the number of seconds followed by a double-quote mark, for example 4 becomes 4". The
     * countdown handler also calls this overload.
     */
    public void setDuration(long duration) {
        mTvDuration.setText(duration + "\"");
    }

    @Override
    public void onClick(View view) {
        // The default handling runs when no listener is set or when the listener returns false.
        if (view == this) {
            if (mAttachActionListener == null
                    || !mAttachActionListener.onAttachItemClick(this, mFavorite)) {
                onAttachItemClick();
            }
        }
    }

    @Override
    public void setAttachInfo(Favorite favorite) {
        // A null favorite is ignored and the previous binding stays. mFavorite must be assigned
        // before setDuration, which reads the favorite's duration.
        if (favorite != null) {
            this.mFavorite = favorite;
            dealWithHistory();
            setDuration();//显示时长
            mLocalAudioFile = LocalFileUtil.getPath(getContext(), mFavorite);
            mTmpFilePath = null;
        }
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener) {
        this.mAttachActionListener = attachActionListener;
    }

    @Override
    public void onAttachItemClick() {
        if (mLocalAudioFile == null) {
            Log.e(TAG, "没有外部存储设备");
            return;
        }
        // A visible animation means playback is running, so a second tap stops it instead of
        // restarting it.
        if (mAnimationLav.getVisibility() == View.VISIBLE) {
            endAnimation();
        } else if (mLocalAudioFile.exists()) { //有本地文件
            startAudioPlayer(mLocalAudioFile.getPath());
        } else { //下载
            if (!NetWorkUtils.judgeNetWorkStatus(getContext())) {
                ToastUtils.show(getContext(), R.string.collections_net_warn_no_network);
                return;
            }
            if (mIsDownLoading) {
                return;
            }
            try {
                // If resolving the id throws IllegalArgumentException, mIsDownLoading has not been
                // set yet and the tile switches straight to the failure look.
                UUID dentryId = Favorite.getDentryId(mFavorite);
                mIsDownLoading = true;
                setBackgroundResource(R.color.collections_attach_audio_color_14);
                mIvContent.setVisibility(View.INVISIBLE);
                mNdLoading.startLoading();
                // For example /x/a.mp3 becomes /x/a.mp3.tmp. The download listener compares every
                // callback path against this value.
                mTmpFilePath = mLocalAudioFile.getAbsolutePath() + ".tmp";
                TransmitDaoManager.doDownload(mTmpFilePath, dentryId, "", mDownloadListener);
            } catch (IllegalArgumentException E) {
                E.printStackTrace();
                mIvContent.setImageResource(R.drawable.collections_icon_loading_fail);
                setBackgroundResource(R.color.collections_attach_audio_color_4);
                ToastUtils.show(getContext(), R.string.collections_audio_down_err);
            } catch (IllegalStateException E) {
                E.printStackTrace();
                mIsDownLoading = false;
                mNdLoading.finishLoading(false, null);
                mIvContent.setVisibility(View.VISIBLE);
                mIvContent.setImageResource(R.drawable.collections_icon_loading_fail);
                setBackgroundResource(R.color.collections_attach_audio_color_4);
                ToastUtils.show(getContext(), R.string.collections_net_warn_no_network);
            }
        }
    }

    private void startAudioPlayer(String path) {
        // Audio focus is requested only when other audio is already playing.
        if (RecordPlayerManager.getInstance().isSystemAudioPlaying(getContext())) {
            RecordPlayerManager.getInstance().requestAudioFocus(this.getContext());
        }
        // playMusic reports whether playback started. The countdown starts from the whole seconds
        // of dura, and its first tick arrives one second later.
        if (RecordPlayerManager.getInstance().playMusic(path)) {
            mAnimationLav.setVisibility(VISIBLE);
            int currentDura = Math.max(mFavorite.content.dura/1000, 0);
            if (mHandler == null) {
                mHandler = new AnimationHandler(this);
            }
            //为TextView设置
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.arg1 = currentDura;
            mHandler.sendMessageDelayed(msg, 1 * 1000);
            mAnimationLav.playAnimation();
        } else {
            mIvContent.setVisibility(VISIBLE);
            ToastUtils.show(getContext(), R.string.collections_play_audio_err);
        }
    }

    /**
     * Returns the tile to its idle look. It stops any playback, pending ticks and loading
     * indicator left from an earlier binding, and it clears mIsDownLoading, which the
     * duplicate-task failure path relies on.
     */
    private void dealWithHistory() {
        mIsDownLoading = false; //是否在下载标志位进行复位
        mIvContent.setVisibility(View.VISIBLE);
        setBackgroundResource(R.color.collections_attach_audio_color_14);
        mIvContent.setImageResource(R.drawable.collections_icon_voice);
        if (mAnimationLav.getVisibility() == View.VISIBLE) {
            if (mHandler != null) {
                // Pending ticks are removed first so that a queued end message cannot fire after
                // the tile is rebound.
                mHandler.removeCallbacksAndMessages(null);
            }
            RecordPlayerManager.getInstance().destroyMusic();
            mAnimationLav.cancelAnimation();
        }
        if (mNdLoading.getVisibility() == View.VISIBLE) {
            mNdLoading.finishLoading(false, null);
        }
    }

    /**
     * Callbacks are matched to this tile by comparing filePath with mTmpFilePath.
     */
    private IDataProcessListener mDownloadListener = new IDataProcessListener() {
        @Override
        public void onNotifyBeginExecute(String taskId, String filePath, boolean isOfflineDownload) {

        }

        @Override
        public void onNotifyProgress(String taskId, String filePath, boolean isOfflineDownload, long nCurrentSize, long nTotalSize) {
            if (mTmpFilePath != null && filePath.equals(mTmpFilePath)) {
                mNdLoading.updateProgress(nCurrentSize, nTotalSize);
            }
        }

        @Override
        public void onNotifyPostExecute(String taskId, String filePath, boolean isOfflineDownload, Object result) {
            if (mLocalAudioFile == null) {
                Log.e(TAG, "没有外部存储设备");
                return;
            }
            // For this tile's own download, the temporary file is moved to its final name; if the
            // rename fails, playback uses the temporary file where it is. finishLoading(true,
            // mCommand) runs mCommand after the loading animation, and mCommand starts playback.
            if (mTmpFilePath != null && filePath.equals(mTmpFilePath)) {
                File file = new File(mTmpFilePath);
                boolean success = file.renameTo(mLocalAudioFile);
                if (success) {
                    mToPlayAudioUri = mLocalAudioFile.getAbsolutePath();
                } else {
                    mToPlayAudioUri = mTmpFilePath;
                }
                mIsDownLoading = false;
                mNdLoading.finishLoading(true, mCommand);
            } else { //直接把除去.tmp的文件名改为原来的文件名
                // indexOf finds the first ".tmp", so /x/a.mp3.tmp becomes /x/a.mp3. A path without
                // ".tmp" is left alone, and the rename result is not checked.
                int index = filePath.indexOf(".tmp");
                if (index != -1) {
                    String originalFilePath = filePath.substring(0, index);
                    File sourceFile = new File(filePath);
                    File tmpFile = new File(originalFilePath);
                    sourceFile.renameTo(tmpFile);
                }
            }
        }

        @Override
        public void onNotifyPostFail(String taskId, String filePath, boolean isOfflineDownload, Exception ex) {
            if (mTmpFilePath != null && filePath.equals(mTmpFilePath)) {
                // A duplicate task means the same file is already being downloaded. The tile only
                // resets to idle through dealWithHistory, and the partial file is kept.
                if (ex instanceof DuplicateTaskException) {
                    ToastUtils.show(getContext(), R.string.collections_audio_is_downloading);
                    dealWithHistory();
                } else {
                    ToastUtils.show(getContext(), R.string.collections_audio_down_err);
                    mNdLoading.finishLoading(false, null);
                    mIsDownLoading = false;
                    mIvContent.setVisibility(View.VISIBLE);
                    mIvContent.setImageResource(R.drawable.collections_icon_loading_fail);
                    setBackgroundResource(R.color.collections_attach_audio_color_4);
                }
            }
            // The file at the failed path is deleted on every failure other than a duplicate
            // task, whether or not it belongs to this view.
            if (!(ex instanceof DuplicateTaskException)) {
                File file = new File(filePath);
                file.delete();
            }
        }
    };

    /**
     * NdLoading runs this once its finish animation ends after a successful download.
     */
    private NdLoading.AnimEndCommand mCommand = new NdLoading.AnimEndCommand() {
        @Override
        public void execute() {
            mIvContent.setImageResource(R.drawable.collections_icon_voice);
            setBackgroundResource(R.color.collections_attach_audio_color_14);

            // Re-resolves the final local path from the favorite. Playback happens only if that
            // file or the chosen file to play exists; otherwise only the icon is restored.
            if (isFileExit() || (mToPlayAudioUri != null && new File(mToPlayAudioUri).exists())) {
                startAudioPlayer(mToPlayAudioUri);
            } else {
                mIvContent.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Resolves the local path again from the favorite, stores it in mAudioPath and reports whether
     * that file exists.
     */
    private boolean isFileExit() {
        File temporaryPath = LocalFileUtil.getPath(getContext(), mFavorite);
        if (temporaryPath != null && temporaryPath.exists()) {
            mAudioPath = temporaryPath.getPath();
            return true;
        } else {
            return false;
        }
    }

    private AnimationHandler mHandler;

    /**
     * Holds the view weakly so a pending delayed message does not keep a detached view alive.
     * Message 1 is a one-second countdown tick carrying the seconds in arg1; message 2 ends
     * playback.
     */
    private static class AnimationHandler extends android.os.Handler {
        private WeakReference<AttachAudioView> mWeakAav;

        public AnimationHandler(AttachAudioView aav) {
            mWeakAav = new WeakReference<>(aav);
        }

        @Override
        public void handleMessage(Message msg) {
            AttachAudioView aav = mWeakAav.get();
            if (aav != null) {
                // Each tick decrements the count and shows it. Starting from 5, the tile shows 4,
                // 3, 2 and 1 at one-second steps; once the shown value is 1 or less, the end
                // message follows a second later, so a 5-second clip is stopped about 5 seconds
                // after it starts.
                if (msg.what == 1) {
                    int currentDura = msg.arg1;
                    currentDura--;
                    aav.setDuration(currentDura);
                    if (currentDura > 1) {
                        Message msgSend = obtainMessage();
                        msgSend.arg1 = currentDura;
                        msgSend.what = 1;
                        sendMessageDelayed(msgSend, 1 * 1000);
                    } else {
                        sendEmptyMessageDelayed(2, 1 * 1000);
                    }
                } else if (msg.what == 2) {
                    aav.endAnimation();
                }
            }
        }
    }

    //结束动画
    public void endAnimation() {
        // Pending ticks are removed first so that no later tick or end message calls this again.
        // Music is destroyed only while the animation is visible, and cancelAnimation then
        // triggers the listener set in init, which restores the icon and the full duration.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAnimationLav.getVisibility() == View.VISIBLE) {
            RecordPlayerManager.getInstance().destroyMusic();
            mAnimationLav.cancelAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window. startAudioPlayer recreates the handler
        // on the next play.
        endAnimation();
        mHandler = null; //置空
    }
}
