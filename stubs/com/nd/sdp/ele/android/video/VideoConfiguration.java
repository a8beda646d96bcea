// Stand-in for the maker's video player SDK: a player's settings (the asset file that lists its plug-ins).
package com.nd.sdp.ele.android.video;

public class VideoConfiguration {
    private String mPluginPath;

    public String getPluginPath() {
        return mPluginPath;
    }

    public static class Builder {
        private String mPluginPath;

        public Builder setPluginPath(String pluginPath) {
            mPluginPath = pluginPath;
            return this;
        }

        public VideoConfiguration build() {
            VideoConfiguration configuration = new VideoConfiguration();
            configuration.mPluginPath = mPluginPath;
            return configuration;
        }
    }
}
