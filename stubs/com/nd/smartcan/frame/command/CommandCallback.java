// Stand-in for the maker's SDK class com.nd.smartcan.frame.command.CommandCallback: the answer of a command.
package com.nd.smartcan.frame.command;

public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
