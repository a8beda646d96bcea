/*
 * Shows a bottom popup for changing the SKU and quantity of one shopping-cart item. The
 * constructor inflates the popup and creates the lookup maps; bind clears and refills them from
 * the item's goods SKU list in refreshContent and preselects the item's current attributes. Each
 * attribute tap in the adapter updates selectedAttrs, recomputes the greyed-out values, resolves
 * the matching SKU and refreshes price, stock and stepper limits. Confirm sends the chosen SKU and
 * the stepper quantity to the presenter only when every attribute name has a value and a SKU was
 * resolved.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastThrottle;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.presenter.ShoppingCartPresenter;
import com.nd.android.store.view.adapter.SkuAttributeAdapter;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.widget.StaticExpandableListView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArgumentsDialog3 implements View.OnClickListener {

	private ShopCartItemInfo cartItem;
	private Activity activity;
	private GoodsSummaryInfo goodsInfo;

	/**
	 * Attribute names passed to the adapter as group headers, collected while scanning the SKUs in
	 * refreshContent.
	 */
	private ArrayList<String> attrNames;

	// sku属性
	private HashMap<String, List<String>> skuAttrs;
	/**
	 * Maps each attribute name to its distinct values in first-seen order, e.g. "color" -> ["red",
	 * "blue"]; its key count is the number of attributes a complete selection needs.
	 */
	private HashMap<String, List<String>> attrValues;
	/**
	 * Maps a "name,value" key to the ids, as strings, of the SKUs carrying that value;
	 * intersecting these lists finds the SKU for a complete selection.
	 */
	private HashMap<String, List<String>> attrValueSkus;
	// 商品库存: 单个sku的数量
	private HashMap<String, Integer> skuInventory;
	// 属性:值
	private HashMap<String, String> selectedAttrs;

	private View transparentBg;
	private View dialogContainer;
	private View closeButton;
	private ImageView goodsImage;
	private StorePriceView priceView;
	private TextView remainNumView;
	private TextView selectedView;
	private StaticExpandableListView attrsList;
	private TextView confirmButton;
	private SkuAttributeAdapter argAdapter;

	private NdStepperView stepper;
	private TextView canBuyNumView;
	/**
	 * Stock of the cart item's current SKU; also the stepper maximum whenever the selection is
	 * incomplete.
	 */
	private int inventory;
	/**
	 * Per-user purchase limit from the sale strategy; -1 hides the "can buy" text in
	 * updateStepper.
	 */
	private int saleLimit;
	private int maxStep;
	private PopupWindow popupWindow;
	private SkuInfo currentSku;
	private ToastThrottle hintHelper;
	private int initQuantity;
	/**
	 * Price text taken from the price view after it was given every SKU; restored when the
	 * selection becomes incomplete.
	 */
	private SpannableStringBuilder priceScope;
	private ShoppingCartPresenter presenter;
	/**
	 * String resource toasted when the stepper hits its maximum; switches between the
	 * limit-specific tip and the generic inventory tip.
	 */
	private int maxNumTipResId;
	/**
	 * SKU matching the complete selection, or null while an attribute is unset; confirm refuses to
	 * submit while it is null.
	 */
	private SkuInfo selectedSku;

	public ArgumentsDialog3(Activity activity, ShoppingCartPresenter presenter) {
		saleLimit = -1;
		maxStep = -1;

		selectedAttrs = new HashMap<String, String>();
		attrNames = new ArrayList<String>();
		skuAttrs = new HashMap<String, List<String>>();
		attrValues = new HashMap<String, List<String>>();
		attrValueSkus = new HashMap<String, List<String>>();
		skuInventory = new HashMap<String, Integer>();

		this.activity = activity;
		this.presenter = presenter;

		hintHelper = new ToastThrottle();
		// Inflates the layout and looks up every view, so all view fields are set before bind or
		// show can run.
		initPopup();
	}

	/**
	 * Shows the popup first, then clears every map so attributes of a previously bound item don't
	 * mix with this one. The SKU found in the cart must be non-null, since its inventory is read
	 * right away.
	 */
	public void bind(ShopCartItemInfo shopCartItem) {
		show();
		selectedAttrs.clear();
		attrNames.clear();
		skuAttrs.clear();
		attrValues.clear();
		attrValueSkus.clear();
		skuInventory.clear();

		this.cartItem = shopCartItem;
		initQuantity = shopCartItem.getCartInfo().getQuantity();
		currentSku = OrderDisplayUtils.findSkuInCart(shopCartItem);
		this.goodsInfo = shopCartItem.getCartInfo().getGoodsInfo();
		inventory = currentSku.getInventory();
		saleLimit = OrderDisplayUtils.getStrategyQuantity(goodsInfo.getSaleStrategy());

		refreshContent();
	}

	private void initPopup() {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.store_layout_shopcart_arguments_dialog, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Outside-touchable together with a background drawable lets a tap outside the content
		// dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);
		// Runs on every dismissal (outside tap, close, confirm): announces the close for
		// accessibility and restores the full window opacity that show dimmed.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				activity.getWindow().getDecorView()
						.announceForAccessibility(activity.getResources().getString(R.string.store_cd_close_dialog));
				setWindowAlpha(1.0f);
			}
		});
		// Keeps the soft keyboard hidden when the popup opens, and pans rather than resizes if it
		// does appear.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		bindViews(contentView);
	}

	public void show() {
		// Dims the activity window to half opacity; the dismiss listener sets it back to 1.0.
		setWindowAlpha(0.5f);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	private void bindViews(View container) {
		transparentBg = container.findViewById(R.id.transparent_bg);
		dialogContainer = container.findViewById(R.id.dialog_container);
		closeButton = container.findViewById(R.id.iv_arm_close);
		goodsImage = (ImageView) container.findViewById(R.id.iv_arm_goods);
		priceView = (StorePriceView) container.findViewById(R.id.tv_arm_price);
		remainNumView = (TextView) container.findViewById(R.id.tv_arm_remain_num);
		selectedView = (TextView) container.findViewById(R.id.tv_arm_selected);
		attrsList = (StaticExpandableListView) container.findViewById(R.id.elv_arm_attrs);
		confirmButton = (TextView) container.findViewById(R.id.tv_arg_confirm_shopcart);

		// The quantity stepper and the "can buy" text live in a list footer, so they scroll below
		// the attribute groups.
		View footerView = View.inflate(activity, R.layout.store_layout_arg_footer, null);

		stepper = (NdStepperView) footerView.findViewById(R.id.bnc_buy_num);
        stepper.getStepperArribute().setDialogTitle(activity.getResources().getString(R.string.store_number_dialog_title));
		canBuyNumView = (TextView) footerView.findViewById(R.id.tv_can_buy_num);

		// The footer is added before setAdapter, which older Android versions require for list
		// footers.
		attrsList.addFooterView(footerView);
		argAdapter = new SkuAttributeAdapter();
		attrsList.setAdapter(argAdapter);

		bindListeners();
	}

	/**
	 * Order matters here: the maps must be filled before getDisabledAttrs and setDataWithSku read
	 * them.
	 */
	private void refreshContent() {
		priceView.setMode(2);
		priceView.setDatas(goodsInfo.getSku());
		priceScope = priceView.getPriceScope();
		remainNumView.setText(String.format(activity.getString(R.string.store_inventory), inventory));
		// Starts the stepper at the cart quantity, limited by the SKU's stock; updateStepper below
		// narrows the maximum and clamps the value.
		stepper.getStepperArribute().setMaxStep(inventory);
		stepper.getStepperArribute().setMinStep(1);
		stepper.getStepperArribute().setInitStep(initQuantity);

		// The returned map holds "max", the allowed maximum, and optionally "resId", the tip for
		// reaching it; without "resId" the generic inventory tip is used.
		HashMap<String, Integer> buyNumLimitInfo = OrderDisplayUtils.getBuyNumLimit(currentSku, saleLimit, goodsInfo.getHandleSingleLimitNum());
		maxStep = buyNumLimitInfo.get("max");
		Integer resId = buyNumLimitInfo.get("resId");
		if (resId != null) {
			maxNumTipResId = resId;
		} else {
			maxNumTipResId = R.string.store_buy_num_reach_inventory;
		}
		updateStepper(maxStep);

		ArrayList<SkuInfo> allSkus = goodsInfo.getSku();

		for (SkuInfo skuinfo : allSkus) {

			// SKU ids are keyed as strings so they match the ids stored in attrValueSkus.
			String key = "" + skuinfo.getId();
			skuAttrs.put(key, new ArrayList<String>());
			skuInventory.put(key, skuinfo.getInventory());
			ArrayList<AttributeInfo> attributes = skuinfo.getAttributes();

			// A SKU without attributes still gets an empty attribute list and a stock entry, but
			// adds no attribute values.
			if (attributes == null || attributes.isEmpty()) {
				continue;
			}

			for (AttributeInfo attributeInfo : attributes) {
				String name = attributeInfo.getName();
				String value = attributeInfo.getValue();
				// Example: name "color" and value "red" give "color,red", the same format joinKey
				// builds.
				String k = name + "," + value;

				skuAttrs.get(key).add(k);

				if (!attrValueSkus.containsKey(k)) {
					attrValueSkus.put(k, new ArrayList<String>());
				}
				// The contains checks keep each SKU id once per key and each value once per name,
				// even when several SKUs share a value.
				if (!attrValueSkus.get(k).contains(key)) {
					attrValueSkus.get(k).add("" + key);
				}

				if (!attrValues.containsKey(name)) {
					attrValues.put(name, new ArrayList<String>());
				}
				if (!attrValues.get(name).contains(value)) {
					attrValues.get(name).add(value);
				}

				// Names are appended only while the list is shorter than this SKU's attribute
				// count, so when all SKUs carry the same attributes the first SKU with attributes
				// fixes the names and their order.
				if (attrNames.size() < attributes.size()) {
					attrNames.add(attributeInfo.getName());
				}
			}
		}

		// Starts with the cart's current SKU selected, so confirm works without any tap.
		selectedSku = currentSku;

		argAdapter.setReadOnly(false);
		// One SKU with one attribute leaves nothing to choose: its only value is preselected and
		// the adapter is made read-only.
		if (isSingleAttrSku(allSkus)) {
			AttributeInfo attributeInfo = allSkus.get(0).getAttributes().get(0);
			selectedAttrs.put(attributeInfo.getName(), attributeInfo.getValue());
			argAdapter.setReadOnly(true);
		} else if (!OrderDisplayUtils.isListEmpty(currentSku.getAttributes())) {
			for (AttributeInfo attributeInfo : currentSku.getAttributes()) {
				selectedAttrs.put(attributeInfo.getName(), attributeInfo.getValue());
			}
		}

		argAdapter.setOnSelectListener(new SkuAttributeAdapter.OnSelectListener() {

			@Override
			public void onSelected(boolean selected, String name, String value) {
				// A tap first drops the old value for that name and stores the new one only when
				// selecting, so a deselect leaves the name unset; disabled values, the resolved
				// SKU and the hint are then refreshed in that order.
				if (selectedAttrs.containsKey(name)) {
					selectedAttrs.remove(name);
				}
				if (selected) {
					selectedAttrs.put(name, value);
				}
				argAdapter.setAvailableValues(getDisabledAttrs());
				updateSelectedSku();
				updateHint();
			}
		});

		updateHint();
		OrderDisplayUtils.displayImage2(activity, goodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, goodsImage);
		argAdapter.setDataWithSku(attrNames, attrValues, getDisabledAttrs(), selectedSku);

		// Every group is expanded, and the group click listener returns true to consume the click,
		// so groups can't be collapsed.
		for (int i = 0; i < argAdapter.getGroupCount(); i++) {
			attrsList.expandGroup(i);
		}

		attrsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

	}

	/**
	 * 是否单一属性值的商品
	 */
	private boolean isSingleAttrSku(ArrayList<SkuInfo> allSkus) {
		// An empty list, or a single SKU with zero or several attributes, gives false.
		if (allSkus.size() == 1) {
			SkuInfo skuInfo = allSkus.get(0);
			if (!OrderDisplayUtils.isListEmpty(skuInfo.getAttributes()) && skuInfo.getAttributes().size() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 找出所有需要屏蔽显示的商品属性
	 */
	private List<String> getDisabledAttrs() {

		// Collects the "name,value" keys the adapter should grey out; each key is added at most
		// once.
		List<String> disabledAttrs = new ArrayList<String>();

		skuLoop:
		for (SkuInfo skuInfo : goodsInfo.getSku()) {
			// 商品本身就没有库存
			if (skuInfo.getInventory() == 0) {
				String skuId = "" + skuInfo.getId();
				List<String> attrs = skuAttrs.get(skuId);
				// First pass: for each out-of-stock SKU, one of its values is disabled only if
				// every SKU carrying it has zero stock. Example: "color,red" on SKU 1 (stock 0)
				// and SKU 2 (stock 5) stays enabled; with SKU 2 also at 0 it is disabled.
				attrLoop:
				for (String attr : attrs) {
					List<String> aa = attrValueSkus.get(attr);
					for (String id : aa) {
						if (skuInventory.get(id) != 0) {
							// 只要有一款库存有，就不再屏蔽该商品的属性
							continue attrLoop;
						}
					}
					if (!disabledAttrs.contains(attr)) {
						disabledAttrs.add(attr);
					}
				}
			}
		}

		// 根据attrs计算disabledAttrs
		if (selectedAttrs.size() != 0) {
			// Second pass: for each selected value, the other values of any out-of-stock SKU
			// carrying it are disabled. Example: with "color,red" selected and SKU "red,L" at
			// stock 0, "size,L" is disabled, while "color,red" itself is skipped by the sn check.
			for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
				String sn = joinKey(entry.getKey(), entry.getValue());

				final List<String> skuIds = attrValueSkus.get(sn);
				for (String skuId : skuIds) {
					if (skuInventory.get(skuId) == 0) {
						for (String dsa : skuAttrs.get(skuId)) {
							if (!disabledAttrs.contains(dsa)) {
								if (!sn.equals(dsa)) {
									disabledAttrs.add(dsa);
								}
							}
						}
					}
				}
			}
		}

		return disabledAttrs;

	}

	private void updateSelectedSku() {
		// Resolves selectedSku by intersecting the SKU id lists of all selected "name,value" keys.
		Object[] array = attrValues.keySet().toArray();
		ArrayList<String> keys = new ArrayList<String>();
		for (Object object : array) {
			keys.add((String) object);
		}
		Collections.reverse(keys);
		// Incomplete selection: clears selectedSku, restores the price range and original stock
		// text, and caps the stepper at inventory with the generic tip.
		if (selectedAttrs.size() != attrValues.keySet().size() || selectedAttrs.size() == 0) {
			selectedSku = null;
			priceView.setText(priceScope);
			remainNumView.setText(String.format(activity.getString(R.string.store_inventory), inventory));
			maxStep = -1;
			updateStepper(inventory);
			maxNumTipResId = R.string.store_buy_num_reach_inventory;
			return;
		}

		Set<String> ln = null;

		// 选择了所有属性
		for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {

			String sn = joinKey(entry.getKey(), entry.getValue());

			List<String> skuIds = attrValueSkus.get(sn);

			// The first key seeds the set and each later key keeps only ids also carrying that
			// value. Example: "color,red" -> {1,2} and "size,L" -> {2,3} leave {2}.
			if (ln == null) {
				ln = new HashSet<String>(skuIds);
			} else {
				ln.retainAll(skuIds);
			}

		}

		if (ln == null) {
			return;
		}

		// Takes the first id in the set; HashSet order is unspecified, so with several matches the
		// pick follows no fixed rule. An empty set leaves id null, nothing matches below, and
		// selectedSku stays null.
		String id = null;
		Iterator<String> ite = ln.iterator();
		while (ite.hasNext()) {
			id = ite.next();
			break;
		}

		ArrayList<SkuInfo> skus = goodsInfo.getSku();
		selectedSku = null;
		for (SkuInfo skuInfo : skus) {
			// Ids are compared as strings, matching the keys built in refreshContent.
			if (String.valueOf(skuInfo.getId()).equals(id)) {
				selectedSku = skuInfo;
				priceView.setPrice(skuInfo.getPrice());
				remainNumView.setText(String.format(activity.getString(R.string.store_inventory), skuInfo.getInventory()));

				// Same limit lookup as in refreshContent, now for the resolved SKU.
				HashMap<String, Integer> buyNumLimitInfo = OrderDisplayUtils.getBuyNumLimit(skuInfo, saleLimit, goodsInfo.getHandleSingleLimitNum());
				maxStep = buyNumLimitInfo.get("max");
				Integer resId = buyNumLimitInfo.get("resId");
				if (resId != null) {
					maxNumTipResId = resId;
				} else {
					maxNumTipResId = R.string.store_buy_num_reach_inventory;
				}

				updateStepper(maxStep);
				break;
			}
		}
	}

	/**
	 * With all attributes set, the text is the "selected" prefix plus each chosen value in quotes;
	 * otherwise the "select" prefix plus the names still unset. Example: color and size with only
	 * color chosen gives the select prefix plus "size ". Keys come from the reversed HashMap key
	 * set, so their order follows no fixed rule.
	 */
	private void updateHint() {
		StringBuilder sb = new StringBuilder();
		Object[] array = attrValues.keySet().toArray();
		ArrayList<String> keys = new ArrayList<String>();
		for (Object object : array) {
			keys.add((String) object);
		}
		Collections.reverse(keys);
		Iterator<String> iterator = keys.iterator();

		// Goods without attributes get no prefix, and the text stays empty.
		if (keys.size() != 0) {
			if (selectedAttrs.size() == keys.size()) {
				String secectedMsg = activity.getString(R.string.store_arg_selected_hint);
				sb.append(secectedMsg);
			} else {
				String selectMsg = activity.getString(R.string.store_arg_to_select_hint);
				sb.append(selectMsg);
			}
		}

		while (iterator.hasNext()) {
			String key = iterator.next();
			if (selectedAttrs.size() == keys.size()) {
				sb.append("\"");
				sb.append(selectedAttrs.get(key));
				sb.append("\" ");
			} else if (!selectedAttrs.containsKey(key)) {
				sb.append(key);
				sb.append(" ");
			}
		}
		selectedView.setText(sb.toString());
	}

	private void updateStepper(int maxQuantity) {
		// The "can buy" text shows for a saleLimit of 0 or more.
		if (saleLimit > -1) {
			canBuyNumView.setVisibility(View.VISIBLE);
			canBuyNumView.setText(String.format(activity.getString(R.string.store_arg_dialog_can_buy), saleLimit));
		} else {
			canBuyNumView.setVisibility(View.INVISIBLE);
		}

		stepper.getStepperArribute().setMaxStep(maxQuantity);
		// Clamps the current value into [min, max]. Example: value 8 with max 5 becomes 5; value 0
		// with min 1 becomes 1. If max is below min, the max check wins.
		int initStep = stepper.getCurInputValue();
		if (initStep > maxQuantity) {
			initStep = maxQuantity;
		} else if (initStep < stepper.getStepperArribute().getMinStep()) {
			initStep = stepper.getStepperArribute().getMinStep();
		}
		stepper.getStepperArribute().setInitStep(initStep);
		stepper.apply();
	}

	/**
	 * Must give the same "name,value" format refreshContent builds, or lookups in attrValueSkus
	 * miss.
	 */
	private String joinKey(String name, String value) {
		return name + "," + value;
	}

	// 监听器
	private void bindListeners() {
		transparentBg.setOnClickListener(this);
		// A click on dialogContainer matches no branch in onClick and has no effect.
		dialogContainer.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		stepper.setStepperValueChangeListener(new OnStepperValueChangeListener() {
			@Override
			public void onLimiMin(int i) {

			}

			@Override
			public void onLimitMax(int i) {
				// At the maximum, the tip chosen in refreshContent or updateSelectedSku is
				// toasted, rate-limited by ToastThrottle.
				hintHelper.showIfIntervalPassed(maxNumTipResId);
			}

			@Override
			public void onValueChage(int i) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v == transparentBg) {
			popupWindow.dismiss();
		} else if (v == closeButton) {
			popupWindow.dismiss();
		} else if (v == confirmButton) {
			// Confirm needs a value for every attribute name and a resolved SKU; otherwise a hint
			// is toasted and the popup stays open.
			if (selectedAttrs.size() != attrValues.keySet().size() || selectedSku == null) {
				ToastUtil2.showResId(R.string.store_arg_no_hint);
			} else {
				// Sends the cart entry id, the chosen SKU and the stepper quantity, then closes
				// the popup.
				presenter.updateShopCartSku(cartItem.getCartInfo().getId(), selectedSku, stepper.getCurInputValue());
				popupWindow.dismiss();
			}
		}
	}

	// 设置window背景
	private void setWindowAlpha(float alpha) {
		// Changes the alpha of the whole activity window: 0.5 behind the open popup, 1.0 after
		// dismissal.
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.alpha = alpha;
		activity.getWindow().setAttributes(attributes);
	}

}
