/*
 * Marks a received video chat item as important while keeping the item's tip text in step with the
 * video's download state. showImportantLayout first builds the download URL for the message. It
 * then checks any existing download record once on an IO thread and registers a DownloadManager
 * listener. Any record or callback for that URL that is not finished hides the tip, and a
 * completion callback shows it again. Callbacks for other URLs are ignored. onRecycled unregisters
 * the listener. The bubble hooks are left empty, so the video's own background is never swapped.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收视频
 */
public class ChatItemVideoReceiveDecorator extends BaseChatItemViewReceivedDecorator<IVideoItemContext> {

    /**
     * Null until showImportantLayout runs. After that it is "" when the message has no
     * downloadable video file, or otherwise the conversation download URL that callbacks are
     * matched against.
     */
    private String mDownloadUrl;

    public ChatItemVideoReceiveDecorator(IVideoItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        iconLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, contentParentView.getId());
        iconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        // Uses the _pic margin dimensions rather than the text ones, with the same top-right
        // anchoring against contentParentView.
        iconLayoutParams.setMargins(
                0,
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin_pic),
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_right_margin_pic),
                0
        );

        return iconLayoutParams;
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        // The URL must be set before the state check and the listener, because both compare
        // incoming URLs against mDownloadUrl.
        mDownloadUrl = initDownloadUrl();
        checkDownloadState();
        DownloadManager.INSTANCE.registerDownloadListener(mChatItemContext.getContext(), mOnDownloadListener);
    }

    @Override
    protected void replaceBubble() {
        // 视频消息不替换背景气泡
    }

    @Override
    protected void resetBubbleBackground() {
        // 视频消息重置背景时为空实现
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // mDownloadUrl is non-null only once showImportantLayout has run, which is also when the
        // listener was registered, so this unregisters only after a registration.
        if (mDownloadUrl != null) {
            DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadListener);
        }
    }

    private String initDownloadUrl() {
        ISDPMessage isdpMessage = mChatItemContext.getMessage();
        // Returns "" in four cases: the message is not a video message, the file is null, the file
        // URL is empty, or building the URL throws. An exception is printed and swallowed.
        if (isdpMessage instanceof IVideoMessage) {
            IVideoMessage videoMessage = (IVideoMessage) isdpMessage;
            ISDPFile isdpFile = videoMessage.getVideoFile();
            if (isdpFile != null && !TextUtils.isEmpty(isdpFile.getUrl())) {
                try {
                    return IMStringUtils.getConversationFileDownloadUrl(isdpMessage.getConversationId(), isdpFile.getFileType(), isdpFile.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private void checkDownloadState() {
        // With no URL there is no download record to look up, so the tip is left as it is.
        if (TextUtils.isEmpty(mDownloadUrl)) return;
        // The lookup runs on the IO scheduler and results are delivered on the main thread,
        // because onNext changes view visibility.
        Subscription subscription = DownloadManager.INSTANCE.getDownloadInfoObs(mChatItemContext.getContext(), BaseDownloadInfo.class, mDownloadUrl)
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, IDownloadInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<Boolean, IDownloadInfo> obj) {
                        // 有下载记录但未完成时，隐藏Tip
                        IDownloadInfo downloadInfo = obj.second;
                        // A null second element means no download record exists, and then the tip
                        // is left untouched; a FINISHED record also leaves it untouched.
                        if (downloadInfo != null) {
                            State state = downloadInfo.getState();
                            if (state != State.FINISHED) {
                                hideTipTextView();
                            }
                        }
                    }
                });
        // The subscription is tracked in the base class's mCompositeSubscription, whose lifetime
        // the base class controls.
        mCompositeSubscription.add(subscription);
    }

    /**
     * 接收下载状态的回调
     */
    private DownloadObserver.OnDownloadLisener mOnDownloadListener = new DownloadObserver.OnDownloadLisener() {


        @Override
        public void onPause(String url) {
            if (!isTargetDownloadUrl(url)) return;
            hideTipTextView();
        }

        @Override
        public void onComplete(String url) {
            if (!isTargetDownloadUrl(url)) return;
            showTipTextView();
        }

        /**
         * 下载中
         */
        @Override
        public void onProgress(String url, final long current, final long total) {
            if (!isTargetDownloadUrl(url)) return;
            hideTipTextView();
        }

        /**
         * 下载被取消
         */
        @Override
        public void onCancel(String url) {
            if (!isTargetDownloadUrl(url)) return;
            hideTipTextView();
        }

        /**
         * 下载出错
         */
        @Override
        public void onError(String url, final int code) {
            if (!isTargetDownloadUrl(url)) return;
            hideTipTextView();

        }
    };

    /**
     * 判断回调的url是否为本条消息的下载url
     *
     * @param url 回调的url
     * @return boolean
     */
    private boolean isTargetDownloadUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equalsIgnoreCase(mDownloadUrl);
    }


    private void showTipTextView() {
        TextView tvTip = findTipTextView();
        if (tvTip != null) {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void hideTipTextView() {
        TextView tvTip = findTipTextView();
        if (tvTip != null) {
            tvTip.setVisibility(View.GONE);
        }
    }

    private TextView findTipTextView() {
        ViewGroup contentParentView = getTipTextContainer();
        // The tip is found by its "TAG_TIP_TEXT" tag inside the base class's tip container rather
        // than by id.
        View tagView = contentParentView.findViewWithTag("TAG_TIP_TEXT");
        // Returns null when the tagged view is missing or is not a TextView, which turns
        // showTipTextView and hideTipTextView into no-ops.
        if (tagView != null && tagView instanceof TextView) {
            return (TextView) tagView;
        }

        return null;
    }
}
