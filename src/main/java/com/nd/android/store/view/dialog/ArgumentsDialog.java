/*
 * Shows a bottom popup where the user picks one value per product attribute and a quantity, then
 * buys or adds to cart. `bindGoods` clears all lookup state, and `setupSkus` rebuilds it from the
 * goods' SKU list: SKU to attribute keys, attribute key to SKU ids, attribute name to values, and
 * SKU to stock. Each attribute tap updates `selectedAttrs` and recomputes the disabled values.
 * Once every attribute name has a value, the SKU sets are intersected to pick `selectedSku`, which
 * drives price, stock and the stepper maximum. `showDialog` in mode 1 reads `goodsDetail`, so
 * goods must be bound first.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.LoginCallback2;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastThrottle;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.adapter.SkuAttributeAdapter;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.widget.StaticExpandableListView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArgumentsDialog implements View.OnClickListener {

    /**
     * Full-screen backdrop behind the panel; a tap on it dismisses the popup.
     */
    private View transparentBg;
    private View dialogContainer;
    private View closeButton;
    private ImageView goodsImage;
    private StorePriceView priceView;
    private TextView remainNumText;
    private TextView selectedText;
    private StaticExpandableListView attrList;
    private TextView confirmBuyButton;
    private TextView shopCartButton;
    /**
     * Quantity stepper placed in the attribute list footer; its maximum is the buy limit computed
     * from stock, strategy and single-order limits.
     */
    private NdStepperView stepper;
    /**
     * Shows the strategy quantity when a strategy limit exists, otherwise it is hidden but still
     * takes up space.
     */
    private TextView canBuyText;

    private LinearLayout bottomLayout;

    //mode1:默认模式，mode2:选择商品模式，只显示购物车按钮作为确认，mode3:直接购买模式，只显示购买按钮
    private int mode = 1;

    /**
     * Built once in the constructor and reused for every bind and show.
     */
    private PopupWindow popupWindow;

    private Activity activity;

    //商品详情，通过不同的getter访问
    private GoodsDetailInfo goodsDetail;

    //商品库存
    private int inventory;

    /**
     * Rate-limits the toast shown when the stepper is pushed past its maximum.
     */
    private ToastThrottle tipHelper;

    //商品下单策略，默认-1 不限制
    private int strategyLimit = -1;

    //当前可购买的最大数量
    private int buyNum = -1;

    //对外提供的监听
    private ArgumentListener argumentListener;

    //当前提示
    private int limitTipResId;

    /**
     * 用户已经选择的属性, 即店铺关联属性和勾选的值的对应关系，
     * 比如：面料：丝绸
     * 则面料 - >丝绸           颜色 -> null
     * 只保留当前选中的商品属性
     */
    private HashMap<String, String> selectedAttrs = new HashMap<>();

    //商品属性名称集合, 从goods的sku.attributes中获取
    private ArrayList<String> attrNames = new ArrayList<>();

    /**
     * Sku和属性的映射,
     * sku id -> List of 属性-值
     */
    private HashMap<String, List<String>> skuAttrMap = new HashMap<>();

    //所存具体属性和值的对应关系
    private HashMap<String, List<String>> attrValueMap = new HashMap<>();

    //每对属性和值对应的sku
    private HashMap<String, List<String>> attrSkuMap = new HashMap<>();

    /**
     * SKU id string to that SKU's stock, captured at bind time and read by `getDisabledAttrs`.
     */
    private HashMap<String, Integer> skuInventory = new HashMap<>();

    //全部属性选定后，对应的sku信息
    private SkuInfo selectedSku;

    /**
     * Receives attribute names, their values and the disabled keys, and reports taps back through
     * its select listener.
     */
    private SkuAttributeAdapter adapter;

    /**
     * Price range text taken from `priceView` after all SKUs are loaded, restored whenever the
     * selection becomes incomplete.
     */
    private SpannableStringBuilder priceScope;

    /**
     * Views are inflated here, but no goods data exists until `bindGoods` or `updateGoods` is
     * called.
     */
    public ArgumentsDialog(Activity activity) {
        this.activity = activity;
        this.tipHelper = new ToastThrottle();
        initPopup();
    }

    /**
     * 更新库存
     */
    public void updateGoods(GoodsDetailInfo goodsDetail, int inventory) {
        // Replaces goods and stock without touching the SKU maps or the current selection, then
        // recomputes the quantity cap and the buttons.
        this.goodsDetail = goodsDetail;
        this.inventory = inventory;
        this.strategyLimit = OrderDisplayUtils.getStrategyQuantity(goodsDetail.getSaleStrategy());
        //更新库存
        remainNumText.setText(String.format(activity.getString(R.string.store_inventory), this.inventory));
        // The tip starts as the stock message and is replaced only by a cap that is strictly
        // smaller, so it always names the limit that won.
        this.limitTipResId = R.string.store_buy_num_reach_inventory;
        buyNum = this.inventory;
        //取strategy限制和单次限购中的最小值
        if (strategyLimit > -1) {
            if (buyNum > strategyLimit) {
                this.limitTipResId = R.string.store_buy_num_reach_strategy;
                buyNum = strategyLimit;
            }
        }
        // A single-order limit of -1 also means unlimited. Continuing the example, a limit of 5
        // lowers the cap from 10 to 5 and switches the tip to `store_limit_num`.
        int singleLimitNum = goodsDetail.getHandleSingleLimitNum();
        if (singleLimitNum > -1) {
            if (buyNum > singleLimitNum) {
                this.limitTipResId = R.string.store_limit_num;
                buyNum = singleLimitNum;
            }
        }
        // Clamps the stepper's current value into the new range before the buttons are redrawn.
        this.updateBuyNum(this.buyNum);
        updateButtons();
    }

    /**
     * Everything derived from the previous goods is cleared first, so attributes, SKU mappings and
     * a chosen SKU cannot carry over when one dialog instance is reused.
     */
    public void bindGoods(GoodsDetailInfo goodsDetail, int inventory, int mode) {
        this.mode = mode;
        this.selectedAttrs.clear();
        this.attrNames.clear();
        this.skuAttrMap.clear();
        this.attrValueMap.clear();
        this.attrSkuMap.clear();
        this.skuInventory.clear();
        //全部属性选定后，对应的sku信息
        this.selectedSku = null;

        this.goodsDetail = goodsDetail;
        this.inventory = inventory;

        //商品下单策略，默认-1 不限制
        this.strategyLimit = OrderDisplayUtils.getStrategyQuantity(goodsDetail.getSaleStrategy());
        // `setupSkus` depends on `goodsDetail`, `inventory` and `strategyLimit`, so these must be
        // assigned before it runs.
        this.setupSkus();
        this.showDialog(mode);
    }

    private void initPopup() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.store_layout_arguments_dialog, null);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that, together with `setOutsideTouchable`, touches
        // outside the popup and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Announces the close for accessibility and undoes the window dimming applied in
                // `showDialog`.
                activity.getWindow().getDecorView().announceForAccessibility(activity.getResources().getString(R.string.store_cd_close_dialog));
                setWindowAlpha(1.0f);
            }
        });
        // Pans rather than resizes when the keyboard appears, and keeps the keyboard hidden when
        // the popup opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        bindViews(rootView);
    }

    /**
     * The buttons are restyled for the requested mode on every show, and the activity window is
     * dimmed to half opacity until dismissal.
     */
    public void showDialog(int mode) {
        this.mode = mode;
        updateButtons();
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindViews(View rootView) {
        transparentBg = rootView.findViewById(R.id.transparent_bg);
        dialogContainer = rootView.findViewById(R.id.dialog_container);
        closeButton = rootView.findViewById(R.id.iv_arm_close);
        goodsImage = (ImageView) rootView.findViewById(R.id.iv_arm_goods);
        priceView = (StorePriceView) rootView.findViewById(R.id.tv_arm_price);
        remainNumText = (TextView) rootView.findViewById(R.id.tv_arm_remain_num);
        selectedText = (TextView) rootView.findViewById(R.id.tv_arm_selected);
        attrList = (StaticExpandableListView) rootView.findViewById(R.id.elv_arm_attrs);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_arguments_dialog_bottom);
        confirmBuyButton = (TextView) rootView.findViewById(R.id.tv_arg_confirm_buy);
        shopCartButton = (TextView) rootView.findViewById(R.id.tv_arg_confirm_shopcart);

        //footer part：购买数量选择形式列表尾部，所有视图均在footerLayout里
        View footerView = View.inflate(activity, R.layout.store_layout_arg_footer, null);
        stepper = (NdStepperView) footerView.findViewById(R.id.bnc_buy_num);
        stepper.getStepperArribute().setDialogTitle(activity.getResources().getString(R.string.store_number_dialog_title));
        canBuyText = (TextView) footerView.findViewById(R.id.tv_can_buy_num);
        // The footer is added before `setAdapter`, which older `ListView` versions require.
        attrList.addFooterView(footerView);

        adapter = new SkuAttributeAdapter();
        attrList.setAdapter(adapter);

        bindListeners();
    }

    private void setupSkus() {
        priceView.setMode(2);
        // During an active flash-sale window the sale prices are shown instead of the regular
        // prices.
        if (SeckillHelper.isActive(goodsDetail.getSeckilStartTime(), goodsDetail.getSeckilEndTime(), goodsDetail.getIsSeckill()))
        {
            priceView.setDatasSec(goodsDetail.getSku() ,SeckillHelper.seckillMode);
        }else{
            priceView.setDatas(goodsDetail.getSku());
        }

        // Must be read after `setDatas`/`setDatasSec` so that it holds the range for the goods
        // just bound.
        priceScope = priceView.getPriceScope();

        //更新库存
        remainNumText.setText(String.format(activity.getString(R.string.store_inventory), this.inventory));
        //使用strategy作为buyMax,单次限购作为buyMax
        limitTipResId = R.string.store_buy_num_reach_inventory;
        // Uses the same min(stock, strategy, single limit) rule as `updateGoods`, but also sets
        // the stepper bounds to 1..cap.
        buyNum = inventory;
        if (strategyLimit > -1) {
            if (strategyLimit < buyNum) {
                buyNum = strategyLimit;
                limitTipResId = R.string.store_buy_num_reach_strategy;
            }
        }
        int singleLimitNum = goodsDetail.getHandleSingleLimitNum();
        if (singleLimitNum > -1)
        {
            if (singleLimitNum < buyNum)
            {
                buyNum = singleLimitNum;
                limitTipResId = R.string.store_limit_num;
            }
        }
        stepper.getStepperArribute().setMaxStep(buyNum);
        stepper.getStepperArribute().setMinStep(1);
        updateBuyNum(buyNum);

        //统计通过SKU获取每一维度的属性选项
        ArrayList<SkuInfo> skus = goodsDetail.getSku();
        for (SkuInfo skuInfo : skus) {
            // SKU ids are stored as strings in every map. `refreshSelection` matches them back to
            // `SkuInfo` objects through `String.valueOf`.
            String skuID = "" + skuInfo.getId();
            //初始化sku和属性的映射
            skuAttrMap.put(skuID, new ArrayList<String>());
            //初始化sku和库存的映射
            skuInventory.put(skuID, skuInfo.getInventory());

            ArrayList<AttributeInfo> skuAttrs = skuInfo.getAttributes();
            // A SKU without attributes still gets an empty key list and a stock entry, so later
            // lookups by its id succeed.
            if (skuAttrs == null || skuAttrs.isEmpty()) {
                continue;
            }
            //处理sku的每一个属性
            for (AttributeInfo attribute : skuAttrs) {
                String name = attribute.getName();
                String value = attribute.getValue();
                // Keys combine name and value, for example Color and Red become "Color,Red". The
                // same format is used in all three maps and in the disabled list.
                String attrKey = makeAttrKey(name, value);
                skuAttrMap.get(skuID).add(attrKey);

                //处理属性和sku的映射
                if (!attrSkuMap.containsKey(attrKey)) {
                    attrSkuMap.put(attrKey, new ArrayList<String>());
                }
                // Several SKUs share one key, for example Red in sizes S and M. Each SKU id is
                // recorded only once per key.
                if (!attrSkuMap.get(attrKey).contains(skuID)) {
                    attrSkuMap.get(attrKey).add("" + skuID);
                }

                //处理attribute的各级属性值
                if (!attrValueMap.containsKey(name)) {
                    attrValueMap.put(name, new ArrayList<String>());
                }
                if (!attrValueMap.get(name).contains(value)) {
                    attrValueMap.get(name).add(value);
                }

                //处理活动属性名称
                if (attrNames.size() < skuAttrs.size()) {
                    attrNames.add(attribute.getName());
                }
            }
        }

        //特殊配置: 无属性, 有单属性，展示属性名-值键值对，无法再自由选择
        adapter.setReadOnly(false);
        // A single SKU with no attributes is chosen at once. `attrValueMap` stays empty, so the
        // full-selection checks compare 0 with 0 and pass.
        if (hasNoAttributes(skus)) {
            selectedSku = skus.get(0);
        } else if (hasSingleAttribute(skus)) {
            AttributeInfo attr = skus.get(0).getAttributes().get(0);
            selectedAttrs.put(attr.getName(), attr.getValue());
            selectedSku = skus.get(0);
            adapter.setReadOnly(true);
        }
        // A tap replaces any earlier value of the same attribute, and a deselect just removes it.
        // The disabled set is then recomputed before the SKU and the text are refreshed.
        adapter.setOnSelectListener(new SkuAttributeAdapter.OnSelectListener() {
            @Override
            public void onSelected(boolean selected, String attributeName, String attributeValue) {
                //更新选中状态
                if (selectedAttrs.containsKey(attributeName)) {
                    selectedAttrs.remove(attributeName);
                }
                if (selected) {
                    selectedAttrs.put(attributeName, attributeValue);
                }

                adapter.setAvailableValues(getDisabledAttrs());
                //更新sku和文本
                refreshSelection();
                refreshSelectedText();
            }
        });
        //展示已选属性文本
        refreshSelectedText();

        //加载图片
        OrderDisplayUtils.displayImage2(activity, goodsDetail.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, goodsImage);

        // Group order follows `attrNames`, and each group's values come from `attrValueMap`.
        adapter.setData(attrNames, attrValueMap, getDisabledAttrs());
        int count = adapter.getGroupCount();
        // Every group is expanded, and the group-click handler below returns true to consume the
        // click, so groups can never collapse.
        for (int index = 0; index < count; index++) {
            attrList.expandGroup(index);
        }
        attrList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * True only for exactly one SKU whose attribute list is empty.
     */
    private boolean hasNoAttributes(ArrayList<SkuInfo> skus) {
        if (skus.size() == 1) {
            return OrderDisplayUtils.isListEmpty(skus.get(0).getAttributes());
        }
        return false;
    }

    /**
     * 通过sku是否只有单属性名-值判断无法自由选择的场景
     */
    private boolean hasSingleAttribute(ArrayList<SkuInfo> skus) {
        // True only for exactly one SKU that has exactly one attribute.
        if (skus.size() == 1) {
            SkuInfo skuInfo = skus.get(0);
            if (!OrderDisplayUtils.isListEmpty(skuInfo.getAttributes()) && skuInfo.getAttributes().size() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取所有的disbled属性名-值，由于无库存和搭配关系的不存在引起的，即，当某个属性的某个值无法切换为可选状态，则该方法返回包含该属性名-值key，
     * attrName + "," + attrValue
     */
    private List<String> getDisabledAttrs() {
        // Pass one, for each zero-stock SKU, disables each of its keys that no in-stock SKU
        // shares, but stops at that SKU's first key that has stock. Example: A(Red,S)=0,
        // B(Red,M)=5, C(Blue,S)=0. For A, Red finds B, so A is skipped. For C, Blue and S are both
        // stock-free, which gives [Blue, S].
        List<String> disabledAttrs = new ArrayList<>();

        //第一步：处理库存为0的属性值，disabled
        //遍历sku，找到所有库存为0的sku对应的attribute值
        ArrayList<SkuInfo> skus = goodsDetail.getSku();
        // The label lets the inner loop jump straight to the next SKU once one of the current
        // SKU's keys is found in stock.
        skuLoop:
        for (SkuInfo sku : skus) {
            //sku有库存，跳过
            if (sku.getInventory() != 0) {
                continue;
            }
            //获取该sku对应的属性-值集合
            List<String> attrs = skuAttrMap.get("" + sku.getId());
            //在attrSkuMap.get(attr-value)里所有的stockID库存都为0时
            for (String attr : attrs) {
                for (String skuId : attrSkuMap.get(attr)) {
                    //该属性值存在有库存的sku，跳过当前sku剩余的属性
                    if (skuInventory.get(skuId) != 0) {
                        continue skuLoop;
                    }
                }
                //该属性值没有任何有库存的sku，在过滤集合中加入该属性
                if (!disabledAttrs.contains(attr)) {
                    disabledAttrs.add(attr);
                }
            }
        }

        //第二步：获取选中属性-值对应的sku，disable该sku对应的属性-值集合中，库存为0的属性值
        //检测是否满足条件：有选中的属性名-值
        if (selectedAttrs.size() == 0) {
            // Without any selection, only the stock-based values from pass one are disabled.
            return disabledAttrs;
        }
        // Pass two: for each selected key, every zero-stock SKU containing it disables its other
        // keys. With Red selected and A(Red,S)=0, S is disabled unless it is already listed. The
        // `contains` check keeps the list free of duplicates.
        for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
            String attrName = entry.getKey();
            String attrValue = entry.getValue();
            // Despite its name, this holds an attribute key such as "Color,Red", not a SKU id.
            String currentSkuId = makeAttrKey(attrName, attrValue);
            List<String> skuIds = attrSkuMap.get(currentSkuId);
            //遍历skuIds， 得到所有sku的属性，过滤出所有库存为0的属性
            for (String skuId : skuIds) {
                if (skuInventory.get(skuId) != 0) {
                    continue;
                }
                List<String> attrs = skuAttrMap.get(skuId);
                for (String attr : attrs) {
                    //如果该属性值在复制第一步的结果中，则跳过
                    if (disabledAttrs.contains(attr)) {
                        continue;
                    }
                    //如果该属性就是当前选中属性，则跳过
                    if (currentSkuId.equals(attr)) {
                        continue;
                    }
                    disabledAttrs.add(attr);
                }
            }
        }
        return disabledAttrs;
    }

    /**
     * A SKU is resolved only when every attribute name has a selected value. The selected keys'
     * SKU sets are intersected: Red→{A,B} and M→{B} leave {B}. The first id left in the set
     * becomes `selectedSku`.
     */
    private void refreshSelection() {
        ArrayList<String> keySet = new ArrayList<>(attrValueMap.keySet());
        Collections.reverse(keySet);
        if (selectedAttrs.size() == attrValueMap.keySet().size() && selectedAttrs.size() > 0) {
            //计算共同sku
            //1: 取得所有选中名-值对应的sku集合
            //2: 将所有集合取交集，获取唯一sku
            Set<String> selectedSkuIds = null;
            for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
                String key = makeAttrKey(entry.getKey(), entry.getValue());
                List<String> skuIds = attrSkuMap.get(key);
                if (selectedSkuIds == null) {
                    selectedSkuIds = new HashSet<>(skuIds);
                    continue;
                }
                selectedSkuIds.retainAll(skuIds);
            }
            if (selectedSkuIds == null) {
                return;
            }

            String skuId = null;
            for (String id : selectedSkuIds) {
                skuId = id;
                break;
            }
            //根据SKU id，定位唯一的sku对象
            ArrayList<SkuInfo> skus = goodsDetail.getSku();
            for (SkuInfo sku : skus) {
                if (String.valueOf(sku.getId()).equals(skuId)) {
                    selectedSku = sku;
                    //秒杀价格和普通价格显示控制
                    if (SeckillHelper.isActive(goodsDetail.getSeckilStartTime(), goodsDetail.getSeckilEndTime(), goodsDetail.getIsSeckill()))
                    {
                        priceView.setPriceSec(sku.getPrice(), SeckillHelper.seckillMode);
                    }else{
                        priceView.setPrice(sku.getPrice());
                    }
                    remainNumText.setText(String.format(activity.getString(R.string.store_inventory), sku.getInventory()));
                    // The helper returns the cap under "max" and, optionally, a tip resource under
                    // "resId". When no resource is returned, the previous tip is kept.
                    HashMap<String, Integer> buyNumLimitMap =
                            OrderDisplayUtils.getBuyNumLimit(sku, this.strategyLimit, goodsDetail.getHandleSingleLimitNum());
                    this.buyNum = buyNumLimitMap.get("max");
                    Integer resId = buyNumLimitMap.get("resId");
                    if (resId != null) {
                        limitTipResId = resId;
                    }
                    this.updateBuyNum(this.buyNum);
                    return;
                }
            }
        } else {
            // With an incomplete selection there is no SKU, so price, stock and the cap fall back
            // to goods-level values, using the same min rule as `setupSkus`.
            limitTipResId = R.string.store_buy_num_reach_inventory;
            selectedSku = null;
            priceView.setText(priceScope);
            remainNumText.setText(String.format(activity.getString(R.string.store_inventory), inventory));
            //使用strategy作为buyMax,单次限购作为buyMax
            buyNum = inventory;
            if (this.strategyLimit > -1) {
                if (strategyLimit < buyNum) {
                    buyNum = strategyLimit;
                    limitTipResId = R.string.store_buy_num_reach_strategy;
                }
            }
            int singleLimitNum = goodsDetail.getHandleSingleLimitNum();
            if (singleLimitNum > -1)
            {
                if (singleLimitNum < buyNum)
                {
                    buyNum = singleLimitNum;
                    limitTipResId = R.string.store_limit_num;
                }
            }
            this.updateBuyNum(buyNum);
        }
    }

    /**
     * Names are taken from `attrValueMap` in reverse key order. With a complete selection the text
     * is the selected hint followed by each quoted value. Otherwise it is the to-select hint
     * followed by the missing names, for example Color chosen from {Color, Size} gives the hint
     * plus "Size ".
     */
    private void refreshSelectedText() {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> attrNames = new ArrayList<>(attrValueMap.keySet());
        Collections.reverse(attrNames);
        Iterator<String> it = attrNames.iterator();
        // Goods without attributes produce an empty hint text.
        if (attrNames.size() != 0) {
            if (selectedAttrs.size() == attrNames.size()) {
                sb.append(activity.getString(R.string.store_arg_selected_hint));
            } else {
                sb.append(activity.getString(R.string.store_arg_to_select_hint));
            }
        }
        while (it.hasNext()) {
            String attrName = it.next();
            if (selectedAttrs.size() == attrNames.size()) {
                //选择完毕时，展示所有各级属性名-值
                sb.append("\"").append(selectedAttrs.get(attrName)).append("\" ");
            } else {
                //选择不完整时，只展示未选中的
                if (!selectedAttrs.containsKey(attrName)) {
                    sb.append(attrName).append(" ");
                }
            }
        }
        selectedText.setText(sb.toString());

        //更新标题
        if (argumentListener != null) {
            // The title joins the selected values in map order as one quoted string, for example
            // "Red,M", or uses the plain label when nothing is selected.
            String title = "";
            if (selectedAttrs.size() > 0) {
                StringBuilder titleBuffer = new StringBuilder();
                titleBuffer.append("\"");
                for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
                    titleBuffer.append(entry.getValue() + ",");
                }
                String tempStr = titleBuffer.toString();
                if (tempStr.endsWith(",")) {
                    tempStr = tempStr.substring(0, tempStr.length() - 1);
                }
                tempStr += "\"";
                title = activity.getString(R.string.store_goods_detail_parameters_text_selected, tempStr);
            } else {
                title = activity.getString(R.string.store_goods_detail_parameters_text);
            }
            argumentListener.onArgumentSelectChange(title);
        }
    }

    /**
     * The can-buy label always shows `strategyLimit`, not `buyMax`. The current value is clamped,
     * so 8 with a cap of 5 becomes 5, and a value below the minimum is raised to it. `apply`
     * pushes the new settings to the stepper view.
     */
    private void updateBuyNum(int buyMax) {
        if (strategyLimit > -1) {
            canBuyText.setVisibility(View.VISIBLE);
            canBuyText.setText(String.format(activity.getString(R.string.store_arg_dialog_can_buy), strategyLimit));
        } else {
            canBuyText.setVisibility(View.INVISIBLE);
        }
        stepper.getStepperArribute().setMaxStep(buyMax);
        int stepperValue = stepper.getCurInputValue();
        if (stepperValue > buyMax) {
            stepperValue = buyMax;
        } else if (stepperValue < stepper.getStepperArribute().getMinStep()){
            stepperValue = stepper.getStepperArribute().getMinStep();
        }
        stepper.getStepperArribute().setInitStep(stepperValue);
        stepper.apply();
    }

    /**
     * Shared key format for `skuAttrMap`, `attrSkuMap` and the disabled list; all of them must
     * build keys through this method.
     */
    private String makeAttrKey(String attrName, String attrValue) {
        return attrName + "," + attrValue;
    }

    private void bindListeners() {
        transparentBg.setOnClickListener(this);
        // `onClick` has no branch for the panel itself, so taps inside it do nothing.
        dialogContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmBuyButton.setOnClickListener(this);
        shopCartButton.setOnClickListener(this);
        stepper.setStepperValueChangeListener(new OnStepperValueChangeListener() {
            @Override
            public void onLimitMax(int i) {
                // Shows whichever tip the latest cap calculation chose (stock, strategy or single
                // limit), throttled by `tipHelper`.
                tipHelper.showIfIntervalPassed(limitTipResId);
            }

            @Override
            public void onLimiMin(int i) {
            }

            @Override
            public void onValueChage(int i) {
            }
        });
    }

    /**
     * Buy and cart both require a value for every attribute name. The popup is dismissed right
     * after the login check is requested, and the success callbacks read `selectedSku` and the
     * stepper value from this object afterwards.
     */
    @Override
    public void onClick(View v) {
        if (v == transparentBg) {
            popupWindow.dismiss();
        } else if (v == closeButton) {
            popupWindow.dismiss();
        } else if (v == confirmBuyButton) {
            if (selectedAttrs.size() != attrValueMap.keySet().size()) {
                ToastUtil2.showResId(R.string.store_arg_no_hint);
            } else {
                if (argumentListener != null) {
                    argumentListener.onCheckLoginVipVoucher(new LoginCallback2() {
                        @Override
                        public void onSuccess() {
                            // Starts order confirmation with the single order item and the
                            // currency of the selected SKU's first price.
                            NewStoreOrderConfirmActivity.start(activity, getOrderItems(), getCurrency2(), 1);
                        }
                    });
                    popupWindow.dismiss();
                }

            }
        } else if (v == shopCartButton) {
            if (selectedAttrs.size() != attrValueMap.keySet().size()) {
                ToastUtil2.showResId(R.string.store_arg_no_hint);
            } else {
                argumentListener.onCheckLoginVipVoucher(new LoginCallback2() {
                    @Override
                    public void onSuccess() {
                        addToCart();
                    }
                });

                popupWindow.dismiss();
            }

        }
    }

    /**
     * Adds the selected SKU to the cart. It stops when nothing is bound, or when the goods have
     * attributes but no SKU is chosen.
     */
    private void addToCart() {
        if (goodsDetail == null) {
            return;
        }
        //有属性的商品未选定sku时，不能进行加入购物车操作
        if (!OrderDisplayUtils.isListEmpty(goodsDetail.getSku().get(0).getAttributes())) {
            if (selectedSku == null) {
                return;
            }
        }
        final int quantity = stepper.getCurInputValue();
        // `quantity` is final so the success callback can post the same amount that was sent in
        // the request.
        StoreBusManager.instance().addShopCart(goodsDetail.getId(), quantity, selectedSku.getId(), new ActivityCallback2<ShopCartItemInfo>(activity) {
            @Override
            public void handleSuccess(ShopCartItemInfo shopCartItemInfo) {
                ToastUtil2.showResId(R.string.store_add_go_shopping_toast);
                //更新购物车中的红点数
                EventBus.postEvent("social_shop_eventbus_key_add_cartgoods_size", quantity);
                //关闭当前对话框
                popupWindow.dismiss();
            }

            @Override
            public void handleFailure(Exception e) {
                // A failure only shows an error toast and logs it. The popup's dismissal is left
                // to the click handler.
                ToastUtil2.showError(e);
                Logger.e(ArgumentsDialog.class, e.getMessage());
            }
        });
    }

    /**
     * Currency of the first price entry of the selected SKU; requires `selectedSku` to be
     * non-null.
     */
    private String getCurrency2() {
        return selectedSku.getPrice().get(0).getCurrency();
    }

    /**
     * Changes the opacity of the whole activity window: 0.5 while the popup is open, 1.0 after it
     * closes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setArgumentListener(ArgumentListener argumentListener) {
        this.argumentListener = argumentListener;
    }

    /**
     * 更新底部按钮显示
     */
    private void updateButtons() {
        // Clickability is reset first because an earlier call may have disabled both buttons for a
        // reminder item that is not yet on sale.
        shopCartButton.setClickable(true);
        confirmBuyButton.setClickable(true);
        if (1 == mode) {

            //默认模式：可加入购物车时购物车和购买按钮并列全宽，否则只显示立即购买按钮
            int shopCartVisibility = (StoreComponent.isEnableCart && goodsDetail.isCartable()) ? View.VISIBLE : View.GONE;
            // In mode 1 the cart button shows only when carts are enabled globally and the goods
            // can be added to a cart.
            shopCartButton.setVisibility(shopCartVisibility);
            confirmBuyButton.setVisibility(View.VISIBLE);

            //如果商品为秒杀商品，且现在处于秒杀时间段内,详情页的“加入购物车”按钮需要隐藏
            if (SeckillHelper.isActive(goodsDetail.getSeckilStartTime(), goodsDetail.getSeckilEndTime(), goodsDetail.getIsSeckill())){
                shopCartButton.setVisibility(View.GONE);
            }
            // Two visible buttons are drawn edge to edge with zero margins. A lone buy button gets
            // inset margins and its own background.
            if (shopCartButton.getVisibility() == View.VISIBLE) {
                shopCartButton.setBackgroundResource(R.color.store_arguments_dailog_shopcart_bg);
                shopCartButton.setTextColor(activity.getResources().getColor(R.color.store_arguments_dailog_shopcart_text_color));
                shopCartButton.setText(R.string.store_confirm_shopcart);

                confirmBuyButton.setBackgroundResource(R.drawable.store_selector_btn_bg_without_corner);
                confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.store_confirm_btn_text_color));

                //全宽度 margin设置为0
                setButtonMargin(shopCartButton, 0, 0);
                setButtonMargin(confirmBuyButton, 0, 0);
            } else {
                confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.store_confirm_btn_text_color));
                confirmBuyButton.setText(R.string.store_mall_buy_at_once);
                //非全宽度设置，添加margin
                styleBuyButton(confirmBuyButton);
            }
            //预约商品未到上架时间，按钮不可点击
            if (goodsDetail.getIsRemindSale() == 1) {
                // A reminder item whose shelf time is still ahead of server time gets both buttons
                // greyed and unclickable, with 10dp/5dp margins.
                if (goodsDetail.getShelfTime() > OrderDisplayUtils.getServerTime()) {
                    //未上架的商品，购物车按钮
                    shopCartButton.setTextColor(activity.getResources().getColor(R.color.store_shopcart_buy_unclickable));
                    shopCartButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.color.store_shopcart_buy_unclickable);
                    confirmBuyButton.setClickable(false);

                    setButtonMargin(shopCartButton, 10, 5);
                    setButtonMargin(confirmBuyButton, 10, 5);
                }
            }
        }else if (2 == mode){
            //选择商品模式
            confirmBuyButton.setVisibility(View.GONE);
            // Mode 2 shows only the cart button, relabelled as confirm.
            shopCartButton.setVisibility(View.VISIBLE);
            shopCartButton.setText(R.string.store_dialog_confirm);
            shopCartButton.setTextColor(activity.getResources().getColor(R.color.store_confirm_btn_text_color));

            //非全宽度风格
            styleBuyButton(shopCartButton);

        }else if (3 == mode){
            //直接购买模式
            confirmBuyButton.setVisibility(View.VISIBLE);
            // Mode 3 shows only the buy button, relabelled as confirm. No other mode value changes
            // button visibility.
            shopCartButton.setVisibility(View.GONE);

            confirmBuyButton.setText(R.string.store_dialog_confirm);
            confirmBuyButton.setTextColor(activity.getResources().getColor(R.color.store_confirm_btn_text_color));

            //非全宽度风格
            styleBuyButton(confirmBuyButton);
        }
    }

    /**
     * Edits the button's existing `LinearLayout` params in place: 10dp horizontal and 5dp vertical
     * margins, plus the rounded buy background.
     */
    private void styleBuyButton(View button) {
        LinearLayout.LayoutParams confirmBuuLp = (LinearLayout.LayoutParams) button.getLayoutParams();
        int hOffset20 = DensityUtils.dpToPx(activity, 10);
        int vOffset10 = DensityUtils.dpToPx(activity, 5);
        confirmBuuLp.setMargins(hOffset20, vOffset10, hOffset20, vOffset10);
        button.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
    }

    /**
     * Both sizes are dp margins converted to pixels and applied to left/right and top/bottom; the
     * parent must be a `LinearLayout`.
     */
    private void setButtonMargin(View button, float sideCornerSize, float verticalCornerSize){
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) button.getLayoutParams();
        int hOffset = DensityUtils.dpToPx(activity, sideCornerSize);
        int vOffset = DensityUtils.dpToPx(activity, verticalCornerSize);
        lp2.setMargins(hOffset, vOffset, hOffset, vOffset);
    }
    /**
     * 获取订单项
     */
    public List<GoodForOrderInfo> getOrderItems() {
        // Returns null when nothing is bound, or when the goods have attributes and no SKU is
        // selected. Otherwise returns one item built from the goods, `selectedSku` and the
        // stepper's current quantity.
        if (goodsDetail == null) {
            return null;
        }
        //有属性的商品未选定sku时，不能进行购买操作
        if (!OrderDisplayUtils.isListEmpty(goodsDetail.getSku().get(0).getAttributes())) {
            if (selectedSku == null) {
                return null;
            }
        }
        List<GoodForOrderInfo> list = new ArrayList<>();
        list.add(new GoodForOrderInfo(goodsDetail, selectedSku, stepper.getCurInputValue()));
        return list;
    }

    /**
     * Lets the host update its title text and decide, through the callback, whether a buy or cart
     * action may go ahead.
     */
    public interface ArgumentListener {
        /**
         * @param title 当前已选属性的描述文本
         */
        void onArgumentSelectChange(String title);

        /**
         * 检查“购物车”和“购买”之后的回调，检查后跳转，比如，检查登录，vip和代金券权限
         */
        void onCheckLoginVipVoucher(LoginCallback2 loginCallback);
    }
}
