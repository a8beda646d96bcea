/*
 * Jackson-mapped record for one photo item in a bulk sync exchange, carrying the photo, album and
 * principal ids, a long version, a Crud value and the Photo itself. NON_NULL leaves null fields
 * out when writing, and ignoreUnknown lets incoming JSON carry extra keys without failing.
 */
package com.nd.module_cloudalbum.sdk.sync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Photo;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoBulk {

    @JsonProperty("photo_id")
    private String photo_id;

    @JsonProperty("album_id")
    private String album_id;

    @JsonProperty("principal_id")
    private String principal_id;

    /**
     * Because ver is a primitive, NON_NULL never drops it, and an unset ver is written as 0.
     */
    @JsonProperty("ver")
    private long ver;

    /**
     * If crud is absent in incoming JSON, getCrud returns null.
     */
    @JsonProperty("crud")
    private Crud crud;

    @JsonProperty("photo")
    private Photo photo;

    public String getAlbum_id() {
        return album_id;
    }

    public Crud getCrud() {
        return crud;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPrincipal_id() {
        return principal_id;
    }

    public long getVer() {
        return ver;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setCrud(Crud crud) {
        this.crud = crud;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setPrincipal_id(String principal_id) {
        this.principal_id = principal_id;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
