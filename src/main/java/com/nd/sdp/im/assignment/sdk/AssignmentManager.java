/*
 * Process-wide entry point for the task system. It holds a lazily created NDAssignmentSystem and a
 * lazily created bottom-menu provider. registerDataProvider hands that provider to the app data
 * center. onLogout releases only the task system, so the next getAssignmentSystem builds a fresh
 * one. onDestroy also tears down the shared basic services first.
 */
package com.nd.sdp.im.assignment.sdk;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.component.provider.AssignmentBottomFuncProvider;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 任务系统入口
 */
public class AssignmentManager {

    private static final AssignmentManager ourInstance = new AssignmentManager();

    public static AssignmentManager getInstance() {
        return ourInstance;
    }

    private AssignmentManager() {

    }

    /**
     * Created on first getAssignmentSystem call and set back to null by onLogout and onDestroy.
     */
    private IAssignmentSystem mAssignmentSystem = null;
    private AssignmentBottomFuncProvider mProvider = null;

    public void onLogout() {
        if( mAssignmentSystem != null) {
            mAssignmentSystem.onDestroy();
            mAssignmentSystem = null;
        }
    }

    public void onDestroy() {
        // This is the one difference from onLogout: the shared basic services are destroyed too,
        // before the task system.
        BasicServiceFactory.getInstance().onDestroy();

        if( mAssignmentSystem != null) {
            mAssignmentSystem.onDestroy();
            mAssignmentSystem = null;
        }
    }

    /**
     * 对外提供的任务服务类
     */
    public IAssignmentSystem getAssignmentSystem() {
        if( mAssignmentSystem == null) {
            // The second null check inside the lock keeps a caller that waited for the lock from
            // creating another instance.
            synchronized (this) {
                if( mAssignmentSystem == null) {
                    mAssignmentSystem = new NDAssignmentSystem();
                }
            }
        }
        return mAssignmentSystem;
    }

    /**
     * Always passes the same provider instance, created on first use, to the data center.
     */
    public void registerDataProvider() {
        AppFactory.instance().getIApfData()
                .getDataCenter()
                .addKvDataProvider(getBottomFuncProvider());
    }

    private AssignmentBottomFuncProvider getBottomFuncProvider() {
        if( mProvider == null) {
            synchronized (this) {
                if( mProvider == null) {
                    mProvider = new AssignmentBottomFuncProvider();
                }
            }
        }
        return mProvider;
    }
}
