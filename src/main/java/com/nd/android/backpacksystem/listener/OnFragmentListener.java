/*
 * Callback through which a fragment reports itself, along with its tag, when it attaches.
 */
package com.nd.android.backpacksystem.listener;

import androidx.fragment.app.Fragment;

public interface OnFragmentListener {

    void onAttach(String fragmentTag, Fragment fragment);

}
