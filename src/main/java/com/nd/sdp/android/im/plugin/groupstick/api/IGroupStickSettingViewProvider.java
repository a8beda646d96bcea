/*
 * Supplies the auto-switch and setting labels for one business code's stick settings.
 */
package com.nd.sdp.android.im.plugin.groupstick.api;

import android.content.Context;

public interface IGroupStickSettingViewProvider {

    String getAutoSwitchLabel(Context context);

    String getSettingLabel(Context context);

    String getBizCode();
}
