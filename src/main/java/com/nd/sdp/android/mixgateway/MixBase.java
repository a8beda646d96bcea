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
 * 合并请求的抽象基类
 */
public abstract class MixBase {

    // 创建一个事务，将需要合并的请求添加至事务，然后通过事务进行统一请求
    public abstract Transaction begin();

    // 是否正在运行状态
    public abstract boolean isRunning();

    /**
     * Request Execute with text result
     * @param request 需要发送的请求
     * @return ResponseX text 结果
     */
    public abstract ResponseX request(RequestX request) throws GatewayException;

    /**
     * Request Execute with typeOf Result
     * @param request 需要发送的请求
     * @param converter 转化类
     * @return 返回 typeOf Result
     */
    public abstract <R> R request(RequestX request, TypeConverter<R> converter) throws GatewayException, IOException;

    // 开始运行GateWay
    public abstract void start();

    // 停止运行GateWay
    public abstract void stop();

    // 添加忽略的请求 Host
    public abstract void addIgnoreHost(String ignoreHost);

    // 请求是否可以经过网关中心
    public abstract boolean filter(RequestX request);

    /**
     * HackMixGateway ignores filters added here and returns null or false from request,
     * requestGateway, filter, isRunning and hasInit. Code using this base must handle those
     * values.
     */
    public abstract void addRequestFilter(AbsRequestFilter filter);

    // 内部调用，发送网络请求
    abstract Observable<Pair<String, ResponseX>> requestGateway(List<Pair<String, RequestX>> requests);

    // 是否已经初始化
    abstract boolean hasInit();
}
