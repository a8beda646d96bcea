/*
 * Sets up the platform data layer. init builds the dependency component from the caller's context,
 * platform config, HTTP client and request interceptor, and stores it in
 * PlatformDataComponent.Instance. It then starts DBFlow with the generated database holder.
 */
package com.nd.hy.android.ele.platform.data;

import android.content.Context;

import com.nd.hy.android.ele.platform.data.config.IBasePlatform;
import com.nd.hy.android.ele.platform.data.depend.DaggerProPlatformDataComponent;
import com.nd.hy.android.ele.platform.data.depend.PlatformDataComponent;
import com.nd.hy.android.ele.platform.data.depend.PlatformDataModule;
import com.raizlabs.android.dbflow.config.ElePlatformSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * <p>Title:Platform Http请求的入口 </p>
 *
 */
public class PlatformClient {
    public static void init(Context context, IBasePlatform basePlatform, Client client, RequestInterceptor requestInterceptor) {
        PlatformDataComponent.Instance.init(
                DaggerProPlatformDataComponent.builder()
                        .platformDataModule(new PlatformDataModule(context, basePlatform, client, requestInterceptor)).build()
        );

        initDbFlow(context);
    }



    private static void initDbFlow(Context context){
        new DbflowBrite();
        // The base DBFlow configuration is set up first, and the generated database holder is then
        // added as a module through initModule.
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(ElePlatformSdkGeneratedDatabaseHolder.class);
    }
}
