// Stand-in for the maker's command (com.nd.smartcan.frame): work that CommandHandler runs off the main thread.
package com.nd.smartcan.frame.command;

import java.util.concurrent.Executor;

public interface Command<T> {
    T execute() throws Exception;

    void cancel();

    /** The executor to run on; null for the SDK's network executor. */
    Executor getExecutor();

    /** False to run on the posting thread. */
    boolean needTask();
}
