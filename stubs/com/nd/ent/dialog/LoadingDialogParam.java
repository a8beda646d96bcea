// Stand-in for the maker's dialog library (com.nd.ent.dialog): what a loading dialog shows.
package com.nd.ent.dialog;

import java.io.Serializable;

public class LoadingDialogParam implements Serializable {
    private String mMessage;
    private boolean mCancelable;

    public static Builder builder() {
        return new Builder();
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public static class Builder {
        private final LoadingDialogParam mParam = new LoadingDialogParam();

        public Builder setMessage(String message) {
            mParam.mMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mParam.mCancelable = cancelable;
            return this;
        }

        public LoadingDialogParam build() {
            return mParam;
        }
    }
}
