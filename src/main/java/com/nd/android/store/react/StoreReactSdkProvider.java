/*
 * Supplies the React packages the store's screens need: image and zoom views, skin support, and
 * the store's own network module and balance view packages.
 */
package com.nd.android.store.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.Gif.BgImageGifView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;
import com.nd.sdp.android.rnskin.image.RNSkinColorManagerPackage;
import com.nd.sdp.android.rnskin.image.RNSkinPackage;

import java.util.ArrayList;
import java.util.List;

public class StoreReactSdkProvider implements ReactInjectorProvider {


    @Override
    public List<ReactPackage> getReactPackageList() {

        // A new list is built on each call, so callers may modify it without affecting later
        // calls.
        List<ReactPackage> reactPackages = new ArrayList<>();
        reactPackages.add(new ReactImageZoom());
        reactPackages.add(new BgImageGifView());
        reactPackages.add(new BgImageView());
        reactPackages.add(new RNSkinPackage());
        reactPackages.add(new RNSkinColorManagerPackage());
        reactPackages.add(new ShopNativeNetworkPackage());
        reactPackages.add(new SocialShopBalanceViewPackage());
        return reactPackages;
    }
}
