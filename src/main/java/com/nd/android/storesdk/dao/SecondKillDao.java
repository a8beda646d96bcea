/*
 * Creates and looks up flash-sale orders under a separate ${seckillBaseURL} base rather than the
 * ${baseURL} the other DAOs use.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.secondkill.SeckillOrderReturn;
import com.nd.android.storesdk.bean.secondkill.SeckillOrdersInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 秒杀相关接口调用数据访问对象
 */
public class SecondKillDao extends RestDao<SeckillOrdersInfo> {

    @Override
    protected String getResourceUri() {
        return "${seckillBaseURL}shop2/seckillorders";
    }

    /**
     * 新建秒杀订单
     */
    public SeckillOrdersInfo newSeckillOrder(long seckillId, OrderPostParam order) throws DaoException
    {
        StringBuilder url=new StringBuilder(this.getResourceUri());

        // The ordinary order parameters are wrapped with the flash-sale id in a SeckillOrdersInfo,
        // which is posted as the body and also names the reply type.
        SeckillOrdersInfo seckillOrdersInfo = new SeckillOrdersInfo();
        seckillOrdersInfo.setSeckillId(seckillId);
        seckillOrdersInfo.setOrderRequest(order);

        return super.post(url.toString(), seckillOrdersInfo , null, SeckillOrdersInfo.class);
    }

    /**
     * 秒杀查询
     */
    public SeckillOrderReturn querySeckillOrder(long id, long seckillId) throws DaoException
    {
        // The lookup passes both ids as query parameters, so id 5 and seckillId 9 give
        // seckillorders?id=5&seckill_id=9.
        StringBuilder url = new StringBuilder(this.getResourceUri()).append("?id=").append(id).append("&seckill_id=").append(seckillId);
        return super.get(url.toString(),null,SeckillOrderReturn.class);
    }
}
