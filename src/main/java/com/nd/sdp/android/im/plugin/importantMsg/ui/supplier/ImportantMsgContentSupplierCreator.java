/*
 * Registers the important-message prefix supplier with the message display. isValid accepts only
 * messages from other users whose flag marks them important, and create returns a fresh
 * ImportantMessageContentSupplier on each call.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.supplier;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.im.extend.interfaces.view.IContentSupplierCreator;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 若消息为重要消息， 则加上[重要]的前缀,
 */
public class ImportantMsgContentSupplierCreator implements IContentSupplierCreator {
    @Override
    public IContentSupplier create() {
        return new ImportantMessageContentSupplier();
    }

    @Override
    public boolean isValid(ISDPMessage message) {
        // Messages the user sent never get the prefix, even when their flag marks them important.
        return !message.isFromSelf() && MessageFlagUtil.isImportant(message.getFlag());
    }

    @Override
    public int getPriority() {
        return 16;
    }
}
