/*
 * A lazily created, process-wide single instance held in a volatile field and guarded by
 * double-checked locking; init creates it if needed and then calls initModule on it.
 */
package com.nd.slp.student.qom;

import android.content.Context;

/**
 * Module 管理类
 */
public class QualityModuleContorl {
    private QualityModuleContorl() {

    }

    /**
     * 单例模式
     * @param context 上下文
     * @return 实例对象
     */
    public static QualityModuleContorl getInstance(Context context) {
        // Only the context given on the call that creates the instance reaches setContext;
        // contexts passed on later calls are ignored.
        if (qualityModuleContorl == null) {
            synchronized (QualityModuleContorl.class) {
                if (qualityModuleContorl == null){
                    qualityModuleContorl = new QualityModuleContorl();
                    qualityModuleContorl.setContext(context);
                }
            }
        }
        return qualityModuleContorl;
    }
    /**
     * 初始化全局变量
     * @param context 全局唯一上下文
     */
    public static void init(Context context) {
        QualityModuleContorl moduleControl = getInstance(context);
        moduleControl.initModule();
    }

    private void initModule() {
    }

    private void setContext(Context context) {
    }
    /**
     * volatile makes the double-checked locking in getInstance see the instance only after its
     * constructor and setContext have finished.
     */
    private static volatile QualityModuleContorl qualityModuleContorl;

}
