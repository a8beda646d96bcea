// Stand-in for the maker's e-learning widgets' H5 container (com.nd.hy.ele.common.widget): the page of an address in a
// web view, as a sub-page that goes back through its own history before its screen does.
package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.frame.js.IH5SubPage;

public final class SdpH5Util {
    private SdpH5Util() {
    }

    public static Fragment getFragment(Context context, String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static class H5Fragment extends Fragment implements IH5SubPage {
        private WebView mWebView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mWebView = new WebView(inflater.getContext());
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(requireArguments().getString("url"));
            return mWebView;
        }

        @Override
        public boolean onSupportNavigateUp() {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return false;
        }
    }
}
