/*
 * Supplies views for the image grid by asking each registered provider, in order, whether it
 * handles a tile: the add-button provider first, then the image provider. The first match decides
 * both the view built and the view-type number, and the type count equals the number of providers.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remindview.remindItem.remindImageItem.impl.AddTileViewProvider;
import com.nd.android.im.remindview.remindItem.remindImageItem.impl.ImageTileViewProvider;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

public class RemindImageViewFactory implements IViewFactory<BaseTile> {

    private final List<IRemindImageViewProvider> mViewProviders = new ArrayList<>();

    public RemindImageViewFactory() {
        mViewProviders.add(new AddTileViewProvider());
        mViewProviders.add(new ImageTileViewProvider());
    }

    @Override
    public int getViewTypeCount() {
        return mViewProviders.size();
    }

    @Override
    public View getViewByType(BaseTile item, Context context) {
        for (IRemindImageViewProvider context1 : mViewProviders) {
            // Only the first provider that claims the tile is used, so the order the providers
            // were added in decides which one wins if two both match.
            if (context1.isCurrentType(item)) {
                return context1.getImageView(context);
            }
        }
        // When no provider claims the tile, no view is built and null is returned.
        return null;
    }

    @Override
    public int getViewType(BaseTile item) {
        for (IRemindImageViewProvider context : mViewProviders) {
            if (context.isCurrentType(item)) {
                return context.getType();
            }
        }
        // Tiles no provider claims fall back to type 0.
        return 0;
    }
}
