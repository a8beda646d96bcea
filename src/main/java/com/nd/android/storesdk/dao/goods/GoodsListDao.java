/*
 * Describes a cached, paged request for the goods list, optionally narrowed to one category. The
 * constructor fixes all inputs. getDefaultDetailDefine turns them into the path, a query of
 * offset, limit and count=true, and an expiry of 864000. bindParam adds nothing.
 */
package com.nd.android.storesdk.dao.goods;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供商品全部列表查询，支持本地缓存
 */
public class GoodsListDao extends CacheDao<GoodsSummaryList> {

    /**
     * 查询的偏移量
     */
    private long mOffset;

    /**
     * 查询的个数
     */
    private int mLimitNum;

    /**
     * 缓存处理的标识符
     */
    private String mExtraKey;

    /**
     * 分类ID
     */
    private String mCategoryId;

    public GoodsListDao(long offset, int limitNum, String categoryId, String extraKey) {
        mOffset = offset;
        mLimitNum = limitNum;
        mCategoryId = categoryId;
        mExtraKey = extraKey;
    }

	@Override
	public String getResourceUri() {
		return "${baseURL}goods";
	}

    /**
     * 根据情况组装接口的详细路径
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/android");
        // A null or empty category leaves the path as ${baseURL}goods/android; a category of "12"
        // makes it ${baseURL}goods/android/12.
        if (!TextUtils.isEmpty(mCategoryId)) {
            sb.append("/").append(mCategoryId);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimitNum));
        params.put("count", "true");
        // The extra key goes into the query only when it is non-empty, so two lists with different
        // keys produce different api strings.
        if (!TextUtils.isEmpty(mExtraKey)) {
            params.put("cacheExtraKey", mExtraKey);
        }
        String api = ToolUtils.getUrlFormat(sb.toString(), params);
        return super.getDefaultDetailDefine().withApi(api).withExpire(864000);
    }

    @Override
    public void bindParam(IDataLayer objDataLayer) {
    }
}
