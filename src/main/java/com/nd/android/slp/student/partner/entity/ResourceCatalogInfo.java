/*
 * The resource of a micro course, parsed from JSON with unknown properties ignored. It holds an
 * asset id, a type and a preview, all kept as strings.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 微课的资源
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceCatalogInfo {
    private String asset_id;
    private String type;
    /**
     * Stored exactly as received, and null when absent.
     */
    private String preview;

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
