/*
 * Decorates a chat item according to the importance level stored in its message flag. Each
 * decorate call first strips the tip icon, tip text, trigger button and menu views found by tag
 * and restores content visibility and the bubble background. It then either lets the subclass show
 * the normal layout, or hides the progress bar, replaces the bubble and adds a tip icon and tip
 * text. Icon, text and trigger views live in the content view's parent, while the menu lives
 * inside the content view. Subclasses supply the layout params and bubble handling, and onRecycled
 * drops the subscriptions they registered.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.subscriptions.CompositeSubscription;

/**
 * 重要消息的壳,
 * 更新界面只需重新调用 decorate()
 */
public abstract class BaseImportantViewDecorator<T extends IChatItemContext> implements IImportantViewDecorator {

    private static final String TAG = "ImportantMsg";

    protected T mChatItemContext;
    protected ImportantViewHelper mImportantViewHelper;
    protected CompositeSubscription mCompositeSubscription;

    public BaseImportantViewDecorator(T chatItemContext) {
        mCompositeSubscription = new CompositeSubscription();
        mChatItemContext = chatItemContext;
        // ImportantViewHelper throws IllegalArgumentException when the item context returns a null
        // Context.
        mImportantViewHelper = new ImportantViewHelper(chatItemContext.getContext());
        // Content starts visible; hideContent uses INVISIBLE, which keeps its layout space.
        showContent();
    }

    @Override
    public void decorate() {
        // Stripping first lets decorate run again without stacking duplicate icons or tips on the
        // same item.
        removeDecorators();
        ISDPMessage message = mChatItemContext.getMessage();
        // Only NORMAL takes the plain path; every other level, with its status read from the same
        // flag, gets the important layout.
        ImportantLevel importantLevel = MessageFlagUtil.getImportantLevel(message.getFlag());
        if (ImportantLevel.NORMAL == importantLevel) {
            showNormalLayout();
        } else {
            ImportantStatus importantStatus = MessageFlagUtil.getImportantStatus(message.getFlag());
            showImportantLayout(importantLevel, importantStatus);
        }
    }

    protected void removeDecorators() {
        mImportantViewHelper.removeTipIconDecorator(getTipIconContainer());
        mImportantViewHelper.removeTipTextDecorator(getTipTextContainer());
        mImportantViewHelper.removeTriggerButtonDecorator(getTriggerButtonContainer());
        mImportantViewHelper.removeMenuLayout(getMenuLayoutContainer());

        showContent();
        resetBubbleBackground();
    }

    protected ViewGroup getTipIconContainer() {
        // The same parent container is searched by removeDecorators and used by addTipIcon, so
        // added views are found again on the next decorate.
        return (ViewGroup) mChatItemContext.getContentParentView().getParent();
    }

    protected ViewGroup getTipTextContainer() {
        return (ViewGroup) mChatItemContext.getContentParentView().getParent();
    }

    protected ViewGroup getTriggerButtonContainer() {
        return (ViewGroup) mChatItemContext.getContentParentView().getParent();
    }

    protected ViewGroup getMenuLayoutContainer() {
        // The menu goes inside the content view, unlike the other decorations, which go into its
        // parent.
        return mChatItemContext.getContentParentView();
    }


    protected abstract void showNormalLayout();

    protected void showImportantLayout(ImportantLevel importantLevel,
                                       ImportantStatus importantStatus) {
        mChatItemContext.getProgressBarView()// 重要消息下不显示菊花
                .setVisibility(View.GONE);
        // The bubble is replaced before the tip views are appended, so the tips are added after
        // the bubble change.
        replaceBubble();
        addTipIcon(importantLevel);
        addTipTextView(importantLevel);
    }

    private void addTipIcon(ImportantLevel importantLevel) {
        ImageView tipIconView = mImportantViewHelper.getTipIconView(importantLevel);
        ViewGroup.LayoutParams layoutParams = getTipIconViewLayoutParams();
        getTipIconContainer().addView(tipIconView, layoutParams);
    }

    private void addTipTextView(ImportantLevel importantLevel) {
        TextView tipTextView = mImportantViewHelper.getTipView(importantLevel);
        ViewGroup.LayoutParams tipTextViewLayoutParams = getTipTextViewLayoutParams();
        getTipTextContainer().addView(tipTextView, tipTextViewLayoutParams);
    }

    protected abstract ViewGroup.LayoutParams getTipIconViewLayoutParams();

    protected abstract ViewGroup.LayoutParams getTipTextViewLayoutParams();

    protected abstract void replaceBubble();

    protected abstract void resetBubbleBackground();

    @Override
    public void onRecycled() {
        Log.i(TAG, getClass().getSimpleName() + " onRecycled");
        // clear unsubscribes every held subscription but leaves the composite usable for later
        // additions.
        mCompositeSubscription.clear();
    }

    protected void showContent() {
        mChatItemContext.getContentParentView().setVisibility(View.VISIBLE);
    }

    protected void hideContent() {
        // INVISIBLE keeps the content's space in the layout, unlike GONE.
        mChatItemContext.getContentParentView().setVisibility(View.INVISIBLE);
    }

}
