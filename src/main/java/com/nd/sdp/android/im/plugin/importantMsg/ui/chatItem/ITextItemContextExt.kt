/*
 * Extension functions that set the link color of a chat text item, either from a fixed plugin
 * color or from a theme attribute for received or sent messages.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils
import com.nd.module_im.im.util.ThemeUtils
import com.nd.module_im.plugin.context.ITextItemContext
import com.nd.sdp.android.im.plugin.importantMsg.R

fun ITextItemContext.setImportantLinkColor() {
    setLinkColor(ChatPartialSkinUtils.getColor(context, R.color.important_msg_plugin_chat_item_msg_text_link_color))
}

fun ITextItemContext.setDefReceiveLinkColor() {
    // The theme attribute is first resolved to a resource id, which the skin utility then turns
    // into a color.
    val resId = ThemeUtils.getAttrResourceId(context,
            R.attr.im_chat_receive_link_color)
    setLinkColor(ChatPartialSkinUtils.getColor(context, resId))
}

fun ITextItemContext.setDefSendLinkColor() {
    val resId = ThemeUtils.getAttrResourceId(context,
            R.attr.im_chat_send_link_color)
    setLinkColor(ChatPartialSkinUtils.getColor(context, resId))
}
