// Stand-in for the maker's IM edit widget: the tile that adds a tile when tapped.
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;

public class BaseAddTile extends BaseTile {
    private final ITileAddListener mAddListener;

    public BaseAddTile(Context context, IPlatter platter, ITileAddListener addListener) {
        super(context, platter);
        mAddListener = addListener;
    }

    public void onAddNewTile(View view) {
        if (mAddListener != null) {
            mAddListener.onAddNewTile(view);
        }
    }

    @Override
    public void onClick(View v) {
        onAddNewTile(v);
    }
}
