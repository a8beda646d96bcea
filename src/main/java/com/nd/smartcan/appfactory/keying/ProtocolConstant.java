package com.nd.smartcan.appfactory.keying;

/**
 * Constants of the app factory's protocol: the environment the app runs against.
 */
public final class ProtocolConstant {

    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, FORMAL
    }

    private ProtocolConstant() {
    }
}
