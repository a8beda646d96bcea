/*
 * Gives one shared entry point to the trade SDK. init stores the base URL in TradeConfig, and the
 * getters hand out the trade and query service singletons.
 */
package com.nd.social.trade.sdk.trade;

import com.nd.social.trade.sdk.trade.service.IQueryService;
import com.nd.social.trade.sdk.trade.service.ITradeService;
import com.nd.social.trade.sdk.trade.service.impl.QueryService;
import com.nd.social.trade.sdk.trade.service.impl.TradeService;

public class TradeSdkManager {
    public static TradeSdkManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public TradeSdkManager init(ITradeSdkConfig config){
        if (config!=null){
            // A trade URI X becomes X/v0.1/. With a null config, the base URL stays as it was.
            TradeConfig.TRADE_BASE_URL = config.getTradeUri() + "/" + TradeConfig.TRADE_VERSION + "/";
        }
        return this;
    }

    public ITradeService getTradeService() {
        return TradeService.getInstance();
    }

    public IQueryService getQueryService() {
        return QueryService.getInstance();
    }


    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and only once.
     */
    private static class SingletonHolder{
        public static final TradeSdkManager INSTANCE = new TradeSdkManager();
    }
}
