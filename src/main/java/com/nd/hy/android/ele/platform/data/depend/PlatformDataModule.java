/*
 * Supplies the context, request interceptor, HTTP client and ClientApi singletons for the
 * component. Both constructors keep the application context and the given client, and both
 * overwrite the static PLATFORM. provideClientApi reads PLATFORM to choose between a mock API and
 * a Retrofit-built API aimed at PLATFORM's base URL. The interceptor is either the one passed in
 * or one whose intercept leaves every request untouched.
 */
package com.nd.hy.android.ele.platform.data.depend;

import android.content.Context;

import com.nd.hy.android.ele.platform.data.client.ClientApi;
import com.nd.hy.android.ele.platform.data.client.ClientApiGenerator;
import com.nd.hy.android.ele.platform.data.config.BasePlatform;
import com.nd.hy.android.ele.platform.data.config.IBasePlatform;
import com.nd.hy.android.ele.platform.data.mock.MockClientApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class PlatformDataModule {

    /**
     * Static and shared by all module instances, so the most recently constructed module decides
     * the platform for every later provideClientApi call. It stays BasePlatform.MOCK until some
     * constructor runs.
     */
    public static IBasePlatform PLATFORM = BasePlatform.MOCK;

    private Context mContext;
    private Client mClient;
    private RequestInterceptor mInterceptor;

    public PlatformDataModule(Context context, IBasePlatform pPlatform, Client pClient) {
        // Storing the application context instead of the caller's context keeps the singleton from
        // holding onto a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        mClient = pClient;
        PLATFORM = pPlatform;
    }

    /**
     * @param pRequestInterceptor 注入自定义拦截器
     */
    public PlatformDataModule(Context context, IBasePlatform pPlatform, Client mClient2, RequestInterceptor pRequestInterceptor) {
        mContext = context.getApplicationContext();
        mClient = mClient2;
        PLATFORM = pPlatform;
        mInterceptor = pRequestInterceptor;
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        // In mock mode the interceptor and client are still built by the component but are ignored
        // here.
        if (PLATFORM.isMock()) {
            return new MockClientApi(context);
        }
        return ClientApiGenerator.buildApi(ClientApi.class,
                PLATFORM.getBaseUrl(),
                requestInterceptor,
                client);
    }
    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        // mInterceptor is null only when the three-argument constructor was used.
        if(mInterceptor != null){
            return mInterceptor;
        }else{
            return new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {

                }
            };
        }

    }
    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        return mClient;
    }


}
