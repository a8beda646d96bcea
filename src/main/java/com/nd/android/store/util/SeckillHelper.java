/*
 * Static helpers for seckill goods. isActive tests whether the current server time falls inside an
 * inclusive window with a status of 1. loadSeckillGoodsLeft posts a command that fetches the
 * remaining goods for an id through the secondkill service and passes the result to the given
 * callback.
 */
package com.nd.android.store.util;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;

public class SeckillHelper
{
    public static String seckillMode = "seckill";
    public static String newMode = "new";
    public static String oldMode = "old";

    public static boolean isActive(long start, long end, int status)
    {
        // Both bounds are inclusive. For example, with start 100, end 200 and a server time of
        // 200, the result is true only when status is 1.
        return (start <= OrderDisplayUtils.getServerTime() && OrderDisplayUtils.getServerTime() <= end) && status == 1;
    }

    public static void loadSeckillGoodsLeft(final String seckillId, ActivityCallback2<SeckillGoodsLeft> callback)
    {
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<SeckillGoodsLeft>()
        {
            @Override
            public SeckillGoodsLeft executeRequest() throws Exception
            {
                return fetchSeckillGoodsLeft();
            }

            public SeckillGoodsLeft fetchSeckillGoodsLeft() throws Exception
            {
                // seckillId is final so the anonymous command can capture it for this request.
                SeckillGoodsLeft seckillGoodsLeft = ServiceFactory.INSTANCE.getSecondKillService().getSeckillGoodsLeft(seckillId);
                return seckillGoodsLeft;
            }
        }, callback);
    }
}
