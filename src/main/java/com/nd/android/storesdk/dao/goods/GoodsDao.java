package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsAdditionList;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品数据访问对象
 */
public class GoodsDao extends RestDao<GoodsSummaryInfo> {

	/**
	 * 获取商品列表
	 * @param offset 偏移量
	 * @param limitNum 限制数量
	 * @param filter 查询条件
	 * @return 商品列表
	 * @throws DaoException dao异常
	 */
	public GoodsSummaryList getGoodsSummaryList(long offset, int limitNum, String filter) throws DaoException {
		// The sort is always "hot", and the filter key is sent even when empty, since GoodsService
		// passes "".
		Map<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limitNum));
		// count=true is sent on every list query here; the retrieval query below sends the same
		// flag as $count.
		params.put("count", "true");
		params.put("filter", filter);
		params.put("orderby", "hot");

		String url = new StringBuilder(getResourceUri()).append("/android?").append(ToolUtils.getParamString(params)).toString();

		return super.get(url, null, GoodsSummaryList.class);
	}

    /**
     * 根据标签id获取相应的商品列表
     * @param tagId 标签id
     * @param pageIndex 偏移量
     * @param pageSize 每页条数
     * @param filter 查询条件
     * @param orderBy 排序条件
     * @return 返回商品列表
     * @throws DaoException dao异常
     */
	public GoodsSummaryList getGoodsSummaryListByTag(String tagId, long pageIndex, int pageSize,
			String filter, String orderBy) throws DaoException {

        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        params.put("count", "true");
        params.put("filter", filter);
		// An empty or null orderBy leaves the key out, so no sort key is sent.
		if (!TextUtils.isEmpty(orderBy)) {
			params.put("orderby", orderBy);
		}
        // tagId goes into the path as given; GoodsService passes a tag id or category id converted
        // with String.valueOf.
        String url = new StringBuilder(getResourceUri()).append("/android/tag/").append(tagId).append("?").append(ToolUtils.getParamString(params)).toString();

		return super.get(url, null, GoodsSummaryList.class);
	}

	/**
	 * 读取商品详情
	 * @param goodsId 获取商品的id
	 * @return 商品详情
	 * @throws DaoException dao异常
	 */
	public GoodsDetailInfo getGoodsDetail(String goodsId) throws DaoException {

		// This URL is the same as the one in getFoShiDetail; only the class the response is parsed
		// into differs.
		String url = new StringBuilder(getResourceUri()).append("/").append(goodsId).toString();

		return super.get(url, null, GoodsDetailInfo.class);
	}


    /**
     * 获取扩展信息
     * @param goodsIdList 商品id的列表
     * @return 扩展信息列表
     * @throws com.nd.smartcan.frame.exception.DaoException dao异常
     */
    public GoodsAdditionList getGoodsAdditionList(List<String> goodsIdList) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri()).append("/").append("addition");

        // If the id list cannot be serialized, the error is only logged and the empty string is
        // posted as the body.
        String idstr = "";
        try {
            idstr = JsonUtils.list2jsonStr(goodsIdList);
        } catch (IOException e) {
            Logger.e(GoodsDao.class, e.getMessage());
        }

        return post(sb.toString(), idstr, null, GoodsAdditionList.class);
    }


    /**
     * 读取佛事商品详情
     * @param goodsId 获取商品的id
     * @return 佛事商品详情
     * @throws DaoException dao异常
     */
    public FoShiDetailInfo getFoShiDetail(String goodsId) throws DaoException {

        String url = new StringBuilder(getResourceUri()).append("/").append(goodsId).toString();

        return super.get(url, null, FoShiDetailInfo.class);
    }



    /**
     * 按条件查询商品列表
     *
     * @param shopId 商铺ID
     * @param offset 偏移个数
     * @param limit 每页返回个数
     * @param goodsName 商品名称 (为空时不参与查询)
     * @param type 商品类型 (小于0时不参与查询)
     * @param tag 商品标签
     * @param currency 币种
     * @param priceStart x>=priceStart (小于0时不参与查询)
     * @param priceEnd  x<=priceEnd (小于0时不参与查询)
     * @param orderby 排序条件
     * @return 商品列表
     * @throws DaoException dao异常
     */
    public GoodsSummaryList getGoodsSummaryListByRetrieval(int shopId, long offset, int limit,
                                                           String goodsName, int type, String tag,
                                                           String currency, double priceStart,
                                                           double priceEnd, String orderby)
            throws DaoException {

        // Unlike the other list queries, the paging and count keys here carry a "$" prefix, and
        // the path is es/goods/android rather than getResourceUri().
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", String.valueOf(shopId));
        params.put("$offset", String.valueOf(offset));
        params.put("$limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(goodsName)) {
            params.put("goods_name", goodsName);
        }
        // A negative type means "not a condition"; 0 is still sent as type=0.
        if (type >= 0) {
            params.put("type", String.valueOf(type));
        }
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(currency)) {
            params.put("currency", currency);
        }
        // Negative price bounds are left out; 0 is kept, so a priceStart of 0 adds
        // price_start=0.0.
        if (priceStart >= 0) {
            params.put("price_start", String.valueOf(priceStart));
        }
        if (priceEnd >= 0) {
            params.put("price_end", String.valueOf(priceEnd));
        }
        params.put("$count", "true");
        if (!TextUtils.isEmpty(orderby)) {
            params.put("$orderby", orderby);
        }
        // This query is built with spiltParamString, unlike the getParamString used by the other
        // queries.
        String url = "${baseURL}es/goods/android?" + ToolUtils.spiltParamString(params);

        return this.get(url, null, GoodsSummaryList.class);
    }

    /**
     * 按条件查询商品列表(带过滤器的)
     * @param map 各种参数
     * @return 查询出的商品列表
     * @throws DaoException dao异常
     */
    public GoodsSummaryList getGoodsSummaryListByMap(Map<String, Object> map) throws DaoException {
        // The map goes into the query unchanged, so callers must use the server's key names, such
        // as "$offset" and "shop_id" as in getGoodsSummaryListByRetrieval.
        String url = "${baseURL}es/goods/android?" + ToolUtils.spiltParamString(map);

        return this.get(url, null, GoodsSummaryList.class);
    }

	/**
	 * Base path for the list, tag, detail and addition URLs above.
	 */
	@Override
	protected String getResourceUri() {
		return "${baseURL}goods";
	}
}
