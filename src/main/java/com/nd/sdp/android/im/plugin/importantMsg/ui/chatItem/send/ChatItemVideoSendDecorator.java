/*
 * Supplies layout placement for the extra views that the important-message feature overlays on a
 * sent video message, by overriding hooks of BaseChatItemViewSendDecorator with the video item
 * context as its type argument. The trigger button and tip icon are anchored to the content parent
 * view. The menu copies the size, margins and rules of the video content view so it sits over it.
 * All rules refer to sibling ids, so the returned params only take effect in a RelativeLayout that
 * also holds those views.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;

/**
 * Function: 视频消息气泡装饰者
 * Description: 实现视频消息各种操作
 */

public class ChatItemVideoSendDecorator extends BaseChatItemViewSendDecorator<IVideoItemContext> {

    public ChatItemVideoSendDecorator(IVideoItemContext context) {
        super(context);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {

        // Wrapping size plus LEFT_OF with both ALIGN_TOP and ALIGN_BOTTOM stretches the button to
        // the content's height and places it just to its left; the right margin keeps a gap from
        // the bubble.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        params.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        params.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        int rightMargin = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin_pic);
        params.setMargins(0, 0, rightMargin, 0);
        return params;
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        RelativeLayout videoContentView = mChatItemContext.getVideoContentView();
        int minWidth = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int minHeight = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        // Before the video view is laid out these read 0, so the max below falls back to the
        // resource minimums; after layout the menu grows to cover the whole video view.
        int curWidth = videoContentView.getWidth();
        int curHeight = videoContentView.getHeight();
        minWidth = Math.max(minWidth, curWidth);
        minHeight = Math.max(minHeight, curHeight);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(minWidth, minHeight);
        ViewGroup.LayoutParams contentLp = videoContentView.getLayoutParams();
        if (contentLp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLp;
            params.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            // getRules is indexed by verb, so copying every index reproduces each anchor of the
            // video view, and zero entries stay unset. If the content params are some other type,
            // the menu keeps only its size, with no margins or anchors.
            int[] rules = lp.getRules();
            for (int i = 0, len = rules.length; i < len; i++) {
                params.addRule(i, rules[i]);
            }
        }
        return params;
    }

    @DrawableRes
    @Override
    protected int getMenuLayoutBubbleDrawableRes() {
        return R.drawable.important_msg_plugin_bubble_shape_me_normal;
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();

        // Pins the icon to the content parent's top-left corner, then moves it inward by the
        // margins below.
        params.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int topMargin = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_icon_top_margin_pic);
        int leftMargin = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_icon_left_margin_pic);
        params.setMargins(leftMargin, topMargin, 0, 0);

        return params;
    }

    @Override
    protected void resetBubbleBackground() {

    }

    @Override
    protected void replaceBubble() {

    }
}
