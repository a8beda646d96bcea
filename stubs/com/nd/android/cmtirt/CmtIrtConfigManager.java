// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): holds the host's settings.
package com.nd.android.cmtirt;

public enum CmtIrtConfigManager {
    INSTANCE;

    private ICmtIrtConfigInterface mConfig;

    public void setCmtIrtConfig(ICmtIrtConfigInterface config) {
        mConfig = config;
    }

    public ICmtIrtConfigInterface getCmtIrtConfig() {
        return mConfig;
    }
}
