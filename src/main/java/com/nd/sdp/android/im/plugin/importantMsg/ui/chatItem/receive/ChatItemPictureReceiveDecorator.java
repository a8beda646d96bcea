package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IPictureItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;

/**
 * Switches a received picture item's image mask between the themed receive picture mask and the
 * plugin's own picture bubble. It also pins the tip icon to the container's top-right corner using
 * the picture margins.
 */
public class ChatItemPictureReceiveDecorator extends BaseChatItemViewReceivedDecorator<IPictureItemContext> {

    public ChatItemPictureReceiveDecorator(IPictureItemContext chatItemContext) {
        super(chatItemContext);
    }

    /**
     * The theme attribute resolves to a mask drawable id for the picture view, so the bubble shape
     * comes from the image mask rather than from a background.
     */
    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();
        int receiveBubbleId = R.attr.im_chat_item_receive_pic_selector;
        int maskImgId = ThemeUtils.getAttrResourceId(context, receiveBubbleId);
        mChatItemContext.getPictureImageView().setMaskImageResource(maskImgId);
    }

    @Override
    protected void replaceBubble() {
        // A fixed plugin drawable is used here, not a theme attribute.
        mChatItemContext.getPictureImageView().setMaskImageResource(R.drawable.important_msg_plugin_bubble_pic_other_selector);
    }

    /**
     * Aligns the icon to the container's right and top edges, inset by the picture margin dimens,
     * the same placement used for link and file items.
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
}
