/*
 * Enum singleton holding two display switches, read lazily from the ndvote component configuration
 * with true as the default passed to each lookup.
 */
package com.nd.sdp.android.ndvote;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.concurrent.atomic.AtomicBoolean;

public enum VoteComConfig {
    instance;

    private AtomicBoolean sStatisticsVisible = null;
    private AtomicBoolean sStatisticsInBottom = null;

    public static final String PROPERTY_VOTE_STATISTICS_PK_VISIBLE = "vote_statistics_pk_visible";
    public static final String PROPERTY_VOTE_STATISTICS_IN_BOTTOM_MENU = "vote_statistics_in_bottom_menu";

    /**
     * Loads both switches at once, so the first call to either getter also sets the other.
     */
    private void initConfig() {
        IConfigBean ndVoteConfig = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.social.component.ndvote");
        sStatisticsVisible = new AtomicBoolean(ndVoteConfig.getPropertyBool(PROPERTY_VOTE_STATISTICS_PK_VISIBLE, true));
        sStatisticsInBottom = new AtomicBoolean(ndVoteConfig.getPropertyBool(PROPERTY_VOTE_STATISTICS_IN_BOTTOM_MENU, true));
    }

    /**
     * Reads the configuration only while the field is still null; later calls return the stored
     * value.
     */
    public boolean isStatisticsVisible() {
        if(sStatisticsVisible == null){
            initConfig();
        }

        return sStatisticsVisible.get();
    }

    public boolean isStatisticsInBottom() {
        if(sStatisticsInBottom == null){
            initConfig();
        }

        return sStatisticsInBottom.get();
    }

}
