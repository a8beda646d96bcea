/*
 * Provides one process-wide holder that lazily reads the forum theme from the app's component
 * configuration and keeps it once found.
 */
package com.nd.forum;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 读取论坛主题的配置
 */
public class ForumThemeConfig {
    private String theme;

    private static ForumThemeConfig instance;

    public static ForumThemeConfig getInstance() {
        // Double-checked locking creates the single instance on first use, and later calls skip
        // the lock.
        if (instance == null) {
            synchronized (ForumThemeConfig.class) {
                if (instance == null) {
                    instance = new ForumThemeConfig();
                }
            }
        }
        return instance;
    }

    public String getTheme() {
        // Only a non-empty test_theme value is cached, so while none is found every call asks the
        // config manager again and returns null.
        if (TextUtils.isEmpty(theme)) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean config = configManager.getComponentConfigBean("com.nd.social.forum");
                if (config != null) {
                    String currentTheme = config.getProperty("test_theme", null);
                    if (!TextUtils.isEmpty(currentTheme)) {
                        theme = currentTheme;
                    }
                }
            }
        }
        return theme;
    }

    private ForumThemeConfig(){}
}
