/*
 * Styles a sent voice-message chat item when it is marked important, by overriding hooks of
 * BaseChatItemViewSendDecorator for an IAudioItemContext. The show path sets plugin colors and
 * voice icons, and removeDecorators puts back the theme's values. The width of the content
 * container follows the audio duration and is briefly widened to the menu minimum while the menu
 * is laid out. The trigger button, tip icon and menu are all placed relative to that container.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IAudioItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ChatItemAudioSendDecorator extends BaseChatItemViewSendDecorator<IAudioItemContext> {

    public ChatItemAudioSendDecorator(IAudioItemContext chatItemContext) {
        super(chatItemContext);
    }

    /**
     * After the base cleanup, this puts back the theme's duration color and voice icons and
     * returns the container to its duration-based width, reversing what showImportantLayout and
     * getMenuLayoutParams set.
     */
    @Override
    protected void removeDecorators() {
        super.removeDecorators();
        resetTextColor();
        resetIconStyle();
        resetContainerLayoutParams();
    }

    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        // The color is looked up from a theme attribute through ThemeUtils and
        // ChatPartialSkinUtils rather than taken from a fixed resource, so it follows the current
        // chat theme.
        int attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_burn_mode_me_txt_color);
        int color = ChatPartialSkinUtils.getColor(context, attr);
        mChatItemContext.getDurationView().setTextColor(color);
    }

    @Override
    protected void showTriggerButton() {
        // The width is reset after the base call, which also drops any widening to the menu
        // minimum made by setContainerLayoutParams.
        super.showTriggerButton();
        resetContainerLayoutParams();
    }

    private void resetIconStyle() {
        Context context = mChatItemContext.getContext();
        // Both the still voice icon and the playing animation are restored, because setIconStyle
        // replaces both.
        int attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_voice_icon_send_three);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, attr);
        mChatItemContext.getVoiceView().setImageDrawable(drawable);

        attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_voice_send_play_animation);
        drawable = ChatPartialSkinUtils.getDrawable(context, attr);
        mChatItemContext.getVoiceAnimationView().setImageDrawable(drawable);
    }

    private void resetContainerLayoutParams() {
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // The cast requires the container's params to be RelativeLayout params; setLayoutParams is
        // called again so the changed width is applied.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentParentView.getLayoutParams();
        params.width = getContainerLayoutWidth();
        contentParentView.setLayoutParams(params);
    }

    private int getContainerLayoutWidth() {
        // The context's message must be an IAudioMessage, or this cast fails.
        IAudioMessage message = (IAudioMessage) mChatItemContext.getMessage();
        IAudioFile audioFile = message.getAudioFile();
        int width = mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_audio_init_width);
        // Only the whole-second part counts before doubling: a duration of 4500 gives 4.5, which
        // truncates to 4 and adds 8 pixels to the base width.
        return width + (int) (audioFile.getDuration() / 1000f) * 2;
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        super.showImportantLayout(importantLevel, importantStatus);
        setTextColor();
        setIconStyle();
    }

    /**
     * Uses a fixed plugin color, unlike resetTextColor, which goes through the theme.
     */
    private void setTextColor() {
        int color = mChatItemContext.getContext().getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_color);
        mChatItemContext.getDurationView().setTextColor(color);
    }

    private void setIconStyle() {
        mChatItemContext.getVoiceView().setImageResource(R.drawable.important_msg_plugin_icon_sound_right_three);
        mChatItemContext.getVoiceAnimationView().setImageResource(R.drawable.important_msg_plugin_audio_record_send_play);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        // The button has the same top and bottom as the container and sits to its left, with a
        // right margin keeping a gap from it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        layoutParams.setMargins(0, 0,
                mChatItemContext.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin), 0);
        return layoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        // Widens the container first, so a short clip still gives the menu the minimum width. The
        // sizes read below come from the last layout of the content view.
        setContainerLayoutParams();
        RelativeLayout content = mChatItemContext.getAudioContentView();
        int minChatItemMenuLayoutWidth = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int minChatItemMenuLayoutHeight = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        int contentWidth =  content.getWidth();
        int contentHeight = content.getHeight();

        // Each side takes the larger of content and minimum. For example, content of 120 by 40
        // with minimums of 160 by 60 gives a 160 by 60 menu.
        int width = contentWidth > minChatItemMenuLayoutWidth ? contentWidth : minChatItemMenuLayoutWidth;
        int height = contentHeight > minChatItemMenuLayoutHeight ? contentHeight : minChatItemMenuLayoutHeight;

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();

        // If the content's params are of another type, the menu gets only its size, with no
        // margins or rules.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            menuLayoutParams.setMargins(contentLayoutParams.leftMargin, contentLayoutParams.topMargin,
                    contentLayoutParams.rightMargin, contentLayoutParams.bottomMargin);

            int[] rules = contentLayoutParams.getRules();
            // The rules array is indexed by verb, so copying each entry gives the menu the same
            // anchors as the content. An unset entry holds 0, so it stays unset.
            for (int i = 0; i < rules.length; i++) {
                menuLayoutParams.addRule(i, rules[i]);
            }
        }
        return menuLayoutParams;
    }

    private void setContainerLayoutParams() {
        int minChatItemMenuLayoutWidth = mChatItemContext.getContext().getResources().
                getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);

        int width = getContainerLayoutWidth();
        // This only ever grows the container. A width already at or above the minimum is left
        // alone.
        if (width < minChatItemMenuLayoutWidth) {
            ViewGroup contentParentView = mChatItemContext.getContentParentView();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentParentView.getLayoutParams();
            params.width = minChatItemMenuLayoutWidth;
            contentParentView.setLayoutParams(params);
        }
    }

    @Override
    protected int getMenuLayoutBubbleDrawableRes() {
        return R.drawable.important_msg_plugin_bubble_general_me_normal;
    }

    @Override
    protected void resetBubbleBackground() {
        Context context = mChatItemContext.getContext();
        // The bubble drawable is resolved from the theme here, and replaceBubble swaps in the
        // plugin's fixed selector.
        int attr = ThemeUtils.getAttrResourceId(context, R.attr.im_chat_item_send_bg_selector);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(context, attr);
        mChatItemContext.getAudioContentView().setBackgroundDrawable(drawable);
    }

    @Override
    protected void replaceBubble() {
        mChatItemContext.getAudioContentView().setBackgroundResource(R.drawable.important_msg_plugin_bubble_general_me_selector);
    }

    @Override
    protected ViewGroup.LayoutParams getTipIconViewLayoutParams() {
        // Anchors the tip icon to the container's top-left corner and moves it in by the icon
        // margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int topMargin = mChatItemContext.getContext().getResources().getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_top_margin);
        layoutParams.setMargins(mChatItemContext.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin),
                topMargin,
                0, 0);
        return layoutParams;
    }
}
