// Stand-in for the maker's IM module: a plug-in's part in a chat row's life.
package com.nd.module_im.plugin.lifecycle;

public interface IChatItemLifeCycle<T> {
    void onItemViewBind(T context);

    void onViewRecycled(T context);
}
