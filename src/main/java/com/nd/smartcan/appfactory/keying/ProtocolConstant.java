package com.nd.smartcan.appfactory.keying;

/**
 * Constants of the app factory's protocol: the environments an app is built for.
 */
public class ProtocolConstant {

    /** The environments, in the order of their keys (1 dev, 2 test, 5 pre-release, 8 release). */
    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, FORMAL
    }
}
