// Stand-in for the maker's IM extension points: a plug-in's part in a group chat page's life.
package com.nd.android.im.extend.interfaces;

import com.nd.android.im.extend.interfaces.context.IChatContext;

public interface IGroupChatFragmentLifeCycle<T extends IChatContext> extends IFragmentLifeCycle<T> {
}
