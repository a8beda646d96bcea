// Stand-in for the maker's IM edit widget: shows a tile hub's tiles in a RecyclerView.
package com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

/**
 * Adapts a TileHub to a RecyclerView: the factory builds one view per view type, and each bind
 * attaches the tile at that position through BaseTileView.bind.
 */
public class HorzScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final TileHub mTileHub;
    private final IRecyclerViewFactory<BaseTile> mFactory;

    @SuppressWarnings("unchecked")
    public HorzScrollAdapter(Context context, TileHub tileHub, IRecyclerViewFactory factory) {
        mContext = context;
        mTileHub = tileHub;
        mFactory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        return mFactory.getViewType(mTileHub.getTile(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mFactory.getViewByType(viewType, mContext);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseTileView.bind(holder.itemView, mTileHub.getTile(position));
    }

    @Override
    public int getItemCount() {
        return mTileHub.size();
    }
}
