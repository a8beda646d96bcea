package com.nd.smartcan.appfactory.keying;

/**
 * Constants of the app factory's protocol: the environments an app is built for and the kinds of page.
 */
public final class ProtocolConstant {

    private ProtocolConstant() {
    }

    public enum ENV_TYPE {
        DEV, TEST, PRE_FORMAL, FORMAL, AWS
    }

    /** The kinds of page the app factory opens: HTML pages, by their http(s) address. */
    public enum TYPE_PROTOCOL {
        HTML
    }
}
