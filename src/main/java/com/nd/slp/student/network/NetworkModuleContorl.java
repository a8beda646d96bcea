/*
 * Chooses which environment's API base URL and web host the network code uses by writing the
 * static fields of URLConstant. The singleton itself holds no state. initCustomEnv is the only
 * public entry and must run before RequestClient builds a service, since retrofit reads BASE_URL
 * each time it is called.
 */
package com.nd.slp.student.network;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class NetworkModuleContorl {

    private NetworkModuleContorl() {

    }

    public final static NetworkModuleContorl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initModule(ProtocolConstant.ENV_TYPE type) {
        switch (type) {
            // Each case sets the API URL and web host of the same environment together, so the two
            // never point at different ones; unmatched values fall back to dev.
            case DEV:
                URLConstant.BASE_URL = URLConstant.DEV_BASE_URL;
                URLConstant.BASE_URL_WEB_HOST = URLConstant.DEV_BASE_URL_WEB_HOST;
                break;
            case TEST:
                URLConstant.BASE_URL = URLConstant.TEST_BASE_URL;
                URLConstant.BASE_URL_WEB_HOST = URLConstant.TEST_BASE_URL_WEB_HOST;
                break;
            case PRE_FORMAL:
                URLConstant.BASE_URL = URLConstant.PRE_BASE_URL;
                URLConstant.BASE_URL_WEB_HOST = URLConstant.PRE_BASE_URL_WEB_HOST;
                break;
            case FORMAL:
                URLConstant.BASE_URL = URLConstant.RELEASE_BASE_URL;
                URLConstant.BASE_URL_WEB_HOST = URLConstant.RELEASE_BASE_URL_WEB_HOST;
                break;
            default:
                URLConstant.BASE_URL = URLConstant.DEV_BASE_URL;
                URLConstant.BASE_URL_WEB_HOST = URLConstant.DEV_BASE_URL_WEB_HOST;
                break;
        }
    }

    private void initModule(int AppFactoryType, ProtocolConstant.ENV_TYPE type) {
        // A FORMAL type wins over any numeric code, so release URLs are used whatever
        // AppFactoryType says.
        if (type != null && type.equals(ProtocolConstant.ENV_TYPE.FORMAL)) {
            URLConstant.BASE_URL = URLConstant.RELEASE_BASE_URL;
            URLConstant.BASE_URL_WEB_HOST = URLConstant.RELEASE_BASE_URL_WEB_HOST;
        } else {
            // 1: dev, 2: test, 5: pre-release, 8: release
            switch (AppFactoryType) {
                case 1:
                    URLConstant.BASE_URL = URLConstant.DEV_BASE_URL;
                    URLConstant.BASE_URL_WEB_HOST = URLConstant.DEV_BASE_URL_WEB_HOST;
                    break;
                case 2:

                    URLConstant.BASE_URL = URLConstant.TEST_BASE_URL;
                    URLConstant.BASE_URL_WEB_HOST = URLConstant.TEST_BASE_URL_WEB_HOST;

                    break;
                case 5:

                    URLConstant.BASE_URL = URLConstant.PRE_BASE_URL;
                    URLConstant.BASE_URL_WEB_HOST = URLConstant.PRE_BASE_URL_WEB_HOST;
                    break;
                case 8:
                    URLConstant.BASE_URL = URLConstant.RELEASE_BASE_URL;
                    URLConstant.BASE_URL_WEB_HOST = URLConstant.RELEASE_BASE_URL_WEB_HOST;
                    break;
                default:

                    // Codes other than 1, 2, 5 and 8 defer to the enum: code 3 with TEST gives the
                    // test URLs, and a null type gives dev.
                    initModule(type != null ? type : ProtocolConstant.ENV_TYPE.DEV);
                    break;
            }
        }
    }

    public static void initCustomEnv(int AppFactoryType, ProtocolConstant.ENV_TYPE type) {
        NetworkModuleContorl.getInstance().initModule(AppFactoryType, type);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call; class initialisation makes this thread-safe
         * without locking.
         */
        private static final NetworkModuleContorl INSTANCE = new NetworkModuleContorl();
    }

}
