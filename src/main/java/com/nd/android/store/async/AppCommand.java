/*
 * Request command whose execute runs the subclass's executeRequest and turns any exception into a
 * CmdException built by CmdException.parse with the application context.
 */
package com.nd.android.store.async;

import com.nd.android.store.exception.CmdException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.RequestCommand;

public abstract class AppCommand<T> extends RequestCommand<T> {
	@Override
	public final T execute() throws Exception {
		try {
			return executeRequest();
		} catch (Exception exception) {
            throw CmdException.parse(AppFactory.instance().getApplicationContext(), exception);
		}
	}
	
	public abstract T executeRequest() throws Exception;
}
