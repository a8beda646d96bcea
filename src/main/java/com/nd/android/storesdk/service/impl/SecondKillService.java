/*
 * Service for flash-sale orders that forwards each call unchanged to a DAO and returns its result,
 * letting any DaoException through. Order creation and status queries share one SecondKillDao,
 * while the remaining-stock lookup uses its own DAO.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.android.storesdk.bean.secondkill.SeckillOrderReturn;
import com.nd.android.storesdk.bean.secondkill.SeckillOrdersInfo;
import com.nd.android.storesdk.dao.SeckillGoodsLeftDao;
import com.nd.android.storesdk.dao.SecondKillDao;
import com.nd.android.storesdk.service.ISecondKillService;
import com.nd.smartcan.frame.exception.DaoException;

public class SecondKillService implements ISecondKillService {
    /**
     * Created once per service instance and shared by newSeckillOrder and querySeckillOrder.
     */
    SecondKillDao secondKillDao = new SecondKillDao();

    /**
     * 抢购-生成抢购商品订单
     *
     * @param activityId
     * @param rePostParam
     * @return
     * @throws DaoException
     */
    @Override
    public SeckillOrdersInfo newSeckillOrder(long activityId, OrderPostParam rePostParam) throws DaoException {
        return secondKillDao.newSeckillOrder(activityId, rePostParam);
    }

    /*
     * 查询抢购商品订单状态
     */
    @Override
    public SeckillOrderReturn querySeckillOrder(long activityId, long seckillOrderId) throws DaoException {
        return secondKillDao.querySeckillOrder(activityId,seckillOrderId);
    }


    @Override
    public SeckillGoodsLeft getSeckillGoodsLeft(String activityId) throws DaoException {
        // A new SeckillGoodsLeftDao is built on every call instead of being held in a field, so
        // the service keeps no reference to it between calls.
        SeckillGoodsLeftDao goodsLeftDao=new SeckillGoodsLeftDao();
        return goodsLeftDao.getSeckillGoodsLeft(activityId);
    }
}
