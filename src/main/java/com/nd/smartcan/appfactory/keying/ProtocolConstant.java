package com.nd.smartcan.appfactory.keying;

/**
 * Constants of the app factory's protocol: the environments an app is built for.
 */
public final class ProtocolConstant {

    private ProtocolConstant() {
    }

    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, FORMAL, AWS
    }
}
