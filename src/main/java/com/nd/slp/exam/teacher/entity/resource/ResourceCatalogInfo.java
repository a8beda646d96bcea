/*
 * Jackson bean of five string fields for one catalog entry: asset id, title, type, origin and
 * status. Each field is read from the key of the same name, and unknown keys are skipped.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A resource of a catalog: its asset, title, type, origin and transcoding status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceCatalogInfo implements Serializable {
    /**
     * The asset's id as a plain string; nothing here checks its format.
     */
    private String asset_id;
    private String title;
    private String type;
    private String origin;
    /**
     * Free text with no allowed values defined in this class; a missing key leaves it null, which
     * callers must handle separately from any real status.
     */
    private String status;

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
