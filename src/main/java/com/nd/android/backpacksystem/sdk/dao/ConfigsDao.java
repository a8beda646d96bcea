/*
 * Reads one server config entry: the key given to the constructor is appended to /m/configs/, and
 * the reply is bound into ConfigResult.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

public class ConfigsDao extends LoggableRestDao<ConfigsDao.ConfigResult>{

    private String mKey;

    public ConfigsDao(String api) {
        this.mKey = api;
    }

    @Override
    protected String getResourceUri() {
        // The key is joined as it is, so "a/b" becomes the path /m/configs/a/b.
        return BackpackSdkConfig.serverUrl + "/m/configs/" + mKey;
    }

    public ConfigResult getConfig() throws DaoException {
        return super.get(getResourceUri(), null, ConfigResult.class);
    }

    /**
     * Unknown JSON fields are ignored; mValue starts at -1 and keeps that value when the reply has
     * no "value", so such a reply yields -1.
     */
    @JsonIgnoreProperties(ignoreUnknown=true)
    public static class ConfigResult {
        @JsonProperty("value")
        private int mValue = -1;

        @JsonProperty("message")
        private String mMessage;

        public int getValue() {
            return mValue;
        }

        public void setValue(int value) {
            mValue = value;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }
    }
}
