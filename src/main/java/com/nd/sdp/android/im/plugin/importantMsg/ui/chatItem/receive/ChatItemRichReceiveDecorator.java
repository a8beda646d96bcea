/*
 * Restyles a received rich-text chat item when it is marked important, and restores it when the
 * decorations are removed. showImportantLayout switches the content text color and link color to
 * the plugin's important colors, and removeDecorators puts back the theme's received-message
 * colors. replaceBubble and resetBubbleBackground swap the content parent's background between the
 * plugin's bubble and the theme's receive selector. getTipIconViewLayoutParams pins the tip icon
 * to the bubble's top-right corner. All state lives in mChatItemContext, inherited from the base
 * decorator.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IRichItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.ITextItemContextExtKt;

/**
 * 收富文本
 */
public class ChatItemRichReceiveDecorator extends BaseChatItemViewReceivedDecorator<IRichItemContext> {

    public ChatItemRichReceiveDecorator(IRichItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void removeDecorators() {
        // Base cleanup runs first, then the colors set by showImportantLayout are reverted;
        // without resetTextColor the text would keep the important color after the decorations are
        // gone.
        super.removeDecorators();
        resetTextColor();
    }

    private void resetTextColor(){
        Context context = mChatItemContext.getContext();
        // The theme attribute is resolved to a resource id first, and the color is then read
        // through ChatPartialSkinUtils, so the value follows the current chat skin.
        int contentColor = ChatPartialSkinUtils.getColor(context, ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_other_txt_color));
        mChatItemContext.setContentColor(contentColor);
        ITextItemContextExtKt.setDefReceiveLinkColor(mChatItemContext);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        // Runs after the base layout step, and this color is read straight from the app resources
        // rather than through ChatPartialSkinUtils.
        setContentColor(mChatItemContext.getContext().getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_color));
        ITextItemContextExtKt.setImportantLinkColor(mChatItemContext);
    }

    private void setContentColor(int color) {
        mChatItemContext.setContentColor(color);
    }

    @Override
    protected void resetBubbleBackground() {

        Context context = mChatItemContext.getContext();

        // Reapplies the theme's receive bubble selector that replaceBubble swapped out for the
        // plugin's drawable.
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
        // Both rules anchor to contentParentView's id, so the icon sits at the bubble's top-right
        // corner; the view must have an id and share a RelativeLayout parent for the rules to
        // apply.
        iconLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, contentParentView.getId());
        iconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        // Only the top and right margins are set, from dimension resources, which nudges the icon
        // inward from that corner; left and bottom stay 0.
        iconLayoutParams.setMargins(
                0,
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin),
                mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_right_margin),
                0
        );

        return iconLayoutParams;
    }
}
