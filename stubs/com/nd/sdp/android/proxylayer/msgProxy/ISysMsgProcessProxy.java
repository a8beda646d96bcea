// Stand-in for the maker's IM proxy layer: a handler of one command of the IM system messages.
package com.nd.sdp.android.proxylayer.msgProxy;

public interface ISysMsgProcessProxy {
    void setContent(String message);

    void procBusiness();

    String getCommand();

    int getPriority();

    boolean needStore();
}
