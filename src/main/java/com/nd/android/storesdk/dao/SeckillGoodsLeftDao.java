/*
 * Reads the remaining flash-sale stock of one goods item with a GET on
 * goods/cache/inventory/{goodsID}.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 秒杀剩余库存接口数据访问对象
 */
public class SeckillGoodsLeftDao extends RestDao<SeckillGoodsLeft> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}goods";
    }

    /**
     * The goods id is appended to the path as given, and the reply is parsed as SeckillGoodsLeft.
     */
    public SeckillGoodsLeft getSeckillGoodsLeft(String goodsID) throws DaoException {
        return super.get(new StringBuilder(getResourceUri()).append("/cache/inventory/").append(goodsID).toString(),
                null, SeckillGoodsLeft.class);

    }
}
