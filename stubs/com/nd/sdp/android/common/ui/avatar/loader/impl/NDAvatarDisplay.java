// Stands in for the maker's avatar display (com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay): the
// callback of a tap on a loaded avatar.
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.view.View;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;

public final class NDAvatarDisplay {
    private NDAvatarDisplay() {
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(View view, String uid, UrlFactory urlFactory);
    }
}
