package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A kind of page that the app factory opens besides components' pages: it gives the fragment that
 * shows the page at an address.
 */
public interface ExtendResourceProtocol {
    Fragment getFragment(Context context, PageUri pageUri);
}
