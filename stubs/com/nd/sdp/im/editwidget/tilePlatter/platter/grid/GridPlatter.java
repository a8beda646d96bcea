// Stand-in for the maker's IM edit widget: a grid of tiles (three a row).
package com.nd.sdp.im.editwidget.tilePlatter.platter.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

import java.util.List;

import rx.Observable;

/**
 * A three-column grid that delegates tile bookkeeping to a TileHub and refreshes its adapter after
 * each add, remove, clear or editability change; the first three also tell the listener, passing
 * null for a clear. Call init first: it supplies the view factory and sets the adapter. Added
 * tiles take the grid's current editability, and of the lifecycle calls only onDestroy does
 * anything, passing it to each tile.
 */
public class GridPlatter extends GridView implements IPlatter {
    private final TileHub mTileHub;
    private final Adapter mAdapter = new Adapter();
    private IViewFactory<BaseTile> mFactory;
    private IPlatterEventListener mListener;

    public GridPlatter(Context context) {
        this(context, null);
    }

    public GridPlatter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTileHub = new TileHub(context);
        setNumColumns(3);
    }

    @SuppressWarnings("unchecked")
    public void init(IViewFactory factory) {
        mFactory = factory;
        setAdapter(mAdapter);
    }

    private void changed(BaseTile tile) {
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onTileChanged(tile);
        }
    }

    @Override
    public void addTile(BaseTile tile) {
        mTileHub.addTile(tile);
        tile.setEditable(mTileHub.isEditable());
        changed(tile);
    }

    @Override
    public void removeTile(BaseTile tile) {
        mTileHub.removeTile(tile);
        changed(tile);
    }

    @Override
    public void clearAllTiles() {
        mTileHub.clearAllTile();
        changed(null);
    }

    @Override
    public boolean contains(BaseTile tile) {
        return mTileHub.contains(tile);
    }

    @Override
    public List<BaseTile> getAllTiles() {
        return mTileHub.getTiles();
    }

    @Override
    public List<BaseTile> getAddTiles() {
        return mTileHub.getAddTiles();
    }

    @Override
    public List<BaseTile> getDelTiles() {
        return mTileHub.getDelTiles();
    }

    @Override
    public void backUpTiles() {
        mTileHub.backupTiles();
    }

    @Override
    public boolean isChanged() {
        return mTileHub.isTilesChanged();
    }

    @Override
    public List<BaseTile> getExistedTiles(Class classType) {
        return mTileHub.getExistedTiles(classType);
    }

    @Override
    public boolean isEditable() {
        return mTileHub.isEditable();
    }

    @Override
    public void setEditable(boolean editable) {
        mTileHub.setEditable(editable);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPlatterEvtListener(IPlatterEventListener listener) {
        mListener = listener;
    }

    @Override
    public Observable<UploadProgress> getUploadTileCompletedObservable() {
        return mTileHub.getUploadTileCompletedObservable();
    }

    @Override
    public Observable<UploadProgress> getUploadTileProgressObservable() {
        return mTileHub.getUploadTileProgressObservable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        mTileHub.onDestory();
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTileHub.size();
        }

        @Override
        public Object getItem(int position) {
            return mTileHub.getTile(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, mFactory.getViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return mFactory.getViewType(mTileHub.getTile(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseTile tile = mTileHub.getTile(position);
            View view = convertView != null ? convertView : mFactory.getViewByType(tile, getContext());
            BaseTileView.bind(view, tile);
            return view;
        }
    }
}
