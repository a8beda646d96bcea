/*
 * Singleton that sets up the exam media module at startup and tears it down at exit. onInit first
 * turns an ExamMediaPlatform into a base platform, an HTTP client and a request interceptor for
 * PlatformClient.init, then creates the MediaAppHelper singleton. onDestroy destroys that same
 * MediaAppHelper. afterInit does nothing.
 */
package com.nd.hy.android.ele.exam.media.helper;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.platform.data.PlatformClient;
import com.nd.hy.android.ele.platform.data.config.BasePlatform;
import com.nd.hy.android.ele.platform.data.config.IBasePlatform;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE;

import retrofit.client.Client;

public class ExamMediaHelper {

    public static ExamMediaHelper sInstance;

    /**
     * Creates the single instance lazily under the class lock; every later call returns the same
     * object.
     */
    public static ExamMediaHelper getInstance() {
        if (sInstance == null) {
            synchronized (ExamMediaHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExamMediaHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Platform setup runs before MediaAppHelper is created. With a null mediaPlatform,
     * initPlatform only logs and returns, but MediaAppHelper is still created.
     */
    public void onInit(Context context, ExamMediaPlatform mediaPlatform) {
        initPlatform(context, mediaPlatform);
        MediaAppHelper.getInstance().create(context);
    }

    public void afterInit() {
    }

    private void initPlatform(Context context, ExamMediaPlatform mediaPlatform) {
        if (mediaPlatform == null) {
            Ln.e("mediaPlatform is null!");
            return;
        }
        IBasePlatform basePlatform = mediaPlatform.getBasePlatform();
        // An explicit base platform wins. Otherwise it is mapped from the environment. A missing
        // or unlisted environment falls
        // back to RELEASE.
        if (basePlatform == null) {
            // Example: no base platform and environment TEST resolves to BasePlatform.TEST, while
            // a null environment resolves to BasePlatform.RELEASE.
            ENV_TYPE envType = mediaPlatform.getEnvironment();
            if (envType == null) {
                basePlatform = BasePlatform.RELEASE;
            } else switch (envType) {
                case DEV:
                    basePlatform = BasePlatform.DEV;
                    break;
                case TEST:
                    basePlatform = BasePlatform.TEST;
                    break;
                case PRE_FORMAL:
                    basePlatform = BasePlatform.PRE_FORMAL;
                    break;
                case AWS:
                    basePlatform = BasePlatform.AWS;
                    break;
                default:
                    basePlatform = BasePlatform.RELEASE;
                    break;
            }

        }
        // A null client is replaced by a new UcClient. The request interceptor is passed on
        // unchanged, even when it is null.
        Client client = mediaPlatform.getClient();
        PlatformClient.init(context, basePlatform, client == null ? new UcClient() : client, mediaPlatform.getRequestInterceptor());
    }

    public void onDestroy() {
        MediaAppHelper.getInstance().destroy();
    }

}
