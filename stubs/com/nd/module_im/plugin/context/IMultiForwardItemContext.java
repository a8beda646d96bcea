// Stand-in for the maker's IM module: a chat row of forwarded messages.
package com.nd.module_im.plugin.context;

public interface IMultiForwardItemContext extends IChatItemContext {
}
