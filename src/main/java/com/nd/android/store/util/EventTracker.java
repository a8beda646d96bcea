/*
 * Reports custom statistics events through EventAspect and logs each one, and builds the goods-id
 * parameter map that such events can carry. One shared instance is handed out by getInstance, and
 * it holds no state of its own.
 */
package com.nd.android.store.util;

import android.content.Context;

import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.EventAspect;

public class EventTracker {
    private static EventTracker instance;
    public static final String TAG = EventTracker.class.getName();
    public static EventTracker  getInstance(){
        // Created on the first call; later calls return the same object.
        if(instance==null){
            instance = new EventTracker();
        }
        return instance;

    }

    private EventTracker (){}

    public void trackEvent(Context context, String eventId){

        EventAspect.statisticsEvent(context, eventId, null );
        Logger.i(TAG, "发送自定义事件id：" + eventId);
    }

    public void trackEventWithParams(Context context, String eventId,Map params){

        EventAspect.statisticsEvent(context, eventId, params);
        Logger.i(TAG, "发送自定义事件id：" + eventId+"参数为："+params);

    }

    public Map buildGoodsIdMap(List<GoodForOrderInfo> goodForOrderInfoList){

        Map map = new HashMap();
        StringBuilder sb = new StringBuilder();
        // One item gives just its id. Otherwise each id is followed by a comma and the last comma
        // is removed, so ids 7 and 9 give "7,9". An empty list makes deleteCharAt(-1) throw
        // StringIndexOutOfBoundsException, so callers must pass at least one item.
        if(goodForOrderInfoList.size()==1){
            sb.append(goodForOrderInfoList.get(0).getGoodsDetailInfo().getId());
        }else {
            for (GoodForOrderInfo goodForOrderInfo : goodForOrderInfoList) {
                sb.append(goodForOrderInfo.getGoodsDetailInfo().getId());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length()-1);
        }

        map.put("goodsId",sb.toString());
        return map;
    }
}
