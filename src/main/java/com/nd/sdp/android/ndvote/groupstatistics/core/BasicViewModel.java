/*
 * ViewModel base that turns failures into a Response value for the UI. instance wraps any
 * Throwable with the system-error code and a message from ExceptionUtils. Response can also copy a
 * DaoException's code, HTTP status, extra error info and message. A Response counts as successful
 * only when its HTTP status succeeds and its code is zero, so the default and data constructors
 * start out successful.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ExceptionHelper;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class BasicViewModel extends AndroidViewModel {

    private static final String TAG = "BasicViewModel";

    public BasicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * With a null throwable, the message comes from a fixed system-error string and no throwable
     * is stored.
     */
    protected Response instance(Throwable e) {
        if (e != null) {
            String message = ExceptionUtils.getExceptionMessage(e, R.string.ndvote_common_error);
            return new Response(Response.NET_CODE_SYSTEM_ERROR, message, e);
        }
        return new Response(Response.NET_CODE_SYSTEM_ERROR, getResources().getString(R.string.ndvote_common_error_system));
    }

    protected Context getContext() {
        return getApplication().getApplicationContext();
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    public static class Response {
        public static final int LOCAL_SUCCESS = 0;
        public static final int NET_CODE_SYSTEM_ERROR = -1;

        /**
         * These defaults mean success: the code/message constructors keep HTTP OK, so
         * isHttpSuccess stays true for them and only the code marks the error.
         */
        private int code = LOCAL_SUCCESS;
        private Status httpStatus = Status.SUCCESS_OK;
        private String message;
        private Throwable throwable;
        private ExtraErrorInfo errorInfo;
        private Object data;

        public Response() {

        }

        public Response(int code, String message, Throwable throwable) {
            super();
            this.code = code;
            this.message = message;
            this.throwable = throwable;
        }

        public Response(int code, String message) {
            this(code, message, null);
        }

        public Response(DaoException e) {
            transfer(e);
        }

        public Response(Object data) {
            this.data = data;
        }

        /**
         * Priority: status code 1001 yields the no-network string regardless of message; otherwise
         * an empty message falls back to the extra error info, else the stored message is
         * returned.
         */
        public String getMessage() {
            if (httpStatus != null && httpStatus.getCode() == 1001) { //No Network
                return getErrorString(R.string.ndvote_error_no_network);
            }
            if (StringUtils.isEmpty(message) && errorInfo != null) {
                return this.errorInfo.getMessage();
            }
            return message;
        }

        /**
         * Uses the app-wide context from AppFactory because Response is a static nested class with
         * no Application of its own.
         */
        private String getErrorString(int resId) {
            return AppFactory.instance().getIApfApplication()
                    .getApplicationContext()
                    .getString(resId);
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public Object getData() {
            return data;
        }

        public boolean isHttpSuccess() {
            return httpStatus.isSuccess();
        }

        public boolean isSuccess() {
            // Example: instance(e) gives code -1 with status OK, so isHttpSuccess is true but
            // isSuccess is false.
            return httpStatus.isSuccess() && code == 0;
        }

        private void transfer(DaoException throwable) {
            if (throwable != null) {
                this.throwable = throwable;
                this.code = throwable.getCode();
                this.httpStatus = throwable.getStatus();
                // The message is set only when extra error info exists; otherwise it stays null
                // and getMessage returns null unless the status is 1001.
                if (throwable.getExtraErrorInfo() != null) {
                    this.errorInfo = throwable.getExtraErrorInfo();
                    this.message = ExceptionHelper.getErrorMessage(throwable);
                }
            }
        }
    }
}
