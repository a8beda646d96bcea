package com.nd.sdp.uc.adapter.ui.activity;

/**
 * The page that binds a mobile number to the account while signing in: the mobile page, whose result
 * reaches PageManager under this page's name.
 */
public class UcBindMobileActivity extends UcUpdateMobileActivity {
}
