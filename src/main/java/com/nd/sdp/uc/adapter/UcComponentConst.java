package com.nd.sdp.uc.adapter;

/**
 * Keys and values that the sign-in component's pages share.
 */
public final class UcComponentConst {
    /** Intent extra: the mode of the agreement dialog (AgreementManager.AGREEMENT_MODE_*). */
    public static final String KEY_AGREEMENT_MODE = "agreement_mode";
    /** Preference: whether the agreement has still to be accepted the first time. */
    public static final String KEY_AGREEMENT_FIRST = "agreement_first";
    /** The login page's uc_login_scene value for signing in to an organisation. */
    public static final int UC_MAF_AUTHENTICATION_TYPE_ORG = 1;

    private UcComponentConst() {
    }
}
