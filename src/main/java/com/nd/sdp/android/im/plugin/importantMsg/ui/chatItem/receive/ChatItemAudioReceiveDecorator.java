/*
 * Restyles a received voice message item for important mode and back. showImportantLayout runs the
 * base layout, then swaps the duration text color and both voice icons to the plugin's own
 * resources. removeDecorators reverses this with themed skin resources and also recomputes the
 * container width from the audio duration. The bubble hooks switch the audio content view
 * background between the themed receive selector and the plugin's general bubble.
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
import com.nd.module_im.plugin.context.IAudioItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;

public class ChatItemAudioReceiveDecorator extends BaseChatItemViewReceivedDecorator<IAudioItemContext> {

    public ChatItemAudioReceiveDecorator(IAudioItemContext chatItemContext) {
        super(chatItemContext);
    }

    /**
     * Calls the base removal first, then puts back the theme-driven text color, voice icons and
     * container width.
     */
    @Override
    protected void removeDecorators() {
        super.removeDecorators();

        resetTextColor();
        resetIconStyle();
        resetContainerLayoutParams();
    }

    /**
     * The theme attribute is first resolved to a resource id, and the skin utility then turns that
     * id into the color applied to the duration label.
     */
    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        int txtColor = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_other_txt_color);
        int color = ChatPartialSkinUtils.getColor(context, txtColor);
        mChatItemContext.getDurationView().setTextColor(color);
    }

    /**
     * Restores both the static voice icon and the playing-animation drawable from the current
     * theme, undoing setIconStyle.
     */
    private void resetIconStyle() {
        Context context = mChatItemContext.getContext();

        int receiveThreeIconId = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_voice_icon_receive_three);
        Drawable voiceThreeDrawable = ChatPartialSkinUtils.getDrawable(context, receiveThreeIconId);
        mChatItemContext.getVoiceView().setImageDrawable(voiceThreeDrawable);

        int playAudioResId = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_voice_receive_play_animation);
        Drawable playAudioDrawable = ChatPartialSkinUtils.getDrawable(context, playAudioResId);
        mChatItemContext.getVoiceAnimationView().setImageDrawable(playAudioDrawable);
    }

    /**
     * Edits the container's existing params in place and sets them again so the new width takes
     * effect; the cast assumes the container's parent is a RelativeLayout.
     */
    private void resetContainerLayoutParams() {
        ViewGroup containerView = mChatItemContext.getContentParentView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
        layoutParams.width = getContainerLayoutWidth();
        containerView.setLayoutParams(layoutParams);
    }

    /**
     * Width grows by two pixels per whole unit of duration/1000 above the minimum dimension. For
     * example, a duration of 12500 becomes 12 after the float division and int cast, giving
     * minWidth + 24. The cast assumes the message is an IAudioMessage.
     */
    private int getContainerLayoutWidth() {
        IAudioMessage audioMessage = (IAudioMessage) mChatItemContext.getMessage();
        IAudioFile audioFile = audioMessage.getAudioFile();

        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();
        int minWidth = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_audio_init_width);
        int duration = (int) (audioFile.getDuration() / 1000.0f);
        int displayWidth = minWidth + (duration * 2);

        return displayWidth;
    }

    /**
     * The base important layout comes first, then the audio-specific text color and icons.
     */
    @Override
    protected void showImportantLayout(ImportantLevel level, ImportantStatus status) {
        super.showImportantLayout(level, status);

        setTextColor();
        setIconStyle();
    }

    /**
     * Restores the themed receive selector on the audio content view only, not on the whole
     * container.
     */
    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();

        int idRes = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_receive_bg_selector);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, idRes);
        mChatItemContext.getAudioContentView().setBackgroundDrawable(drawable);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getAudioContentView().setBackgroundResource(R.drawable.important_msg_plugin_bubble_general_other_selector);
    }

    /**
     * A plain resource color rather than one resolved through a theme attribute and the skin
     * utility.
     */
    private void setTextColor() {
        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();
        int msgTextColorId = R.color.important_msg_plugin_chat_item_msg_text_color;
        int textColor = resources.getColor(msgTextColorId);
        mChatItemContext.getDurationView().setTextColor(textColor);
    }

    /**
     * Replaces the static voice icon and the play animation with plugin drawables; resetIconStyle
     * reverses this.
     */
    private void setIconStyle() {
        int receiveVoiceThreeId = R.drawable.important_msg_plugin_icon_sound_right_three;
        mChatItemContext.getVoiceView().setImageResource(receiveVoiceThreeId);

        int playRecordId = R.drawable.important_msg_plugin_audio_record_receive_play;
        mChatItemContext.getVoiceAnimationView().setImageResource(playRecordId);
    }

    /**
     * Pins the tip icon to the container's top-right corner, inset by the standard (non-picture)
     * margins.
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
