// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): the gallery being shown. The stand-in
// shows it in the system's viewer, which the user closes, so there is nothing left to close here.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

public class GalleryPager {
    public void exit() {
    }
}
