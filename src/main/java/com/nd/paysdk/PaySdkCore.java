/*
 * Holds the core initialization flag and creates the inner payment implementation by reflection,
 * looking it up by class name at run time.
 */
package com.nd.paysdk;

import android.content.Context;

import com.nd.paysdk.log.Logger;
import com.nd.paysdk.utils.ThreadUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class PaySdkCore {

    static boolean sdkInitialized;

    public static void initSdk(final Context context, final CallBack callBack) {
        // Only posts a task to the UI thread. The flag turns true when that task runs, so
        // isSdkInitialized can still read false right after this returns.
        ThreadUtils.runOnUiThread(new SdkInitCallbackTask(callBack));
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static IPay createInnerPay(Context context) {
        Class<?> aClass;
        try {
            // Loads the class through the application's class loader and calls its public no-arg
            // constructor. Any listed failure is printed, and null is returned.
            aClass = context.getApplicationContext().getClassLoader().loadClass("com.nd.paysdk.core.InnerPay");
            Constructor constructor = aClass.getConstructor();
            Logger.d("实例化innerPay实例");
            return (IPay) constructor.newInstance();
        } catch (NullPointerException | ClassNotFoundException | NoSuchMethodException
                | InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
