// Stand-in for the maker's IM extension points: what the recent-conversation list shows for a kind of message.
package com.nd.android.im.extend.interfaces.view;

public interface IContentSupplier {
    String getContentType();
}
