/*
 * Registers the default remind business under the code DEFAULT_REMIND and gives it a view provider
 * that supplies the common dialog screens.
 */
package com.nd.sdp.im.default_remind;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;

public class DefaultRemindBusiness extends RemindBusiness {

    public static final String BIZ_CODE = "DEFAULT_REMIND";

    public DefaultRemindBusiness() {
        super(BIZ_CODE, BIZ_CODE, 0);
    }

    /**
     * 获取当前通用闹铃的自定义View提供者
     */
    @Override
    public IViewProvider getViewProvider() {
        // Each call builds a new provider instance.
        return new DefaultRemindViewProvider();
    }
}
