/*
 * Gives static access to the application context, the current user's id and a fixed default
 * content-service file size.
 */
package com.nd.schoollife;

import android.content.Context;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datalayer.manager.SdkManager;

public class SchoolLifeUtil {

    public static final Context appContext;

    static {
        // A static initializer, so the first use of any member of this class runs this lookup of
        // the SDK manager's application.
        appContext = SdkManager.sharedManager().getApp().getApplicationContext();
    }

    public static long getCurrentUid() {
        return UserAdapterHelper.getCurrentUserUid();
    }

    public static CsManager.CS_FILE_SIZE getDefaultFileSize() {
        return CsManager.CS_FILE_SIZE.SIZE_960;
    }
}
