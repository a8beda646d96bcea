/*
 * Posts a command through CommandHandler only when the network is reachable, and otherwise fails
 * the callback at once with a no-network CmdException. With checkFinishing set, the caller's
 * callback is wrapped so results that arrive after the Activity starts finishing are dropped
 * instead of reaching UI code.
 */
package com.nd.android.store.util;

import android.app.Activity;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.exception.ErrorCode;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;

public class CommandPoster {
    /**
     * 联网检测command 发起器
     *
     * @param activity    在线调用的context
     * @param command         命令
     * @param callback        命令执行的回调
     * @param checkFinishing 是否检测Activity状态（面向涉及activity的ui调用）
     * @param <T>             返回数据类型
     */
    public static <T> void postIfNetworkAvailable(final Activity activity,
                                                  Command<T> command, final ActivityCallback2<T> callback,
                                                  boolean checkFinishing) {
        // A null activity returns silently, so the callback is never invoked in that case.
        if (activity == null) {
            return;
        }
        if (NetworkChecker.isNetworkAvailable(activity.getApplicationContext())) {
            if (checkFinishing) {
                // The wrapper checks isFinishing when the result is delivered, not when the
                // command is posted, so a result arriving after the user leaves the screen is
                // discarded.
                CommandHandler.postCommand(command, new CommandCallback<T>() {
                    @Override
                    public void onSuccess(T object) {
                        if (!activity.isFinishing()) {
                            callback.onSuccess(object);
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        if (!activity.isFinishing()) {
                            callback.onFail(error);
                        }
                    }
                });
            } else {
                // The callback is passed straight to CommandHandler, so it receives results even
                // after the Activity finishes.
                CommandHandler.postCommand(command, callback);
            }
        } else {
            // This failure is delivered on the calling thread before the method returns, whatever
            // checkFinishing is set to.
            callback.onFail(new CmdException(
                    activity.getString(R.string.store_network_unavailable),
                    null, null, ErrorCode.APP_NO_NETWORK));
        }
    }

}
