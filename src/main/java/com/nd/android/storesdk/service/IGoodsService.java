/*
 * Declares the goods queries: paged summary lists filtered by tag, category, search text,
 * retrieval filters or a free-form map; single goods and FoShi details; and additions for a list
 * of goods ids. Methods that return data throw DaoException. The two methods ending in Dao return
 * list DAOs keyed by an extra string instead.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.dao.goods.GoodsDao;
import com.nd.android.storesdk.dao.goods.GoodsListDao;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;
import java.util.Map;

public interface IGoodsService {
    GoodsSummaryList getGoodsSummaryList(long offset, int limit) throws DaoException;
    GoodsListDao getGoodsListDao(long offset, int limit, String extraKey);
    GoodsSummaryList getGoodsSummaryListByTag(long tagId, long offset, int limit) throws DaoException;
    GoodsSummaryList getFoShiGoodsSummaryListByTag(long categoryId, long offset, int limit) throws DaoException;
    GoodsSummaryList getGoodsSummaryListBySearch(long categoryId, long offset, int limit, String re, String order) throws DaoException;
    GoodsListDao getGoodsListByCategoryDao(long categoryId, long offset, int limit, String key);
    GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException;
    FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException;
    GoodsAdditionList getGoodsAdditionList(List<String> goodsIdList) throws DaoException;
    /**
     * Takes ten filters at once, including a price range from priceStart to priceEnd and an
     * orderby string.
     */
    GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId, long offset, int limit, String goodsName, int type, String tag, String currency, double priceStart, double priceEnd, String orderby) throws DaoException;
    /**
     * Takes its filters as a loosely typed map, so nothing in this interface checks the keys or
     * the value types.
     */
    GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException;
}
