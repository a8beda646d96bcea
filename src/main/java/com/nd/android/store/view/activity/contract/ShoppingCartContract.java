/*
 * Defines the MVP contract for a shopping cart screen. The presenter takes user events such as
 * item clicks, edit-state toggles, select-all, quantity changes, deletion and buy requests. In
 * reply the view is told to show the empty or list state, refresh the list, toggle
 * pull-to-refresh, show or hide progress, and open dialogs for deleting, choosing item parameters,
 * balancing and clearing disabled carts.
 */
package com.nd.android.store.view.activity.contract;

import com.nd.android.store.view.base.presenter.BasePresenter;
import com.nd.android.store.view.base.presenter.MVPView;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.HashMap;
import java.util.List;

public interface ShoppingCartContract {

    interface View extends MVPView {

        void showEmptyView();

        void showListView();

        void updateView(boolean editState);

        void updateList();

        /**
         * Receives the same list type that delShopCart takes, so one confirmation dialog can cover
         * a single item or a multiple selection.
         */
        void showDelDialog(List<ShopCartItemInfo> itemInfos);

        void showParamDialog(ShopCartItemInfo itemInfo);

        /**
         * Items arrive already grouped under string keys, one list per key.
         */
        void showBalanceDialog(HashMap<String, List<ShopCartItemInfo>> maps);

        void showClearMyDisableCartsDialog();

        void setSwipeRefreshLayoutEable(boolean isEable);

        void showProgress();

        void dismissProgress();
    }

    abstract class Presenter extends BasePresenter<ShoppingCartContract.View> {

        public abstract void initData();

        public abstract void onItemClick(ShopCartItemInfo itemInfo);

        public abstract void onItemLongClick(ShopCartItemInfo itemInfo);

        public abstract void onEditStateChange();

        public abstract void onDataChange();

        public abstract void delShopCart(List<ShopCartItemInfo> itemInfos);

        public abstract void updateShopCartSku(long goodsId, SkuInfo skuInfo, int type);

        public abstract void onParamClick(ShopCartItemInfo itemInfo);

        public abstract void onMulDelClick();

        public abstract void onClearMyDisableCartsClick();

        public abstract void deleteMyDisableCarts();

        public abstract void onGoBuyClick();

        public abstract List<ShopCartItemInfo> getShopCartAbleList();

        /**
         * Identifies the item by cart id rather than by ShopCartItemInfo, together with the new
         * quantity.
         */
        public abstract void onItemNumChange(long cartId, int goodsNum);

        public abstract void goBuy(List<ShopCartItemInfo> itemInfos);

        public abstract void onAllSelectChange(boolean selectAll);

        public abstract void resetData();
    }

}
