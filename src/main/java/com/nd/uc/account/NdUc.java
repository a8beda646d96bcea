/*
 * Static entry point that hands out the account SDK's manager APIs, each one fetched by reflection
 * from the NdUcDagger enum. invokeMethod takes that enum's first constant and calls the public
 * no-argument method named by one of the string constants. The manager getters cache their result
 * in volatile fields, using double-checked locking on NdUc.class. As a result, the reflective call
 * runs once per manager after it first returns a non-null value, while a null result is retried on
 * the next call. buildConfiguration and runTestCasesOnlyDebug are not cached and reflect on every
 * call. Any reflection failure surfaces as an IllegalArgumentException.
 */
package com.nd.uc.account;

import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IComponentConfigManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.IPersonAccountManager;
import com.nd.uc.account.interfaces.ISessionManager;

/**
 * NdUc<br>
 * 通过调用<code>NdUc.getIxxxManager()</code> 来获取所需要的API实例对象
 *
 * @see IAuthenticationManager
 * @see IOrgManager
 * @see ISessionManager
 * @see IAccountManager
 * @see IOtherManager
 */
public final class NdUc {

    /**
     * All members are static, so the private constructor stops instances from being created.
     */
    private NdUc() {

    }

    /**
     * 获取对应的 {@link IAuthenticationManager 身份认证管理}
     */
    public static IAuthenticationManager getIAuthenticationManager() {
        // The outer check skips the lock once the field is set. The inner check under the lock
        // stops two threads from both fetching. The volatile field makes the stored instance
        // visible to other threads.
        if (mIAuthenticationManager == null) {
            synchronized (NdUc.class) {
                if (mIAuthenticationManager == null) {
                    mIAuthenticationManager = (IAuthenticationManager) invokeMethod(METHOD_NAME_GET_IAUTHENTICATIONMANAGER);
                }
            }
        }
        return mIAuthenticationManager;
    }

    /**
     * 获取对应的 {@link IOrgManager 组织架构结构}
     */
    public static IOrgManager getIOrgManager() {
        if (mIOrgManager == null) {
            synchronized (NdUc.class) {
                if (mIOrgManager == null) {
                    mIOrgManager = (IOrgManager) invokeMethod(METHOD_NAME_GET_IORGMANAGER);
                }
            }
        }
        return mIOrgManager;
    }

    /**
     * 获取对应的 {@link ISessionManager 会话 }
     */
    public static ISessionManager getISessionManager() {
        if (mISessionManager == null) {
            synchronized (NdUc.class) {
                if (mISessionManager == null) {
                    mISessionManager = (ISessionManager) invokeMethod(METHOD_NAME_GET_ISESSIONMANAGER);
                }
            }
        }
        return mISessionManager;
    }

    /**
     * 获取对应的 {@link IAccountManager 账户}
     */
    public static IAccountManager getIAccountManager() {
        if (mIAccountManager == null) {
            synchronized (NdUc.class) {
                if (mIAccountManager == null) {
                    mIAccountManager = (IAccountManager) invokeMethod(METHOD_NAME_GET_IACCOUNTMANAGER);
                }
            }
        }
        return mIAccountManager;
    }

    /**
     * 获取对应的 {@link IOtherManager 其它}
     */
    public static IOtherManager getIOtherManager() {
        if (mIOtherManager == null) {
            synchronized (NdUc.class) {
                if (mIOtherManager == null) {
                    mIOtherManager = (IOtherManager) invokeMethod(METHOD_NAME_GET_IOTHERMANAGER);
                }
            }
        }
        return mIOtherManager;
    }

    /**
     * 构建配置类
     */
    public static IConfiguration.IConfigurationBuilder buildConfiguration() {
        // Not cached, so each call makes a fresh reflective call and returns whatever the enum's
        // method returns.
        return (IConfiguration.IConfigurationBuilder) invokeMethod(METHOD_NAME_BUILD_CONFIGURATION);
    }

    /**
     * 组件管理器
     */
    public static IComponentConfigManager getIComponentConfigManager() {
        if (mIComponentConfigManager == null) {
            synchronized (NdUc.class) {
                if (mIComponentConfigManager == null) {
                    mIComponentConfigManager = (IComponentConfigManager) invokeMethod(METHOD_NAME_GET_ICOMPONENTCONFIGMANAGER);
                }
            }
        }
        return mIComponentConfigManager;
    }

    /**
     * 获取一个个人账号的帐号提供者
     */
    public static IPersonAccountManager getIPersonAccountManager() {
        if (iPersonAccountManager == null) {
            synchronized (NdUc.class) {
                if (iPersonAccountManager == null) {
                    iPersonAccountManager = (IPersonAccountManager) invokeMethod(METHOD_NAME_GET_IPersonAccountManager);
                }
            }
        }
        return iPersonAccountManager;
    }

    /**
     * 运行所有测试用例，只在开发模式下使用。
     */
    public static String runTestCasesOnlyDebug() {
        // Not cached, so each call reflects again and runs whatever the enum's method does.
        return (String) invokeMethod(METHOD_NAME_RUN_TEST_CASES_ONLY_DEBUG);
    }

    /**
     * values() is static, so it is invoked with a null receiver. An enum with no constants, a
     * missing class or method, or an exception inside the target all get caught here and rethrown
     * wrapped. A wrong return type instead fails at the caller's cast, outside this try.
     */
    private static Object invokeMethod(String methodName) {
        // 通过反射取得 NdUcDagger 枚举的第一个值，并调用其指定名称的无参方法
        try {
            Class<?> NdUcDagger = Class.forName("com.nd.uc.account.internal.di.NdUcDagger");
            Object[] array = (Object[]) NdUcDagger.getMethod("values").invoke(null);
            Object newObj = array[0];
            return newObj.getClass().getMethod(methodName).invoke(newObj);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * These must match the target's public no-argument method names exactly, because getMethod
     * looks them up by name.
     */
    private static final String METHOD_NAME_GET_IAUTHENTICATIONMANAGER = "getIAuthenticationManager";
    private static final String METHOD_NAME_GET_IORGMANAGER = "getIOrgManager";
    private static final String METHOD_NAME_GET_ISESSIONMANAGER = "getISessionManager";
    private static final String METHOD_NAME_GET_IACCOUNTMANAGER = "getIAccountManager";
    private static final String METHOD_NAME_GET_ICOMPONENTCONFIGMANAGER = "getIComponentConfigManager";
    private static final String METHOD_NAME_GET_IOTHERMANAGER = "getIOtherManager";
    private static final String METHOD_NAME_GET_IPersonAccountManager = "getIPersonAccountManager";
    private static final String METHOD_NAME_BUILD_CONFIGURATION = "buildConfiguration";
    private static final String METHOD_NAME_RUN_TEST_CASES_ONLY_DEBUG = "runTestCasesOnlyDebug";
    private static final String TAG = NdUc.class.getSimpleName();
    private final static String ND_UC_CLASS_PATH = "com.nd.uc.account.internal.di.NdUcDagger";

    /**
     * Lazily filled caches, each written only while holding the NdUc.class lock. A null value
     * means the manager has not been fetched yet.
     */
    private static volatile IAuthenticationManager mIAuthenticationManager;
    private static volatile IOrgManager mIOrgManager;
    private static volatile ISessionManager mISessionManager;
    private static volatile IAccountManager mIAccountManager;
    private static volatile IComponentConfigManager mIComponentConfigManager;
    private static volatile IPersonAccountManager iPersonAccountManager;
    private static volatile IOtherManager mIOtherManager;


}
