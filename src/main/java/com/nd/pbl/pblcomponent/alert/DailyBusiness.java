/*
 * Defines the single alarm business for the daily-completion task and hands out its view provider.
 * It counts as enabled only when the stored remind's first strategy is a time strategy whose cron
 * ends in "*".
 */
package com.nd.pbl.pblcomponent.alert;

import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.AlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;

import java.util.List;

public class DailyBusiness extends AlarmBusiness {
    /**
     * Eagerly built singleton; the constructor is private.
     */
    private static DailyBusiness ourInstance = new DailyBusiness();
    private IViewProvider mViewProvider = null;

    private DailyBusiness() {
        super("PBL_DAILY_COMPLETION_TASK", "日事日清", 0);
    }

    public static DailyBusiness getInstance() {
        return ourInstance;
    }

    @Override
    public IViewProvider getViewProvider() {
        // Created on the first call and reused after that.
        if (mViewProvider == null) {
            mViewProvider = new DailyViewProvider();
        }
        return mViewProvider;
    }

    @Override
    public boolean isEnable() {
        try {
            ICreatedRemind remind = DailyComponent.getRemind();
            if (remind == null) {
                return false;
            }

            boolean result = false;

            List<BaseRemindStrategy> strategies = remind.getData().getStrategies();
            if (strategies != null
                    && !strategies.isEmpty()
                    && (strategies.get(0) instanceof RemindStrategyTime)) {
                RemindStrategyTime strategy = (RemindStrategyTime) strategies.get(0);
                // Example: the default cron "0 30 18 ? * MON,...,SUN *" ends in "*", so the
                // business is enabled.
                if (strategy.getCronExpression() != null && strategy.getCronExpression().endsWith("*")) {
                    result = true;
                }
            }

            return result;
        } catch (Exception e) {
            // Only an exception falls back to super.isEnable(); a missing remind returns false
            // instead.
            e.printStackTrace();
        }
        return super.isEnable();
    }
}
