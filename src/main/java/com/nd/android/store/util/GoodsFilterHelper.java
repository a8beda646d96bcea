/*
 * Prepares list data for the store filter controls and turns the user's selections back into a
 * FilterConfig. The two prepend methods put an All entry at the head of the tag or currency list,
 * with id -1 or code "" that FilterBuilder turns into an empty option value. buildFilterConfig
 * walks the filter results by key, reads the first value of each (and the second for price
 * ranges), converts prices and dates, and then copies the sort value into orderby.
 */
package com.nd.android.store.util;

import android.content.Context;

import com.nd.android.store.R;
import com.nd.android.store.view.activity.NewStoreGoodsListActivity;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsFilterHelper {
    /**
     * 最前端添加 <font color='red'>全部</font> Tag
     *
     * @param context   Context
     * @param tagInfos tag data list
     * @return result data list
     */
    public static List<GoodsTagInfo> prependAllTags(Context context, List<GoodsTagInfo> tagInfos) {
        // Changes and returns the same list, so it must be modifiable and each call adds another
        // All entry; a null list is returned as null.
        if (tagInfos != null) {
            GoodsTagInfo allTag = new GoodsTagInfo();
            allTag.setName(context.getString(R.string.store_all));
            allTag.setId(-1L);
            tagInfos.add(0, allTag);
        }
        return tagInfos;
    }

    /**
     * 最前端添加 <font color='red'>全部</font> 币种
     *
     * @param context           Context
     * @param currencyConfigs 币种 data list
     * @return result data list
     */
    public static List<WallCurrencyConfig> prependAllCurrencies(Context context, List<WallCurrencyConfig> currencyConfigs) {
        // Same contract as prependAllTags: inserts at index 0 of the given list and passes null
        // through.
        if (currencyConfigs != null) {
            WallCurrencyConfig all = new WallCurrencyConfig();
            all.setName(context.getString(R.string.store_all));
            all.setCode("");
            currencyConfigs.add(0, all);
        }
        return currencyConfigs;
    }

    /**
     * Results are applied in list order, so when two results set the same field, for example
     * goods_category and type both setting tag, the later one wins. Results with a null or empty
     * value list are ignored, and a value that fails to convert is logged and leaves its field
     * unset.
     */
    public static FilterConfig buildFilterConfig(SortResult sortResult,
                                                 List<SingleFilterResult> filterResultList) {
        FilterConfig config = new FilterConfig();

        if (filterResultList != null) {
            for (SingleFilterResult result : filterResultList) {
                if (result.getValueList() == null || result.getValueList().size() == 0) {
                    continue;
                }

                String value = result.getValueList().get(0);
                if ("goods_currency".equals(result.getKey())) {
                    // 币种 key
                    config.setCurrency(value);
                } else if ("goods_price".equals(result.getKey()) ||
                        "order_goods_price".equals(result.getKey())) {
                    try {
                        config.setPriceStart(Double.valueOf(value));
                    } catch (NumberFormatException e) {
                        Logger.e(NewStoreGoodsListActivity.class, e.getMessage());
                    }

                    // The second value is the upper bound; for values ("10", "") priceStart
                    // becomes 10.0, then Double.valueOf("") throws and priceEnd stays unset.
                    if (result.getValueList().size() > 1) {
                        try {
                            config.setPriceEnd(Double.valueOf(result.getValueList().get(1)));
                        } catch (Exception e) {
                            Logger.e(NewStoreGoodsListActivity.class, e.getMessage());
                        }
                    }
                } else if ("goods_name".equals(result.getKey())) {
                    // 商品名称
                    config.setGoodsName(value);
                } else if ("goods_category".equals(result.getKey())) {
                    // 商品分类
                    config.setTag(value);
                } else if ("order_start_time".equals(result.getKey())) {
                    try {
                        // Parsed in the default time zone, so the stored millis mark local
                        // midnight at the start of the chosen day.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(value);
                        config.setStartTime(date.getTime());
                    } catch (NumberFormatException e) {
                        Logger.e(FilterConfig.class, e.getMessage());
                    } catch (ParseException e) {
                        Logger.e(FilterConfig.class, e.getMessage());
                    }
                } else if ("order_end_time".equals(result.getKey())) {
                    try {
                        // The end date is also stored as the start of its day, not its end.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(value);
                        config.setEndTime(date.getTime());
                    } catch (NumberFormatException e) {
                        Logger.e(FilterConfig.class, e.getMessage());
                    } catch (ParseException e) {
                        Logger.e(FilterConfig.class, e.getMessage());
                    }
                } else if ("type".equals(result.getKey())) {
                    config.setTag(result.getValueList().get(0));
                } else if ("buy".equals(result.getKey())) {
                    config.setIsBought(result.getValueList().get(0));
                }
            }
        }

        // The sort choice is applied after the filters and does not depend on them.
        if (sortResult != null) {
            config.setOrderby(sortResult.getValue());
        }
        return config;
    }
}
