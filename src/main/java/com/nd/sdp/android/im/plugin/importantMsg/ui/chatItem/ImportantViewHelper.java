/*
 * Builds the decoration views for important chat items and removes them again by tag. Each getter
 * creates a new view from the stored Context and stamps it with one of four tag constants; the
 * icon and text getters map the importance level to a drawable or string. Each remove method looks
 * up its constant in a container and removes the match. Adding and removing therefore meet only
 * through these tags, so a view added without the matching constant is never found by the remove
 * methods. The Context is required at construction and kept for every later view.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantFlashView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantMenuView;

/**
 * 重要消息界面装饰器辅助类
 */
public class ImportantViewHelper implements IImportantViewHelper {

    private static final String TAG = "ViewRightContainer";

    /**
     * These values are what removeViewByTag later matches, so every add and remove pair must use
     * the same constant.
     */
    public static final String TAG_TIP_ICON = "TAG_TIP_ICON";
    public static final String TAG_TIP_TEXT = "TAG_TIP_TEXT";
    public static final String TAG_TRIGGER_BUTTON = "TAG_TRIGGER_BUTTON";
    public static final String TAG_MENU_LAYOUT = "TAG_MENU_LAYOUT";


    private Context mContext;

    public ImportantViewHelper(Context context) {

        // Every created view needs this Context, so a null one is rejected up front.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    /**
     * 获取重要消息提示 icon
     * @param importantLevel 重要等级
     */
    @Override
    public ImageView getTipIconView(ImportantLevel importantLevel) {
        ImageView tipIconView = new ImageView(mContext);
        tipIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tipIconView.setTag(TAG_TIP_ICON);
        int resId = getTipIconResId(importantLevel);
        tipIconView.setImageResource(resId);
        return tipIconView;
    }

    private int getTipIconResId(ImportantLevel importantLevel) {
        int resId;
        // Any other level, NORMAL included, falls to the level-1 icon; a null level throws
        // NullPointerException at the switch.
        switch (importantLevel) {
            case IMPORTANT:
                resId = R.drawable.importantmessage_message_icon_decorate01;
                break;

            case MORE_IMPORTANT:
                resId = R.drawable.importantmessage_message_icon_decorate02;
                break;

            case MOST_IMPORTANT:
                resId = R.drawable.importantmessage_message_icon_decorate03;
                break;

            default:
                resId = R.drawable.importantmessage_message_icon_decorate01;
                break;
        }
        return resId;
    }

    /**
     * 获取重要消息提示文字
     * @param importantLevel 重要等级
     */
    @Override
    public TextView getTipView(ImportantLevel importantLevel) {
        TextView tipTextView = new TextView(mContext);
        // getDimensionPixelOffset already returns whole pixels, so unit PX keeps the size from
        // being scaled a second time.
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelOffset(R.dimen.fontsize8));
        // The color is resolved through the chat skin utility rather than read from the resource
        // directly.
        tipTextView.setTextColor(ChatPartialSkinUtils.getColor(mContext,
                R.color.important_msg_plugin_chat_item_tip_text_color));
        tipTextView.setTag(TAG_TIP_TEXT);
        int resId = getTipTextResId(importantLevel);
        tipTextView.setText(resId);
        return tipTextView;
    }

    private int getTipTextResId(ImportantLevel importantLevel) {
        int resId;
        switch (importantLevel) {
            case IMPORTANT:
                resId = R.string.important_msg_plugin_title_important_level_1;
                break;

            case MORE_IMPORTANT:
                resId = R.string.important_msg_plugin_title_important_level_2;
                break;

            case MOST_IMPORTANT:
                resId = R.string.important_msg_plugin_title_important_level_3;
                break;

            // As with the icon, any other level gets the level-1 text.
            default:
                resId = R.string.important_msg_plugin_title_important_level_1;
                break;
        }
        return resId;
    }

    /**
     * 获取重要消息触发按钮
     */
    @Override
    public ImportantFlashView getTriggerButton() {
        ImportantFlashView buttonImageView = new ImportantFlashView(mContext);
        buttonImageView.setTag(TAG_TRIGGER_BUTTON);
        return buttonImageView;
    }

    /**
     * 获取重要消息按钮菜单界面
     * @param menuItemClickListener 菜单 item 点击监听
     */
    @Override
    public ImportantMenuView getMenuLayout(ImportantMenuView.MenuItemClickListener menuItemClickListener) {
        ImportantMenuView menuLayout = new ImportantMenuView(mContext);
        // The listener is attached before the menu is returned, so it is ready when the caller
        // adds it.
        menuLayout.setMenuItemClickListener(menuItemClickListener);
        menuLayout.setTag(TAG_MENU_LAYOUT);
        return menuLayout;
    }

    /**
     * 从容器中移除重要消息提示 icon 的装饰器
     */
    @Override
    public void removeTipIconDecorator(ViewGroup container) {
        removeViewByTag(container, TAG_TIP_ICON);
    }

    /**
     * 从容器中移除重要消息提示文字的装饰器
     */
    @Override
    public void removeTipTextDecorator(ViewGroup container) {
        removeViewByTag(container, TAG_TIP_TEXT);
    }

    /**
     * 从容器中移除重要消息触发按钮的装饰器
     */
    @Override
    public void removeTriggerButtonDecorator(ViewGroup container) {
        removeViewByTag(container, TAG_TRIGGER_BUTTON);
    }

    /**
     * 从容器中移除重要消息按钮菜单界面的装饰器
     */
    @Override
    public void removeMenuLayout(ViewGroup container) {
        removeViewByTag(container, TAG_MENU_LAYOUT);
    }

    private void removeViewByTag(ViewGroup container, String tagString) {
        // A null container, such as the missing parent of a detached content view, is ignored.
        if (container == null) {
            return;
        }
        // findViewWithTag checks the container and all its descendants, compares tags with equals
        // and returns the first match; removeView takes effect only when that match is a direct
        // child. One call removes at most one view, so two views with the same tag need two calls.
        View targetView = container.findViewWithTag(tagString);
        if (targetView != null) {
            container.removeView(targetView);
        }
    }

}
