package com.nd.sdp.uc.adapter.utils;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;

/**
 * The list provider of users' portraits that the sign-in component offers (com.nd.sdp.uc.portrait).
 */
public class UcApfUserPortraitDataProvider implements IListDataProvider {
    @Override
    public String getProviderName() {
        return "com.nd.sdp.uc.portrait";
    }
}
