/*
 * Supplies view types and row views for the platter's adapter from MsgViewType. A tile's type is
 * its registered value, and each row view is created by reflection through the registered view
 * class's constructor that takes a Context.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll.IRecyclerViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * VerticalScrollViewFactory
 *
 */
public class VerticalScrollViewFactory implements IRecyclerViewFactory<BaseTile> {

    @Override
    public int getViewTypeCount() {
        return MsgViewType.values().length;
    }

    @Override
    public int getViewType(BaseTile data) {
        return MsgViewType.getType(data).getValue();
    }

    @Override
    public View getViewByType(int viewType, Context context) {
        if (null == MsgViewType.getType(viewType)) {
            return null;
        }

        Class viewClass = MsgViewType.getType(viewType).getViewClass();
        if (null == viewClass) {
            return null;
        }

        try {
            // Reflection needs a public constructor taking exactly one Context; any failure is
            // printed and yields null.
            return (View) viewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
