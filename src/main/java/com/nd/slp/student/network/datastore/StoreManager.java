package com.nd.slp.student.network.datastore;

import com.nd.smartcan.frame.util.AppContextUtils;

import io.realm.n;
import io.realm.q;

/**
 * 存储服务管理类
 */
public class StoreManager {

    private StoreManager() {
    }

    /**
     * Created on the first getInstance call. JVM class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final StoreManager INSTANCE = new StoreManager();
    }

    public static final StoreManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置默认数据库配置并刷新公共代码数据
     */
    public void refreshStore() {
        q config = new q.a_2(AppContextUtils.getContext())
                .a("slp_student.realm")
                .a()
                .a(1L)
                .b();

        // This must run before the CommonCodeStore below is built, because its constructor calls
        // n.l().
        n.c(config);
        new CommonCodeStore().update();

    }
}
