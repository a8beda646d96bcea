/*
 * Adapts a smartcan CommandCallback to an IRestfulCallback. Results pass straight through, and any
 * failure becomes a status code, an error code and a message. A null wrapped callback makes both
 * methods do nothing.
 */
package com.nd.android.component.mafnet;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.command.CommandCallback;

/**
 * 回调转换器，用来接收smartcan回调并转换为自定义回调方式
 *
 * @param <T>
 */
public final class CallbackConvertor<T> implements CommandCallback<T> {
    private IRestfulCallback<T> restfulCallback;

    public CallbackConvertor(IRestfulCallback<T> restfulCallback) {
        this.restfulCallback = restfulCallback;
    }

    @Override
    public void onSuccess(T result) {
        if (null != restfulCallback) {
            restfulCallback.onSuccess(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (null != restfulCallback) {
            String mes = "";
            String code = "";

            // -1 stays the code for any failure that is not a ResourceException, including a null
            // exception.
            int errCode = -1;
            if (null != e) {
                if (e instanceof ResourceException) {
                    ResourceException ex = (ResourceException) e;
                    errCode = ex.getStatus().getCode();
                    ExtraErrorInfo info = ex.getExtraErrorInfo();
                    if (null != info) {
                        code = info.getCode();
                        mes = info.getMessage();
                    }

                    // errCode is the response status; when the server error info has no message,
                    // the cause's text is used instead.
                    if (TextUtils.isEmpty(mes) && null != ex.getCause()) {
                        mes = ex.getCause().toString();
                    }
                } else {
                    Log.e(this+"", "net onFail", e);
                    // The message may be null here, since getMessage can return null.
                    mes = e.getMessage();
                }
            } else {
                mes = "unknown error!";
            }
            restfulCallback.onFailure(errCode, code, mes);
        }
    }
}
