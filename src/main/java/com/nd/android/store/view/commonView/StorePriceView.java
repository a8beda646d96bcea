/*
 * Shows a goods price (sale or struck-through price) in one inflated TextView: callers first set
 * mode, colour and order state, then pass either SKU lists or price lists. PriceTextBuilder turns
 * those into a styled SpannableStringBuilder, which is kept in mPriceScope and shown. The type
 * string decides which builder and which price field are used. Setters that change state must run
 * before the data setters, because the builders read that state only when they are called.
 */
package com.nd.android.store.view.commonView;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.PriceTextBuilder;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 销售、划线价控件
 */
public class StorePriceView extends LinearLayout {

    /**
     * Filled by initViews during construction, so every setter below can use it.
     */
    private TextView mPriceTv;

    // 当前控件呈现模式
    private int mMode;

    // 商品已选择的数量
    private int mTargetNum = 1;

    // 商品运费
    private double mShipFee;

    // 销售价或划线价
    private SpannableStringBuilder mPriceScope;

    // 尺寸参数
    private int mUnitDimenRes = R.dimen.store_price_unit_size_in_detail;
    private int mNumDimenRes = R.dimen.store_price_num_size_in_detail;

    // 价格文字是否使用橙色
    private boolean isOrangeColor = false;
    private boolean mIsVipPrice;

    /**
     * 商品详情页中销售价或划线价
     */
    public final static int MODE_DETAIL = 0;
    /**
     * 商品列表中销售价或划线价
     */
    public final static int MODE_LIST = 1;

    /**
     * 带参数
     */
    public final static int MODE_ARG = 2;

    /**
     * Each constructor ends in the three-argument one, so the layout is always inflated.
     */
    public StorePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorePriceView(final Context context) {
        this(context, null);
    }

    public StorePriceView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Call this before setting data, because mMode is passed to the builders at that point; only
     * MODE_LIST changes the text size.
     */
    public void setMode(int mode) {
        this.mMode = mode;
        if (mode == MODE_LIST) {
            float size = getResources().getDimensionPixelSize(R.dimen.store_pv_list_price);
            mPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

    }

    /**
     * Null or empty lists leave the current text unchanged; type must not be null. Only
     * SeckillHelper.newMode uses buildSkuPrice, and every other type goes to
     * buildSkuPriceWithType.
     */
    public void setDatasSec(List<SkuInfo> datas, String type) {
        if (datas == null || datas.isEmpty())
            return;

        if (type.equals(SeckillHelper.newMode)) {
            mPriceScope = PriceTextBuilder.buildSkuPrice(getContext(), datas, isOrangeColor, mMode, mIsVipPrice, mTargetNum, mShipFee);
        } else {
            mPriceScope = PriceTextBuilder.buildSkuPriceWithType(getContext(), datas, isOrangeColor, mMode, mIsVipPrice, mTargetNum, mShipFee, type);
        }
        mPriceTv.setText(mPriceScope);

    }

    public void setDatasOld(List<SkuInfo> datas) {
        setDatasSec(datas,SeckillHelper.oldMode);
    }

    public void setDatas(List<SkuInfo> datas) {
        setDatasSec(datas,SeckillHelper.newMode);
    }

    public void setPrice(List<PriceInfo> list) {
        setPriceSec(list,SeckillHelper.newMode);
    }

    /**
     * Compares seckill prices only for seckillMode, otherwise new prices. Scaling by 100 lets the
     * int cast keep cent differences: 10.50 vs 10.00 gives 50. A gap below one cent truncates to
     * 0, so the two count as equal.
     */
    private double getPrice(PriceInfo p1, PriceInfo p2,String type) {
        double p1Price,p2Price;
        if(type.equals(SeckillHelper.seckillMode)){
             p1Price = p1.getSeckillPrice();
             p2Price = p2.getSeckillPrice();
        }else{
             p1Price = p1.getNewPrice();
             p2Price = p2.getNewPrice();
        }
       return (p1Price-p2Price) * 100;
    }


    /**
     * prices must hold at least one element. Element 0 is the lower bound and element 1, if
     * present, the upper bound; each set receives a single item.
     */
    public void setPriceSec(List<PriceInfo> prices, final String type) {

        TreeSet<PriceInfo> min = new TreeSet<PriceInfo>(new Comparator() {
    		
            public int compare(Object a, Object b) {
            	PriceInfo p1 = (PriceInfo) a;
            	PriceInfo p2 = (PriceInfo) b;
                return (int) getPrice(p1, p2,type);
            }
        });
        min.add(prices.get(0));

        // With two or more entries a range is built, and entries after index 1 are not read.
        if (prices.size() > 1) {
            TreeSet<PriceInfo> max = new TreeSet<PriceInfo>(new Comparator() {

                public int compare(Object a, Object b) {
                	PriceInfo p1 = (PriceInfo) a;
                	PriceInfo p2 = (PriceInfo) b;
                	return (int) getPrice(p1, p2,type);
                }
            });
            max.add(prices.get(1));
            mPriceScope = PriceTextBuilder.buildRangePrice(getContext(), min, max, mMode, mIsVipPrice, mTargetNum, mShipFee, type);
        } else {
            mPriceScope = PriceTextBuilder.buildPriceSet(getContext(), min, mIsVipPrice, mTargetNum, mShipFee, type);
        }

        // The colour span covers the whole built text, so it replaces any colour chosen per part.
        if (isOrangeColor) {
            changeTextViewColor(R.color.store_foshi_detail_secret_set_text_color);
        } else {
            changeTextViewColor(R.color.store_price_color);
        }

        // For oldMode a further full-length span is layered on top of the first one.
        if (type.equals(SeckillHelper.oldMode)) {
            changeTextViewColor(R.color.color5);
        }

        mPriceTv.setText(mPriceScope);
    }

    private void changeTextViewColor(int colorId) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end from taking this
        // colour.
        mPriceScope.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), 0, mPriceScope.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * The fields are stored before delegating, so the builder sees the new quantity, shipping fee
     * and VIP flag.
     */
    public void setPrice(List<PriceInfo> prices, int targetNum, double shipFee, boolean isVipPrice) {
        this.mTargetNum = targetNum;
        this.mShipFee = shipFee;
        this.mIsVipPrice = isVipPrice;
        setPrice(prices);
    }

    /**
     * Keeps the text so getPriceScope returns what is displayed.
     */
    public void setText(SpannableStringBuilder ssb) {
        this.mPriceScope = ssb;
        mPriceTv.setText(ssb);

    }

    public SpannableStringBuilder getPriceScope() {
        return mPriceScope;
    }

    /**
     * A non-positive id keeps the previous resource, but the size is still applied.
     */
    public void setPriceNumSize(int pixelResId) {
        if (pixelResId > 0) {
            mNumDimenRes = pixelResId;
        }
        mPriceTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(mNumDimenRes));
    }

    public void setUnitSize(int pixelResId) {
        if (pixelResId > 0) {
            mUnitDimenRes = pixelResId;
        }
    }

    private void initViews() {
        // Passing this as root attaches the inflated layout to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.store_layout_price_view, this);

        mPriceTv = (TextView) findViewById(R.id.tv_pv_price);

    }

    /**
     * Only read on the next data call; text that is already shown is not recoloured.
     */
    public void useOrangePriceColor() {
        isOrangeColor = true;
    }

    public void setTextColor(int colorResId) {
        mPriceTv.setTextColor(getContext().getResources().getColor(colorResId));
    }

    public void setTextSize(int dimenRes) {
        mPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(dimenRes));
    }

    public void setTvFlag() {
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    
}
