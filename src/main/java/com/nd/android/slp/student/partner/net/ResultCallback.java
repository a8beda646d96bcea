package com.nd.android.slp.student.partner.net;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.utils.Logger2;

/**
 * A request callback that only needs the result: a failure is logged.
 */
public abstract class ResultCallback<T> implements IRestfulCallback<T> {

    @Override
    public void onFailure(int errCode, String errorType, String errMessage) {
        Logger2.warn("ResultCallback", "request failed: " + errCode + " " + errorType + " " + errMessage);
    }
}
