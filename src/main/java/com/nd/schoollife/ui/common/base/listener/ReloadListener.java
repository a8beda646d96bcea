package com.nd.schoollife.ui.common.base.listener;

/** A screen whose reload view was tapped after a request failed. */
public interface ReloadListener {
    void onReloadClicked();
}
