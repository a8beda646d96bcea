// Stand-in for the maker's transfer settings (com.nd.smartcan.datatransfer).
package com.nd.smartcan.datatransfer;

import android.content.Context;
import android.os.Handler;

public class DataTransferConfiguration {
    final Context mContext;
    final Handler mHandler;

    private DataTransferConfiguration(Builder builder) {
        mContext = builder.mContext;
        mHandler = builder.mHandler;
    }

    public static class Builder {
        private final Context mContext;
        private Handler mHandler;

        public Builder(Context context) {
            mContext = context;
        }

        /** The handler that gets the transfers' callbacks. */
        public Builder handler(Handler handler) {
            mHandler = handler;
            return this;
        }

        public DataTransferConfiguration build() {
            return new DataTransferConfiguration(this);
        }
    }
}
