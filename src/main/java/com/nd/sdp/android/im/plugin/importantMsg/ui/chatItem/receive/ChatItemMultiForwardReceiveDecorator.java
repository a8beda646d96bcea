/*
 * Restyles a received multi-forward item for important mode. After the base layout,
 * showImportantLayout sets plugin colors on the title (primary) and content (secondary) views, and
 * removeDecorators restores themed colors. The bubble hooks swap the background of the whole
 * content parent view between the themed receive selector and the plugin's general bubble. The tip
 * icon is pinned to the container's top-right corner with the standard margins.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IMultiForwardItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

public class ChatItemMultiForwardReceiveDecorator extends BaseChatItemViewReceivedDecorator<IMultiForwardItemContext> {

    public ChatItemMultiForwardReceiveDecorator(IMultiForwardItemContext chatItemContext) {
        super(chatItemContext);
    }

    /**
     * Base removal first, then theme colors for the title and content views.
     */
    @Override
    protected void removeDecorators() {
        super.removeDecorators();

        resetTextColor();
    }

    /**
     * The title takes the same theme attribute the audio item uses for its duration text; the
     * content takes the file-size secondary color. Each attribute is resolved to an id and then to
     * a color through the skin utility.
     */
    private void resetTextColor() {
        Context context = mChatItemContext.getContext();

        int txtColor = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_other_txt_color);
        int color = ChatPartialSkinUtils.getColor(context, txtColor);
        mChatItemContext.getTitleView().setTextColor(color);

        txtColor = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_receive_file_size_text_color);
        color = ChatPartialSkinUtils.getColor(context, txtColor);
        mChatItemContext.getContentView().setTextColor(color);
    }

    @Override
    protected void showImportantLayout(ImportantLevel level, ImportantStatus status) {
        super.showImportantLayout(level, status);

        setTextColor();
    }

    /**
     * Plugin colors are read directly from resources, not through theme attributes.
     */
    private void setTextColor() {
        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();

        int msgTextColorId = R.color.important_msg_plugin_chat_item_msg_text_color;
        int textColor = resources.getColor(msgTextColorId);
        mChatItemContext.getTitleView().setTextColor(textColor);

        int msgTextSecondaryColordId = R.color.important_msg_plugin_chat_item_msg_text_secondary_color;
        int textSecondaryColor = resources.getColor(msgTextSecondaryColordId);
        mChatItemContext.getContentView().setTextColor(textSecondaryColor);
    }

    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();

        int idRes = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_receive_bg_selector);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, idRes);
        mChatItemContext.getContentParentView().setBackgroundDrawable(drawable);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getContentParentView().setBackgroundResource(R.drawable.important_msg_plugin_bubble_general_other_selector);
    }

    /**
     * Uses the standard margin dimens, not the picture ones, matching the audio item's placement.
     */
    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ViewGroup containerView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, containerView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, containerView.getId());

        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();
        int rightMargin = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_right_margin);
        int topMargin = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin);
        layoutParams.setMargins(0, topMargin, rightMargin, 0);

        return layoutParams;
    }
}
