/*
 * Binds goods summaries into a RecyclerView in one of two layouts chosen by viewType: 1 gives one
 * StoreSingleGoodsItem per goods, and any other value packs two goods into each StoreGoodsItemView
 * row. Row count and binding both follow the same mode, so setViewType re-notifies to rebuild the
 * rows. Clicks from either item view are forwarded with the goods id and logo URL to the optional
 * ItemClickListener. Further pages of data are appended to the base list through addDataToFooter.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;

import java.util.List;

public class GoodsSummaryAdapter extends StoreBaseAdapter<GoodsSummaryInfo, RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * 0 by default, meaning two goods per row; 1 means one goods per row.
     */
    private int viewType = 0;
    private ItemClickListener itemClickListener;

    public GoodsSummaryAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

  public GoodsSummaryAdapter(Context context, int viewType) {
    super(context);
    this.viewType = viewType;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

    @Override
    public int getRealItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int vt) {
        // Decides by the field; vt carries the same value because getRealItemViewType returns it.
        if (viewType == 1) {
            StoreSingleGoodsItem item = new StoreSingleGoodsItem(context);
            item.setListener(new StoreGoodsItemView.OnGoodsItemClickListener() {
                @Override
                public void onItemClick(String goodsId, String logoUrl) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(goodsId, logoUrl);
                    }
                }
            });
            return new SingleGoodsViewHolder(item);
        } else {
            StoreGoodsItemView view = new StoreGoodsItemView(context);
            view.setListener(new StoreGoodsItemView.OnGoodsItemClickListener() {
                @Override
                public void onItemClick(String goodsId, String logoUrl) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(goodsId, logoUrl);
                    }
                }
            });
            return new GoodsViewHolder(view);
        }
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            // Row position covers goods 2*position and 2*position+1; with 5 goods there are 3
            // rows, and row 2 binds only goods 4, with null in the second slot.
            if (position == getRealItemCount() - 1 && getCount() % 2 != 0) {
                viewHolder.itemView.bindItems(getItem(position * 2), null);
            } else {
                viewHolder.itemView.bindItems(getItem(position * 2), getItem(position * 2 + 1));
            }
        } else if (holder instanceof SingleGoodsViewHolder) {
            ((SingleGoodsViewHolder) holder).item.setData(getItem(position));
        }
    }

    @Override
    public int getRealItemCount() {
        if (getCount() == 0) {
            return 0;
        } else if (viewType == 1 ) {
            return getCount();
        }else {
            // Rounds up: 5 goods give (5+1)/2 = 3 rows, and 4 goods give 2.
            return (getCount() + 1) / 2;
        }
    }

    @Override
    public void addDataToFooter(List<GoodsSummaryInfo> data) {
        if (data == null) {
            return;
        }
        // Appends to the list returned by getData rather than replacing it; null input is ignored.
        getData().addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Changing the mode changes both the row count and the holder type, hence the full notify.
     */
    public void setViewType(int viewType){
      this.viewType = viewType;
      notifyDataSetChanged();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        StoreGoodsItemView itemView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = (StoreGoodsItemView) itemView;
        }
    }

    class SingleGoodsViewHolder extends RecyclerView.ViewHolder {

        StoreSingleGoodsItem item;

        public SingleGoodsViewHolder(StoreSingleGoodsItem itemView) {
            super(itemView);
            this.item = itemView;
        }
    }

    /**
     * Receives the goods id and logo URL of a tapped item from either layout.
     */
    public interface ItemClickListener {
        void onClick(String goodsId, String logoUrl);
    }

}
