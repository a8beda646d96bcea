/*
 * newInstance puts the page URL into the fragment's arguments Bundle, and onCreateView reads it
 * back to load it into a JavaScript-enabled WebView, which becomes the whole view; the arguments
 * are the fragment's only state.
 */
package com.nd.smartcan.appfactory.vm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The HTML protocol's page: a web view that loads the address given as the "url" argument.
 */
public class WebPageFragment extends Fragment {
    private static final String ARG_URL = "url";

    public static WebPageFragment newInstance(String url) {
        WebPageFragment fragment = new WebPageFragment();
        // The URL goes in the arguments rather than a field because the system restores them when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // requireArguments throws if the fragment was created without newInstance and so has no
        // arguments.
        webView.loadUrl(requireArguments().getString(ARG_URL));
        return webView;
    }
}
