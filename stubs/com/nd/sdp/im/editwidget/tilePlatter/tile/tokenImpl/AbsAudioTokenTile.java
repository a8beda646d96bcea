// Stand-in for the maker's IM edit widget: a recording tile under a token.
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.io.File;

public abstract class AbsAudioTokenTile extends BaseTransmittableTile {
    public AbsAudioTokenTile(Context context, IPlatter platter, String dentryId) {
        super(context, platter, dentryId);
    }

    public AbsAudioTokenTile(Context context, IPlatter platter, File file) {
        super(context, platter, file);
    }

    public AbsAudioTokenTile(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
        super(context, platter, file, listener);
    }

    @Override
    public String getStoreName() {
        return mFileName;
    }
}
