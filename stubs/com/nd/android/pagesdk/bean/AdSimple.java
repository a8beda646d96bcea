// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): an advert place and its adverts.
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdSimple implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("id")
    private long id;
    @JsonProperty("items")
    private List<AdItem> items;
    @JsonProperty("width")
    private int width;
    @JsonProperty("height")
    private int height;
    @JsonProperty("time_interval")
    private int timeInterval;
    @JsonProperty("close_flag")
    private int closeFlag;
    @JsonProperty("cached_deadline")
    private String cachedDeadline;
    private boolean isClosed;
    private String locale;
    private long uid;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public List<AdItem> getItems() { return items; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getTimeInterval() { return timeInterval; }
    public int getCloseFlag() { return closeFlag; }
    public String getCachedDeadline() { return cachedDeadline; }
    public boolean isClosed() { return isClosed; }
    public void setIsClosed(boolean closed) { isClosed = closed; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
