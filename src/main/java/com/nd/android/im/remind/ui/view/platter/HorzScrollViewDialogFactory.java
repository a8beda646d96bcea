/*
 * Supplies views for the dialog's horizontal scroll list using AlarmFileViewDialogType. A tile
 * becomes its type number, and a type number becomes a new instance of that entry's view class,
 * built by reflection.
 */
package com.nd.android.im.remind.ui.view.platter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll.IRecyclerViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.lang.reflect.Constructor;

public class HorzScrollViewDialogFactory implements IRecyclerViewFactory<BaseTile> {

    @Override
    public int getViewTypeCount() {
        return AlarmFileViewDialogType.values().length;
    }

    @Override
    public View getViewByType(int type, Context context) {
        if (AlarmFileViewDialogType.getType(type) == null){
            return null;
        }

        Class clz = AlarmFileViewDialogType.getType(type).getViewClass();
        if (clz == null){
            return null;
        }

        try {
            // getConstructor finds only a public constructor taking exactly a Context; if that is
            // missing or construction throws, the error is logged and null is returned.
            Constructor c = clz.getConstructor(new Class[]{Context.class});
            return (View)c.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getViewType(BaseTile tile) {
        return AlarmFileViewDialogType.getType(tile).getValue();
    }

}
