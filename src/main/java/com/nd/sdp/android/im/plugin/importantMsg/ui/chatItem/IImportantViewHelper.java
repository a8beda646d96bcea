package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantFlashView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget.ImportantMenuView;

/**
 * Makes the marks of an important message's chat item (tip icon, tip text, trigger button, menu) and takes them off.
 */
public interface IImportantViewHelper {
    ImageView getTipIconView(ImportantLevel importantLevel);

    TextView getTipView(ImportantLevel importantLevel);

    ImportantFlashView getTriggerButton();

    ImportantMenuView getMenuLayout(ImportantMenuView.MenuItemClickListener menuItemClickListener);

    void removeTipIconDecorator(ViewGroup container);

    void removeTipTextDecorator(ViewGroup container);

    void removeTriggerButtonDecorator(ViewGroup container);

    void removeMenuLayout(ViewGroup container);
}
