/*
 * Process-wide holder for the SDK's Dagger components, built together by createCmp from
 * configuration parameters. The components depend on each other: CommonCmp takes the NdUcCmp
 * instance, and DegradeCmp takes CommonCmp, so createCmp builds them in that order. mInited gates
 * the public interface getters, which throw IllegalStateException before createCmp. It also blocks
 * buildConfiguration after createCmp. The raw component getters do no check and return null until
 * initialisation.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IComponentConfigManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.IPersonAccountManager;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.Configuration;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.cmp.ApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.CommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.DaggerCommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerDegradeCmp;
import com.nd.uc.account.internal.di.cmp.DegradeCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.util.CommonUtil;

public enum NdUcDagger {
    /**
     * A single enum constant gives exactly one holder per class loader.
     */
    instance;
    private static final String TAG = NdUcDagger.class.getSimpleName();
    /**
     * Set only by createCmp and never reset, so initialisation is one-way.
     */
    private boolean mInited;

    private CommonCmp mCommonCmp;
    private NdUcCmp mNdUcCmp;
    private ApiRepositoryCmp mApiRepositoryCmp;
    private DegradeCmp mDegradeCmp;

    /**
     * Calling this again replaces every component. New managers come with the new NdUcCmp, and
     * state held by the old ones, such as the logged-in user, is no longer reachable here.
     */
    public void createCmp(ConfigurationParams configurationParams) {
        this.mApiRepositoryCmp = DaggerApiRepositoryCmp.builder().build();
        this.mNdUcCmp = DaggerNdUcCmp.builder().build();
        // Must follow the NdUcCmp build, because CommonCmp is handed that instance and the
        // configuration parameters.
        this.mCommonCmp = DaggerCommonCmp.builder()
                .ndUcCmp(mNdUcCmp)
                .commonParamsModule(new CommonParamsModule(configurationParams))
                .build();
        // Built last because it depends on the CommonCmp just created.
        this.mDegradeCmp = DaggerDegradeCmp.builder().commonCmp(mCommonCmp).build();
        // The flag goes true only after all four fields are assigned, so checkInit passing means
        // the components exist.
        mInited = true;
    }

    /**
     * No checkInit here, so callers get null before createCmp.
     */
    public ApiRepositoryCmp getApiRepositoryCmp() {
        return mApiRepositoryCmp;
    }

    public NdUcCmp getNdUcCmp() {
        return mNdUcCmp;
    }

    public CommonCmp getCommonCmp() {
        return mCommonCmp;
    }

    public DegradeCmp getDegradeCmp() {
        return mDegradeCmp;
    }

    /**
     * Each I-prefixed getter checks initialisation first, then delegates to the shared NdUcCmp.
     */
    public IOrgManager getIOrgManager() {
        checkInit();
        return mNdUcCmp.getOrgManager();
    }

    public IAuthenticationManager getIAuthenticationManager() {
        checkInit();
        return mNdUcCmp.getAuthenticationManager();
    }

    public ISessionManager getISessionManager() {
        checkInit();
        return mNdUcCmp.getSessionManager();
    }

    public IAccountManager getIAccountManager() {
        checkInit();
        return mNdUcCmp.getAccountManager();
    }

    public IOtherManager getIOtherManager() {
        checkInit();
        return mNdUcCmp.getOtherManager();
    }

    public IComponentConfigManager getIComponentConfigManager() {
        checkInit();
        return mNdUcCmp.getComponentConfigManager();
    }

    public IPersonAccountManager getIPersonAccountManager() {
        checkInit();
        return mNdUcCmp.getPersonAccountManager();
    }

    /**
     * Throws IllegalStateException with an error code string rather than returning null.
     */
    private void checkInit() {
        if (!mInited) {
            throw new IllegalStateException("NDUC/UNINITIALIZED_ERROR");
        }
    }

    /**
     * Configuration may only be started before initialisation. Once createCmp has run, this
     * throws.
     */
    public IConfiguration.IConfigurationBuilder buildConfiguration() {
        if (mInited) {
            throw new IllegalStateException("NDUC/REPEAT_INITIALIZED_ERROR");
        }
        return Configuration.builder();
    }

    /**
     * Returns a non-empty message when the SDK isn't initialised or the APK isn't a debug build,
     * and returns an empty string otherwise.
     */
    public String runTestCasesOnlyDebug() {
        if (!mInited) return "还未初始化！";
        if (!CommonUtil.isApkInDebug(mCommonCmp.getContext())) return "当前Apk不是debug包，无法执行测试用例！";
        return "";
    }

}
