/*
 * Builds an exchange form for one ordered item. It loads the item's goods detail and the user's
 * VIP status in the background, shows the SKU attributes as permanently expanded groups, and greys
 * out values that cannot cover the ordered quantity. Each attribute pick updates the shared
 * selection map, recomputes the disabled values, resolves the matching SKU and then the price
 * difference, in that order. getRequestInfo validates the form against that shared state and
 * builds an after-sale request, or returns null while goods are not loaded or a check fails.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.VipManager;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.SkuAttributeAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.store.view.widget.StaticExpandableListView;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeFragment extends StoreBaseFragment {

    private static final String KEY_ORDER_ID = "ORDER_ID";
    private static final String KEY_ORDER_GOOD = "order_good";

    private StaticExpandableListView mAttrLv;
    private EditText mEtOrderNum;
    private EditText mEtChangePrice;
    private EditText mEtExplain;

    private View mViewChooseAttr;
    private View mViewChangePrice;

    private String orderId;

    // 商品详情
    private GoodsDetailInfo mGoodsDetailInfo;

    // 商品详情属性适配器
    private SkuAttributeAdapter mGoodsDetailArgsAdapter;

    // 商品详情属性已选择的属性
    private HashMap<String, String> mSelectedAttrMap = new HashMap<String, String>();

    // group数据
    private ArrayList<String> mGroupList = new ArrayList<String>();
    // 每个skuId对应的group-child数据
    private HashMap<String, List<String>> mSkuIdGroupChildMap = new HashMap<String, List<String>>();
    // group->child数据, 这里有全部的group-child
    private HashMap<String, List<String>> mGroupChildMap = new HashMap<String, List<String>>();
    // group中child对应的skuId数据
    private HashMap<String, List<String>> mGroupChildSkuIdMap = new HashMap<String, List<String>>();
    // 每个skuId对应的库存数
    private HashMap<String, Integer> mSkuIdInventoryMap = new HashMap<String, Integer>();

    private String mSelectedSkuId;
    private SkuInfo mSelectedSkuInfo;

    private boolean mIsVip;

    // 待换货的订单商品
    private OrderGoodsInfo orderGoodsInfo;

    private double mRequestAmount;

    private boolean noAttr;

    private Subscription mGoodsSubscription;

    /**
     * Passes the order id and the ordered goods through the arguments bundle, which onCreate reads
     * back, so both values survive the fragment being recreated.
     */
    public static ChangeFragment getInstance(final String orderId, final OrderGoodsInfo orderGoodsInfo) {
        ChangeFragment fragment = new ChangeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_ID, orderId);
        args.putSerializable(KEY_ORDER_GOOD, orderGoodsInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        orderGoodsInfo = (OrderGoodsInfo) args.getSerializable(KEY_ORDER_GOOD);
        orderId = args.getString(KEY_ORDER_ID);
        // Starts from the originally ordered SKU so a request for goods without attributes still
        // carries a SKU id; dealWithPriceAndNum resets to this same value whenever no full
        // selection matches.
        mSelectedSkuId = orderGoodsInfo.getSkuId();

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.store_fragment_changing, null);
        mAttrLv = (StaticExpandableListView) rootView.findViewById(R.id.customview_attr);
        mEtChangePrice = (EditText) rootView.findViewById(R.id.et_change_price);
        // The price-difference field is display-only; dealWithPriceChange fills it with text or a
        // hint.
        mEtChangePrice.setEnabled(false);
        mEtOrderNum = (EditText) rootView.findViewById(R.id.et_ordernum);
        mEtExplain = (EditText) rootView.findViewById(R.id.et_explain);
        mViewChooseAttr = rootView.findViewById(R.id.view_choose_attr);
        mViewChangePrice = rootView.findViewById(R.id.view_change_price);
        mGoodsDetailArgsAdapter = new SkuAttributeAdapter();

        mAttrLv.setAdapter(mGoodsDetailArgsAdapter);
        // Both loads start together and finish in any order; until the VIP query succeeds mIsVip
        // stays false, so price differences use the normal rather than the VIP price.
        getPblInfo();
        getGoodInfo();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the subscription stops a late goods result from reaching refreshViewWithData
        // after the views are gone.
        if (mGoodsSubscription != null) {
            mGoodsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void getPblInfo() {
        // On failure the VIP flag keeps its previous value and only an error toast is shown.
        postCommand(new ContextCommand(getActivity()) {
            @Override
            public Object executeRequest() throws Exception {
                return queryVip();
            }

            public Boolean queryVip() throws Exception {
                return VipManager.getInstance().hasVip();
            }
        }, new ActivityCallback2<Boolean>(getActivity()) {

            @Override
            public void handleSuccess(final Boolean hasVip) {
                mIsVip = hasVip;
            }

            @Override
            public void handleFailure(final Exception e) {
                ToastUtil2.showError(e);
            }

        });

    }

    private void getGoodInfo() {
        // The detail request runs on an IO thread and its result is delivered on the main thread,
        // where onGoodsLoaded touches views and shared maps.
        mGoodsSubscription = Observable.create(new Observable.OnSubscribe<GoodsDetailInfo>() {
            @Override
            public void call(final Subscriber<? super GoodsDetailInfo> subscriber) {
                fetchGoodsDetail(subscriber);
            }

            public void fetchGoodsDetail(final Subscriber<? super GoodsDetailInfo> subscriber) {
                try {
                    GoodsDetailInfo info = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(orderGoodsInfo.getGoodsId());
                    subscriber.onNext(info);
                } catch (DaoException e) {

                    // A DaoException is forwarded to the subscriber first and logged afterwards;
                    // the subscriber shows a toast only when the Throwable is an Exception.
                    subscriber.onError(e);
                    Logger.e(ChangeFragment.class, e.getMessage());

                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<GoodsDetailInfo>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(final Throwable e) {
                    if (e instanceof Exception) {
                        ToastUtil2.showError((Exception) e);
                    }
                }

                @Override
                public void onNext(final GoodsDetailInfo goodsDetailInfo) {
                    onGoodsLoaded(goodsDetailInfo);
                }

                public void onGoodsLoaded(final GoodsDetailInfo goodsDetailInfo) {

                    mGoodsDetailInfo = goodsDetailInfo;
                    refreshViewWithData();
                }
            });

    }



    public GoodsDetailInfo getGoodsDetailInfo() {
        return mGoodsDetailInfo;
    }



    /**
     * Falls back to the first SKU while no complete attribute selection matches; this needs the
     * goods detail to be loaded first.
     */
    public SkuInfo getSelectedSkuInfo() {
        if (mSelectedSkuInfo == null) {
            return mGoodsDetailInfo.getSku().get(0);
        }
        return mSelectedSkuInfo;

    }

    /**
     * True as soon as any one SKU has stock at least equal to the ordered quantity, whatever its
     * attributes.
     */
    public boolean hasInventory() {
        List<SkuInfo> skuInfos = mGoodsDetailInfo.getSku();
        int reQuest = orderGoodsInfo.getQuantity();
        for (SkuInfo skuInfo : skuInfos) {
            if (skuInfo.getInventory() >= reQuest) {
                return true;
            }
        }
        return false;

    }

    /**
     * 根据sku列表建立 group、child、skuId 与库存的对应关系，并传给Adapter处理
     */
    private void refreshViewWithData() {
        ArrayList<SkuInfo> skuList = mGoodsDetailInfo.getSku();

        // Exactly one SKU marks the goods as having no real choice, which makes a minimum
        // explanation length apply in getRequestInfo.
        if (skuList != null && skuList.size() == 1) {
            noAttr = true;
        }

        for (SkuInfo sku : skuList) {
            String skuId = sku.getId() + "";
            mSkuIdGroupChildMap.put(skuId, new ArrayList<String>());
            mSkuIdInventoryMap.put(skuId, sku.getInventory());

            ArrayList<AttributeInfo> attributes = sku.getAttributes();
            if (attributes != null && !attributes.isEmpty()) {
                for (AttributeInfo attribute : attributes) {
                    String groupName = attribute.getName();
                    String childName = attribute.getValue();

                    // Group and value are joined with a comma into one key, the same format
                    // getGroupChildString builds when looking up selections.
                    String groupChild = groupName + "," + childName;
                    mSkuIdGroupChildMap.get(skuId).add(groupChild);

                    if (!mGroupChildSkuIdMap.containsKey(groupChild)) {
                        mGroupChildSkuIdMap.put(groupChild, new ArrayList<String>());
                    }
                    if (!mGroupChildSkuIdMap.get(groupChild).contains(skuId)) {
                        mGroupChildSkuIdMap.get(groupChild).add(skuId);
                    }

                    if (!mGroupChildMap.containsKey(groupName)) {
                        mGroupChildMap.put(groupName, new ArrayList<String>());
                    }
                    if (!mGroupChildMap.get(groupName).contains(childName))
                        mGroupChildMap.get(groupName).add(childName);
                    // Group names are added in the order met until the list holds as many entries
                    // as the current SKU has attributes, so when every SKU has the same attributes
                    // the first SKU alone supplies the group order.
                    if (mGroupList.size() < attributes.size()) {
                        mGroupList.add(attribute.getName());
                    }
                }
            }

        }

        mGoodsDetailArgsAdapter.setData(mGroupList, mGroupChildMap, getDisabledGroupChild());
        for (int i = 0, count = mGoodsDetailArgsAdapter.getGroupCount(); i < count; i++) {
            mAttrLv.expandGroup(i);
        }
        // With no attribute groups at all, both the attribute chooser and the price-difference row
        // are hidden.
        if (mGroupList.size() == 0 && mGroupChildMap.size() == 0) {
            mViewChooseAttr.setVisibility(View.GONE);
            mViewChangePrice.setVisibility(View.GONE);
        }

        mAttrLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                return true;
            }
        });

        mGoodsDetailArgsAdapter.setOnSelectListener(new SkuAttributeAdapter.OnSelectListener() {

            @Override
            public void onSelected(final boolean selected, final String groupName, final String selectStatus) {

                // One value per group: any earlier value for the group is dropped, and a new one
                // is stored only when the change is a selection, so a deselect leaves the group
                // empty.
                if (mSelectedAttrMap.containsKey(groupName)) {
                    mSelectedAttrMap.remove(groupName);
                }

                if (selected) {
                    mSelectedAttrMap.put(groupName, selectStatus);
                }

                // The order matters: dealWithPriceChange reads mSelectedSkuInfo, which
                // dealWithPriceAndNum sets just before it.
                mGoodsDetailArgsAdapter.setAvailableValues(getDisabledGroupChild());
                dealWithPriceAndNum();
                dealWithPriceChange();
            }
        });

    }

    /**
     * First pass: for each SKU whose stock is below the ordered quantity, every value it uses is
     * disabled unless another SKU sharing that value has enough stock. With quantity 2, SKU A
     * (Color,Red; Size,M) stock 1 and SKU B (Color,Red; Size,L) stock 5, Color,Red stays enabled
     * through B while Size,M is disabled.
     */
    private List<String> getDisabledGroupChild() {
        List<String> disabled = new ArrayList<String>();

        skuLoop:
        for (SkuInfo sku : mGoodsDetailInfo.getSku()) {
            if (sku.getInventory() < orderGoodsInfo.getQuantity()) {
                List<String> groupChildList = mSkuIdGroupChildMap.get(String.valueOf(sku.getId()));

                groupChildLoop:
                for (String groupChild : groupChildList) {
                    List<String> skuList = mGroupChildSkuIdMap.get(groupChild);

                    for (String id : skuList) {
                        Integer inventory = mSkuIdInventoryMap.get(id);
                        if (inventory >= orderGoodsInfo.getQuantity()) {
                            // 有库存足够的sku共享此属性时，不禁用此属性，继续检查当前sku的其余属性
                            continue groupChildLoop;
                        }
                    }
                    if (!disabled.contains(groupChild)) {
                        disabled.add(groupChild);
                    }
                }
            }
        }

        // Second pass: for each selected value, every SKU carrying it that has zero stock has its
        // other values disabled too, while the selected value itself stays enabled so it can still
        // be deselected.
        if (mSelectedAttrMap.size() != 0) {
            for (Map.Entry<String, String> entry : mSelectedAttrMap.entrySet()) {
                String selectedGroupChild = this.getGroupChildString(entry.getKey(), entry.getValue());
                List<String> skuList = mGroupChildSkuIdMap.get(selectedGroupChild);
                for (String id : skuList) {
                    Integer inventory = mSkuIdInventoryMap.get(id);
                    if (inventory == 0) {
                        List<String> alsoShouldDisableGroupChildList = mSkuIdGroupChildMap.get(id);
                        for (String itemGroupChild : alsoShouldDisableGroupChildList) {
                            if (!disabled.contains(itemGroupChild) && !(selectedGroupChild.equals(itemGroupChild))) {
                                disabled.add(itemGroupChild);
                            }
                        }
                    }
                }
            }
        }

        return disabled;

    }

    private String getGroupChildString(final String groupName, final String groupChild) {
        return groupName + "," + groupChild;
    }

    /**
     * Resolves a SKU only when every group has a value chosen: each chosen value's SKU id list is
     * intersected, and the first id left wins. Example: Color,Red gives {1,2} and Size,L gives
     * {2,3}, leaving 2. An empty intersection keeps the original SKU id and leaves
     * mSelectedSkuInfo null.
     */
    private void dealWithPriceAndNum() {

        ArrayList<String> filters = new ArrayList<String>();

        for (String key : mGroupChildMap.keySet()) {
            filters.add(key);
        }

        Collections.reverse(filters);

        // Clearing first means a partial selection leaves no SKU resolved, which getRequestInfo
        // later rejects.
        mSelectedSkuInfo = null;
        mSelectedSkuId = orderGoodsInfo.getSkuId();

        if (mSelectedAttrMap.size() == mGroupChildMap.keySet().size() && mSelectedAttrMap.size() > 0) {
            Set<String> availableSkuIdSet = null;
            for (Map.Entry<String, String> entry : mSelectedAttrMap.entrySet()) {
                String selectedGroupChild = this.getGroupChildString(entry.getKey(), entry.getValue());
                List<String> skuList = mGroupChildSkuIdMap.get(selectedGroupChild);
                if (availableSkuIdSet == null) {
                    availableSkuIdSet = new HashSet<String>(skuList);
                } else {
                    availableSkuIdSet.retainAll(skuList);
                }
            }
            if (availableSkuIdSet == null) {
                return;
            }
            // 理论上到达这里时，availableSkuIdSet里面只会有一个元素才对
            Iterator<String> iterator = availableSkuIdSet.iterator();
            if (iterator.hasNext()) {
                mSelectedSkuId = iterator.next();
            }

            for (SkuInfo skuInfo : mGoodsDetailInfo.getSku()) {
                if (String.valueOf(skuInfo.getId()).equals(mSelectedSkuId)) {
                    mSelectedSkuInfo = skuInfo;
                }
            }
        }
    }

    /**
     * Compares the original unit price of the first price entry times quantity against the chosen
     * SKU's VIP or normal price times the same quantity. Example: original 10 and quantity 2 give
     * 20; a new price of 12 gives 24, so 4 is shown as extra and stored as 4; a new price of 8
     * shows 4 as cheaper and stores -4.
     */
    private void dealWithPriceChange() {

        if (mSelectedSkuInfo == null) {

            mEtChangePrice.setText("");
            mEtChangePrice.setHint(getString(R.string.store_hint_change_price_difference));
            mRequestAmount = 0;
            return;
        }

        double oldSum = orderGoodsInfo.getPrice().get(0).getPrice() * orderGoodsInfo.getQuantity();
        double newSum;
        if (mIsVip) {
            newSum = orderGoodsInfo.getQuantity() * mSelectedSkuInfo.getPrice().get(0).getVipPrice();
        } else {
            newSum = orderGoodsInfo.getQuantity() * mSelectedSkuInfo.getPrice().get(0).getNewPrice();
        }

        if (oldSum == newSum) {
            mEtChangePrice.setText("");
            mEtChangePrice.setHint(getString(R.string.store_hint_change_price_difference));
            mRequestAmount = 0;
        } else if (oldSum < newSum) {

            mEtChangePrice.setText(getString(R.string.store_format_hint_changegood_pricechange_expensive, formatDouble(newSum - oldSum)));
            mRequestAmount = newSum - oldSum;
        } else {

            mEtChangePrice.setText(getString(R.string.store_format_hint_changegood_pricechange_cheap, formatDouble(oldSum - newSum)));
            mRequestAmount = newSum - oldSum;

        }
    }

    /**
     * Formats amounts in the currency of the original order's first price entry, not the new
     * SKU's.
     */
    public String formatDouble(final double number) {
        return OrderDisplayUtils.formatPriceByCurrency(getActivity(), orderGoodsInfo.getPrice().get(0).getCurrency(), number);
    }

    /**
     * Each failed check shows its own toast and returns null, except the not-yet-loaded case,
     * which returns null silently.
     */
    public AfterSaleRequsetInfo getRequestInfo() {
        String orderNum = mEtOrderNum.getText().toString();
        String explain = mEtExplain.getText().toString();

        if (mGoodsDetailInfo == null) {
            return null;
        }

        // Rejects the form when some group still has no value, or when every group has one but no
        // SKU matched the combination.
        if (mSelectedAttrMap.size() != mGroupChildMap.keySet().size() || (mSelectedAttrMap.size() > 0 && mSelectedSkuInfo == null)) {
            ToastUtil2.showResId(R.string.store_tip_changegood_attr_not_choose);
            return null;
        }

        if (TextUtils.isEmpty(orderNum)) {
            ToastUtil2.showResId(R.string.store_tip_enter_right_ordernum);
            return null;
        }

        if (noAttr) {
            // With a single SKU the explanation needs a countWords value of at least 5; in every
            // case it may not exceed 250, and the toast reports the excess, e.g. 260 reports 10.
            if (NumberFormatUtil.countWords(explain) < 5) {
                ToastUtil2.showResId(R.string.store_tip_changegood_explain_limit);
                return null;

            } else if (NumberFormatUtil.countWords(explain) > 250) {
                float offNum = NumberFormatUtil.countWords(explain) - 250;
                ToastUtil2.showMessage(getString(R.string.store_format_tip_changegood_explain_limit_over, (int) offNum));
                return null;
            }
        } else {
            if (NumberFormatUtil.countWords(explain) > 250) {
                float offNum = NumberFormatUtil.countWords(explain) - 250;
                ToastUtil2.showMessage(getString(R.string.store_format_tip_changegood_explain_limit_over, (int) offNum));
                return null;
            }
        }
        AfterSaleRequsetInfo info = new AfterSaleRequsetInfo();
        info.setType(2);
        info.setOrder_id(orderId);
        // Positive when the customer pays more, negative when the new goods are cheaper, zero when
        // equal or nothing is resolved.
        info.setAmount(mRequestAmount);
        info.setExpress_number(mEtOrderNum.getText().toString());
        info.setExplanation(explain);
        try {
            // An id that does not parse is only logged, and the request goes out without a new SKU
            // id; the old SKU id is handled the same way.
            info.setSku_id(Integer.valueOf(mSelectedSkuId));

        } catch (NumberFormatException e) {

            Logger.e(ChangeFragment.class, e.getMessage());
        }
        try {
            info.setOld_sku_id(Long.valueOf(orderGoodsInfo.getSkuId()));
        } catch (NumberFormatException e) {

            Logger.e(ChangeFragment.class, e.getMessage());
        }
        // The exchange always covers the full quantity of the original order line.
        info.setNum(orderGoodsInfo.getQuantity());
        info.setExpress("");
        info.setGoods_id(mGoodsDetailInfo.getId());
        info.setReason("");
        return info;

    }

}
