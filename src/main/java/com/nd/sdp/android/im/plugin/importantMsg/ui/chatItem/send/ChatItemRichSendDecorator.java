/*
 * Decorates a sent rich-message chat item for the important-message plugin by filling in the hooks
 * of BaseChatItemViewSendDecorator. Showing the important layout sets the content color to the
 * plugin's fixed text color and switches links to the important link color through
 * ITextItemContextExtKt. Removing the decorators puts back the themed content color and the
 * default send link color. The menu is sized and placed from the message text view itself, while
 * the trigger button and tip icon anchor to the content parent view. The bubble background
 * alternates between the plugin selector and the themed send selector.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IRichItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.ITextItemContextExtKt;

public class ChatItemRichSendDecorator extends BaseChatItemViewSendDecorator<IRichItemContext> {
    public ChatItemRichSendDecorator(IRichItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void removeDecorators() {
        // The base cleanup runs first. The content and link colors then return to their defaults,
        // undoing the color changes made in showImportantLayout.
        super.removeDecorators();
        resetTextColor();
    }

    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        // The color goes through setContentColor on the item context rather than on a view. It is
        // resolved from a theme attribute via ChatPartialSkinUtils, not from the fixed resource
        // that setTextColor uses.
        int color = ChatPartialSkinUtils
                .getColor(context, ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_me_txt_color));
        mChatItemContext.setContentColor(color);

        ITextItemContextExtKt.setDefSendLinkColor(mChatItemContext);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        // Content color and link color are set by separate calls, so resetTextColor has to undo
        // both of them.
        super.showImportantLayout(importantLevel, importantStatus);
        setTextColor();
        ITextItemContextExtKt.setImportantLinkColor(mChatItemContext);
    }

    private void setTextColor() {
        int textColor =
                mChatItemContext.getContext().getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_color);
        mChatItemContext.setContentColor(textColor);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        RelativeLayout.LayoutParams triggerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // Top and bottom alignment make the button as tall as the bubble, and LEFT_OF keeps it
        // outside the bubble's left edge.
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
        TextView messageTextView = mChatItemContext.getMessageTextView();
        int maxMinWidth = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int maxMinHeight = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        // The text view's own size is used here, where the plain-text decorator uses the text
        // view's parent. A width of 0 before layout leaves the minimum in place: 0 against a 120px
        // minimum gives 120.
        int imageViewWidth = messageTextView.getWidth();
        int imageViewHeight = messageTextView.getHeight();
        int minWidth = Math.max(maxMinWidth, imageViewWidth);
        int minHeight = Math.max(maxMinHeight, imageViewHeight);

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(minWidth, minHeight);
        ViewGroup.LayoutParams imageLayoutParams = messageTextView.getLayoutParams();

        // Margins and each rule are copied verb by verb from the text view's RelativeLayout
        // params, so the menu sits where the text does. Any other params type leaves only the
        // size.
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
    protected int getMenuLayoutBubbleDrawableRes() {
        return R.drawable.important_msg_plugin_bubble_general_me_normal;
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

        // Pins the icon to the bubble's top-left corner, inset by the left and top margin
        // resources.
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int marginTop = mChatItemContext.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin);
        importantIconLayoutParams.setMargins(mChatItemContext.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin), marginTop, 0, 0);
        return importantIconLayoutParams;
    }
}
