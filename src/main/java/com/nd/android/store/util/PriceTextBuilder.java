/*
 * Builds the styled price text shown for a product from its SKU list. buildSkuPriceWithType puts
 * each SKU's first PriceInfo into one sorted set and any second PriceInfo into another. Both sets
 * are ordered by the price field chosen by priceType: seckill, old, or otherwise new. It then
 * builds either a single price, a low-to-high range, or a "low plus high" pair. Each piece ends in
 * buildSinglePrice or buildPriceRange. Those methods print the two cash currencies with two
 * decimals and no unit, and every other currency as a whole number plus a smaller unit. Finally
 * the whole text is colored.
 */
package com.nd.android.store.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 价格文本构造器
 */
public class PriceTextBuilder {
    public static SpannableStringBuilder buildSkuPrice(Context ctx, List<SkuInfo> skuList, boolean hasSecret,
            int skuCount, boolean isListSkuRelation, int num, double skuInsurancePrice) {
        // Uses SeckillHelper.newMode as the price type.
        return buildSkuPriceWithType(ctx, skuList, hasSecret, skuCount, isListSkuRelation, num, skuInsurancePrice, SeckillHelper.newMode);
    }

    public static SpannableStringBuilder buildSkuPriceWithType(Context ctx, List<SkuInfo> skuList, boolean hasSecret,
                                                         int skuCount, boolean isListSkuRelation, int num, double skuInsurancePrice, String priceType) {
        // The sets are created on first use. maxTypeSet stays null unless some SKU carries a
        // second price.
        TreeSet<PriceInfo> minTypeSet = null;
        TreeSet<PriceInfo> maxTypeSet = null;
        boolean rangePrice = false;
        for (SkuInfo sku : skuList) {
            if (minTypeSet == null) {
                // A TreeSet treats comparator result 0 as a duplicate. Two entries with the same
                // amount in the chosen field keep only the first one added, so the set size counts
                // distinct amounts.
                minTypeSet = new TreeSet<>(new Comparator<PriceInfo>() {
                    @Override
                    public int compare(PriceInfo pin, PriceInfo pex) {
                        return comparePrice(pin, pex, priceType);
                    }
                });
            }
            // Element 0 of every SKU's price list goes to the min set, so each SKU must have at
            // least one price.
            minTypeSet.add(sku.getPrice().get(0));
            if (sku.getPrice().size() > 1) {
                if (maxTypeSet == null) {
                    maxTypeSet = new TreeSet<>(new Comparator<PriceInfo>() {
                        @Override
                        public int compare(PriceInfo pin, PriceInfo pex) {
                            return comparePrice(pin, pex, priceType);
                        }
                    });
                }
                // A second price on any single SKU switches the whole result to the range layout.
                rangePrice = true;
                maxTypeSet.add(sku.getPrice().get(1));
            }
        }
        SpannableStringBuilder builder;
        if (rangePrice) {
            builder = buildRangePrice(ctx, minTypeSet, maxTypeSet, skuCount, isListSkuRelation, num, skuInsurancePrice, priceType);
        } else {
            builder = buildPriceSet(ctx, minTypeSet, isListSkuRelation, num, skuInsurancePrice, priceType);
        }
        if (!hasSecret) {
            // Each color span covers the whole text. In old mode color5 is set afterwards over the
            // same range, so the text carries both spans.
            applyColor(ctx, builder, R.color.store_price_color);
        } else{
            applyColor(ctx, builder, R.color.store_foshi_detail_secret_set_text_color);
        }
        if (priceType.equals(SeckillHelper.oldMode)) {
            applyColor(ctx, builder, R.color.color5);
        }
        return builder;
    }

    private static int comparePrice(PriceInfo pin, PriceInfo pex, String priceType) {
        double price1;
        double price2;
        if (priceType.equals(SeckillHelper.seckillMode)) {
            price1 = pin.getSeckillPrice() * 100;
            price2 = pex.getSeckillPrice() * 100;
        } else if (priceType.equals(SeckillHelper.oldMode)) {
            price1 = pin.getOldPrice() * 100;
            price2 = pex.getOldPrice() * 100;
        } else {
            price1 = pin.getNewPrice() * 100;
            price2 = pex.getNewPrice() * 100;
        }
        // Works in hundredths and truncates the difference to int, e.g. 12.34 vs 12.30 gives 4,
        // which is positive. A gap under 0.01, such as 1.005 vs 1.000, gives 0, so the TreeSet
        // counts the two as equal and keeps just one.
        return (int) (price1 - price2);
    }

    private static void applyColor(Context ctx, SpannableStringBuilder builder, int resId) {
        // Both span ends are exclusive, so text appended later does not pick up this color.
        builder.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(resId)),
                0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableStringBuilder buildRangePrice(Context ctx, TreeSet<PriceInfo> min,
                                                       TreeSet<PriceInfo> max, int skuCount, boolean isListSkuRelation, int num, double skuInsurancePrice, String priceType) {
        SpannableStringBuilder builder;
        // With skuCount 1, only the lowest first-price is shown; the max set is ignored.
        if (skuCount == 1) {// single spec per SKU
            builder = buildSinglePrice(ctx, min.first(), isListSkuRelation, num, skuInsurancePrice, priceType);
        } else {// multi spec per SKU
            builder = buildPriceSet(ctx, min, isListSkuRelation, num, skuInsurancePrice, priceType);
            // The plus string is appended after the low part, and the smaller unit size is applied
            // to its last character only.
            builder.append(ctx.getResources().getString(R.string.store_plus));
            builder.setSpan(new AbsoluteSizeSpan(ctx.getResources().getDimensionPixelSize(R.dimen.store_price_unit_size_in_detail), false),
                    builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appending a Spanned into a SpannableStringBuilder copies its spans, so the high part
            // keeps its own unit sizing.
            builder.append(buildPriceSet(ctx, max, isListSkuRelation, num, skuInsurancePrice, priceType));
        }
        return builder;
    }

    public static SpannableStringBuilder buildPriceSet(Context ctx, TreeSet<PriceInfo> set, boolean isListSkuRelation, int num, double skuInsurancePrice, String priceType) {
        SpannableStringBuilder builder;
        // One distinct amount shows the single price, scaled by num and, for cash, with insurance
        // added. Several amounts show first to last of the sorted set, without num or insurance.
        if (set.size() == 1) {// single price
            builder = buildSinglePrice(ctx, set.first(), isListSkuRelation, num, skuInsurancePrice, priceType);
        } else { // lowest to highest price
            builder = buildPriceRange(ctx, set.first(), set.last(), priceType);
        }
        return builder;
    }

    /**
     * Formats a bare amount with the currency prefix. The two cash codes get two decimals; every
     * other code gets a whole number and its unit. The unit span starts at an offset equal to the
     * length of the price string.
     */
    public static SpannableStringBuilder buildPlainPrice(Context ctx, double newPrice, String currency) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(ctx.getResources()
                .getDimensionPixelSize(R.dimen.store_price_unit_size_in_detail), false);
        builder.append(WalletConfigManager.getInstance().getPrefix(currency));
        switch (currency) {
            case "CASH_HKD":
            case "CHANNEL_CASH":
                builder.append(NumberFormatUtil.formatTwoDecimal(newPrice));
                break;
            default:
                String priceStr = NumberFormatUtil.formatInteger(newPrice);
                builder.append(priceStr).append(WalletConfigManager.getInstance().getUnit(currency));
                builder.setSpan(unitSpan, priceStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
		}
        return builder;
    }

    private static SpannableStringBuilder buildSinglePrice(Context ctx, PriceInfo priceInfo,
                                                           boolean isListSkuRelation, int num, double skuInsurancePrice, String priceType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        double price = 0;
        if (priceType.equals(SeckillHelper.seckillMode)) {
            price = priceInfo.getSeckillPrice();
        } else if (priceType.equals(SeckillHelper.oldMode)) {
            price = priceInfo.getOldPrice();
        } else {
            // In new mode the list-relation flag switches the display to the VIP price, but the
            // sets were still ordered by the new price.
            if (isListSkuRelation) {
                price = priceInfo.getVipPrice();
            } else {
                price = priceInfo.getNewPrice();
            }
        }
        // The whole-number form scales price by num and ignores insurance, e.g. 12.5 × 3 = 37.5,
        // which half-even rounds to "38".
        String priceStr = NumberFormatUtil.formatInteger(PreciseMath.multiply(price, num));
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(ctx.getResources()
                .getDimensionPixelSize(R.dimen.store_price_unit_size_in_detail), false);
        String currencyType = priceInfo.getCurrency();
        builder.append(WalletConfigManager.getInstance().getPrefix(currencyType));
        switch (currencyType) {
            case "CASH_HKD":
            case "CHANNEL_CASH":
                // Cash codes show price × num plus insurance with two decimals, e.g. 10.5 × 2 + 3
                // = 24 gives "24.00".
                builder.append(NumberFormatUtil.formatTwoDecimal(PreciseMath.add(PreciseMath.multiply(price, num), skuInsurancePrice)));
                break;
            default:
                builder.append(priceStr).append(WalletConfigManager.getInstance()
                    .getUnit(priceInfo.getCurrency()));
                // Offset priceStr.length() is counted from the start of the builder, which already
                // holds the prefix.
                builder.setSpan(unitSpan, priceStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
		}
        return builder;
    }

    /**
     * Picks the same field that comparePrice uses, with no VIP case, so the cash range below
     * matches the set order.
     */
    private static double priceOf(PriceInfo info, String priceType) {
        if (priceType.equals(SeckillHelper.seckillMode)) {
            return info.getSeckillPrice();
        } else if (priceType.equals(SeckillHelper.oldMode)){
            return info.getOldPrice();
        }
        return info.getNewPrice();
    }

    private static SpannableStringBuilder buildPriceRange(Context ctx, PriceInfo low,
                                                          PriceInfo high, String priceType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(ctx.getResources()
                .getDimensionPixelSize(R.dimen.store_price_unit_size_in_detail), false);
        double lowPrice = 0;
        double highPrice = 0;
        if (priceType.equals(SeckillHelper.seckillMode)) {
            lowPrice = low.getSeckillPrice();
            highPrice = high.getSeckillPrice();
        } else if (priceType.equals(SeckillHelper.oldMode)) {
            lowPrice = low.getOldPrice();
            highPrice = high.getOldPrice();
        } else {
            lowPrice = low.getNewPrice();
            highPrice = high.getNewPrice();
        }
        // Both strings are always computed, but only the non-cash branch uses them; the cash
        // branch re-reads the prices with two decimals.
        String lowStr = NumberFormatUtil.formatInteger(lowPrice);
        String highStr = NumberFormatUtil.formatInteger(highPrice);
        // Both ends use the low entry's currency; the high entry's currency is not read.
        String currencyType = low.getCurrency();
        switch (currencyType) {
            case "CASH_HKD":
            case "CHANNEL_CASH":
                builder.append(WalletConfigManager.getInstance().getPrefix(currencyType));
                builder.append(NumberFormatUtil.formatTwoDecimal(priceOf(low, priceType)))
                        .append(ctx.getResources().getString(R.string.store_price_view_separator))
                        .append(NumberFormatUtil.formatTwoDecimal(priceOf(high, priceType)));
                break;
            default:
                // No prefix is written in this branch, only the two amounts, the separator and the
                // unit.
                String unit = WalletConfigManager.getInstance().getUnit(low.getCurrency());
                builder.append(lowStr)
                        .append(ctx.getResources().getString(R.string.store_price_view_separator))
                        .append(highStr).append(unit);
                // Computing the start from the end makes the smaller size cover exactly the
                // trailing unit, whatever the length of the numbers.
                builder.setSpan(unitSpan, builder.length() - unit.length(), builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
		}
        return builder;
    }

}
