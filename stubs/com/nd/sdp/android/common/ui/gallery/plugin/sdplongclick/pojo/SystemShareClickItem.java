// Stand-in for the maker's gallery SDK (com.nd.sdp.android.common.ui.gallery): an item of the long-press menu.
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

public class SystemShareClickItem {
}
