/*
 * Shows a bottom popup where the user picks one value per sku attribute and a buy quantity before
 * ordering. bindDetail clears the lookup maps, reads the sale strategy cap and calls renderSkus,
 * which indexes every sku by its "name,value" keys and fills the attribute grid. Each tap in the
 * grid updates selectedAttrs, recomputes the sold-out keys and resolves the sku in
 * updateSelectedSku, which also sets the price, stock text, image and stepper maximum. Confirm
 * opens the order confirmation page only when every attribute name has a value and a sku matched;
 * the activity window is dimmed while the popup is shown.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PageNavigator;
import com.nd.android.store.util.ToastThrottle;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.FoshiOrderConfirmActivity;
import com.nd.android.store.view.adapter.SkuAttributeAdapter;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.widget.StaticExpandableListView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 商品属性设置界面 */
public class ArgumentsDialog2 implements View.OnClickListener {
    private PopupWindow popupWindow;
    private View transparentBg;
    private View closeButton;

    private ImageView goodsImage;
    private StorePriceView priceView;
    private TextView remainNumView;         //商品库存
    private TextView selectedView;          //商品所选属性
    private TextView describeView;
    private StaticExpandableListView attrsList;
    private TextView confirmButton;

    private NdStepperView buyNumStepper;    //商品购买数量
    private TextView canBuyNumView;
    private ToastThrottle hintHelper;
    /**
     * String resource shown when the stepper hits its maximum; switched between the inventory hint
     * and the strategy hint so the message names the cap that was reached.
     */
    private int hintResId;

    /** 策略值(默认-1) */
    private int strategyLimit = -1;
    /** 所选sku库存(默认-1, 策略值与selectedInventory中取最小值) */
    private int selectedInventory = -1;
    /** 商品库存 */
    private int inventory;

    /** 所选择的属性说明字符串 */
    private StringBuilder selectedArgs;
    /**
     * Price-range text captured right after priceView receives the whole sku list; restored
     * whenever the selection no longer names one value for every attribute.
     */
    private SpannableStringBuilder defaultPriceText;

    /**
     * Holds at most one value per attribute name, because the select listener removes the old
     * entry before putting the new one.
     */
    private HashMap<String, String> selectedAttrs = new HashMap<>(); //所选商品属性<属性名,属性值>
    /**
     * Order comes from the first sku that has attributes: a name is appended only while this list
     * is shorter than the current sku's attribute count, e.g. a first sku with [color, size] gives
     * [color, size] and later two-attribute skus add nothing.
     */
    private ArrayList<String> attrNames     = new ArrayList<>();         //按固定顺序排列的属性名
    /**
     * Keys are sku ids as strings and values are that sku's "name,value" keys; skus without
     * attributes still get an empty list.
     */
    private HashMap<String, List<String>>     skuToAttrs        = new HashMap<>(); //sku对应的属性
    /**
     * Distinct values per attribute name in first-seen order; its key set, not attrNames, decides
     * when a selection is complete.
     */
    private HashMap<String, List<String>>     attrValues        = new HashMap<>(); //属性对应的值
    /**
     * Reverse index from a "name,value" key to the ids of the skus carrying it, with no duplicate
     * ids.
     */
    private HashMap<String, List<String>>     attrToSkuIds      = new HashMap<>(); //属性对应的sku id
    /**
     * Inventory per sku id, read by computeAvailableAttrs to tell zero-stock skus from stocked
     * ones.
     */
    private HashMap<String, Integer>          skuInventories    = new HashMap<>(); //sku对应的库存

    private Activity          activity;
    private FoShiDetailInfo   detailInfo;
    /**
     * Set only when updateSelectedSku resolves a full selection, or to the first sku when there
     * are no attributes; confirm requires it to be non-null.
     */
    private SkuInfo           selectedSku;
    private SkuAttributeAdapter adapter;
    /**
     * Passed unchanged to the order confirmation page; bindDetail does not reset it, so a tag from
     * an earlier bindDetailWithSource call stays in place.
     */
    private String            sourceTag; //来源tag

    /** 初始化选择框
     * @param activity 当前的界面
     * */
    public ArgumentsDialog2(Activity activity) {
        // The activity has to be assigned before initPopup, because inflation, string lookups and
        // the stepper setup all read it.
        this.activity = activity;
        this.hintHelper = new ToastThrottle();
        initPopup();
    }

    /** 加载商品详情并显示
     * @param info 商品详情
     * @param inventory 商品库存
     * */
    public void bindDetail(FoShiDetailInfo info, int inventory) {
        //重载数据
        show();
        // The same instance is reused for each binding, so every index renderSkus builds is
        // cleared first; otherwise keys and sku ids from the previous product would mix into the
        // grid.
        selectedAttrs.clear();
        attrNames.clear();
        skuToAttrs.clear();
        attrValues.clear();
        attrToSkuIds.clear();
        skuInventories.clear();
        selectedSku = null;

        this.detailInfo = info;
        this.inventory = inventory;
        // applyStrategyLimit must run before renderSkus, because updateBuyNumLimit reads
        // strategyLimit to decide whether the can-buy text is shown.
        applyStrategyLimit();
        renderSkus();
    }

    /** 加载商品详情并显示
     * @param info 商品详情
     * @param inventory 商品库存
     * @param sourceTag 来源tag
     * */
    public void bindDetailWithSource(FoShiDetailInfo info, int inventory, String sourceTag) {
        bindDetail(info, inventory);
        // Assigned after binding; it is read only on confirm, so setting it after bindDetail still
        // takes effect.
        this.sourceTag = sourceTag;
    }

    /** 从商品详情中取出策略数据 */
    private void applyStrategyLimit() {
        // strategyLimit is only written here, and a detail without a strategy resets it to -1.
        if (detailInfo.getSaleStrategy() != null && detailInfo.getSaleStrategy().getPattern() != 0) {
            // A pattern of 0 counts as no strategy; otherwise the user's quantity becomes the cap,
            // e.g. a myQuantity of 3 later limits a sku with 10 in stock to 3.
            strategyLimit = detailInfo.getSaleStrategy().getMyQuantity();
        } else {
            strategyLimit = -1;
        }
    }

    /** 初始化弹出框 */
    private void initPopup() {
        final View contentview = LayoutInflater.from(activity).inflate(R.layout.foshi_layout_arguments_dialog, null);

        popupWindow = new PopupWindow(contentview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // A background drawable is needed for setOutsideTouchable to dismiss the popup on outside
        // touches; being focusable also lets the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);
        // Undoes the dimming from show() and announces the close for accessibility, whichever of
        // the background, close button or confirm closed the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.getWindow().getDecorView().announceForAccessibility(activity.getResources().getString(R.string.store_cd_close_dialog));
                setWindowAlpha(1.0f);
            }
        });

        // Pans the window when the keyboard appears and keeps the soft keyboard hidden while the
        // popup has focus.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindViews(contentview);
    }

    /** 显示dialog */
    public void show() {
        //半透明
        setWindowAlpha(0.5f);
        // Anchored to the bottom of the decor view with no offset; bindDetail calls this before
        // any data is filled in.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** 绑定控件 */
    private void bindViews(View contentview) {
        this.transparentBg = contentview.findViewById(R.id.transparent_bg);
        this.closeButton           = contentview.findViewById(R.id.iv_arm_close);
        this.goodsImage            = (ImageView) contentview.findViewById(R.id.iv_arm_goods);
        this.priceView             = (StorePriceView) contentview.findViewById(R.id.tv_arm_price);
        this.priceView.useOrangePriceColor();
        this.remainNumView         = (TextView) contentview.findViewById(R.id.tv_arm_remain_num);
        this.selectedView          = (TextView) contentview.findViewById(R.id.tv_arm_selected);
        this.attrsList             = (StaticExpandableListView) contentview.findViewById(R.id.elv_arm_attrs);
        this.confirmButton         = (TextView) contentview.findViewById(R.id.tv_arg_confirm);
        this.describeView          = (TextView) contentview.findViewById(R.id.tv_selected_describe);

        //初始化数量输入器
        View buyNumView            = View.inflate(activity, R.layout.store_layout_arg_footer, null);
        // The quantity row starts GONE and is attached as the list footer below.
        buyNumView.setVisibility(View.GONE);
        buyNumStepper              = (NdStepperView) buyNumView.findViewById(R.id.bnc_buy_num);
        buyNumStepper.getStepperArribute().setDialogTitle(activity.getResources().getString(R.string.store_number_dialog_title));
        canBuyNumView              = (TextView) buyNumView.findViewById(R.id.tv_can_buy_num);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        attrsList.addFooterView(buyNumView);

        this.adapter = new SkuAttributeAdapter();
        adapter.setChildLayout(R.layout.foshi_store_list_child_item_args, R.id.tv_foshi_agrs_attr_name);
        attrsList.setAdapter(adapter);

        bindListeners();
    }

    /** 根据商品数据绑定界面 */
    private void renderSkus() {
        //刷新价格
        priceView.setMode(2);
        // Mode 2 plus the full sku list makes the view build a price range; that text is saved so
        // an incomplete selection can restore it.
        priceView.setDatas(detailInfo.getSku());
        defaultPriceText = priceView.getPriceScope();
        //刷新信息
        remainNumView.setText(String.format(activity.getString(R.string.store_inventory), inventory));
        // The stepper range starts at 1..inventory; updateBuyNumLimit sets the maximum again and
        // calls apply.
        buyNumStepper.getStepperArribute().setMaxStep(inventory);
        buyNumStepper.getStepperArribute().setMinStep(1);
        updateBuyNumLimit(inventory);
        hintResId = R.string.store_buy_num_reach_inventory;

        //初始化属性
        for (SkuInfo skuInfo : detailInfo.getSku()) {
            // Ids are stored as strings; updateSelectedSku compares them with String.valueOf,
            // which gives the same text.
            String skuId = "" + skuInfo.getId();
            skuToAttrs.put(skuId, new ArrayList<>());
            skuInventories.put(skuId, skuInfo.getInventory());
            //遍历属性 {key:属性名, value:所有的属性值}
            ArrayList<AttributeInfo> args = skuInfo.getAttributes();
            // A sku without attributes still keeps its empty key list and inventory entry, which
            // computeAvailableAttrs looks up for zero-stock skus.
            if (args == null || args.isEmpty()) {//无属性
                continue;
            }
            for (AttributeInfo attrInfo : args) {
                String name = attrInfo.getName();
                String value = attrInfo.getValue();
                // Must match buildAttrKey, which later looks selections up, e.g. name color and
                // value red give "color,red".
                String key = name + "," + value;
                skuToAttrs.get(skuId).add(key);
                //属性对应的sku
                if (!this.attrToSkuIds.containsKey(key)) {
                    this.attrToSkuIds.put(key, new ArrayList<>());
                }
                // The same sku id is listed once per key even if a sku repeats an attribute.
                if (!this.attrToSkuIds.get(key).contains(skuId)) {
                    this.attrToSkuIds.get(key).add(skuId);
                }
                //属性对应的值
                if (!this.attrValues.containsKey(name)) {
                    this.attrValues.put(name, new ArrayList<>());
                }
                if (!this.attrValues.get(name).contains(value)) {
                    this.attrValues.get(name).add(value);
                }
                if (attrNames.size() < args.size()) {
                    attrNames.add(attrInfo.getName());
                }
            }
        }

        // With no attribute there is nothing to pick, so the first sku becomes the selection and
        // confirm can proceed; an empty sku list leaves selectedSku null.
        if (attrValues.isEmpty()) {//无属性时使用首个sku
            for (SkuInfo skuInfo : detailInfo.getSku()) {
                selectedSku = skuInfo;
                break;
            }
        }
        //通过属性生成规格说明
        updateSelectedText("");
        //设置默认图片
        OrderDisplayUtils.displayRoundedImage(activity, detailInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, goodsImage, 5);

        //刷新小表格
        adapter.setData(attrNames, attrValues, computeAvailableAttrs());
        //展开所有列表选项
        for (int i = 0, len = adapter.getGroupCount(); i < len; i++) {
            // Every group is expanded and the group click below is consumed, so attribute groups
            // can never collapse.
            attrsList.expandGroup(i);
        }
        //禁止折叠
        attrsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; //消费点击事件
            }
        });
        // Runs on each tap in the grid: update selectedAttrs, then the sold-out keys, then
        // visibility, then sku resolution. Deselecting removes the name, which makes the selection
        // incomplete.
        adapter.setOnSelectListener(new SkuAttributeAdapter.OnSelectListener() {
            @Override
            public void onSelected(boolean isSelected, String attrName, String attrValue) {
                //清除之前的选中状态
                if (selectedAttrs.containsKey(attrName)) {
                    selectedAttrs.remove(attrName);
                }
                //刷新选中状态
                if (isSelected) {
                    selectedAttrs.put(attrName, attrValue);
                }

                // Sold-out keys depend on the new selection, so they are recomputed before the sku
                // is resolved.
                adapter.setAvailableValues(computeAvailableAttrs());
                // Only the last tap decides: deselecting any value hides the price and selection
                // text and shows the description view.
                toggleSelectedPrice(isSelected);
                updateSelectedSku();
            }
        });
    }

    /** 根据是否选中属性切换价格与说明文字的显示 */
    private void toggleSelectedPrice(boolean isSelected) {
        if (isSelected) {
            priceView.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.VISIBLE);
            describeView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
            describeView.setVisibility(View.VISIBLE);
        }
    }

    /** 根据属性刷新sku显示参数 */
    private void updateSelectedSku() {
        // Cleared first so an early return or a failed match leaves no stale sku for confirm.
        this.selectedSku = null;
        List<String> fullAttrNames = new ArrayList<>(attrValues.keySet());
        Collections.reverse(fullAttrNames);
        // Incomplete when fewer names are chosen than attrValues holds, or when nothing is chosen;
        // price, stock and the stepper maximum then fall back to product-wide values.
        if (selectedAttrs.size() != attrValues.keySet().size() || selectedAttrs.size() <= 0) { //存在属性未勾选
            //恢复默认
            priceView.setText(defaultPriceText);
            remainNumView.setText(String.format(activity.getString(R.string.store_inventory), inventory));
            selectedInventory = -1;
            updateBuyNumLimit(inventory);
            hintResId = R.string.store_buy_num_reach_inventory;
            return;
        }

        String skuId = null;
        Set<String> possibleSkuIds = null;
        // Intersects the sku id lists of all selected keys, e.g. color,red gives {1,2} and size,L
        // gives {2,3}, leaving {2}.
        for (HashMap.Entry<String, String> selectedEntry : selectedAttrs.entrySet()) {
            List<String> skuIds = attrToSkuIds.get(buildAttrKey(selectedEntry.getKey(), selectedEntry.getValue()));
            if (possibleSkuIds == null) {
                possibleSkuIds = new HashSet<>(skuIds);
            } else {
                //保留所有属性对应
                possibleSkuIds.retainAll(skuIds);
            }
        }
        if (possibleSkuIds == null) {//既没有属性也没有sku
            return;
        }
        //获取所有属性都包含的sku
        for (String possibleSkuId : possibleSkuIds) {//仅有一个迭代
            // If several skus share the full combination, whichever the HashSet yields first is
            // taken. An empty intersection leaves skuId null, nothing matches below, selectedSku
            // stays null and the previous price and stock text remain.
            skuId = possibleSkuId;
            break;
        }
        //找出sku数据, 刷新价格
        for (SkuInfo skuInfo : detailInfo.getSku()) {
            if (String.valueOf(skuInfo.getId()).equals(skuId)) {
                this.selectedSku = skuInfo;
                priceView.setPrice(skuInfo.getPrice());
                remainNumView.setText(String.format(activity.getString(R.string.store_inventory), skuInfo.getInventory()));
                //所选文字重置(会改变selectedArgs)
                updateSelectedText(selectedSku.getDescription());

                //刷新图片
                String[] pictures = OrderDisplayUtils.splitString(skuInfo.getImgIds(), ",");
                // Only the first comma-separated image id is shown; with no ids the current image
                // is kept.
                if (pictures != null && pictures.length > 0) {
                    OrderDisplayUtils.displayRoundedImage(activity, pictures[0], CsManager.CS_FILE_SIZE.SIZE_160, goodsImage, 5);
                }

                //更新最大可输入数量
                selectedInventory = skuInfo.getInventory();
                // Without a strategy (-1) the cap is the sku inventory and hintResId keeps its
                // last value. With one, inventory 10 and limit 3 give a maximum of 3 and the
                // strategy hint, while inventory 2 and limit 3 give 2 and the inventory hint.
                if (strategyLimit > -1) {
                    if (selectedInventory > strategyLimit) {
                        selectedInventory = strategyLimit;
                        hintResId = R.string.store_buy_num_reach_strategy;
                    } else {
                        hintResId = R.string.store_buy_num_reach_inventory;
                    }
                }
                updateBuyNumLimit(selectedInventory);
                return;
            }
        }
    }

    /** 根据sku库存与所选择的属性, 生成属性状态列表
     * @return 属性索引列表(属性名,属性值) */
    private List<String> computeAvailableAttrs() {
        //生成属性列表, 用以更改表格中的背景状态
        ArrayList<String> availableAttrs = new ArrayList<>();
        //无库存的sku: 若其属性对应的sku都无库存, 记录该属性
        OUTER:
        for (SkuInfo skuInfo : detailInfo.getSku()) {
            // The returned keys are those judged out of stock, which the adapter uses for cell
            // state; only zero-inventory skus are examined in this first pass.
            if (skuInfo.getInventory() != 0) {
                continue;
            }

            // Never null here, because renderSkus gave every sku id an entry.
            List<String> attrList = skuToAttrs.get(String.valueOf(skuInfo.getId())); //sku对应的属性组
            for (String attrKey : attrList) { //sku属性组中的每项属性
                List<String> ids = attrToSkuIds.get(attrKey);
                for (String id : ids) {
                    // The labelled continue leaves this sku as soon as any of its keys is also on
                    // a stocked sku, so its remaining keys are judged only through other
                    // zero-stock skus. Example: sku1 red+S (0), sku2 red+L (5), sku3 blue+S (0):
                    // sku1 stops at red, and sku3 adds blue and S.
                    if (skuInventories.get(id) != 0) {
                        continue OUTER; //有sku有库存, 跳过当前sku
                    }
                }
                //所有sku都无库存
                if (!availableAttrs.contains(attrKey)) {
                    availableAttrs.add(attrKey);
                }
            }
        }

        // With nothing selected, only the first pass applies.
        if (selectedAttrs.size() == 0) {
            return availableAttrs;
        }
        //有属性勾选时: 记录与选中属性组合后无库存的属性
        for (HashMap.Entry<String, String> selectedEntry : selectedAttrs.entrySet()) {
            String selectedKey = buildAttrKey(selectedEntry.getKey(), selectedEntry.getValue());
            //sku包含当前选中的属性
            List<String> includeSkuIds = attrToSkuIds.get(selectedKey);
            // Second pass: each zero-stock sku carrying a selected key marks its other keys, e.g.
            // with red selected and red+S at 0, size,S is marked.
            for (String skuId : includeSkuIds) {
                if (skuInventories.get(skuId) != 0) {
                    continue;
                }
                List<String> attrList = skuToAttrs.get(skuId); //sku对应的属性组
                //遍历sku包含的属性
                for (String attr : attrList) {
                    //记录除选中属性外的其他属性
                    if (!availableAttrs.contains(attr) && !selectedKey.equals(attr)) {
                        availableAttrs.add(attr);
                    }
                }
            }
        }
        return availableAttrs;
    }

    /** 更新选中的属性说明文字
     * @param description sku说明文字 */
    private void updateSelectedText(String description) {
        StringBuilder sb = new StringBuilder();
        // Names come from the HashMap key set reversed, so the joined order follows that iteration
        // rather than attrNames.
        ArrayList<String> names = new ArrayList<>(attrValues.keySet());
        Collections.reverse(names);
        selectedArgs = new StringBuilder();
        for (String name : names) {
            // Values are joined only when every name is chosen, e.g. red and L give "red-L" in the
            // order above; otherwise selectedArgs stays empty.
            if (selectedAttrs.size() == names.size()) {
                //拼接选中属性的值
                String value = selectedAttrs.get(name);
                selectedArgs.append(value).append("-");
            } else if (selectedAttrs.containsKey(name)) {
            }
        }
        //清除末尾'-'
        if (selectedArgs.length() > 0) {
            // Drops only a dash at the very end, so dashes inside values are kept.
            int index = selectedArgs.lastIndexOf("-");
            if (index == selectedArgs.length() - 1) {
                selectedArgs.deleteCharAt(index);
            }
        }
        if (description != null && !description.equals("")) {
            sb.append(description);
        }
        // The text views show only the sku description, and renderSkus passes "" so they start
        // empty; selectedArgs is what the order page receives.
        selectedView.setText(sb.toString());
        describeView.setText(sb.toString());
    }

    /** 更新可支持选择的最大购买数 */
    private void updateBuyNumLimit(int inventory) {
        // The can-buy text always shows the strategy limit, while the stepper maximum takes the
        // argument, which callers have already capped; INVISIBLE keeps the text's space in the
        // layout.
        if (strategyLimit > -1) { //有策略
            canBuyNumView.setVisibility(View.VISIBLE);
            canBuyNumView.setText(String.format(activity.getString(R.string.store_arg_dialog_can_buy), strategyLimit));
        } else {
            canBuyNumView.setVisibility(View.INVISIBLE); //隐藏可购买数量提示
        }

        buyNumStepper.getStepperArribute().setMaxStep(inventory);
        buyNumStepper.apply();
    }

    /** 生成属性组合的索引 */
    private String buildAttrKey(String name, String value) {
        // Same format as the keys built in renderSkus; both places must change together.
        return name + "," + value;
    }

    /** 绑定监听器 */
    private void bindListeners() {
        this.transparentBg.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.buyNumStepper.setStepperValueChangeListener(new OnStepperValueChangeListener() {
            @Override
            public void onValueChage(int value) {
            }

            @Override
            public void onLimiMin(int limit) {
            }

            @Override
            public void onLimitMax(int limit) {
                // Shows whichever hint renderSkus or updateSelectedSku last stored, through
                // hintHelper.
                hintHelper.showIfIntervalPassed(hintResId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the dimmed background and tapping the close button both just dismiss.
        if (v == transparentBg) {
            popupWindow.dismiss();
        } else if (v == closeButton) {
            popupWindow.dismiss();
        } else if (v == confirmButton) {
            // Confirm requires a value for every attribute name and a matching sku.
            if (selectedAttrs.size() != attrValues.keySet().size() || selectedSku == null) {
                ToastUtil2.showResId(R.string.store_arg_no_hint);
            } else {
                // Guests are sent to the login page and the popup stays open; otherwise the order
                // page starts with request code 1, the joined values, the stepper quantity and
                // sourceTag, and the popup closes.
                if (!UserAdapterHelper.isGuestMode()) {
                    FoshiOrderConfirmActivity.startForResult(activity, 1,
                            detailInfo, selectedSku, selectedArgs.toString(), buyNumStepper.getCurInputValue(), sourceTag);
                    popupWindow.dismiss();
                } else {
                    PageNavigator.openLoginPage(activity);
                }
            }
        }
    }

    /** 设置该View所在窗口的透明度
     * @param alpha 透明度
     * */
    private void setWindowAlpha(float alpha) {
        // Dims the whole activity window behind the popup: 0.5 on show and 1.0 again on dismiss.
        WindowManager.LayoutParams params2 = activity.getWindow()
                .getAttributes();
        params2.alpha = alpha;
        activity.getWindow().setAttributes(params2);
    }
}
