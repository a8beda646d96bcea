package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem;

/**
 * Marks a chat item's view as an important message while it is bound, and takes the marks off when recycled.
 */
public interface IImportantViewDecorator {
    void decorate();

    void onRecycled();
}
