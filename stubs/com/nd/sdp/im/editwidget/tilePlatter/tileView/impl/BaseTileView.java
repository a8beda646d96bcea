// Stand-in for the maker's IM edit widget: the view of a tile, with a remove mark while the tile is editable.
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public class BaseTileView extends FrameLayout implements View.OnClickListener {
    protected BaseTile mTile;
    protected final TextView mRemove;

    public BaseTileView(Context context) {
        super(context);
        mRemove = new TextView(context);
        mRemove.setText("×");
        mRemove.setTextColor(Color.WHITE);
        mRemove.setBackgroundColor(Color.rgb(0xd3, 0x2f, 0x2f));
        mRemove.setGravity(Gravity.CENTER);
        mRemove.setOnClickListener(v -> {
            if (mTile != null) {
                mTile.remove();
            }
        });
    }

    /** Shows the tile in the view (the view made by a platter's factory). */
    public static void bind(View view, BaseTile tile) {
        tile.setView(view);
        if (view instanceof BaseTileView) {
            ((BaseTileView) view).setTile(tile);
        }
    }

    public void setTile(BaseTile tile) {
        mTile = tile;
        initViewSize();
        initData();
        initEvent();
    }

    public void setEditable(boolean editable) {
        if (mRemove.getParent() == null) {
            addView(mRemove, new LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        }
        mRemove.setVisibility(editable ? VISIBLE : GONE);
    }

    public void initData() {
        setEditable(mTile.isEditable());
    }

    protected void initEvent() {
        setOnClickListener(this);
    }

    protected void initViewSize() {
    }

    @Override
    public void onClick(View v) {
        if (mTile != null) {
            mTile.onClick(v);
        }
    }
}
