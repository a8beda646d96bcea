/*
 * Holds one process-wide pool for network work and hands it out both as an ExecutorService and as
 * an RxJava Scheduler built on the same pool. Tasks submitted either way share the same five
 * threads and the same queue.
 */
package com.nd.android.im.remindview.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 线程池助手类
 *
 */
public class RemindExecutor {

    private static final RemindExecutor sInstance = new RemindExecutor();

    private final ThreadPoolExecutor mNetThreadExector;	// 网络线程池
    private final Scheduler mNetScheduler;

    public static RemindExecutor getInstance() {
        return sInstance;
    }

    private RemindExecutor() {
        // Because the queue is unbounded, the pool never grows past the core size: at most five
        // tasks run at once and the rest wait.
        mNetThreadExector = new ThreadPoolExecutor(5, 5, // 核心线程和最大线程都是5
                10, TimeUnit.SECONDS,// 生存周期10秒
                new LinkedBlockingQueue<Runnable>(),		// 无限缓冲队列
                new RemindDefaultThreadFactory("imNet", 5));	// 自定义线程工厂
        // Lets even the five core threads exit after 10 idle seconds; they are recreated when work
        // arrives.
        mNetThreadExector.allowCoreThreadTimeOut(true);		// 允许超时
        mNetScheduler = Schedulers.from(mNetThreadExector);
    }

    /**
     * 获取网络线程池
     */
    public ExecutorService getNetThreadExector() {
        return mNetThreadExector;
    }

    public Scheduler getNetScheduler() {
        return mNetScheduler;
    }
}
