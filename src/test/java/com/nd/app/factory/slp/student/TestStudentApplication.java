package com.nd.app.factory.slp.student;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app as the tests run it: after each test it waits (a few seconds at most) until the SDK's pooled work of that
 * test has ended, so that no callback of one test lands in the set-up of the next.
 */
public class TestStudentApplication extends StudentApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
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

    private static boolean busy(ExecutorsHelper helper) {
        return ((ThreadPoolExecutor) helper.getNetworkExecutor()).getActiveCount() > 0
                || ((ThreadPoolExecutor) helper.getCommonExecutor()).getActiveCount() > 0;
    }
}
