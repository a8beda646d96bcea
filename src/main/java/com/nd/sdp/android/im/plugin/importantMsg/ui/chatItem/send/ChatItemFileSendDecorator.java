/*
 * Styles a sent file-message chat item when it is marked important, by overriding hooks of
 * BaseChatItemViewSendDecorator for an IFileItemContext. Showing the important layout recolors the
 * file texts in two tiers: name and state take the main color, size and remaining time the
 * secondary one. removeDecorators restores both tiers from the theme. The bubble hooks here act on
 * the file progress bar's drawable rather than on a view background. The trigger button, tip icon
 * and menu are placed relative to the content container or file content view.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ChatItemFileSendDecorator extends BaseChatItemViewSendDecorator<IFileItemContext> {

    public ChatItemFileSendDecorator(IFileItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void removeDecorators() {
        // After the base cleanup, only text colors need restoring here, since showImportantLayout
        // changes nothing else directly.
        super.removeDecorators();
        resetTextColor();
    }

    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        // Name and state share one theme color. Size and remaining time share a second one,
        // mirroring the two tiers set in setTextColor.
        int attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_send_text_color);
        int color = ChatPartialSkinUtils.getColor(context, attr);
        mChatItemContext.getFileNameView().setTextColor(color);
        mChatItemContext.getFileStateView().setTextColor(color);

        attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_send_file_size_text_color);
        color = ChatPartialSkinUtils.getColor(context, attr);
        mChatItemContext.getFileSizeView().setTextColor(color);
        mChatItemContext.getFileRemainTimeView().setTextColor(color);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        setTextColor();
    }

    private void setTextColor() {
        // Fixed plugin colors rather than theme attributes, so these stay the same under any chat
        // theme.
        int color = mChatItemContext.getContext().getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_color);
        mChatItemContext.getFileNameView().setTextColor(color);
        mChatItemContext.getFileStateView().setTextColor(color);

        color = mChatItemContext.getContext().getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_secondary_color);
        mChatItemContext.getFileSizeView().setTextColor(color);
        mChatItemContext.getFileRemainTimeView().setTextColor(color);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        // The button has the same top and bottom as the container and sits to its left. It uses
        // the picture-variant right margin, not the one the audio item uses.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        layoutParams.setMargins(0, 0,
                mChatItemContext.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin_pic), 0);
        return layoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        // Unlike the audio item, this does not widen the container first. The menu is sized only
        // from the file content view's last layout.
        RelativeLayout content = mChatItemContext.getFileContentView();
        int minChatItemMenuLayoutWidth = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int minChatItemMenuLayoutHeight = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        int contentWidth =  content.getWidth();
        int contentHeight = content.getHeight();

        // Each side takes the larger of the content size and the minimum. Content 300 wide with a
        // minimum of 160 keeps 300, while content 40 tall with a minimum of 60 becomes 60.
        int width = contentWidth > minChatItemMenuLayoutWidth ? contentWidth : minChatItemMenuLayoutWidth;
        int height = contentHeight > minChatItemMenuLayoutHeight ? contentHeight : minChatItemMenuLayoutHeight;

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Margins and rules are copied only when the content uses RelativeLayout params. Otherwise
        // the menu has just its size.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            menuLayoutParams.setMargins(contentLayoutParams.leftMargin, contentLayoutParams.topMargin,
                    contentLayoutParams.rightMargin, contentLayoutParams.bottomMargin);

            int[] rules = contentLayoutParams.getRules();
            // Copies every rule by its verb index. Entries of 0 mean the rule is unset, so they
            // add nothing.
            for (int i = 0; i < rules.length; i++) {
                menuLayoutParams.addRule(i, rules[i]);
            }
        }
        return menuLayoutParams;
    }

    @Override
    protected int getMenuLayoutBubbleDrawableRes() {
        return R.drawable.important_msg_plugin_bubble_shape_me_normal;
    }

    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();
        // The progress drawable is resolved from a theme attribute, which undoes the fixed plugin
        // drawable set in replaceBubble.
        int attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_file_send_progress);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, attr);
        mChatItemContext.getFileProgressBar().setProgressDrawable(drawable);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getFileProgressBar().setProgressDrawable(
                ContextCompat.getDrawable(mChatItemContext.getContext(), R.drawable.important_msg_plugin_bubble_file_progress_send));
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        // Places the tip icon at the container's top-left corner, offset by the picture-variant
        // icon margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int topMargin = mChatItemContext.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin_pic);
        layoutParams.setMargins(mChatItemContext.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin_pic),
                topMargin, 0, 0);
        return layoutParams;
    }

}
