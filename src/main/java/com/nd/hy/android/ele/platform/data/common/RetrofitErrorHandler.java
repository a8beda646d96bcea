/*
 * Turns Retrofit failures into the app's exceptions. Network failures become NetErrorException
 * with a localized message and the original cause. HTTP failures become a SysException with
 * Retrofit's message, and all other kinds a SysException with a generic data-error text. The
 * constructor also installs a global RxJava error handler that prints stack traces.
 */
package com.nd.hy.android.ele.platform.data.common;

import com.nd.hy.android.ele.platform.data.R;
import com.nd.hy.android.ele.platform.data.exception.NetErrorException;
import com.nd.hy.android.ele.platform.data.exception.SysException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class RetrofitErrorHandler implements ErrorHandler {

    public RetrofitErrorHandler() {
        // The handler is registered only when none is reported, so constructing this class more
        // than once does not register it again.
        if (RxJavaPlugins.getInstance().getErrorHandler() == null) {
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK: {
                NetErrorException exception = new NetErrorException(AppContextUtil.getContext().getResources().getString(R.string.ecs_net_error_tips), cause);
                return exception;
            }
            case HTTP: {
                SysException ecsException = new SysException(cause.getMessage());
                return ecsException;
            }
            case CONVERSION:
            default: {
                return new SysException(AppContextUtil.getContext().getResources().getString(R.string.ecs_data_error_tips));
            }
        }
    }
}
