/*
 * Base for activities that show an H5 page in a fragment: loadFragment installs it and keeps it as
 * the subpage, which then receives up-navigation and activity results.
 */
package com.nd.sdp.android.ele.common.base.view.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.common.widget.util.SdpH5Util;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;

/**
 * 承载当内容页面为H5是,使用该Activity
 */
public abstract class BaseH5Activity extends BaseActivity implements ISubpageContainer {

    /**
     * Null until a loaded fragment implements IH5SubPage; getSubPage exposes it through the
     * container interface.
     */
    protected IH5SubPage mH5SubPage;

    public void loadFragment(String url, int containerId) {
        Fragment fragment = SdpH5Util.getFragment(this, url);
        // A fragment not implementing IH5SubPage is still shown but gets no forwarded events.
        if (fragment instanceof IH5SubPage) {
            mH5SubPage = (IH5SubPage) fragment;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(containerId, fragment);
        // Allowing state loss avoids an exception when this runs after the activity saved its
        // state, though the replace may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public IH5SubPage getSubPage() {
        return mH5SubPage;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (mH5SubPage != null) {
            return mH5SubPage.onSupportNavigateUp();
        }
        return super.onSupportNavigateUp();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mH5SubPage != null) {
            mH5SubPage.onActivityResult(requestCode, resultCode, data);
        }
    }

}
