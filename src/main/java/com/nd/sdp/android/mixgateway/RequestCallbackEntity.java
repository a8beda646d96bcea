/*
 * Holds the outcome for one keyed request, either a response or an exception, and turns it into a
 * success flag or a thrown GatewayException, so the blocking and transaction paths share one error
 * rule.
 */
package com.nd.sdp.android.mixgateway;

import android.util.Log;

import com.nd.sdp.android.mixgateway.exeception.ExceptionsUtils;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.exeception.Status;
import com.nd.sdp.android.mixgateway.gateway.ErrorX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.sdp.android.mixgateway.utils.ObjectMapperUtils;

import java.io.IOException;

class RequestCallbackEntity {
    GatewayException mException;
    ResponseX mResponse;

    RequestCallbackEntity(ResponseX responseX) {
        mResponse = responseX;
    }

    RequestCallbackEntity(GatewayException ex) {
        mException = ex;
    }

    /**
     * A 2xx response returns true, and a stored exception is rethrown. Otherwise the body is
     * parsed strictly as ErrorX and thrown as a business error carrying the response status. If
     * parsing fails, the failure is logged and false is returned.
     */
    boolean checkAndHandleError() throws GatewayException {
        if (isSuccess()) {
            return true;
        } else if (mException != null) {
            throw mException;
        } else {
            try {
                ErrorX errorX = ObjectMapperUtils.getStrictMapperInstance().readValue(
                        mResponse.getBody(), ErrorX.class);
                errorX.setResponseBody(mResponse.getBody());
                throw ExceptionsUtils.businessError(new Status(mResponse.getStatus(), mResponse.getStatusDesc()), errorX);
            } catch (IOException e) {
                Log.e("MixGateway", "checkAndHandleError fail: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }
    }

    private boolean isSuccess() {
        return mResponse != null && isOK(mResponse.getStatus());
    }

    private boolean isOK(int code) {
        // Inclusive range: 200 and 299 count as success, 300 does not.
        return 200 <= code && code <= 299;
    }
}
