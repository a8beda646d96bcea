// Stand-in for the maker's IM extension points: makes the content supplier for the messages it takes.
package com.nd.android.im.extend.interfaces.view;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IContentSupplierCreator {
    IContentSupplier create();

    boolean isValid(ISDPMessage message);

    int getPriority();
}
