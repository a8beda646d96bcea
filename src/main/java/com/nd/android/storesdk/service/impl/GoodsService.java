/*
 * Adapts the goods service interface onto GoodsDao and GoodsListDao. Direct queries go through one
 * shared GoodsDao, which fills in the filter, order and path arguments that the interface leaves
 * out. The two list-DAO methods return new GoodsListDao objects for cached paging. Tag, category
 * and search lookups all use the DAO's tag path, with the numeric id turned into a string.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsDao;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * 商品服务
 */
public class GoodsService implements IGoodsService {
    private GoodsDao mGoodsDao = new GoodsDao();
    @Override
    public GoodsSummaryList getGoodsSummaryList(long offset, int limit) throws DaoException {
        // The empty filter still goes out as a filter parameter, and the DAO fixes the order to
        // hot.
        return mGoodsDao.getGoodsSummaryList(offset, limit, "");
    }

    @Override
    public GoodsListDao getGoodsListDao(long offset, int limit, String extraKey) {
        // An empty category keeps the path at the unfiltered goods list, unlike
        // getGoodsListByCategoryDao.
        return new GoodsListDao(offset, limit, "", extraKey);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByTag(long tagId, long offset, int limit) throws DaoException {
        return mGoodsDao.getGoodsSummaryListByTag(String.valueOf(tagId), offset, limit, "", "");
    }

    @Override
    public GoodsSummaryList getFoShiGoodsSummaryListByTag(long categoryId, long offset, int limit) throws DaoException {
        // Uses the same tag path as above, but limited by the fixed filter shop_id eq 1; the empty
        // order means no orderby parameter is sent.
        return mGoodsDao.getGoodsSummaryListByTag(String.valueOf(categoryId), offset, limit, "shop_id eq 1", "");
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListBySearch(long categoryId, long offset, int limit, String re, String order) throws DaoException {
        // re goes in as a quoted text literal, its own quotes doubled, so it cannot change the
        // filter; a null re yields the text 'null'.
        String filter = "name like '" + String.valueOf(re).replace("'", "''") + "'";
        // Unlike the tag lookups, the caller's order is used here, and it is dropped when empty.
        return mGoodsDao.getGoodsSummaryListByTag(String.valueOf(categoryId), offset, limit, filter, order);
    }

    @Override
    public GoodsListDao getGoodsListByCategoryDao(long categoryId, long offset, int limit, String key) {
        // String.valueOf of a long is never empty, so the category segment is always added;
        // categoryId 5 gives ${baseURL}goods/android/5.
        return new GoodsListDao(offset, limit, String.valueOf(categoryId), key);
    }

    @Override
    public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {
        return mGoodsDao.getGoodsDetail(goodsId);
    }

    @Override
    public FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException {
        return mGoodsDao.getFoShiDetail(goodsId);
    }

    @Override
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIdList) throws DaoException {
        return mGoodsDao.getGoodsAdditionList(goodsIdList);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId, long offset, int limit,
                                                           String goodsName, int type, String tag,
                                                           String currency, double priceStart,
                                                           double priceEnd, String orderby)
            throws DaoException {
        return mGoodsDao.getGoodsSummaryListByRetrieval(shopId, offset, limit, goodsName, type, tag, currency, priceStart, priceEnd, orderby);
    }

    @Override
    public GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException {
        return mGoodsDao.getGoodsSummaryListByMap(map);
    }
}
