// Stand-in for the maker's IM edit widget: a recording of a chat message on a platter.
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;

import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The service name comes from the IM component's config, and the remote store name equals the
 * local store name.
 */
public abstract class DefaultIMAudioTile extends BaseTransmittableTile {
    protected boolean mIsPlaying;

    public DefaultIMAudioTile(Context context, IPlatter platter, String dentryId) {
        super(context, platter, dentryId);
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
