// Stand-in for the maker's request command (com.nd.smartcan.frame): a Command on the network executor.
package com.nd.smartcan.frame.command;

import java.util.concurrent.Executor;

public abstract class RequestCommand<T> implements Command<T> {

    @Override
    public void cancel() {
    }

    @Override
    public Executor getExecutor() {
        return null;
    }

    @Override
    public boolean needTask() {
        return true;
    }

    /** Runs the command through CommandHandler. */
    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}
