package com.nd.hy.android.ele.platform.data.mock;

import android.content.Context;

/**
 * The base of the mock platform's data: the application context it reads from.
 */
public class BaseMockData {

    protected final Context mContext;

    public BaseMockData(Context context) {
        mContext = context;
    }
}
