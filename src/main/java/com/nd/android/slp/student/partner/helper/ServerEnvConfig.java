package com.nd.android.slp.student.partner.helper;

/**
 * The server environment the partner component was set up with: demo or not, and the environment type.
 */
public class ServerEnvConfig {
    private static final ServerEnvConfig INSTANCE = new ServerEnvConfig();
    private boolean demoEnv;
    private int envType;

    public static ServerEnvConfig getInstance() {
        return INSTANCE;
    }

    public void setDemoEnv(boolean demoEnv) {
        this.demoEnv = demoEnv;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }
}
