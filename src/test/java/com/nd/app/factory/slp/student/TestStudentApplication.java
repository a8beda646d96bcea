package com.nd.app.factory.slp.student;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.internal.di.NdUcDagger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app as the tests run it: before each test it names the network's type, as a device does; after each test it waits (a few seconds at most) until the SDK's pooled work and the pages' AsyncTasks of that
 * test have ended, so that no callback of one test lands in the set-up of the next, and forgets the new UC SDK's set-up, as a new process would.
 */
public class TestStudentApplication extends StudentApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // Robolectric's network has no type name, which a device's always has (the home page reads it).
        NetworkInfo active = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (active != null && active.getTypeName() == null) {
            ReflectionHelpers.setField(active, "mTypeName", active.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        forgetNdUc();
        ExecutorsHelper helper = ExecutorsHelper.instance();
        long end = System.currentTimeMillis() + 5000;
        while (busy(helper) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The new UC SDK is set up once a process, as the app starts: this forgets it, for the next test's app or a test that
     * starts the app again (AppFactory.init), as a new process would.
     */
    public static void forgetNdUc() {
        ReflectionHelpers.setField(NdUcDagger.instance, "mInited", false);
        for (Field field : NdUc.class.getDeclaredFields()) {
            if (Modifier.isVolatile(field.getModifiers())) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
    }

    private static boolean busy(ExecutorsHelper helper) {
        return busy((ThreadPoolExecutor) helper.getNetworkExecutor()) || busy((ThreadPoolExecutor) helper.getCommonExecutor())
                || busy((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static boolean busy(ThreadPoolExecutor pool) {
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /**
     * Seeds the profile of a student as the sign-in leaves it (slp-sdk's cache of the signed-in user), for tests that
     * open the tab page, which is only reached signed in and whose home page reads that profile.
     */
    public static void seedStudentProfile() throws IOException {
        UserInfoBiz.evictAll();
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "user_info.slp"))) {
            out.write("{\"id\":\"3001\",\"role\":\"STUDENT\",\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\"}}"
                    .getBytes(StandardCharsets.UTF_8));
        }
    }
}
