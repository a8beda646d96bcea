/*
 * Asks the WalletConfigManager singleton to fetch wallet configuration when created, passing
 * itself as the callback; the completion callback does nothing.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;

import com.nd.android.store.businiss.WalletConfigManager;

public class WalletConfigActivity extends NewStoreBaseActivity implements WalletConfigManager.ConfigStatusCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletConfigManager.getInstance().fetchData(this);
    }

    @Override
    public void onWalletConfigLoadComplete() {

    }
}
