/*
 * React Native module, registered as SocialShopNativeNetwork, that lets JavaScript fetch store
 * data through StoreBusManager and compute a display price. Each method takes a Promise. Fetched
 * beans are serialized to JSON strings with the shared Jackson mapper before resolving, fetch
 * failures reject with the exception, and price parsing failures resolve with an empty string.
 */
package com.nd.android.store.react;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.bean.PageCategory;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.view.commonView.PriceView;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ReactModule(name = ShopNativeNetworkModule.NAME)
public class ShopNativeNetworkModule extends ReactContextBaseJavaModule {

    public static final String NAME = "SocialShopNativeNetwork";

    public ShopNativeNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getAdList(final Promise promise) {
        StoreBusManager.instance().getAdList(getReactApplicationContext(), new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback result is cast to AdSimple, so the ad request must deliver that
                // type.
                resolveAd((AdSimple) o);
            }

            public void resolveAd(AdSimple adSimple) {
                String content = "";
                try {
                    // If serialization fails the error is only logged and the promise still
                    // resolves with an empty string, so JavaScript must treat "" as no data.
                    content = Json2Std.getObectMapper().writeValueAsString(adSimple);
                } catch (JsonProcessingException e) {
                    Logger.e(ShopNativeNetworkModule.class, e.getMessage());
                }
                promise.resolve(content);
            }

            @Override
            public void onFail(Exception e) {
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void getShortCutList(final Promise promise) {
        StoreBusManager.instance().getShortCutList(new CommandCallback() {
            @Override
            public void onSuccess(Object o) {
                resolveShortCuts((PageInfo) o);
            }

            public void resolveShortCuts(PageInfo pageInfo) {
                if (pageInfo == null) {
                    // A missing page resolves with an empty string rather than rejecting.
                    promise.resolve("");
                    return;
                }
                List resultList = new ArrayList<>();

                List<PageCategory> listCategory = pageInfo.getCategories();
                // Items of every category are flattened into one list in category order, e.g.
                // categories with 2 and 3 items give a 5-element JSON array.
                if (listCategory != null && !listCategory.isEmpty()) {
                    for (PageCategory category : listCategory) {
                        resultList.addAll(category.getItemInfos());
                    }
                }

                String content = "";
                try {
                    content = Json2Std.getObectMapper().writeValueAsString(resultList);
                } catch (JsonProcessingException e) {
                    Logger.e(ShopNativeNetworkModule.class, e.getMessage());
                }
                promise.resolve(content);
            }

            @Override
            public void onFail(Exception e) {
                Logger.e(ShopNativeNetworkModule.class, e.getMessage());
                promise.reject(e);
            }
        });
    }

    @ReactMethod
    public void getPrice(String data, Promise promise) {
        try {
            GoodsSummaryInfo info = Json2Std.getObectMapper().readValue(data, GoodsSummaryInfo.class);
            String price;
            // The seckill price mode applies only when SeckillHelper reports the flash sale as
            // active for the given start, end and flag; otherwise the normal price mode is used.
            boolean isSeckill = SeckillHelper.isActive(info.getSeckillStartTime(), info.getSeckillEndTime(),
                    info.getIsSeckill());
            if (isSeckill) {
                price = PriceView.getPrice(info.getSku(), SeckillHelper.seckillMode);
            } else {
                price = PriceView.getPrice(info.getSku(), SeckillHelper.newMode);
            }
            promise.resolve(price);
        } catch (IOException e) {
            Logger.e(ShopNativeNetworkModule.class, e.getMessage());
            promise.resolve("");
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
