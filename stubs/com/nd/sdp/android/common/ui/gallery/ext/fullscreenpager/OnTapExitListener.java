// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): closes the gallery on a single tap.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

public class OnTapExitListener {
}
