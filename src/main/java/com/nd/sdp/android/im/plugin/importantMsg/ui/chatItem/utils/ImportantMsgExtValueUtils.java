package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.utils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Stores and reads, in the message's ext values, whether the trigger button shows its menu.
 */
public class ImportantMsgExtValueUtils {

    public static final String KEY_IMPORTANT_MSG_TRIGGER_BUTTON_STYLE = "KEY_IMPORTANT_MSG_TRIGGER_BUTTON_STYLE";
    public static final String VALUE_IMPORTANT_MSG_TRIGGER_BUTTON_MENU_SHOW = "MENU_SHOW";
    public static final String VALUE_IMPORTANT_MSG_TRIGGER_BUTTON_MENU_HIDE = "MENU_HIDE";

    /**
     * set extValue indicate Trigger Button Show Menu or not
     * @param iSdpMsg ISDPMessage
     * @param isShowMenu is show menu?
     */
    public static void setTriggerButtonExtValue(ISDPMessage iSdpMsg, boolean isShowMenu) {
        // With a null message nothing is stored.
        if (iSdpMsg == null) {
            return;
        }
        String style = isShowMenu ? VALUE_IMPORTANT_MSG_TRIGGER_BUTTON_MENU_SHOW :
                VALUE_IMPORTANT_MSG_TRIGGER_BUTTON_MENU_HIDE;
        iSdpMsg.addExtValue(KEY_IMPORTANT_MSG_TRIGGER_BUTTON_STYLE, style, false);
    }

    /**
     * find extValue indicate Trigger Button Show Menu or not
     * @param iSdpMsg ISDPMessage
     * @return is show menu ?
     */
    public static boolean isTriggerButtonShowMenu(ISDPMessage iSdpMsg) {
        if (iSdpMsg == null) {
            return false;
        }
        // Only the exact MENU_SHOW value counts. A missing value or MENU_HIDE returns false.
        String triggerButtonExtValue = (String) iSdpMsg.getExtraValue(KEY_IMPORTANT_MSG_TRIGGER_BUTTON_STYLE);
        if (VALUE_IMPORTANT_MSG_TRIGGER_BUTTON_MENU_SHOW.equals(triggerButtonExtValue)) {
            return true;
        }
        return false;
    }

}
