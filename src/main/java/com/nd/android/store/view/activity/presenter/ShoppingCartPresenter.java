/*
 * Backs a shopping cart screen: it loads the user's cart, the disabled carts, VIP status and
 * voucher balances in one command, then keeps a flat list of rows in the shared State object that
 * the view renders. Most actions change State.data and then run doDataChange. That call works out
 * which rows can be selected from voucher balances, purchase strategy budgets and stock, counts
 * the selection, totals prices per currency and asks the view to redraw. Server calls go through
 * OrderDisplayUtils.postCommandIfNetworkAvailable, and their callbacks mostly re-check
 * isViewAttached before touching state or view. Checkout groups the selected rows by currency and
 * opens the order confirm screen directly only when a single currency is involved.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.businiss.VipManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.PriceTextBuilder;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.activity.contract.ShoppingCartContract;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车present
 *
 */
public class ShoppingCartPresenter extends ShoppingCartContract.Presenter {
    /**
     * Public so the view can read the flags, counts, prices and rows after each updateView call.
     */
    public State state = new State();

    @Override
    public void resetData() {
        if (!isViewAttached())  // Presenter已经不再与View相关联
        {
            return;
        }
        // Selection is cleared before the reload because mergeData copies select flags from old
        // rows by cart id, so a reset starts with nothing selected.
        for (ShopCartItemInfo itemInfo : this.state.data) {
            itemInfo.setSelect(false);
        }
        this.loadData();
    }

    @Override
    public void initData() {
        if (!isViewAttached())  // Presenter已经不再与View相关联
        {
            return;
        }

        loadData();
    }

    /**
     * 通过获取的所有卡券，与 所有选中的商品目录， 计算每个商品最多能用的卡券数量
     *
     * @param data ShopCartItemInfo
     */
    private void computeVoucherCount(List<ShopCartItemInfo> data) {
        if (OrderDisplayUtils.isListEmpty(data)) {
            return;
        }

        int size = data.size();

        //商品的对应的策略
        Map<String, Integer> goodToTactic = new HashMap<String, Integer>();
        // First pass stores, per goods id, the quantity of its sale strategy. Only positive values
        // are stored, and a goods id seen in several cart rows is looked up once, so all those
        // rows draw on one shared budget.
        for (ShopCartItemInfo item : data) {
            if (item.getType() == 2) {
                //首先判断该商品是否有策略
                GoodsSummaryInfo goodsInfo = item.getCartInfo().getGoodsInfo();
                if(goodToTactic.get(goodsInfo.getId()) != null){
                    continue;
                }
                int strategyQuantity = OrderDisplayUtils.getStrategyQuantity(goodsInfo.getSaleStrategy());
                //存在策略
                if(strategyQuantity > 0){
                    //添加
                    goodToTactic.put(goodsInfo.getId(), strategyQuantity);
                }
            }
        }

        // Works on a copy of the loaded balances, so each doDataChange starts again from the full
        // counts instead of from what an earlier pass consumed.
        HashMap<Integer, Integer> voucherCountMap = new HashMap<Integer, Integer>();
        voucherCountMap.putAll(state.voucherCountMap);
        // Rows are walked from last to first, so when several rows draw on one voucher pack or
        // strategy budget, later rows consume it first and earlier rows see what remains.
        for (int i = size - 1; i >= 0; i--) {
            ShopCartItemInfo item = data.get(i);
            if (item.getType() == 2) {
                // Every pass resets the row to selectable; the checks below can only turn it off
                // again.
                item.setCanSelect(true);
                int packId = item.getCartInfo().getGoodsInfo().getTicketPackId();
                int useNum = item.getCartInfo().getGoodsInfo().getTicketDeduction();
                if (packId > 0) {
                    // Example: quantity 3 with ticketDeduction 2 needs 6 vouchers. With a balance
                    // of 5 the row becomes unselectable, voucherNum is 5 - 6 = -1, and the balance
                    // stored for the pack drops to -1, so earlier rows on that pack fail too.
                    int totalUseNum = item.getCartInfo().getQuantity() * useNum;
                    Integer count = voucherCountMap.get(packId);
                    if (null == count) {
                        count = 0;
                    }

                    // With zero deduction no vouchers are consumed. voucherNum is 0 while the pack
                    // still has a balance; otherwise it is -1 and the row cannot be selected.
                    if (totalUseNum == 0) {
                        int voucherNum = 0;
                        if (count > 0) {
                            voucherNum = 0;
                        } else {
                            voucherNum = -1;
                        }
                        item.setVoucherNum(voucherNum);
                        if (count <= 0) {
                            item.setCanSelect(false);
                        }
                    } else {
                        // If the balance is enough, voucherNum holds the vouchers this row uses.
                        // Otherwise it holds the negative shortfall.
                        if (count >= totalUseNum) {
                            item.setVoucherNum(totalUseNum);
                        } else {
                            item.setCanSelect(false);
                            item.setVoucherNum(count - totalUseNum);
                        }
                    }

                    //更新卡券数量
                    voucherCountMap.put(packId, count - totalUseNum);
                }

                item.setStrategyNum(0); //先默认都没有策略
                //是否存在策略
                Integer countStrategy = goodToTactic.get(item.getCartInfo().getGoodsInfo().getId());
                // The strategy budget is consumed the same way as the voucher balance. Example: a
                // budget of 5 and quantity 3 give strategyNum 1 and leave 2; a following row with
                // quantity 4 gets -1 and is disabled, and the budget goes on to -2.
                if(countStrategy != null){
                    int selectNum = item.getCartInfo().getQuantity();
                    if(selectNum > countStrategy){
                        item.setCanSelect(false);
                        item.setStrategyNum(-1);
                    }else{
                        item.setStrategyNum(1);
                    }
                    //计算策略剩余数量
                    goodToTactic.put(item.getCartInfo().getGoodsInfo().getId(), countStrategy - selectNum);
                }

                // 超过可选最大数量则不可选
                int maxNum = getMaxNum(item);
                // getMaxNum combines stock, the strategy limit and the single-purchase limit;
                // going over it disables the row whatever the voucher result.
                if (item.getCartInfo().getQuantity() > maxNum) {
                    item.setCanSelect(false);
                }

            }
        }
    }


    @Override
    public void onDataChange() {
        if (!isViewAttached())  // Presenter已经不再与View相关联
        {
            return;
        }

        doDataChange();
    }

    /**
     * The no-argument form asks the view for a full refresh; onItemNumChange is the only caller
     * here that passes false.
     */
    private void doDataChange() {
        doDataChange(true);
    }

    /**
     * Recomputes all derived state from state.data and pushes it to the view, passing refreshAll
     * straight to updateView.
     */
    private void doDataChange(boolean refreshAll) {
        // Must run first, because it resets canSelect on every active row, and the counting below
        // depends on that.
        computeVoucherCount(state.data);

        state.selectNum = 0;
        state.tempSize = 0;

        List<ShopCartItemInfo> selectedItems = new ArrayList<ShopCartItemInfo>();

        int ableItemCount = 0;
        int selectedItemsCount = 0;
        for (ShopCartItemInfo item : this.state.data) {
            // In edit mode every active row is made selectable after the voucher pass, so stock
            // and voucher limits restrict buying but not choosing rows to delete.
            if(this.state.isEdit && item.getType() == 2){ // 编辑态下均可选
                item.setCanSelect(true);
            }
            // Only selectable rows are counted and priced. A selected row that became unselectable
            // keeps its select flag but is left out.
            if (item.isCanSelect()) {
                ableItemCount++;
                if (item.isSelect()) {
                    selectedItemsCount++;

                    // selectNum sums quantities, not rows: two selected rows with quantities 2 and
                    // 3 give 5.
                    state.selectNum += item.getCartInfo().getQuantity();
                    selectedItems.add(item);
                }
            }
        }

        state.tempSize = ableItemCount;
        // The nonzero check stops an empty or fully unselectable list from showing as all
        // selected, since 0 >= 0 would pass.
        if (selectedItemsCount != 0 && selectedItemsCount >= ableItemCount) {
            state.isALlSelect = true;
        } else {
            state.isALlSelect = false;
        }

        // Totals are recomputed only outside edit mode; while editing, state.prices keeps its last
        // value.
        if (!state.isEdit) {
            state.prices = getPriceList(selectedItems);
        }

        this.getView().updateView(refreshAll);
    }


    /**
     * 获取 购物车数量
     */
    private int getShopCartNum(List<ShopCartItemInfo> data) {
        // Sums quantities over rows of type 2 that have cart info, which skips the header, footer
        // and disabled rows built in loadData. The result is posted on the cart-size event bus key
        // after each change.
        int result = 0;
        for (ShopCartItemInfo itemInfo : data) {
            if (itemInfo.getType() == 2 && null != itemInfo.getCartInfo()) {
                result += itemInfo.getCartInfo().getQuantity();
            }
        }
        return result;
    }

    // 获取所勾选商品的总金额
    private List<String> getPriceList(List<ShopCartItemInfo> items) {
        List<String> result = new ArrayList<String>();

        if (OrderDisplayUtils.isListEmpty(items)) {
            return result;
        }

        // A LinkedHashMap keeps currencies in the order they first appear in items, so the
        // returned strings follow that order.
        LinkedHashMap<String, Double> payCoinTypeMap = new LinkedHashMap<String, Double>();
        for (ShopCartItemInfo item : items) {
            SkuInfo sku = OrderDisplayUtils.findSkuInCart(item);
            // Only the first price entry of the row's sku is used, for both the currency and the
            // amount.
            String type = sku.getPrice().get(0).getCurrency();
            Double price = payCoinTypeMap.get(type);
            price = price == null ? 0 : price;

            double skuPrice = 0;
            // state.isVip, set in onCartDataLoaded, picks the VIP price over the normal new price.
            if (state.isVip) {
                skuPrice = sku.getPrice().get(0).getVipPrice();
            } else {
                skuPrice = sku.getPrice().get(0).getNewPrice();
            }
            // Example: two rows in one currency, priced 1.5 with quantity 2 and 3 with quantity 1,
            // add up to 6 for that currency, computed through PreciseMath.
            price = PreciseMath.add(price, PreciseMath.multiply(skuPrice, item.getCartInfo().getQuantity()));
            payCoinTypeMap.put(type, price);
        }

        for (Map.Entry<String, Double> entry : payCoinTypeMap.entrySet()) {
            String payCoinType = entry.getKey();
            Double totalPrice = entry.getValue();
            // One formatted price string per currency, built with the view's activity as context.
            result.add(PriceTextBuilder.buildPlainPrice(getView().getActivity(), totalPrice, payCoinType).toString());
        }

        return result;
    }

    @Override
    public void onAllSelectChange(boolean isChecked) {
        if (!isViewAttached()) {
            return;
        }

        // Sets the flag on every row, including header, footer and disabled rows; doDataChange
        // counts only the rows that can be selected.
        for (ShopCartItemInfo itemInfo : this.state.data) {
            itemInfo.setSelect(isChecked);
        }

        this.doDataChange();
    }

    @Override
    public void onItemLongClick(ShopCartItemInfo data) {
        if (!isViewAttached()) {
            return;
        }

        // Wraps the single row in a list, so single and multi deletion share the same dialog and
        // then the same delShopCart path.
        List<ShopCartItemInfo> delList = new ArrayList<>();
        delList.add(data);
        this.getView().showDelDialog(delList); // 确定删除
    }

    @Override
    public void delShopCart(final List<ShopCartItemInfo> carts) {
        EventTracker.getInstance().trackEvent(getView().getActivity(), "market-app001005003");
        if (!isViewAttached()) {
            return;
        }
        this.getView().showProgress();

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<Boolean>() {

            @Override
            public Boolean executeRequest() throws Exception {
                // Cart ids are sent to the service as strings.
                List<String> catIds = new ArrayList<String>();
                for (ShopCartItemInfo item : carts) {
                    catIds.add(item.getCartInfo().getId() + "");
                }

                ServiceFactory.INSTANCE.getShoppingCartService().removeCartGoods(catIds);

                return true;
            }
        }, new CommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                onDelCartsSucceeded(result);
            }

            public void onDelCartsSucceeded(Boolean result) {
                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();

                // Rows are removed from state only after the server call succeeds. List.remove
                // matches by equals, so the instances passed in should be the rows held in
                // state.data.
                for (ShopCartItemInfo cart : carts) {
                    state.data.remove(cart);
                }
                // Posts the new total quantity under the cart-size key, then recomputes selection
                // and totals without the removed rows.
                EventBus.postEvent("social_shop_eventbus_key_update_cartgoods_size", getShopCartNum(state.data));
                doDataChange();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil2.showError(e);
                Logger.e(ShoppingCartPresenter.class, e.getMessage());

                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();

            }
        });
    }

    @Override
    public void onEditStateChange() {
        if (!isViewAttached()) {
            return;
        }

        // Pull-to-refresh is enabled exactly when edit mode is off.
        this.state.isEdit = !state.isEdit;

        this.getView().setSwipeRefreshLayoutEable(!state.isEdit);
        this.doDataChange();
    }

    @Override
    public void onMulDelClick() {
        if (!isViewAttached()) {
            return;
        }

        List<ShopCartItemInfo> delList = new ArrayList<>();
        for (ShopCartItemInfo item : this.state.data) {
            // Uses the same filter as checkout, selectable and selected. In edit mode all active
            // rows are selectable, so any selected active row qualifies.
            if (item.isCanSelect() && item.isSelect()) {
                delList.add(item);
            }
        }

        // When nothing qualifies, no dialog is shown.
        if (delList.size() > 0) {
            this.getView().showDelDialog(delList); // 确定删除
        }
    }

    @Override
    public void onParamClick(ShopCartItemInfo data) {
        if (!isViewAttached()) {
            return;
        }

        this.getView().showParamDialog(data);
    }

    // 根据购物车id查找缓存中的商品
    private ShopCartItemInfo getShopCartItemInfo(long cartId) {
        // Linear search by cart id that skips rows without cart info, such as the header and
        // footer rows; returns null when no row has the id.
        if (OrderDisplayUtils.isListEmpty(state.data)) {
            return null;
        }
        ShopCartItemInfo result = null;
        for (ShopCartItemInfo item : state.data) {
            if (item.getCartInfo() == null) {
                continue;
            }
            if (item.getCartInfo().getId() == cartId) {
                result = item; // 找到目标的商品对象
                break;
            }
        }
        return result;
    }

    @Override
    public void updateShopCartSku(final long cartId, final SkuInfo sku, final int quantity) {
        this.getView().showProgress();

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<Boolean>() {

            @Override
            public Boolean executeRequest() throws Exception {
                // Sends the new sku id and quantity for the cart in one request.
                ServiceFactory.INSTANCE.getShoppingCartService().modifyCart(cartId + "", sku.getId(), quantity);
                return true;
            }
        }, new CommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                onSkuUpdateSucceeded(result);
            }

            public void onSkuUpdateSucceeded(Boolean result) {
                if (!isViewAttached()) {
                    return;
                }

                // 修改商品参数后， 修改cache中该条数据的数量跟参数
                ShopCartItemInfo updateitem = getShopCartItemInfo(cartId); // 获取商品
                // If no row has this cart id any more, only the cart-size event and the recompute
                // below still happen.
                if (updateitem != null) {
                    updateitem.getCartInfo().setSkuId(sku.getId());
                    updateitem.getCartInfo().setQuantity(quantity);
                }

                EventBus.postEvent("social_shop_eventbus_key_update_cartgoods_size", getShopCartNum(state.data));

                // Runs doDataChange again because the new sku can change the stock, price and
                // limits that decide selectability and totals.
                doDataChange();
                getView().dismissProgress();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil2.showError(e);
                Logger.e(ShoppingCartPresenter.class, e.getMessage());

                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();
            }
        });
    }

    @Override
    public void deleteMyDisableCarts() {

        this.getView().showProgress();
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<Boolean>() {

            @Override
            public Boolean executeRequest() throws Exception {
                ServiceFactory.INSTANCE.getShoppingCartService().deleteMyDisableCarts();
                return true;
            }
        }, new CommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                onDisableCartsDeleted(result);
            }

            public void onDisableCartsDeleted(Boolean result) {
                if (!isViewAttached()) {
                    return;
                }

                // After the server deletes the disabled carts, keeps only type 2 rows. This drops
                // the disabled rows along with the type 3 and type 4 rows built around them in
                // loadData.
                List<ShopCartItemInfo> newData = new ArrayList<ShopCartItemInfo>();
                for (ShopCartItemInfo item : state.data) {
                    if(item.getType() == 2){
                        newData.add(item);
                    }
                }

                // When no active rows remain, the empty view is shown instead of refreshing the
                // list.
                if (OrderDisplayUtils.isListEmpty(newData)) {
                    getView().showEmptyView();
                } else {
                    state.data.clear();
                    state.data.addAll(newData);
                    // updateList is called without doDataChange; the rows that remain are the
                    // active rows, whose selection and totals were already computed.
                    getView().updateList();
                }

                getView().dismissProgress();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil2.showError(e);
                Logger.e(ShoppingCartPresenter.class, e.getMessage());

                if (!isViewAttached()) {
                    return;
                }
                getView().dismissProgress();
            }
        });
    }

    @Override
    public void onClearMyDisableCartsClick() {
        if (!isViewAttached()) {
            return;
        }

        this.getView().showClearMyDisableCartsDialog();
    }

    @Override
    public void onItemNumChange(final long cartId, final int quantity) {
        if(!isViewAttached()){
            return;
        }

        // The request only carries the cart id and the new quantity; this method does not change
        // any row's quantity itself.
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<Boolean>() {

            @Override
            public Boolean executeRequest() throws Exception {
                ServiceFactory.INSTANCE.getShoppingCartService().modifyCartQuantity(cartId + "", quantity);
                return true;
            }
        }, new CommandCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                onQuantityChangeSucceeded(result);
            }

            // On success only the cart size is posted; the rows and totals were already recomputed
            // when the request was sent.
            public void onQuantityChangeSucceeded(Boolean result) {
                // 修改商品数量后， 通知购物车数量变化
                EventBus.postEvent("social_shop_eventbus_key_update_cartgoods_size", getShopCartNum(state.data));
            }

            @Override
            public void onFail(Exception e) {
                // On failure only an error toast and a log entry follow; state.data is left as it
                // is.
                ToastUtil2.showError(e);
                Logger.e(ShoppingCartPresenter.class, e.getMessage());
            }
        });


        // Runs at once, before the server replies, and asks for a partial refresh instead of a
        // full one.
        doDataChange(false);
    }

    @Override
    public void onGoBuyClick() {
        if (!isViewAttached()) {
            return;
        }

        List<ShopCartItemInfo> selectedList = new ArrayList<>();

        for (ShopCartItemInfo item : this.state.data) {

            // Only rows that are both selectable and selected go to checkout.
            if (item.isCanSelect() && item.isSelect()) {
                selectedList.add(item);
            }
        }

        // With nothing to buy, a toast is shown and checkout stops.
        if (OrderDisplayUtils.isListEmpty(selectedList)) {
            ToastUtil2.showResId(R.string.store_shopcart_not_goods);
            return;
        }

        // Groups the selection by currency. Example: two rows in one currency and one row in
        // another give a map of size 2, which opens the balance dialog with the groups; a single
        // group goes straight to goBuy.
        HashMap<String, List<ShopCartItemInfo>> distinguished = distinguish(selectedList);
        if (distinguished.size() > 1) {
            this.getView().showBalanceDialog(distinguished);
            return;
        }

        goBuy(selectedList);
    }

    @Override
    public void goBuy(List<ShopCartItemInfo> selectedList) {
        if (!isViewAttached()) {
            return;
        }
        // Rows whose goods cannot be converted to detail are dropped; if none remain, nothing
        // happens.
        List<GoodForOrderInfo> list = shopCartItemInfoToGoodForOrderInfo(selectedList);
        if (OrderDisplayUtils.isListEmpty(list)) {
            return;
        }

        EventTracker.getInstance().trackEventWithParams(AppFactory.instance().getApplicationContext(), "market-app001005006",
                EventTracker.getInstance().buildGoodsIdMap(list));

        // The buy type is passed on unchanged. The currency is taken from the first item's first
        // price, which matches the single-currency group that reaches this call.
        int buyType = 2;
        String currencyType = list.get(0).getSkuInfo().getPrice().get(0).getCurrency();
        NewStoreOrderConfirmActivity.start(getView().getActivity(), list, currencyType, buyType);
    }


    @Override
    public void onItemClick(ShopCartItemInfo data) {
        if (!isViewAttached()) {
            return;
        }

        NewStoreGoodsDetailActivity.start(getView().getActivity(), data.getCartInfo().getGoodsInfo().getId());
    }

    @Override
    public List<ShopCartItemInfo> getShopCartAbleList() {
        // Returns a new list holding only the active (type 2) rows; it is empty when the view is
        // detached.
        List<ShopCartItemInfo> result = new ArrayList<ShopCartItemInfo>();
        if (!isViewAttached()) {
            return result;
        }

        for (ShopCartItemInfo item : this.state.data) {
            if (item.getType() == 2) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Keys are the currency of each row's sku first price. Each list keeps input order, while the
     * order of the groups themselves follows HashMap iteration.
     */
    private HashMap<String, List<ShopCartItemInfo>> distinguish(List<ShopCartItemInfo> selectedList) {
        HashMap<String, List<ShopCartItemInfo>> map = new HashMap<String, List<ShopCartItemInfo>>();
        for (ShopCartItemInfo item : selectedList) {
            SkuInfo skuInfo = OrderDisplayUtils.findSkuInCart(item);
            String coinType = skuInfo.getPrice().get(0).getCurrency();
            List<ShopCartItemInfo> tmpList = map.get(coinType);
            if (tmpList == null) {
                tmpList = new ArrayList<ShopCartItemInfo>();
                map.put(coinType, tmpList);
            }
            tmpList.add(item);
        }


        return map;
    }

    private void loadData() {
        // Pull-to-refresh stays off during the load; it is turned back on in onFail and when a
        // non-empty list is shown.
        this.getView().setSwipeRefreshLayoutEable(false);
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<HashMap<String, Object>>() {

            @Override
            public HashMap<String, Object> executeRequest() throws Exception {
                HashMap<String, Object> result = new HashMap<String, Object>();
                // All remote calls run inside executeRequest, and their results are packed into
                // one map under the keys vip, list and vouchercount, which onCartDataLoaded
                // unpacks.
                result.put("vip", VipManager.getInstance().hasVip());
                BackpackServiceHelper.prepareItemTypeData(AppFactory.instance().getApplicationContext(), null);

                List<ShopCartItemInfo> dataList = new ArrayList<ShopCartItemInfo>();
                List<Integer> packList = new ArrayList<Integer>();

                CartList cartList = ServiceFactory.INSTANCE.getShoppingCartService().getMyCartList();
                // Active carts become type 2 rows that start selectable, and each positive ticket
                // pack id is collected for the balance lookup below.
                if (cartList.getItems().size() > 0) {

                    for (CartInfo info : cartList.getItems()) {
                        ShopCartItemInfo item = new ShopCartItemInfo();
                        item.setCartInfo(info);
                        item.setType(2);
                        item.setCanSelect(true);
                        int newQuantity = item.getCartInfo().getQuantity();
                        item.getCartInfo().setQuantity(newQuantity);
                        dataList.add(item);

                        // A pack shared by several carts is added once per cart; the balance map
                        // below ends with one entry per pack.
                        int packId = info.getGoodsInfo().getTicketPackId();
                        if (packId > 0) {
                            packList.add(packId);
                        }
                    }
                }

                // Disabled carts are appended after the active ones as type 1 rows, between a type
                // 3 row before and a type 4 row after. None of these rows can be selected, and the
                // two wrapper rows have no cart info.
                CartList disableCarts = ServiceFactory.INSTANCE.getShoppingCartService().getMyDisableCarts();
                if (disableCarts.getItems().size() > 0) {
                    ShopCartItemInfo title = new ShopCartItemInfo();
                    title.setType(3);
                    title.setCanSelect(false);
                    dataList.add(title);


                    for (CartInfo info : disableCarts.getItems()) {
                        ShopCartItemInfo item = new ShopCartItemInfo();
                        item.setCartInfo(info);
                        item.setType(1);
                        item.setCanSelect(false);
                        dataList.add(item);
                    }

                    ShopCartItemInfo footer = new ShopCartItemInfo();
                    footer.setType(4);
                    footer.setCanSelect(false);
                    dataList.add(footer);
                }

                result.put("list", dataList);

                // The balance for each pack comes from the backpack item service;
                // computeVoucherCount uses it as the starting balance of every pass.
                HashMap<Integer, Integer> voucherCountMap = new HashMap<Integer, Integer>();
                for (int packId : packList) {
                    // 获取卡券数量
                    int count = BackpackManager.getInstance().getItemService().getItemCountById(packId);
                    voucherCountMap.put(packId, count);
                }

                result.put("vouchercount", voucherCountMap);

                return result;
            }
        }, new CommandCallback<HashMap<String, Object>>() {

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                onCartDataLoaded(result);
            }

            public void onCartDataLoaded(HashMap<String, Object> result) {
                getView().dismissProgress();
                if (!isViewAttached()) {
                    return;
                }

                state.isInited = true;
                // The boxed vip flag from executeRequest is unboxed into state.
                state.isVip = (Boolean) result.get("vip");
                state.voucherCountMap = (HashMap<Integer, Integer>) result.get("vouchercount");
                List<ShopCartItemInfo> newData = (List<ShopCartItemInfo>) result.get("list");

                // Posts the cart size from the new list before deciding between the empty view and
                // the list.
                EventBus.postEvent("social_shop_eventbus_key_update_cartgoods_size", getShopCartNum(newData));

                // newData also holds the disabled rows, so it is empty only when both the active
                // and disabled lists are empty.
                if (newData.isEmpty()) {
                    state.data.clear();
                    getView().showEmptyView();
                } else {
                    // mergeData copies select flags from the previous rows by cart id, so a
                    // refresh keeps the user's ticks.
                    List<ShopCartItemInfo> data = mergeData(state.data, newData);
                    state.data.clear();
                    state.data.addAll(data);

                    doDataChange();
                    getView().showListView();
                    getView().setSwipeRefreshLayoutEable(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                getView().dismissProgress();
                Logger.e(ShoppingCartPresenter.class, e.getMessage());

                if (!isViewAttached()) {
                    return;
                }

                getView().showEmptyView();
                getView().setSwipeRefreshLayoutEable(true);
            }
        });
    }

    /**
     * Returns newData itself, with select flags copied from old rows that share a cart id. Only
     * type 2 rows are looked up, and carts new to the list stay unselected.
     */
    private List<ShopCartItemInfo> mergeData(List<ShopCartItemInfo> oldData, List<ShopCartItemInfo> newData) {
        if (OrderDisplayUtils.isListEmpty(oldData)) {
            return newData;
        }

        // Old rows without cart info, such as the header and footer, are left out of the lookup
        // map.
        Map<Long, ShopCartItemInfo> map = new HashMap<Long, ShopCartItemInfo>();
        for (ShopCartItemInfo itemInfo : oldData) {
            if (itemInfo.getCartInfo() == null) {
                continue;
            }

            map.put(itemInfo.getCartInfo().getId(), itemInfo);
        }

        for (ShopCartItemInfo itemInfo : newData) {
            if (itemInfo.getType() == 2) {
                ShopCartItemInfo oldItem = map.get(itemInfo.getCartInfo().getId());
                if (null != oldItem) {
                    itemInfo.setSelect(oldItem.isSelect());
                }
            }
        }

        return newData;
    }


    /**
     * Each order entry carries the goods detail, the cart's sku and its quantity; rows with no
     * convertible detail are skipped.
     */
    private List<GoodForOrderInfo> shopCartItemInfoToGoodForOrderInfo(List<ShopCartItemInfo> selectedList) {
        List<GoodForOrderInfo> goods = new ArrayList<GoodForOrderInfo>();
        for (ShopCartItemInfo item : selectedList) {

            GoodsDetailInfo goodsDetail = OrderDisplayUtils.toGoodsDetail(item.getCartInfo().getGoodsInfo());

            if (goodsDetail == null) {
                continue;
            }

            goods.add(new GoodForOrderInfo(goodsDetail, OrderDisplayUtils.findSkuInCart(item),
                    item.getCartInfo().getQuantity()));
        }
        return goods;
    }

    /**
     * 计算商品可选最大数量
     * 取库存、购买策略的限制数量（大于-1时）、单次限制数量（大于-1时）中的最小值
     */
    private int getMaxNum(ShopCartItemInfo item) {
        // Example: stock 10, strategy 5 and single limit -1 give 5; stock 3, strategy 5 and single
        // limit 2 give 2. Strategy or single values below 0 impose no limit.
        SkuInfo skuInfo = OrderDisplayUtils.findSkuInCart(item);
        int maxNum = skuInfo.getInventory();
        //购买策略的限制数量
        int strategyQuantity = OrderDisplayUtils.getStrategyQuantity(item.getCartInfo().getGoodsInfo().getSaleStrategy());
        int singleNum = item.getCartInfo().getGoodsInfo().getHandleSingleLimitNum();
        if (strategyQuantity > -1 && maxNum > strategyQuantity) {
            maxNum = strategyQuantity;
        }

        if (singleNum > -1) {
            if (maxNum > singleNum) {
                maxNum = singleNum;
            }
        }

        return maxNum;
    }

    public class State {

        /**
         * Set once the first load succeeds.
         */
        public boolean isInited;

        public boolean isVip;

        /**
         * Toggled by onEditStateChange; it makes every active row selectable and freezes the price
         * totals.
         */
        public boolean isEdit;

        /**
         * Recomputed by doDataChange: true only when at least one row is selected and every
         * selectable row is.
         */
        public boolean isALlSelect;

        /**
         * Total quantity of the selected, selectable rows.
         */
        public int selectNum;

        public List<String> prices; // 所勾选商品的总金额

        /**
         * Number of selectable rows found by the last doDataChange.
         */
        public int tempSize;


        /**
         * Replaced as a whole on each load; computeVoucherCount reads a copy, so these balances
         * are never consumed here.
         */
        public HashMap<Integer, Integer> voucherCountMap = new HashMap<Integer, Integer>(); // 卡券包数量

        /**
         * Rows the view renders in order: active carts first, then, if any exist, the header row,
         * the disabled carts and the footer row.
         */
        public List<ShopCartItemInfo> data = new ArrayList<ShopCartItemInfo>();
    }
}
