package com.nd.sdp.uc.adapter.utils;

/**
 * The sign-in component's values for the app framework's pages (provider com.nd.sdp.uc.maf).
 */
public class UcMafUnifyDataProvider extends UcKvDataProvider {
    public UcMafUnifyDataProvider() {
        super("com.nd.sdp.uc.maf", "com.nd.sdp.uc.maf");
    }
}
