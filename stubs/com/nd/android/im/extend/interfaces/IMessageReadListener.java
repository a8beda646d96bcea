// Stand-in for the maker's IM extension points: told when a conversation's messages are read.
package com.nd.android.im.extend.interfaces;

public interface IMessageReadListener {
    boolean onMessageRead(String conversationId);
}
