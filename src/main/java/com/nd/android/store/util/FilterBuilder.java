/*
 * Builds the sort and filter controls of an NDSortFilterGroup from string keys. SortFilterBuilder
 * turns each sort key into one view, in the given order. The key "filter" yields a PanelFilterView
 * whose conditions come from the inner ConditionListBuilder, which maps each filter key to a panel
 * condition. Tags and currencies become selectable tree nodes, and the keys and node values set
 * here are the ones GoodsFilterHelper.buildFilterConfig reads back from the results. Every setter
 * must run before populateGroup, because views and panel conditions are only created then.
 */
package com.nd.android.store.util;

import android.content.Context;
import android.view.View;

import com.nd.android.store.R;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.android.store.view.widget.FilterGoodsNameView;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.CalendarPointCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.RangeFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SwitchSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.view.SingleSortView;
import com.nd.sdp.android.ele.common.ui.sort.view.SwitchSortView;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterBuilder {

    /**
     * Collects filter keys, tags and currencies and turns the keys into panel conditions in
     * fillPanel; the setters store the passed references, so the lists are read only when
     * fillPanel runs.
     */
    public static class ConditionListBuilder {
        /**
         * Filter keys in display order; null gives the panel an empty condition list.
         */
        private String[] keys;
        private List<WallCurrencyConfig> currencies;
        private List<GoodsTagInfo> tags;

        public ConditionListBuilder setTags(List<GoodsTagInfo> tags) {
            this.tags = tags;
            return this;
        }

        public ConditionListBuilder setKeys(String... keys) {
            this.keys = keys;
            return this;
        }

        public ConditionListBuilder setCurrencies(List<WallCurrencyConfig> currencies) {
            this.currencies = currencies;
            return this;
        }

        /**
         * Hands the panel a new list built from the keys, tags and currencies as they are at this
         * moment.
         */
        public void fillPanel(Context context, PanelFilterView panel) {
            List<AbsFilterCondition> conditionList = buildConditions(context, keys);
            panel.setConditionList(conditionList);
        }

        /**
         * Walks the keys in order and appends one condition per recognized key; unknown keys are
         * skipped, duplicate keys give duplicate conditions, and every key must be non-null
         * because equals is called on it. The tag and currency keys are also skipped when their
         * list is null or empty, so keys (goods_name, goods_category) with no tags yield only the
         * name condition.
         */
        private List<AbsFilterCondition> buildConditions(Context context, String[] keys) {
            List<AbsFilterCondition> suitableConditions = new ArrayList<>();
            if (keys == null) {
                return suitableConditions;
            }
            for (String key : keys) {
                if (key.equals("goods_name")) {
                    FilterGoodsNameView panelTextCondition = new FilterGoodsNameView();
                    panelTextCondition.setKey("goods_name");
                    panelTextCondition.setTitle(context.getString(R.string.store_filter_key_goods_name));
                    suitableConditions.add(panelTextCondition);
                } else if (key.equals("goods_category")) {
                    List<GoodsTagInfo> listEmpty = this.tags;
                    if (listEmpty == null || listEmpty.size() == 0) {
                        continue;
                    }

                    List<ConditionTreeNode> typeListData = new ArrayList<>();
                    for (GoodsTagInfo tagInfo : listEmpty) {
                        ConditionTreeNode node = new ConditionTreeNode();
                        node.setText(tagInfo.getName());
                        // Negative ids map to an empty value, so the All tag that
                        // GoodsFilterHelper.prependAllTags inserts with id -1 selects no category,
                        // while a tag with id 12 gets the value "12".
                        node.setValue(tagInfo.getId() < 0 ? "" : String.valueOf(tagInfo.getId()));
                        typeListData.add(node);
                    }

                    SingleFilterCondition singleFilter = new SingleFilterCondition();
                    singleFilter.setData(typeListData);
                    singleFilter.setKey("goods_category");
                    singleFilter.setTitle(context.getString(R.string.store_filter_goods_category));
                    suitableConditions.add(singleFilter);
                } else if (key.equals("order_start_time")) {
                    // Start and end dates are separate point conditions, and buildFilterConfig
                    // parses their values in the yyyy-MM-dd pattern.
                    CalendarPointCondition startTime = new CalendarPointCondition();
                    startTime.setKey("order_start_time");
                    startTime.setTitle(context.getString(R.string.store_filter_key_start_time));
                    suitableConditions.add(startTime);
                } else if (key.equals("order_end_time")) {
                    CalendarPointCondition startTime = new CalendarPointCondition();
                    startTime.setKey("order_end_time");
                    startTime.setTitle(context.getString(R.string.store_filter_key_end_time));
                    suitableConditions.add(startTime);
                } else if (key.equals("goods_price")) {
                    RangeFilterCondition rangeCondition = new RangeFilterCondition();
                    // The range is preset with 0 as the minimum and an empty maximum.
                    rangeCondition.setMinMaxValue("0", "")
                            .setKey("goods_price")
                            .setMinHint(context.getString(R.string.store_buy_min_price))
                            .setMaxHint(context.getString(R.string.store_buy_max_price))
                            .setTitle(context.getString(R.string.store_filter_price_region_title));
                    suitableConditions.add(rangeCondition);
                } else if (key.equals("order_goods_price")) {
                    // Same range setup as goods_price but with order-specific hints and title
                    // under its own key; buildFilterConfig handles both keys alike.
                    RangeFilterCondition rangeCondition = new RangeFilterCondition();
                    rangeCondition.setMinMaxValue("0", "")
                            .setKey("order_goods_price")
                            .setMinHint(context.getString(R.string.store_buy_order_min_price))
                            .setMaxHint(context.getString(R.string.store_buy_order_max_price))
                            .setTitle(context.getString(R.string.store_buy_order_price_title));
                    suitableConditions.add(rangeCondition);
                } else if (key.equals("goods_currency")) {
                    // An empty or null currency list drops this condition; the All currency from
                    // prependAllCurrencies has code "", so choosing it sets an empty currency.
                    if (currencies != null && !currencies.isEmpty()) {
                        List<ConditionTreeNode> currencyListData = new ArrayList<>();
                        for (WallCurrencyConfig c : this.currencies) {
                            ConditionTreeNode node = new ConditionTreeNode();
                            node.setText(c.getName()).setValue(c.getCode());
                            currencyListData.add(node);
                        }

                        SingleFilterCondition singleFilter = new SingleFilterCondition();
                        singleFilter.setData(currencyListData);
                        singleFilter.setKey("goods_currency");
                        singleFilter.setTitle(context.getString(R.string.store_panel_filter_key_goods_currency));
                        suitableConditions.add(singleFilter);
                    }
                }
            }
            return suitableConditions;
        }
    }

    /**
     * Holds the sort keys and the tags for the type view, and passes filter keys, tags and
     * currencies on to its own ConditionListBuilder, which fills any filter panel it creates.
     */
    public static class SortFilterBuilder {
        private List<GoodsTagInfo> tags;
        private String[] sortKeys;
        private ConditionListBuilder conditionBuilder = new ConditionListBuilder();

        public SortFilterBuilder setTags(List<GoodsTagInfo> tags) {
            this.tags = tags;
            // Tags go to both places: this.tags feeds the type view, and the condition builder's
            // copy feeds the goods_category panel condition.
            this.conditionBuilder.setTags(tags);
            return this;
        }

        public SortFilterBuilder setFilterKeys(String... filterKeys) {
            this.conditionBuilder.setKeys(filterKeys);
            return this;
        }

        public SortFilterBuilder setSortKeys(String... sortKeys) {
            this.sortKeys = sortKeys;
            return this;
        }

        public SortFilterBuilder setCurrencies(List<WallCurrencyConfig> currencies) {
            this.conditionBuilder.setCurrencies(currencies);
            return this;
        }

        /**
         * Adds one view per recognized sort key to groupView in key order; a null group, null or
         * empty sort keys, or a null context adds nothing. With isBuyEnable set, only a view built
         * at index 0 is checked, so keys (unknown, default) leave every view unchecked because
         * index 0 yields no view.
         */
        public void populateGroup(Context context, NDSortFilterGroup groupView, boolean isBuyEnable) {
            if (groupView == null) {
                return;
            }

            if (sortKeys == null || sortKeys.length == 0) {
                return;
            }

            if (context == null) {
                return;
            }

            for (int i = 0, len = sortKeys.length; i < len; i++) {
                View requiredView = createSortView(sortKeys[i], context, conditionBuilder);
                if (requiredView != null) {
                    // The cast requires the view built for the first key to be an
                    // AbsConditionView.
                    if (i == 0 && isBuyEnable) {
                        ((AbsConditionView) requiredView).setChecked(true);
                    }
                    groupView.addView(requiredView);
                }
            }
        }

        /**
         * Maps a sort key to a view holding its condition, or returns null for an unknown key;
         * "filter" fills its panel from private_filterBuilder right here, so filter keys set after
         * populateGroup never reach it.
         */
        private View createSortView(String key, Context context, ConditionListBuilder private_filterBuilder) {
            if (key.equals("default")) {
                SingleSortView singleSortView = new SingleSortView(context);
                SingleSortCondition singleCondition = new SingleSortCondition();
                singleCondition.setKey("default");
                singleCondition.setValue("");
                singleCondition.setText(context.getString(R.string.store_filter_key_default));
                singleSortView.setCondition(singleCondition);
                return singleSortView;
            } else if (key.equals("volume")) {
                SwitchSortView switchSortView = new SwitchSortView(context);
                SwitchSortCondition sortCondition = new SwitchSortCondition();
                sortCondition.setKey("volume");
                // The descending value is the ascending field name with " desc" appended, and
                // price below follows the same pattern.
                sortCondition.setSwitchDownValue("show_volume desc");
                sortCondition.setSwitchUpValue("show_volume");
                sortCondition.setText(context.getString(R.string.store_filter_key_volume));
                switchSortView.setCondition(sortCondition);
                return switchSortView;
            } else if (key.equals("price")) {
                SwitchSortView switchSortView = new SwitchSortView(context);
                SwitchSortCondition sortCondition = new SwitchSortCondition();
                sortCondition.setKey("price");
                // 下降是 desc
                sortCondition.setSwitchDownValue("price desc");
                // 上升是默认的
                sortCondition.setSwitchUpValue("price");
                sortCondition.setText(context.getString(R.string.store_filter_key_price));
                switchSortView.setCondition(sortCondition);
                return switchSortView;
            } else if (key.equals("filter")) {
                PanelFilterView panelView = new PanelFilterView(context);
                panelView.setDialogOkBtnText(context.getString(R.string.store_buy_filter_save));
                private_filterBuilder.fillPanel(context, panelView);
                return panelView;
            } else if (key.equals("type")) {
                SingleFilterView singleFilterView = new SingleFilterView(context);
                // Reads this.tags, so a null tag list still produces a type view, only with no
                // options, while the panel's goods_category condition is dropped in that case.
                singleFilterView.setCondition(createTypeCondition(context, tags));
                singleFilterView.setText(context.getString(R.string.store_filter_key_type));
                return singleFilterView;
            } else if (key.equals("buy")) {
                SingleFilterView buyFilterView = new SingleFilterView(context);
                buyFilterView.setCondition(createBuyCondition(context));
                buyFilterView.setText(context.getString(R.string.store_buy_flag_all));
                return buyFilterView;
            }
            return null;
        }

        /**
         * Converts tags to nodes in the same way as goods_category, where a negative id gives an
         * empty value.
         */
        private SingleFilterCondition createTypeCondition(Context context, List<GoodsTagInfo> tags) {
            SingleFilterCondition condition = new SingleFilterCondition();
            condition.setKey("type");
            condition.setTitle(context.getString(R.string.store_filter_key_type));

            List<ConditionTreeNode> listTree = new ArrayList<>();
            if (tags != null) {
                for (GoodsTagInfo tag : tags) {
                    ConditionTreeNode nodeTree = new ConditionTreeNode();
                    nodeTree.setText(tag.getName())
                            .setValue(tag.getId() < 0 ? "" : String.valueOf(tag.getId()));
                    listTree.add(nodeTree);
                }
            }
            condition.setData(listTree);
            return condition;
        }

        /**
         * Offers three fixed options whose values 0, 1 and 2 are read back under the buy key by
         * buildFilterConfig and passed to setIsBought; the first option shares its text with the
         * view label and the title.
         */
        private SingleFilterCondition createBuyCondition(Context context) {

            SingleFilterCondition condition = new SingleFilterCondition();
            condition.setKey("buy");
            condition.setTitle(context.getString(R.string.store_buy_flag_all));

            List<ConditionTreeNode> listTree = new ArrayList<>();
            ConditionTreeNode nodeTreeAll = new ConditionTreeNode();
            nodeTreeAll.setText(context.getString(R.string.store_buy_flag_all)).setValue("0");
            listTree.add(nodeTreeAll);

            ConditionTreeNode nodeTree = new ConditionTreeNode();
            nodeTree.setText(context.getString(R.string.store_buy_flag)).setValue("1");
            listTree.add(nodeTree);

            ConditionTreeNode nodeTreeNot = new ConditionTreeNode();
            nodeTreeNot.setText(context.getString(R.string.store_buy_not_flag)).setValue("2");
            listTree.add(nodeTreeNot);

            condition.setData(listTree);
            return condition;
        }
    }
}
