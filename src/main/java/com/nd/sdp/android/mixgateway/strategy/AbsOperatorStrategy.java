package com.nd.sdp.android.mixgateway.strategy;

import androidx.core.util.Pair;

import com.nd.sdp.android.mixgateway.gateway.RequestX;

import java.util.List;

import rx.Observable;

/**
 * 请求分散器策略接口类
 *
 */
public abstract class AbsOperatorStrategy
        implements Observable.Operator<List<Pair<String, RequestX>>, Pair<String, RequestX>> {


}
