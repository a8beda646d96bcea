/*
 * Decorates a received file message item for important mode and ties the tip text's visibility to
 * the file's download state. showImportantLayout applies plugin text colors, builds the download
 * URL, queries any stored download record and registers a download listener. The query and the
 * listener hide the tip text while a download is unfinished and show it again on completion.
 * onRecycled unregisters the listener, removeDecorators restores the themed colors, and the bubble
 * hooks swap the progress bar drawable rather than a background.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatItemFileReceiveDecorator extends BaseChatItemViewReceivedDecorator<IFileItemContext> {

    /**
     * Download URL for this item's file: null until showImportantLayout runs, and "" when the
     * message has no usable file URL. Download callbacks are matched against it.
     */
    private String mDownloadUrl;

    public ChatItemFileReceiveDecorator(IFileItemContext chatItemContext) {
        super(chatItemContext);
    }

    /**
     * Base removal first, then the themed colors for the four file labels.
     */
    @Override
    protected void removeDecorators() {
        super.removeDecorators();

        resetTextColor();
    }

    /**
     * The name and state labels share the main receive text color; the size and remaining-time
     * labels share the file-size color.
     */
    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        int txtColor = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_receive_text_color);
        int color = ChatPartialSkinUtils.getColor(context, txtColor);
        mChatItemContext.getFileNameView().setTextColor(color);
        mChatItemContext.getFileStateView().setTextColor(color);

        txtColor = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_receive_file_size_text_color);
        color = ChatPartialSkinUtils.getColor(context, txtColor);
        mChatItemContext.getFileSizeView().setTextColor(color);
        mChatItemContext.getFileRemainTimeView().setTextColor(color);
    }

    @Override
    protected void showImportantLayout(ImportantLevel level, ImportantStatus status) {
        super.showImportantLayout(level, status);

        setTextColor();

        // Must be set before checkDownloadState, which returns at once on an empty value, and
        // before the listener registers, since isTargetDownloadUrl compares callbacks against it.
        mDownloadUrl = initDownloadUrl();

        checkDownloadState();

        Context context = mChatItemContext.getContext();
        // Paired with the unregister in onRecycled, which runs only once mDownloadUrl is non-null.
        DownloadManager.INSTANCE.registerDownloadListener(context, mOnDownloadListener);
    }

    /**
     * For file items the bubble is the progress bar's drawable, so resetting means reloading the
     * themed receive progress drawable.
     */
    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();

        int idRes = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_file_receive_progress);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, idRes);
        mChatItemContext.getFileProgressBar().setProgressDrawable(drawable);
    }

    @Override
    protected void replaceBubble() {
        Context context = mChatItemContext.getContext();
        int idRes = R.drawable.important_msg_plugin_bubble_file_progress_receive;
        Drawable drawable = ContextCompat.getDrawable(context, idRes);
        mChatItemContext.getFileProgressBar().setProgressDrawable(drawable);
    }

    /**
     * Same label pairing as resetTextColor, but with plugin colors: primary for name and state,
     * secondary for size and remaining time.
     */
    private void setTextColor() {
        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();

        int msgTextColorId = R.color.important_msg_plugin_chat_item_msg_text_color;
        int textColor = resources.getColor(msgTextColorId);
        mChatItemContext.getFileNameView().setTextColor(textColor);
        mChatItemContext.getFileStateView().setTextColor(textColor);

        int msgTextSecondaryColordId = R.color.important_msg_plugin_chat_item_msg_text_secondary_color;
        int textSecondaryColor = resources.getColor(msgTextSecondaryColordId);
        mChatItemContext.getFileSizeView().setTextColor(textSecondaryColor);
        mChatItemContext.getFileRemainTimeView().setTextColor(textSecondaryColor);
    }

    /**
     * Places the icon at the container's top-right corner using the picture margin dimens.
     */
    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ViewGroup containerView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, containerView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, containerView.getId());

        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();
        int rightMargin = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_right_margin_pic);
        int topMargin = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin_pic);
        layoutParams.setMargins(0, topMargin, rightMargin, 0);

        return layoutParams;
    }

    /**
     * mDownloadUrl stays null until showImportantLayout sets it, so an item recycled without
     * entering important mode skips the unregister.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
        if (mDownloadUrl != null) {
            DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadListener);
        }
    }

    /**
     * Builds a conversation-scoped download URL from the conversation id, file type and raw file
     * URL. A non-file message, a null file, an empty URL or an exception from the builder all
     * yield "", which skips the state check and matches no callback.
     */
    private String initDownloadUrl() {
        ISDPMessage message = mChatItemContext.getMessage();
        if (message instanceof IFileMessage) {
            ISDPFile sdpFile = ((IFileMessage) message).getFile();
            if (sdpFile != null && !TextUtils.isEmpty(sdpFile.getUrl())) {
                try {
                    return IMStringUtils.getConversationFileDownloadUrl(message.getConversationId(), sdpFile.getFileType(), sdpFile.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Looks up the stored download record on the IO scheduler and handles the result on the main
     * thread. The subscription joins mCompositeSubscription so it can be cancelled together with
     * the decorator's other subscriptions.
     */
    private void checkDownloadState() {
        if (TextUtils.isEmpty(mDownloadUrl)) {
            return;
        }

        Context context = mChatItemContext.getContext();
        Subscription sub = DownloadManager.INSTANCE.getDownloadInfoObs(context, BaseDownloadInfo.class, mDownloadUrl)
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
                    public void onNext(Pair<Boolean, IDownloadInfo> pair) {
                        // A null record leaves the tip text as it is; a record in any state other
                        // than FINISHED hides it.
                        IDownloadInfo downloadInfo = pair.second;
                        if (downloadInfo != null) {
                            if (downloadInfo.getState() != State.FINISHED) {
                                hideTipTextView();
                            }
                        }
                    }
                });

        mCompositeSubscription.add(sub);
    }

    /**
     * The match ignores case, so "abc" matches a stored "ABC". An empty incoming URL never
     * matches.
     */
    private boolean isTargetDownloadUrl(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.equalsIgnoreCase(mDownloadUrl)) {
            return false;
        }

        return true;
    }

    private void showTipTextView() {
        TextView textView = findTipTextView();
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTipTextView() {
        TextView textView = findTipTextView();
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the tip text by its "TAG_TIP_TEXT" tag inside the tip container. Returns null when no
     * view has the tag or the view is not a TextView, so callers simply do nothing.
     */
    private TextView findTipTextView() {
        ViewGroup tipTextContainer = getTipTextContainer();
        View view = tipTextContainer.findViewWithTag("TAG_TIP_TEXT");
        if (view == null || !(view instanceof TextView)) {
            return null;
        }

        return (TextView) view;
    }

    /**
     * In this class only onComplete shows the tip text; pause, progress, cancel and error all hide
     * it. So after any progress event the tip stays hidden until completion. Each callback acts
     * only when isTargetDownloadUrl matches the reported URL.
     */
    private DownloadObserver.OnDownloadLisener mOnDownloadListener = new DownloadObserver.OnDownloadLisener() {

        @Override
        public void onPause(String downloadUrl) {
            if (isTargetDownloadUrl(downloadUrl)) {
                hideTipTextView();
            }
        }

        @Override
        public void onComplete(String downloadUrl) {
            if (isTargetDownloadUrl(downloadUrl)) {
                showTipTextView();
            }
        }

        @Override
        public void onProgress(String downloadUrl, long downloadedBytes, long totalBytes) {
            if (isTargetDownloadUrl(downloadUrl)) {
                hideTipTextView();
            }
        }

        @Override
        public void onCancel(String downloadUrl) {
            if (isTargetDownloadUrl(downloadUrl)) {
                hideTipTextView();
            }
        }

        @Override
        public void onError(String downloadUrl, int errorCode) {
            if (isTargetDownloadUrl(downloadUrl)) {
                hideTipTextView();
            }
        }
    };
}
