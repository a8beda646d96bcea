/*
 * Callback that receives a single boolean help-center status value.
 */
package com.nd.sdp.slp.sdk.binding.intf;

public interface IHelpCenterStatus {

    void onHelpCenterStatus(boolean info );
}
