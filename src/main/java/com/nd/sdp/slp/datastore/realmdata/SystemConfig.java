/*
 * Stores one configuration entry in Realm. config_key is its unique primary key and value holds
 * the setting as a string. category, remark and the create and update dates describe the entry.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SystemConfig extends RealmObject{
    /**
     * Matches the config_key field name and is used to look up a single entry by its key.
     */
    public static final String COLUMN_CONFIG_KEY = "config_key";

    @PrimaryKey
    private String config_key;
    private String category;
    private String value;
    private String remark;
    /**
     * Both dates are nullable references, and nothing in this class fills them in, so they stay
     * null unless a caller sets them.
     */
    private Date create_date;
    private Date update_date;

    public String getConfig_key() {
        return config_key;
    }

    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public Date getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(Date update_date) {
        this.update_date = update_date;
    }
}
