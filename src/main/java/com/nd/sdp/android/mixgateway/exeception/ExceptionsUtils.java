/*
 * Builds the GatewayException variants the gateway raises, each wrapping an InternalException, a
 * ConvertException or an IllegalStateException and setting the gateway-error flag. The flag is
 * true for server-error replies, unparseable responses and business errors that qualify for retry.
 * Other business errors and the not-running case leave it false.
 */
package com.nd.sdp.android.mixgateway.exeception;

import android.util.Log;

import com.nd.sdp.android.mixgateway.gateway.ErrorX;
import com.nd.sdp.android.mixgateway.utils.DebugUtils;

public class ExceptionsUtils {

    private static final String MIXGATEWAY_SERVER_ERROR = "COMBINE_AGENT_SERVER_ERROR";

    /**
     * 返回错误码为500时调用
     *
     * @param errorX 扩展错误信息
     * @return 网关内部错误
     */
    public static GatewayException gatewayServerError(ErrorX errorX) {
        return new GatewayException(new InternalException(Status.SERVER_ERROR, errorX), true);
    }

    /**
     * json解析异常时调用
     *
     * @param response 返回的原始信息
     * @return 网关内部错误
     */
    public static GatewayException gatewayServerError(String response) {
        return new GatewayException(new ConvertException(response), true);
    }

    public static GatewayException businessError(Status status, ErrorX errorX) {
        // errorX must be non-null. A code equal to the server-error constant, or
        // DebugUtils.isBizErrorRetry() returning true, marks the error for retry with the flag
        // set.
        if (MIXGATEWAY_SERVER_ERROR.equals(errorX.getCode()) || DebugUtils.isBizErrorRetry()) {
            Log.e("MixGateway", "catch exception, try to retry it. ===> code = " + status.getCode() + ", error = " + errorX
                    .toString());
            return new GatewayException(new InternalException(status, errorX), true);
        }
        return new GatewayException(new InternalException(status, errorX));
    }

    /**
     * 网关未启动
     *
     * @return GatewayException
     */
    public static GatewayException notRunningError() {
        // The cause is not an InternalException, so getStatus on the result reports code 1000 with
        // this message.
        return new GatewayException(new IllegalStateException("MixGateway is not running, pls call MixGateway.instance().isRunning() to confirm state"));
    }

}
