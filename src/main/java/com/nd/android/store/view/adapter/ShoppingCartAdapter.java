/*
 * Feeds a RecyclerView of shopping-cart rows straight from the presenter's state, which it reads
 * on every call and never copies. Each row's type comes from the ShopCartItemInfo at that
 * position. The disabled-section title and the clear button get fixed layouts, and every other
 * type is shown through a StoreShopCartItemView. User actions in a row go back to the presenter,
 * which owns the data: parameter clicks, quantity changes, long presses and the clear button.
 * refreshData posts a full redraw to the UI handler.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.activity.presenter.ShoppingCartPresenter;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.store.view.itemview.StoreShopCartItemView;
import com.nd.smartcan.appfactory.AppFactory;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

/**
 * @description 简单数据型列表适配器（主要是购物车）
 */
public class ShoppingCartAdapter extends LoadMoreRecycleViewAdapter
{
    private LayoutInflater inflater;
    private Context appContext;
    /**
     * Holds the row list, edit flag and tempSize that the adapter reads; it is dereferenced
     * without a null check, so it must be non-null.
     */
    private ShoppingCartPresenter presenter;

    /**
     * Callbacks an item view uses to report user actions; the adapter forwards each one unchanged
     * to the presenter.
     */
    public interface ShopCartListener
    {
        void onParamClick(ShopCartItemInfo shopCartItemInfo);

        void onItemNumChange(long itemId, int num);

        void onDataChange();
    }

    public ShoppingCartAdapter(Context context, ShoppingCartPresenter presenter)
    {
        super(context);
        this.appContext = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(appContext);
    }

    /**
     * Uses the item's own type value as the view type, so onCreateRealViewHolder receives a
     * ShopCartItemInfo type value; position must be below data.size().
     */
    @Override
    public int getRealItemViewType(int position)
    {
        int type = presenter.state.data.get(position).getType();
        return type;
    }

    /**
     * Chooses the holder by type: 3 (disabled title) and 4 (clear button) inflate their own
     * layouts, and any other value, including TYPE_ABLE and TYPE_DISABLE, builds an item view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == ShopCartItemInfo.TYPE_DISABLE_TITLE)
        {
            View titleView = inflater.inflate(R.layout.store_shopcart_list_item_title, parent, false);
            return new TitleViewHolder(titleView);
        }
        else if (viewType == ShopCartItemInfo.TYPE_DISABLE_CLEAR_BTN)
        {
            View titleView = inflater.inflate(R.layout.store_shopcart_list_item_clear_btn, parent, false);
            return new ClearButtonViewHolder(titleView);
        }
        else
        {
            // The listener is attached once per created view, not per bind, since it only forwards
            // to the presenter and needs no position.
            StoreShopCartItemView shopCartItemView = new StoreShopCartItemView(appContext);
            shopCartItemView.setListener(new ShopCartListener()
            {

                @Override
                public void onParamClick(ShopCartItemInfo shopCartItemInfo)
                {
                    presenter.onParamClick(shopCartItemInfo);
                }

                @Override
                public void onItemNumChange(long goodId, int num)
                {
                    presenter.onItemNumChange(goodId, num);
                }

                @Override
                public void onDataChange()
                {
                    presenter.onDataChange();
                }
            });
            ItemViewHolder holder = new ItemViewHolder(shopCartItemView);
            return holder;
        }

    }

    /**
     * Only item rows are bound; title and clear-button rows have nothing that depends on position.
     */
    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof ItemViewHolder)
        {
            final StoreShopCartItemView shopCartItemView = ((ItemViewHolder)holder).shopCartItemView;
            // Passes the edit flag together with the data so the view can show this row in the
            // current mode.
            shopCartItemView.setData(presenter.state.data.get(position), presenter.state.isEdit);
            // Long press is enabled only for valid items outside edit mode; for example a
            // TYPE_DISABLE item, or any item while isEdit is true, takes the else branch.
            if(shopCartItemView.getData().getType() == ShopCartItemInfo.TYPE_ABLE && !presenter.state.isEdit)
            {
                shopCartItemView.getRootView().setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        presenter.onItemLongClick(shopCartItemView.getData());
                        return true;
                    }
                });
            }
            else
            {
                // Listeners must be cleared here because RecyclerView reuses holders: a view last
                // bound to a valid item would otherwise keep its long-press action when rebound to
                // a disabled item or in edit mode.
                shopCartItemView.getRootView().setOnLongClickListener(null);
                shopCartItemView.getRootView().setOnClickListener(null);
            }
        }
    }

    /**
     * Posts notifyDataSetChanged to the application's UI handler, so it may be called off the main
     * thread; the redraw runs later, not before this method returns.
     */
    public void refreshData()
    {
        AppFactory.instance().getIApfApplication().getUiHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Nothing to release here; the row data belongs to the presenter.
     */
    @Override
    public void onDestroy()
    {

    }

    /**
     * Uses the position as the id, so an id names a slot in the list rather than a particular cart
     * entry.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns 0 while data is null; in edit mode it shows tempSize rows instead of the full list,
     * e.g. with 10 entries in data and tempSize 7 only the first 7 rows appear.
     */
    @Override
    public int getRealItemCount()
    {
        if (presenter.state.data == null)
        {
            return 0;
        }
        if (presenter.state.isEdit)
        {
            return presenter.state.tempSize;
        }
        return presenter.state.data.size();
    }

    /**
     * Wraps the item view's root view but keeps the StoreShopCartItemView itself so binding can
     * call setData and getData on it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        StoreShopCartItemView shopCartItemView;

        public ItemViewHolder(StoreShopCartItemView itemView)
        {
            super(itemView.getRootView());
            this.shopCartItemView = itemView;
        }
    }

    class ClearButtonViewHolder extends RecyclerView.ViewHolder
    {
        TextView clearButton;

        public ClearButtonViewHolder(View itemView)
        {
            super(itemView);
            this.clearButton = (TextView)itemView.findViewById(R.id.tv_store_shopcart_list_item_clear_btn);
            clearButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Records the tracking event before asking the presenter to clear the disabled
                    // cart entries.
                    EventTracker.getInstance().trackEvent(AppFactory.instance().getApplicationContext(), "market-app001005005");
                    presenter.onClearMyDisableCartsClick();
                }
            });
        }
    }

    /**
     * Holder for the disabled-section title; its layout is static, so it keeps no view references.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder
    {
        public TitleViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
