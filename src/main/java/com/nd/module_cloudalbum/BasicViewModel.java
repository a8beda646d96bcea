/*
 * View model base that carries the album owner and business context set by the hosting activity,
 * and turns thrown errors into OperationResult values for the UI. OperationResult records an error
 * code, a message, a status, and optional extra error info or payload data. A result counts as
 * successful only when its status is successful and its code is zero.
 */
package com.nd.module_cloudalbum;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class BasicViewModel extends AndroidViewModel {
    private static final String TAG = "BasicViewModel";

    protected String mBizContextId;
    protected String mOwnerType;
    protected String mOwnerUri;

    public BasicViewModel(Application application) {
        super(application);
    }

    /**
     * Built from whatever owner uri and type the setters stored; until the setters are called,
     * both values are null.
     */
    public AlbumOwner getAlbumOwner() {
        return AlbumOwner.build(mOwnerUri, mOwnerType);
    }

    @Override
    protected Context getContext() {
        return getApplication().getApplicationContext();
    }

    @Override
    protected Resources getResources() {
        return getApplication().getResources();
    }

    /**
     * Maps a throwable to a result: a DaoException keeps its own code and details, while any other
     * throwable, or null, gets code -1 and the localized generic system error message.
     */
    protected OperationResult instance(Throwable e) {
        if (e != null) {
            if (e instanceof DaoException) {
                return new OperationResult((DaoException) e);
            } else {
                return new OperationResult(-1, getResources().getString(R.string.cloudalbum_common_error_system), e);
            }
        } else {
            return new OperationResult(-1, getResources().getString(R.string.cloudalbum_common_error_system));
        }

    }


    public void setBizContextId(String bizContextId) {
        this.mBizContextId = bizContextId;
    }

    public void setOwnerType(String ownerType) {
        this.mOwnerType = ownerType;
    }

    public void setOwnerUri(String ownerUri) {
        this.mOwnerUri = ownerUri;
    }

    public static class OperationResult {

        private int errorCode = 0;
        private ExtraErrorInfo extraErrorInfo;
        private String message;
        private Object data;
        private Status status = Status.SUCCESS_OK;

        /**
         * Status and extra info are copied only when the exception carries extra info; otherwise
         * status stays SUCCESS_OK and isSuccess depends on the code alone.
         */
        private void applyException(DaoException e) {
            if (e != null) {
                errorCode = e.getCode();
                message = e.getMessage();
                if (e.getExtraErrorInfo() != null) {
                    status = e.getStatus();
                    extraErrorInfo = e.getExtraErrorInfo();
                }
            }
        }

        public OperationResult(int errorCode, String message) {
            this(errorCode, message, null);
        }

        public OperationResult(int errorCode, String message, Throwable e) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public OperationResult(DaoException exception) {
            applyException(exception);
        }

        public OperationResult(Object data) {
            this.data = data;
        }


        public Object getData() {
            return data;
        }

        /**
         * An empty message falls back to the extra info message, so a DaoException with no message
         * of its own still reports the text from its extra info.
         */
        public String getMessage() {
            if (StringUtils.isEmpty(message) && extraErrorInfo != null) {
                return extraErrorInfo.getMessage();
            }
            return message;
        }

        public boolean isSuccess() {
            return status.isSuccess() && errorCode == 0;
        }
    }

}
