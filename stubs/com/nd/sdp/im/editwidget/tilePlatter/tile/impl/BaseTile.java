// Stand-in for the maker's IM edit widget: a tile; the platter gives it its view.
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;

public abstract class BaseTile implements ITile, View.OnClickListener {
    private final Context mContext;
    protected final IPlatter mPlatter;
    protected ITileRemovedListener mRemoveListener;
    private boolean mEditable = true;
    private View mView;

    public BaseTile(Context context, IPlatter platter) {
        mContext = context;
        mPlatter = platter;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public IPlatter getPlatter() {
        return mPlatter;
    }

    @Override
    public View getView() {
        return mView;
    }

    /** The platter binds the tile to the view that shows it. */
    public void setView(View view) {
        mView = view;
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    /** The user removes the tile: its listener is told, else the platter drops it. */
    public void remove() {
        if (mRemoveListener != null) {
            mRemoveListener.onTileRemoved(this);
        } else if (mPlatter != null) {
            mPlatter.removeTile(this);
        }
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onDestory() {
    }
}
