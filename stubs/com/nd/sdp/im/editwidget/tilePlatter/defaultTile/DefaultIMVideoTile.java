// Stand-in for the maker's IM edit widget: a video of a chat message on a platter, with its preview picture.
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.TokenThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * The constructor builds a thumbnail that shares this tile's token taker, has no download URL, and
 * takes its local path and remote name from its own store settings.
 */
public abstract class DefaultIMVideoTile extends BaseTransmittableTile {
    protected final TokenThumbFile mThumbFile;

    public DefaultIMVideoTile(Context context, IPlatter platter, String dentryId, String thumbDentryId, int thumbSize) {
        super(context, platter, dentryId);
        mThumbFile = new TokenThumbFile(this, thumbDentryId, thumbSize) {
            @Override
            public IGetToken getTokenTaker() {
                return DefaultIMVideoTile.this.getTokenTaker();
            }

            @Override
            public String getDownloadUrl() {
                return null;
            }

            @Override
            public String getFileLocalPath() {
                return getPath();
            }

            @Override
            public String getRemoteStoreName() {
                return mFileName;
            }
        };
    }

    public TokenThumbFile getThumbFile() {
        return mThumbFile;
    }

    @Override
    public String getServiceName() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.im").getProperty("IM_CHAT_SERVICE", "");
    }

    @Override
    public String getRemoteStoreName() {
        return getStoreName();
    }
}
