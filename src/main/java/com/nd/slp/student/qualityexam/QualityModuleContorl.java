/*
 * Creates one shared instance on first use, with double-checked locking on the class; volatile
 * stops other threads from reading a half-built instance. Only the first getInstance call passes
 * its Context on, and both setContext and initModule have empty bodies.
 */
package com.nd.slp.student.qualityexam;

import android.content.Context;

public class QualityModuleContorl {

    private volatile static QualityModuleContorl qualityModuleContorl;

    private QualityModuleContorl(){

    }

    public static QualityModuleContorl getInstance(Context pContext) {
        if (qualityModuleContorl == null) {
            synchronized (QualityModuleContorl.class) {
                if (qualityModuleContorl == null) {
                    qualityModuleContorl = new QualityModuleContorl();
                    qualityModuleContorl.setContext(pContext);
                }
            }
        }
        return qualityModuleContorl;
    }

    public static void init(Context pContext) {
        QualityModuleContorl.getInstance(pContext).initModule();
    }

    private void initModule() {

    }

    private void setContext(Context mContext) {

    }
}
