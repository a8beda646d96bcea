/*
 * Decorates a sent multi-forward chat item for the important-message plugin by filling in the
 * layout and styling hooks of BaseChatItemViewSendDecorator. When the important layout is shown,
 * the title and content text switch to the plugin's fixed colors, and removing the decorators
 * restores colors resolved from theme attributes. The trigger button, tip icon and menu are all
 * positioned relative to the content parent view. The menu is sized and placed to cover that
 * bubble and is added to the bubble's parent, so the copied RelativeLayout rules refer to the same
 * sibling views. The bubble background is swapped between the plugin selector and the themed send
 * selector.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.send;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.plugin.context.IMultiForwardItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

public class ChatItemMultiForwardSendDecorator extends BaseChatItemViewSendDecorator<IMultiForwardItemContext> {
    public ChatItemMultiForwardSendDecorator(IMultiForwardItemContext chatItemContext) {
        super(chatItemContext);
    }

    @Override
    protected void removeDecorators() {
        // The base cleanup runs first. Both text views then get their theme colors back, undoing
        // what setTextColor applied in showImportantLayout.
        super.removeDecorators();
        resetTextColor();
    }

    private void resetTextColor() {
        Context context = mChatItemContext.getContext();
        // The title color comes from a theme attribute resolved to a resource id and read through
        // ChatPartialSkinUtils, not from the fixed color resource that setTextColor uses. The
        // content view gets a second attribute below.
        int color = ChatPartialSkinUtils.getColor(context, ThemeUtils.getAttrResourceId(context,
                R.attr.im_chat_burn_mode_me_txt_color));
        mChatItemContext.getTitleView().setTextColor(color);
        int secandColor = ChatPartialSkinUtils.getColor(context, ThemeUtils.getAttrResourceId(context,
                R.attr.im_chat_send_file_size_text_color));
        mChatItemContext.getContentView().setTextColor(secandColor);
    }

    @Override
    protected void showImportantLayout(ImportantLevel importantLevel, ImportantStatus importantStatus) {
        // The colors are set after the base layout is shown, and removeDecorators reverses them
        // through resetTextColor.
        super.showImportantLayout(importantLevel, importantStatus);
        setTextColor();
    }

    private void setTextColor() {
        int textColor = mChatItemContext.getContext()
                .getResources()
                .getColor(R.color.important_msg_plugin_chat_item_msg_text_color);
        mChatItemContext.getTitleView().setTextColor(textColor);
        int textColor2 = mChatItemContext.getContext()
                .getResources()
                .getColor(R.color.important_msg_plugin_chat_item_msg_text_secondary_color);
        mChatItemContext.getContentView().setTextColor(textColor2);
    }

    @Override
    protected ViewGroup.LayoutParams getTriggerButtonLayoutParams() {
        RelativeLayout.LayoutParams triggerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        // Aligning both top and bottom to the bubble makes the button as tall as the bubble, and
        // LEFT_OF places it just outside the bubble's left edge.
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());
        triggerLayoutParams.addRule(RelativeLayout.LEFT_OF, contentParentView.getId());
        // 触发按钮的有边距（因为出现在气泡左侧）
        triggerLayoutParams.setMargins(0, 0, mChatItemContext.getContext()
                .getResources()
                .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_trigger_button_right_margin), 0);
        return triggerLayoutParams;
    }

    @Override
    protected ViewGroup getMenuLayoutContainer() {
        // The menu goes into the bubble's parent, beside the bubble, so the RelativeLayout rules
        // copied in getMenuLayoutParams point at the same anchor views. The cast assumes that
        // parent is a ViewGroup.
        return (ViewGroup) mChatItemContext.getContentParentView().getParent();
    }

    @Override
    protected ViewGroup.LayoutParams getMenuLayoutParams() {
        ViewGroup contentParentView = mChatItemContext.getContentParentView();
        int maxMinWidth = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_width);
        int maxMinHeight = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_menu_layout_min_height);
        // Before layout, getWidth and getHeight return 0, so the dimension minimums decide the
        // size at that point.
        int contentViewWidth = contentParentView.getWidth();
        int contentViewHeight = contentParentView.getHeight();
        // Each side is the larger of the minimum and the bubble's size. With a 120px minimum
        // width, an 80px-wide bubble gives 120 and a 200px-wide bubble gives 200.
        int minWidth = Math.max(maxMinWidth, contentViewWidth);
        int minHeight = Math.max(maxMinHeight, contentViewHeight);

        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(minWidth, minHeight);
        ViewGroup.LayoutParams contentLayoutParams = contentParentView.getLayoutParams();

        // Only RelativeLayout params carry margins and rules to copy. With any other params type,
        // the menu keeps its size but has no placement rules.
        if (contentLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentRlLayoutParams = (RelativeLayout.LayoutParams) contentLayoutParams;
            menuLayoutParams.setMargins(contentRlLayoutParams.leftMargin, contentRlLayoutParams.topMargin,
                    contentRlLayoutParams.rightMargin, contentRlLayoutParams.bottomMargin);

            int[] rules = contentRlLayoutParams.getRules();
            // getRules is indexed by verb, so copying index i to verb i mirrors every anchor of
            // the bubble, including zero entries for verbs that are unset.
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
        // Restores the themed send selector, resolved through the attribute and skin utilities. It
        // is the counterpart to replaceBubble's fixed plugin selector.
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

        // Pins the icon to the bubble's top-left corner, and the left and top margins below inset
        // it inside the bubble.
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentParentView.getId());
        importantIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, contentParentView.getId());

        int marginTop = mChatItemContext.getContext().getResources().getDimensionPixelOffset(
                R.dimen.important_msg_plugin_chat_item_icon_top_margin);
        importantIconLayoutParams.setMargins(
                mChatItemContext.getContext()
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_icon_left_margin), marginTop,
                0, 0);
        return importantIconLayoutParams;
    }
}
