/*
 * Declares the seckill calls. newSeckillOrder submits an OrderPostParam for an activity and
 * returns a SeckillOrdersInfo, querySeckillOrder looks an order up by activity and seckill order
 * id, and getSeckillGoodsLeft takes the activity id as a string rather than a long.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.android.storesdk.bean.secondkill.SeckillOrderReturn;
import com.nd.android.storesdk.bean.secondkill.SeckillOrdersInfo;
import com.nd.android.storesdk.dao.SeckillGoodsLeftDao;
import com.nd.android.storesdk.dao.SecondKillDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface ISecondKillService {
    SeckillOrdersInfo newSeckillOrder(long activityId, OrderPostParam rePostParam) throws DaoException;
    SeckillOrderReturn querySeckillOrder(long activityId, long seckillOrderId) throws DaoException;
    SeckillGoodsLeft getSeckillGoodsLeft(String activityId) throws DaoException;
}
