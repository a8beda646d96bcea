/*
 * Shows and hides plugins in a layout container through a FragmentManager that it holds only
 * weakly, with the actual fragment work left to subclasses through canTransact, add, show and
 * hide. It tracks one running and one pending SHOW/HIDE request in protected fields for subclasses
 * to set. executePending replays a request that was queued while another was running. isIdle
 * reports whether a request is running.
 */
package com.nd.hy.android.plugin.frame.core.delegate;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.hy.android.plugin.frame.core.base.Plugin;

import java.lang.ref.WeakReference;

/**
 * 以Show/Hide方式处理关联插件的显示/隐藏
 */
public abstract class AbsTransaction {

    protected static final String TAG = AbsTransaction.class.getSimpleName();

    private int                   containerId;                               // 插件关联容器id
    /**
     * Weak so this object does not keep the manager alive; once it is collected,
     * getFragmentManager returns null, and findFragment and beginTransaction then return null too.
     */
    private WeakReference<FragmentManager> fragmentManagerRef;

    enum Transaction {
        SHOW, HIDE
    }

    protected Transaction pendingTransaction; // 等待执行的事务
    protected Transaction runningTransaction; // 正在运行的事务

    /**
     * Passed as the restore argument when executePending replays a SHOW; nothing in this class
     * changes it.
     */
    protected boolean shown = false;

    public AbsTransaction(FragmentManager fragmentManager, int containerId) {
        fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.containerId = containerId;
    }

    /**
     * 执行Pending任务
     */
    public void executePending(Plugin plugin) {
        // Nothing to run when no request is pending or the pending one equals the running one;
        // both are cleared and no method is called. Example: running SHOW with pending SHOW calls
        // nothing, while running SHOW with pending HIDE clears running and calls hide(plugin).
        if (runningTransaction == pendingTransaction || pendingTransaction == null) {
            runningTransaction = null;
            pendingTransaction = null;
            return;
        } else {
            runningTransaction = null;
        }
        switch (pendingTransaction) {
            case SHOW:
                show(plugin, shown);
                break;
            case HIDE:
                hide(plugin);
                break;
            default:
                break;
        }

        // Cleared after the dispatch, so any pending value set inside show or hide during this
        // call is overwritten with null.
        pendingTransaction = null;

    }

    public boolean isIdle() {
        return runningTransaction == null;
    }

    /**
     * 判断当前指定的插件是否可以执行对应的事务(SHOW/HIDE)
     */
    public abstract boolean canTransact(Plugin plugin);

    /**
     * 隐藏插件
     */
    public abstract void hide(Plugin plugin);

    public abstract void show(Plugin plugin, boolean restore);

    public abstract void add(Plugin plugin);

    protected int getContainerId() {
        return containerId;
    }

    /**
     * The cast is unchecked, so a fragment of another type fails only where the caller assigns the
     * result.
     */
    protected <T> T findFragment(String tag) {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : (T) fm.findFragmentByTag(tag);
    }

    @Deprecated
    protected FragmentTransaction beginTransaction() {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : fm.beginTransaction();
    }

    protected FragmentManager getFragmentManager() {
        return fragmentManagerRef == null ? null : fragmentManagerRef.get();
    }
}
