/*
 * Decorates a sent picture chat item for the important-message plugin by filling in the placement
 * and bubble hooks of BaseChatItemViewSendDecorator. Unlike the text-based decorators, it changes
 * no text color. The bubble is changed by swapping the mask image on the picture view instead of a
 * background drawable. The menu is sized and placed from the picture content view, while the
 * trigger button and tip icon anchor to the content parent view, each using picture-specific
 * dimension resources.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IPictureItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;

public class ChatItemPictureSendDecorator extends BaseChatItemViewSendDecorator<IPictureItemContext> {
    public ChatItemPictureSendDecorator(IPictureItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        RelativeLayout.LayoutParams triggerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // The rules match the other send decorators: the button spans the bubble's height just
        // left of it, but here the right margin comes from the picture-specific resource.
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        // 触发按钮的有边距（因为出现在气泡左侧）
        triggerLayoutParams.setMargins(0, 0, mChatItemContext.getContext()
                .getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin_pic), 0);
        return triggerLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        RelativeLayout pictureContentView = mChatItemContext.getPictureContentView();
        int maxMinWidth = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int maxMinHeight = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        // The measured size is 0 before layout, so the dimension minimums apply then. After layout
        // a larger picture wins: a 300px-tall picture over a 100px minimum height yields 300.
        int contentViewWidth = pictureContentView.getWidth();
        int contentViewHeight = pictureContentView.getHeight();
        int minWidth = Math.max(maxMinWidth, contentViewWidth);
        int minHeight = Math.max(maxMinHeight, contentViewHeight);

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(minWidth, minHeight);
        ViewGroup.LayoutParams contentLayoutParams = pictureContentView.getLayoutParams();

        // Margins and rules are copied only from RelativeLayout params, so the menu overlays the
        // picture at the same position. Any other params type leaves the menu unplaced.
        if (contentLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentRlLayoutParams = (RelativeLayout.LayoutParams) contentLayoutParams;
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
        return R.drawable.important_msg_plugin_bubble_shape_me_normal;
    }

    @Override
    protected void resetBubbleBackground() {
        int sendBgRes = ThemeUtils.getAttrResourceId(mChatItemContext.getContext(), R.attr.im_chat_item_send_pic_selector);
        // The picture's bubble shape comes from a mask. Restoring it means setting the theme's
        // send-picture mask resource id back, not a background drawable.
        mChatItemContext.getPictureImageView().setMaskImageResource(sendBgRes);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getPictureImageView().setMaskImageResource(
                R.drawable.important_msg_plugin_bubble_pic_me_selector);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        RelativeLayout.LayoutParams importantIconLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Despite the local name, this is the content parent view, not the picture content view
        // that the menu is measured from.
        ViewGroup pictureContentView = mChatItemContext.getContentParentView();

        // Anchors the icon to the top-left of the content parent, inset by the picture-specific
        // margins below.
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, pictureContentView.getId());
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, pictureContentView.getId());

        int marginTop = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_icon_top_margin_pic);
        importantIconLayoutParams.setMargins(
                mChatItemContext.getContext()
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin_pic),
                marginTop, 0, 0);

        return importantIconLayoutParams;
    }
}
