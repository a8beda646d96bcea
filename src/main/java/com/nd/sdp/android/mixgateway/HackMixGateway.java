/*
 * Implements MixBase for when the gateway is switched off in Config. Both request methods and
 * requestGateway return null, and isRunning, filter and hasInit return false. The lifecycle and
 * registration methods do nothing, and begin hands back a new Transaction on each call.
 */
package com.nd.sdp.android.mixgateway;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.converter.TypeConverter;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.filter.AbsRequestFilter;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;

import java.io.IOException;
import java.util.List;

import rx.Observable;

/**
 * 当Config配置为false时的空实现类
 */
class HackMixGateway extends MixBase {

    @Override
    public Transaction begin() {
        return new Transaction();
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public <R> R request(RequestX request, TypeConverter<R> converter) throws GatewayException, IOException  {
        // The result is null rather than an exception, so callers must check for null.
        return null;
    }

    @Override
    public ResponseX request(RequestX request) throws GatewayException {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void addIgnoreHost(String ignoreHost) {

    }

    @Override
    public boolean filter(RequestX request) {
        // Returning false means no request is routed through this gateway.
        return false;
    }

    @Override
    public void addRequestFilter(AbsRequestFilter filter) {

    }

    @Override
    Observable<Pair<String, ResponseX>> requestGateway(List<Pair<String, RequestX>> requests) {
        // This is null, not an empty Observable, so subscribing to it directly would fail.
        return null;
    }

    @Override
    boolean hasInit() {
        return false;
    }
}
