/*
 * Restyles a received plain-text chat item when it is marked important, and undoes that when the
 * decorations are removed. showImportantLayout sets the text and link colors to the plugin's
 * important values, and removeDecorators restores the theme's received-message colors. Both color
 * changes go through setImportantContentColor, so one override point covers both paths. The bubble
 * hooks toggle between the plugin bubble and the theme receive selector, and
 * getTipIconViewLayoutParams places the tip icon at the bubble's top-right corner.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.ITextItemContextExtKt;

/**
 * 收文本
 */
public class ChatItemTextReceiveDecorator extends BaseChatItemViewReceivedDecorator<ITextItemContext> {

    public ChatItemTextReceiveDecorator(ITextItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void removeDecorators() {
        // The base cleanup runs before the colors are reverted, so text and link colors return to
        // the theme values only after the base decorations are gone.
        super.removeDecorators();
        resetTextColor();
    }

    // 设置聊天气泡文本颜色
    protected void setImportantContentColor(int importantContentColor) {
        mChatItemContext.setContentColor(importantContentColor);
    }

    private void resetTextColor(){
        Context context = mChatItemContext.getContext();
        // Resolves the theme attribute to a resource id, then reads the color through
        // ChatPartialSkinUtils so it follows the chat skin.
        int contentColor = ChatPartialSkinUtils.getColor(context, ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_other_txt_color));
        // Because this goes through the protected setter, a subclass that overrides
        // setImportantContentColor also changes the reset color.
        setImportantContentColor(contentColor);
        ITextItemContextExtKt.setDefReceiveLinkColor(mChatItemContext);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        // The color resource id is passed to ChatPartialSkinUtils directly, with no theme
        // attribute lookup, after the base layout step has run.
        int importantTextColor = ChatPartialSkinUtils.getColor(mChatItemContext.getContext(), R.color.important_msg_plugin_chat_item_msg_text_color);
        setImportantContentColor(importantTextColor);
        ITextItemContextExtKt.setImportantLinkColor(mChatItemContext);
    }

    @Override
    protected void resetBubbleBackground() {

        Context context = mChatItemContext.getContext();

        // Puts back the theme's receive selector that replaceBubble replaced with the plugin
        // drawable.
        Drawable bubbleDrawable = ChatPartialSkinUtils.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_receive_bg_selector));
        mChatItemContext.getContentParentView().setBackgroundDrawable(bubbleDrawable);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getContentParentView().setBackgroundResource(R.drawable.important_msg_plugin_bubble_general_other_selector);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // Anchors the icon to the top-right of contentParentView by its id; this only applies if
        // the icon's parent is a RelativeLayout.
        iconLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, contentParentView.getId());
        iconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        // Top and right margins come from dimension resources and left and bottom stay 0, so the
        // icon sits just inside the corner.
        iconLayoutParams.setMargins(
                0,
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin),
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_right_margin),
                0
        );

        return iconLayoutParams;
    }
}
