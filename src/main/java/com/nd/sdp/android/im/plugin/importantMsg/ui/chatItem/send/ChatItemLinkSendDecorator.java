/*
 * Styles a sent link-message chat item when it is marked important, by overriding hooks of
 * BaseChatItemViewSendDecorator for an ILinkItemContext. It changes no text colors. Only the mask
 * on the link image and the placement of the trigger button, tip icon and menu are handled here.
 * The link image view serves as both the menu's size source and the target of the bubble swap.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.ILinkItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ChatItemLinkSendDecorator extends BaseChatItemViewSendDecorator<ILinkItemContext> {

    public ChatItemLinkSendDecorator(ILinkItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        // The button has the same top and bottom as the container and sits to its left, separated
        // by the picture-variant right margin.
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
        // The menu is sized from the link image, not from the container.
        MaskShapImageView content = mChatItemContext.getLinkImageView();
        int minChatItemMenuLayoutWidth = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int minChatItemMenuLayoutHeight = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        int contentWidth =  content.getWidth();
        int contentHeight = content.getHeight();

        // Each side takes the larger of the image size and the minimum. An image 200 by 50 with
        // minimums of 160 by 60 gives a 200 by 60 menu.
        int width = contentWidth > minChatItemMenuLayoutWidth ? contentWidth : minChatItemMenuLayoutWidth;
        int height = contentHeight > minChatItemMenuLayoutHeight ? contentHeight : minChatItemMenuLayoutHeight;

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Only RelativeLayout params carry margins and rules to copy. Otherwise the menu keeps
        // just its size.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            menuLayoutParams.setMargins(contentLayoutParams.leftMargin, contentLayoutParams.topMargin,
                    contentLayoutParams.rightMargin, contentLayoutParams.bottomMargin);

            int[] rules = contentLayoutParams.getRules();
            // Copying each rule by verb index gives the menu the image's anchors. Zero entries
            // stay unset.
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
        // The mask is passed the resource id resolved from the theme attribute, restoring the
        // themed mask in place of the plugin selector set by replaceBubble.
        int attrResourceId = ThemeUtils.getAttrResourceId(mChatItemContext.getContext(), R.attr.im_chat_item_send_pic_selector);
        mChatItemContext.getLinkImageView().setMaskImageResource(attrResourceId);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getLinkImageView().setMaskImageResource(R.drawable.important_msg_plugin_bubble_pic_me_selector);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        // Aligns the tip icon to the container's top-left corner, inset by the picture-variant
        // left and top margins.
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
