/*
 * Decorates a sent plain-text chat item for the important-message plugin by filling in the hooks
 * of BaseChatItemViewSendDecorator. Content color changes go through setImportantContentColor,
 * which both the important path and the reset path call, and link colors are switched alongside
 * through ITextItemContextExtKt. The menu is sized and placed from the parent of the message text
 * view and is added to the bubble's parent. Adding the menu calls hideContent and showing the
 * trigger button calls showContent, so the two states toggle the content between them. The bubble
 * background alternates between the plugin selector and the themed send selector.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.ITextItemContextExtKt;

public class ChatItemTextSendDecorator extends BaseChatItemViewSendDecorator<ITextItemContext> {
    public ChatItemTextSendDecorator(ITextItemContext textItemContext) {
        super(textItemContext);
    }

    @Override
    protected void removeDecorators() {
        super.removeDecorators();
        resetTextColor();
    }

    /**
     * This is the single point for setting the content color. Both resetTextColor and
     * showImportantLayout route through it, so an override changes both paths.
     */
    protected void setImportantContentColor(int textColor) {
        mChatItemContext.setContentColor(textColor);
    }

    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        // The themed color is resolved from an attribute through ChatPartialSkinUtils. The default
        // send link color is restored after it.
        final int textColor = ChatPartialSkinUtils
                .getColor(context, ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_me_txt_color));
        setImportantContentColor(textColor);

        ITextItemContextExtKt.setDefSendLinkColor(mChatItemContext);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        // Here the color resource id is passed straight to ChatPartialSkinUtils.getColor, with no
        // attribute lookup as in resetTextColor.
        final int textColor = ChatPartialSkinUtils
                .getColor(mChatItemContext.getContext(), R.color.important_msg_plugin_chat_item_msg_text_color);
        setImportantContentColor(textColor);

        ITextItemContextExtKt.setImportantLinkColor(mChatItemContext);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        RelativeLayout.LayoutParams triggerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // The button spans the bubble's height and sits just left of it, with the right margin as
        // the gap between them.
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        // 触发按钮的有边距（因为出现在气泡左侧）
        triggerLayoutParams.setMargins(0, 0,
                mChatItemContext.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin),
                0);
        return triggerLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        View messageTextView = mChatItemContext.getMessageTextView();
        // The menu is sized from the text view's parent, and the cast assumes that parent is a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) messageTextView.getParent();
        int maxMinWidth = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int maxMinHeight = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        // Each side takes the larger of the minimum and the parent's size: a 90px-tall parent with
        // a 110px minimum height gives 110. Before layout the size reads 0, so the minimums apply.
        int imageViewWidth = parent.getWidth();
        int imageViewHeight = parent.getHeight();
        int minWidth = Math.max(maxMinWidth, imageViewWidth);
        int minHeight = Math.max(maxMinHeight, imageViewHeight);

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(minWidth, minHeight);
        ViewGroup.LayoutParams imageLayoutParams = parent.getLayoutParams();

        // Margins and each rule verb are copied only from RelativeLayout params, so the menu
        // overlays the parent's position. With any other params type, the menu gets its size
        // alone.
        if (imageLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentRlLayoutParams = (RelativeLayout.LayoutParams) imageLayoutParams;
            menuLayoutParams.setMargins(contentRlLayoutParams.leftMargin, contentRlLayoutParams.topMargin,
                    contentRlLayoutParams.rightMargin, contentRlLayoutParams.bottomMargin);

            int[] rules = contentRlLayoutParams.getRules();
            for (int i = 0; i < rules.length; i++) {
                menuLayoutParams.addRule(i, rules[i]);
            }
        }
        return menuLayoutParams;
    }

    @Override
    protected ViewGroup getMenuLayoutContainer() {
        // The bubble's parent holds the menu, placing it beside the bubble so the copied rules
        // resolve against the same anchors.
        return (ViewGroup) mChatItemContext.getContentParentView().getParent();
    }

    @Override
    protected int getMenuLayoutBubbleDrawableRes() {
        return R.drawable.important_msg_plugin_bubble_general_me_normal;
    }

    @Override
    protected void showTriggerButton() {
        // The base logic runs first, then showContent, which pairs with the hideContent call in
        // addMenuLayout.
        super.showTriggerButton();
        showContent();
    }

    @Override
    protected void addMenuLayout(boolean isByCancel) {
        // hideContent runs after the menu is added, whatever the value of isByCancel.
        super.addMenuLayout(isByCancel);
        hideContent();
    }

    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();
        // Restores the themed send selector, the counterpart to replaceBubble's fixed plugin
        // selector.
        Drawable sendBackgroundNormal = ChatPartialSkinUtils.getDrawable(context, ThemeUtils.getAttrResourceId(context,
                R.attr.im_chat_item_send_bg_selector));

        mChatItemContext.getContentParentView().setBackgroundDrawable(sendBackgroundNormal);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getContentParentView()
                .setBackgroundResource(R.drawable.important_msg_plugin_bubble_general_me_selector);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        RelativeLayout.LayoutParams importantIconLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ViewGroup contentParentView = mChatItemContext.getContentParentView();

        // Pins the icon to the bubble's top-left corner, inset by the left and top margins below.
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int marginTop = mChatItemContext.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin);
        importantIconLayoutParams.setMargins(mChatItemContext.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin), marginTop, 0, 0);
        return importantIconLayoutParams;
    }
}
