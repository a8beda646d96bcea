/*
 * Checks whether the goods of an earlier order can be bought again and reports one of three
 * outcomes through IGoodsCheckCallback: cart adds attempted, all goods pass, or some fail.
 * checkCanBuy picks a path from the cart setting and the goods count. Per-goods checks and cart
 * adds run as concatenated Observables on the io scheduler, and each emitted item is counted on
 * the main thread until the count reaches the list size. Failure reasons collect in mCheckErrorMap
 * keyed by goods name for showErrorHintDialog. Details of goods passing every check collect in
 * mGoodsDetailInfoMap.
 */
package com.nd.android.store.businiss;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.commonView.LoadDataProgressDialog;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.cart.CartIdListInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderGoodsCheckManager extends BaseBusManager {
    private static final String TAG = "OrderGoodsCheckManager";
    /**
     * Maps goods name to failure reason. It is cleared at the start of each check run, and a
     * second failure under the same name replaces the first.
     */
    private ArrayMap<String, String> mCheckErrorMap = new ArrayMap<>();
    private Activity mActivity;
    /**
     * Items finished in the current check run; reset by checkError and compared with the number of
     * observables in checkResult.
     */
    private int mCount = 0;
    private IGoodsCheckCallback mCallback;
    private LoadDataProgressDialog mLoadDialog;
    /**
     * Maps goods id to detail for goods that passed every check. Nothing in this class clears it,
     * so entries from earlier runs remain.
     */
    private ArrayMap<String, GoodsDetailInfo> mGoodsDetailInfoMap = new ArrayMap<>();

    public OrderGoodsCheckManager(Activity activity, IGoodsCheckCallback callback) {
        mActivity = activity;
        mCallback = callback;
        mLoadDialog = new LoadDataProgressDialog(activity);
    }

    /**
     * 购买校验
     * @param orderSummary
     */
    public void checkCanBuy(OrderSummary orderSummary) {

        // A null summary or an empty goods list ends here, and no callback fires.
        if (orderSummary != null) {
            final List<OrderGoodsInfo> goodsList = orderSummary.getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                //购物车不开放处理
                if (!StoreComponent.isEnableCart) {
                    // With the cart disabled, every goods item goes straight to the full per-goods
                    // check, which ends in buyAgain or cannotBuy.
                    checkErrorReason(goodsList);
                    //开放购物车处理
                } else {
                    //多个商品先通过购物车接口判断是否可售；单个商品直接查询商品详情判断能否加入购物车。
                    if (goodsList.size() > 1){
                        filterGoodsToCart(goodsList);
                    } else {
                        // Single goods: the detail is fetched on the io scheduler and handled on
                        // the main thread. Goods that are cartable and not in an active seckill go
                        // to the cart. Otherwise the full check runs, which fetches the detail
                        // again to find the reason.
                        Observable.fromCallable(new Callable<GoodsDetailInfo>() {
                            @Override
                            public GoodsDetailInfo call() throws Exception {
                                return ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(goodsList.get(0).getGoodsId());
                            }
                        }).subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Observer<GoodsDetailInfo>() {
                                    @Override
                                    public void onCompleted() {
                                        Logger.d(TAG, "completed");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed detail fetch records the store_buy_error_sale
                                        // reason and reports cannotBuy directly, without the
                                        // loading dialog that checkError shows.
                                        Logger.w(TAG, e.getMessage());
                                        mCheckErrorMap.put(goodsList.get(0).getGoodsName(), mContext.getString(R.string.store_buy_error_sale));
                                        mCallback.cannotBuy(OrderGoodsCheckManager.this);
                                    }

                                    @Override
                                    public void onNext(GoodsDetailInfo goodsDetailInfo) {
                                        handleGoodsDetail(goodsDetailInfo);
                                    }

                                    public void handleGoodsDetail(GoodsDetailInfo goodsDetailInfo) {
                                        if (goodsDetailInfo.isCartable() && !isSeckill(goodsDetailInfo)) {
                                            addToCart(goodsList);
                                        } else {
                                            checkErrorReason(goodsList);
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * 过滤掉不可售的商品
     * @param goodsList
     */
    private void filterGoodsToCart(final List<OrderGoodsInfo> goodsList) {
        // Only distinct ids are kept, so the count compared with the server's reply is per goods,
        // not per order line: lines A, A, B give two ids.
        final List<String> goodsIds = new ArrayList<>();
        for (OrderGoodsInfo info : goodsList) {
            if (!goodsIds.contains(info.getGoodsId())) {
                goodsIds.add(info.getGoodsId());
            }
        }
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<CartIdListInfo>() {

            @Override
            public CartIdListInfo executeRequest() throws Exception {
                CartIdListInfo cartIdListInfo = new CartIdListInfo();
                cartIdListInfo.setGoodsIds(goodsIds);
                return ServiceFactory.INSTANCE.getShoppingCartService().getCartIdListInfo(cartIdListInfo);
            }
        }, new CommandCallback<CartIdListInfo>() {
            @Override
            public void onSuccess(CartIdListInfo cartIdListInfo) {
                handleCartIds(cartIdListInfo);
            }

            // The reply lists the ids that can go in the cart. If ids A, B and C are sent: three
            // returned adds every line. A and C returned shows a toast and adds only the lines for
            // A and C. None returned, or a null reply, shows a toast and fires no callback.
            public void handleCartIds(CartIdListInfo cartIdListInfo) {
                //全部可售
                if (cartIdListInfo != null && cartIdListInfo.getGoodsIds() != null
                        && goodsIds.size() == cartIdListInfo.getGoodsIds().size()) {
                    addToCart(goodsList);
                    //部分可售，剔除掉不可售再加入购物车
                } else if (cartIdListInfo != null && cartIdListInfo.getGoodsIds() != null && cartIdListInfo.getGoodsIds().size() != 0) {
                    ToastUtil2.showResId(R.string.store_check_goods_some_usable);
                    filterGoodsAvalible(cartIdListInfo, goodsList);
                    //所有商品不可售
                } else {
                    ToastUtil2.showResId(R.string.store_check_goods_all_usable);
                }
            }

            @Override
            public void onFail(Exception exception) {
                // When the cart query fails, the full per-goods check runs instead, so the caller
                // still gets buyAgain or cannotBuy.
                Logger.e(TAG, exception.getMessage());
                checkErrorReason(goodsList);
            }
        });
    }

    /**
     * 过滤可售商品
     * @param cartIdListInfo
     * @param goodsList
     */
    private void filterGoodsAvalible(CartIdListInfo cartIdListInfo, List<OrderGoodsInfo> goodsList) {
        // Keeps each order line whose goods id is in the reply, preserving list order; duplicate
        // lines of one goods all stay.
        List<OrderGoodsInfo> avaliableList = new ArrayList<>();
        for (OrderGoodsInfo order : goodsList) {
            for (String ids : cartIdListInfo.getGoodsIds()) {
                if (ids.equals(order.getGoodsId())) {
                    avaliableList.add(order);
                    break;
                }
            }
        }
        addToCart(avaliableList);
    }

    /**
     * Cart adds completed in the current run; reset by addToCartAction and compared with the
     * observable count in toCart.
     */
    private int mAddCount = 0;


    private void addToCart(List<OrderGoodsInfo> goods) {
        // Null or empty input adds nothing and fires no callback.
        if (goods != null && goods.size() > 0) {
            ArrayList<Observable<Void>> observables = new ArrayList<>();
            for (OrderGoodsInfo order : goods) {
                observables.add(getObservableAddCart(order));
            }
            addToCartAction(observables);
        }
    }

    private void addToCartAction(final List<Observable<Void>> observables) {
        mAddCount = 0;
        if (observables != null && observables.size() > 0) {
            // concat runs the adds one after another on the io scheduler. Each emits one null
            // item, which is observed on the main thread.
            Observable.concat(observables).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            handleAddResult(aVoid);
                        }

                        public void handleAddResult(Void aVoid) {
                            toCart(observables);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleAddError(throwable);
                        }

                        public void handleAddError(Throwable throwable) {
                            toCart(observables);
                        }
                    });
        }
    }

    private void toCart(List<Observable<Void>> observables) {
        // The callback fires only when the count equals the list size. For example, three adds
        // emitting in turn give counts 1, 2 and 3, and the callback fires on the third.
        mAddCount++;
        if (mAddCount == observables.size() && mCallback != null) {
            mCallback.toCart(this);
        }
    }

    private Observable<Void> getObservableAddCart(final OrderGoodsInfo info) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                return addCart();
            }

            public Void addCart() throws Exception {
                // Any failure is logged and swallowed, including a sku id that Integer.valueOf
                // cannot parse, so each add still emits and is counted. toCart therefore means
                // every add was attempted, not that each succeeded.
                try {
                    ServiceFactory.INSTANCE.getShoppingCartService().
                            addCartGoods(info.getGoodsId(), info.getQuantity(), Integer.valueOf(info.getSkuId()));
                } catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                }
                return null;
            }
        });
    }

    /**
     * 检查商品是否有效
     * @param goodsList
     */
    private void checkErrorReason(List<OrderGoodsInfo> goodsList) {
        // Builds one deferred check per order line, in list order; nothing runs until checkError
        // subscribes.
        List<Observable<Void>> observables = new ArrayList<>();
        for (OrderGoodsInfo info : goodsList) {
            observables.add(getObservable(info));
        }
        checkError(observables);
    }

    private Observable<Void> getObservable(final OrderGoodsInfo info) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                return checkGoodsReason();
            }

            public Void checkGoodsReason() throws Exception {
                // Records any failure reason in the shared maps as a side effect; the emitted item
                // only marks completion.
                getGoodsCannotBuyReason(info.getGoodsId(), info.getSkuId(), info.getQuantity(), info);
                return null;
            }
        });
    }

    private void checkError(final List<Observable<Void>> observables) {
        // The loading dialog stays locked until checkResult counts the last item. The counter and
        // reason map are reset so each run starts empty.
        mLoadDialog.lockLoadData("");
        mCount = 0;
        mCheckErrorMap.clear();
        if (observables != null && observables.size() > 0) {
            Observable.concat(observables).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            handleCheckDone(aVoid);
                        }

                        public void handleCheckDone(Void unused) {
                            checkResult(observables);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleCheckError(throwable);
                        }

                        public void handleCheckError(Throwable e) {
                            // An error also counts toward the total before it is logged.
                            checkResult(observables);
                            Logger.w(TAG, e.getMessage());
                        }
                    });
        }
    }

    private void checkResult(List<Observable<Void>> observables) {
        // Once the activity is finishing, results are dropped: no count, no unlock, and no
        // callback.
        if (mActivity.isFinishing()) {
            return;
        }
        mCount++;
        // Only the last item decides the outcome. An empty reason map means every line passed and
        // buyAgain fires; otherwise cannotBuy fires, after which showErrorHintDialog can list the
        // reasons.
        if (mCount == observables.size()) {
            mLoadDialog.unLockLoadData();
            if (mCallback != null) {
                if (mCheckErrorMap.isEmpty()) {
                    mCallback.buyAgain(OrderGoodsCheckManager.this);
                } else {
                    mCallback.cannotBuy(OrderGoodsCheckManager.this);
                }
            }
        }
    }

    private void getGoodsCannotBuyReason(String goodsId, String skuId, int quantity, OrderGoodsInfo info) {
        GoodsDetailInfo goodsInfo = null;
        String reason = null;
        // Checks run in a fixed order, and the first that fails supplies the reason: missing
        // detail, unknown sku, active seckill, status, stock, purchase limit, coupons, then VIP.
        // Only goods passing all of them are stored in mGoodsDetailInfoMap.
        try {
            goodsInfo = ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(goodsId);
            if (goodsInfo == null) {
                reason = mContext.getString(R.string.store_buy_error_sale);
            } else {
                SkuInfo skuInfo = getSkuInfo(skuId, goodsInfo);
                if (skuInfo == null) {
                    reason = mContext.getString(R.string.store_buy_error_sale);
                } else if (isSeckill(goodsInfo)) {
                    reason = mContext.getString(R.string.store_buy_error_seckill);
                } else if (isNotOnSale(goodsInfo)) {
                    reason = mContext.getString(R.string.store_buy_error_sale);
                } else if (isStockNotEnough(skuInfo, quantity)) {
                    reason = mContext.getString(R.string.store_buy_error_store_enough);
                } else if (isOutLimit(goodsInfo, quantity)) {
                    reason = mContext.getString(R.string.store_buy_error_limit_enough);
                } else if (isCouponNotEnough(goodsInfo, quantity)) {
                    reason = mContext.getString(R.string.store_buy_error_coupon_enough);
                } else if (isNotVip(goodsInfo)) {
                    reason = mContext.getString(R.string.store_buy_error_vip);
                }else{
                    mGoodsDetailInfoMap.put(goodsId, goodsInfo);
                }
            }
        } catch (Exception e1) {
            // Any exception from the fetch or the checks falls back to the store_buy_error_sale
            // reason.
            reason = mContext.getString(R.string.store_buy_error_sale);
        }
        if (reason != null) {

            // The fetched name is preferred as the key; the order line's name is used only when no
            // detail was obtained.
            if (goodsInfo != null) {
                mCheckErrorMap.put(goodsInfo.getName(), reason);
            } else {
                mCheckErrorMap.put(info.getGoodsName(), reason);
            }

        }
    }

    /**
     * Matches by text, so sku id "12" finds the sku whose numeric id is 12. Returns null for a
     * null or empty sku list, or when nothing matches.
     */
    public SkuInfo getSkuInfo(String skuId, GoodsDetailInfo goodsInfo) {
        List<SkuInfo> skuInfoList = goodsInfo.getSku();
        if (skuInfoList != null && skuInfoList.size() > 0) {
            for (SkuInfo info : skuInfoList) {
                if (skuId.equals(String.valueOf(info.getId()))) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * 商品是否下架
     *
     * @param goodsDetailInfo 商品详情
     */
    private boolean isNotOnSale(GoodsDetailInfo goodsDetailInfo) {
        //上架1
        return goodsDetailInfo.getStatus() != 1;
    }

    /**
     * 是否是秒杀商品
     *
     * @param goodsDetailInfo 商品详情
     */
    private boolean isSeckill(GoodsDetailInfo goodsDetailInfo) {
        // Seckill state comes from SeckillHelper using the goods' start time, end time and flag.
        // Such goods are not added to the cart on the single-goods path, and they get the
        // store_buy_error_seckill reason in the full check.
        return SeckillHelper.isActive(goodsDetailInfo.getSeckilStartTime(), goodsDetailInfo.getSeckilEndTime(), goodsDetailInfo.getIsSeckill());
    }

    /**
     * 商品库存是否不足
     */
    private boolean isStockNotEnough(SkuInfo skuInfo, int quantity) {
        // The comparison is strict: inventory 3 passes quantity 3 and fails quantity 4.
        return skuInfo.getInventory() < quantity;
    }

    /**
     * 是否超限
     */
    private boolean isOutLimit(GoodsDetailInfo goodsDetailInfo, int quantity) {
        // A value of -1 or below means no cap, and either cap alone can fail the goods. For
        // example, with strategy 5 and single limit -1, quantity 5 passes and quantity 6 exceeds.
        int strategy = OrderDisplayUtils.getStrategyQuantity(goodsDetailInfo.getSaleStrategy());
        int limit = goodsDetailInfo.getHandleSingleLimitNum();
        return (strategy > -1 && strategy < quantity) || (limit > -1 && limit < quantity);
    }

    /**
     * 是否卷余额不足
     *
     * @param goodsDetailInfo 商品详情
     * @param quantity        购买数量
     */
    private boolean isCouponNotEnough(GoodsDetailInfo goodsDetailInfo, int quantity) {
        //如果设置了抵扣券
        if (goodsDetailInfo.getTicketPackId() != 0) {
            // A ticket pack id of 0 skips the check. For example, a deduction of 2 per item with
            // quantity 3 needs 6, so 4 in the backpack fails. A DaoException from the backpack
            // read is logged and treated as enough.
            try {
                //获取背包里对应的抵扣券数量
                int ticketSurplusAmount = BackpackManager.getInstance().getItemService().getItemCountById(goodsDetailInfo.getTicketPackId());
                //获取需要使用的抵扣券数量
                int ticketUseAmount = goodsDetailInfo.getTicketDeduction() * quantity;
                //需要使用的抵扣券为0且背包中没有抵扣券，或背包中的抵扣券数量不够
                if ((ticketUseAmount == 0 && ticketSurplusAmount == 0) || (ticketUseAmount != 0 && ticketSurplusAmount < ticketUseAmount)) {
                    return true;
                }
            } catch (DaoException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 是否是vip
     *
     * @param goodsDetailInfo 商品详情
     */
    private boolean isNotVip(GoodsDetailInfo goodsDetailInfo) {
        // A flag of 1 marks goods as VIP-only; any other value lets everyone buy.
        boolean isVipOnly = goodsDetailInfo.getIsVipOnly() == 1;
        return isVipOnly && !VipManager.getInstance().hasVip();
    }


    public void showErrorHintDialog(Activity activity) {

        if (activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.store_reason_dialog_title);
        // The list is a RecyclerView set as the dialog's custom view and filled from the reasons
        // collected by the last check run.
        RecyclerView reasonList = new RecyclerView(activity);
        reasonList.setLayoutManager(new LinearLayoutManager(activity));
        reasonList.setAdapter(new ReasonAdapter());
        builder.customView(reasonList, false);
        MaterialDialog dialog = builder.build();
        dialog.setActionButton(DialogAction.POSITIVE, R.string.store_test_sure_to_commit);
        dialog.show();
    }

    public static interface IGoodsCheckCallback {

        /**
         * 跳转购物车
         *
         * @param goodsCheckManager 校验管理类
         */
        void toCart(OrderGoodsCheckManager goodsCheckManager);

        /**
         * 再次购买
         *
         * @param goodsCheckManager 校验管理类
         */
        void buyAgain(OrderGoodsCheckManager goodsCheckManager);

        /**
         * 不能购买
         *
         * @param goodsCheckManager 校验管理类
         */
        void cannotBuy(OrderGoodsCheckManager goodsCheckManager);
    }

    public class ReasonViewHold extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView reasonTv;

        public ReasonViewHold(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.store_tv_name);
            reasonTv = (TextView) view.findViewById(R.id.store_tv_reason);
        }
    }

    public class ReasonAdapter extends  RecyclerView.Adapter<ReasonViewHold> {
        /**
         * Snapshot of the reason map taken when the adapter is built, giving positional access for
         * binding; later changes to the map do not appear.
         */
        ArrayList<Map.Entry<String, String>> mReasons = new ArrayList<>();
        public ReasonAdapter() {
            for (Map.Entry<String, String> entry: mCheckErrorMap.entrySet()) {
                mReasons.add(new AbstractMap.SimpleEntry<>(entry.getKey(), entry.getValue()));
            }
        }

        @Override
        public ReasonViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the application context from BaseBusManager, not with the activity.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View root = inflater.inflate(R.layout.store_item_dialog_reason, parent, false);
            return new ReasonViewHold(root);
        }

        @Override
        public void onBindViewHolder(ReasonViewHold holder, int position) {
            holder.nameTv.setText(mReasons.get(position).getKey());
            // The reason is shown in full-width parentheses next to the goods name.
            holder.reasonTv.setText(String.format("（%s）", mReasons.get(position).getValue()));
        }

        @Override
        public int getItemCount() {
            return mReasons.size();
        }
    }

    public ArrayMap<String, GoodsDetailInfo> getGoodsDetailInfos() {
        // Returns the map itself, not a copy, so changes made by the caller are seen here.
        return mGoodsDetailInfoMap;
    }
}
