/*
 * Shows one or two prices for a list of SKUs by picking the SKU whose first price is lowest under
 * a chosen mode (old, seckill or new price) and formatting it by currency. setPrice, setPriceOrg
 * and setPriceSec all route through setPriceType. That method finds the cheapest SKU, writes its
 * first price with setType, and shows a second price only when that SKU has two or more price
 * entries. The static getPrice applies the same search and currency rules but returns a single
 * string instead of filling views.
 */
package com.nd.android.store.view.commonView;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.List;

/**
 * Function:通用价格自定义view
 */

public class PriceView extends LinearLayout {

    /**
     * The first and second amounts, their separate unit views, and mTvAdd, which is shown and
     * hidden together with the second price.
     */
    private TextView mTvPriceFirst, mTvPriceSecond, mTvSumFirst, mTvSumSecond, mTvAdd;

    public PriceView(Context context) {
        super(context);
        init(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.store_price_view, this, true);
        mTvPriceFirst = (TextView) findViewById(R.id.tv_new_store_commodity_price1);
        mTvPriceSecond = (TextView) findViewById(R.id.tv_new_store_commodity_price2);
        mTvSumFirst = (TextView) findViewById(R.id.tv_new_store_commodity_grade1);
        mTvSumSecond = (TextView) findViewById(R.id.tv_new_store_commodity_grade2);
        mTvAdd = (TextView) findViewById(R.id.tv_store_add);
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        // Takes a color resource id, not a color value, and recolors only the first amount.
        mTvPriceFirst.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * 设置所有字体颜色
     *
     * @param color R.color
     */
    public void setTextColorAll(int color) {
        mTvPriceFirst.setTextColor(getContext().getResources().getColor(color));
        mTvPriceSecond.setTextColor(getContext().getResources().getColor(color));
        mTvSumFirst.setTextColor(getContext().getResources().getColor(color));
        mTvSumSecond.setTextColor(getContext().getResources().getColor(color));
        mTvAdd.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int r) {
        // Takes a dimension resource id; getDimension already converts it to pixels, so the size
        // is applied in px.
        mTvPriceFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(r));
    }

    /**
     * 恢复初始状态
     */
    public void reset() {
        // Clears only the first amount; the unit and second-price views keep their text and
        // visibility.
        mTvPriceFirst.setText("");
    }

    /**
     * 返回最低价格的string带单位的
     */
    public static String getPrice(List<SkuInfo> infos, String mode) {
        if (infos == null || infos.isEmpty()) {
            return "";
        }
        if (infos.get(0).getPrice() == null || infos.get(0).getPrice().isEmpty()) {
            return "";
        }
        // Only the first PriceInfo of each SKU is compared, and later SKUs with no price entries
        // are skipped. The comparison is strict, so on a tie the earlier SKU wins: prices 30, 20,
        // 20 give index 1.
        double min = getPrice(infos, mode, 0, 0);
        int index = 0;
        for (int i = 1; i < infos.size(); i++) {
            List<PriceInfo> list = infos.get(i).getPrice();
            if (list != null && !list.isEmpty()) {
                double tempMin = getPrice(infos, mode, i, 0);
                if (min > tempMin) {
                    min = tempMin;
                    index = i;
                }
            }
        }

        String type = infos.get(index).getPrice().get(0).getCurrency();
        String unit = "";

        int tempType = -1;
        switch (type) {
            case "CHANNEL_CASH":
                tempType = 2;
                break;
            case "CHANNEL_EMONEY":
                tempType = 1;
                break;
            case "CASH_HKD":
                tempType = 3;
                break;
            case "CHANNEL_GOLD":
                tempType = 0;
                break;
            default:
                break;
        }
        // CHANNEL_CASH and CASH_HKD put the wallet prefix before a two-decimal amount.
        // CHANNEL_EMONEY, CHANNEL_GOLD and any unrecognised currency put an integer-formatted
        // amount before the wallet unit, so those three branches produce the same string.
        switch (tempType) {
            case 2:
            case 3:
                unit = WalletConfigManager.getInstance().getPrefix(type) + NumberFormatUtil.formatTwoDecimal(min);
                break;
            case 1:
                unit = NumberFormatUtil.formatInteger(min) + WalletConfigManager.getInstance().getUnit(type);
                break;
            case 0:
                unit = NumberFormatUtil.formatInteger(min) + WalletConfigManager.getInstance().getUnit(type);
                break;
            default:
                unit = NumberFormatUtil.formatInteger(min) + WalletConfigManager.getInstance().getUnit(type);
                break;
        }
        return unit;
    }

    /**
     * 设置用户秒杀价或者划线价格
     */
    public void setPriceSec(List<SkuInfo> infos, String mode) {
        setPriceType(infos, mode);
    }

    /**
     * 设置用户划线价
     */
    public void setPriceOrg(List<SkuInfo> infos) {
        setPriceSec(infos, SeckillHelper.oldMode);
    }

    /**
     * 设置价格view
     */
    public void setPrice(List<SkuInfo> infos) {
        setPriceSec(infos, SeckillHelper.newMode);
    }

    private void setPriceType(List<SkuInfo> infos, String mode) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // The first SKU must have price entries because it seeds the minimum, while later SKUs
        // without entries are simply skipped. So a list shaped like empty, 10 shows nothing at
        // all.
        if (infos.get(0).getPrice() == null || infos.get(0).getPrice().isEmpty()) {
            return;
        }
        double min = getPrice(infos, mode, 0, 0);
        int index = 0;
        for (int i = 1; i < infos.size(); i++) {
            List<PriceInfo> list = infos.get(i).getPrice();
            if (list != null && !list.isEmpty()) {
                double tempMin = getPrice(infos, mode, i, 0);
                if (min > tempMin) {
                    min = tempMin;
                    index = i;
                }
            }
        }

        //设置第一个价格
        setType(min, infos.get(index).getPrice().get(0).getCurrency(), mTvSumFirst, mTvPriceFirst);

        //设置第二个价格，如果有的话
        if (infos.get(index).getPrice().size() == 1) {
            // A single price hides mTvAdd and both second-price views, which also clears a second
            // price shown by an earlier call.
            mTvAdd.setVisibility(GONE);
            mTvPriceSecond.setVisibility(GONE);
            mTvSumSecond.setVisibility(GONE);
        } else {
            // With two or more entries, only index 1 is shown. Its amount comes from the same
            // mode, and its format comes from its own currency, which may differ from the first
            // price's currency.
            mTvAdd.setVisibility(VISIBLE);
            mTvPriceSecond.setVisibility(VISIBLE);
            mTvSumSecond.setVisibility(VISIBLE);
            double temp = getPrice(infos, mode, index, 1);
            mTvPriceSecond.setText(NumberFormatUtil.formatTwoDecimal(temp));
            setType(temp, infos.get(index).getPrice().get(1).getCurrency(), mTvSumSecond, mTvPriceSecond);
        }
    }

    /**
     * Reads entry subIndex of SKU index according to mode: oldMode gives the old price,
     * seckillMode the seckill price, and every other mode, newMode included, the new price.
     */
    private static double getPrice(List<SkuInfo> list, String mode, int index, int subIndex) {
        if (mode.equals(SeckillHelper.oldMode)) {
            return list.get(index).getPrice().get(subIndex).getOldPrice();
        } else if (mode.equals(SeckillHelper.seckillMode)) {
            return list.get(index).getPrice().get(subIndex).getSeckillPrice();
        } else {
            return list.get(index).getPrice().get(subIndex).getNewPrice();
        }
    }

    /**
     * 设置type
     */
    private void setType(double min, String type, TextView tvSum, TextView tvPrice) {
        String unit = "";
        int tempType = -1;
        switch (type) {
            case "CHANNEL_CASH":
                tempType = 2;
                break;
            case "CHANNEL_EMONEY":
                tempType = 1;
                break;
            case "CASH_HKD":
                tempType = 3;
                break;
            case "CHANNEL_GOLD":
                tempType = 0;
                break;
            default:
                break;
        }
        // For the two cash currencies, the prefix is joined into the amount text and the unit view
        // is hidden. For all others, the amount stays bare and the unit goes into the unit view,
        // which is made visible. For example, an emoney price of 120.0 puts the integer-formatted
        // amount in tvPrice and the wallet unit in tvSum.
        switch (tempType) {
            case 2:
            case 3:
                unit = WalletConfigManager.getInstance().getPrefix(type) + NumberFormatUtil.formatTwoDecimal(min);
                tvSum.setVisibility(GONE);
                break;
            case 1:
                unit = NumberFormatUtil.formatInteger(min);
                tvSum.setText(WalletConfigManager.getInstance().getUnit(type));
                tvSum.setVisibility(VISIBLE);
                break;
            case 0:
                unit = NumberFormatUtil.formatInteger(min);
                tvSum.setText(WalletConfigManager.getInstance().getUnit(type));
                tvSum.setVisibility(VISIBLE);
                break;
            default:
                unit = NumberFormatUtil.formatInteger(min);
                tvSum.setText(WalletConfigManager.getInstance().getUnit(type));
                tvSum.setVisibility(VISIBLE);
                break;
        }
        tvPrice.setText(unit);
    }

    /**
     * 取消价格的前后间距
     */
    public void disablePriceSpace() {
        // The cast requires the first amount's layout params to be LinearLayout.LayoutParams.
        // Start margin is cleared separately on API 17 and later, where a start margin set in the
        // layout would otherwise stay in effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvPriceFirst.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginStart(0);
        }
        mTvPriceFirst.setLayoutParams(lp);
    }

    /**
     * 设置划中线
     */
    public void setTvFlag() {
        // Adds strike-through to each paint's existing flags, keeping the others.
        mTvPriceFirst.getPaint().setFlags(mTvPriceFirst.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPriceSecond.getPaint().setFlags(mTvPriceSecond.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvSumFirst.getPaint().setFlags(mTvSumFirst.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvSumSecond.getPaint().setFlags(mTvSumSecond.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvAdd.getPaint().setFlags(mTvAdd.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
