// Stand-in for the maker's command callback (com.nd.smartcan.frame), called on the main thread.
package com.nd.smartcan.frame.command;

public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
