// Stand-in for the maker's IM extension points: a chat page that can show the flow interactions of its conversation.
package com.nd.android.im.extend.interfaces;

public interface IFlowInteractSupporter {
    boolean isSupportFlowInteract();
}
