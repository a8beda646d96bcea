package com.nd.sdp.im.assignment.stick

import android.content.Context
import com.nd.sdp.android.im.plugin.groupstick.api.IGroupStickSettingViewProvider

internal class AssignmentGroupStickSettingViewProvider : IGroupStickSettingViewProvider {

    override fun getSettingLabel(context: Context): String {
        return context.getString(R.string.im_assignment_stick_settings_label)
    }

    override fun getAutoSwitchLabel(context: Context): String {
        return context.getString(R.string.im_assignment_stick_autoswitch_label)
    }

    override fun getBizCode(): String {
        return BIZ_CODE
    }
}
