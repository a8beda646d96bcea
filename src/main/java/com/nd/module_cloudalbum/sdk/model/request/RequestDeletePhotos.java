/*
 * Request body for deleting photos, serialized by Jackson as a single photo_ids list. Because of
 * NON_NULL, the field is left out when it was never set.
 */
package com.nd.module_cloudalbum.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除照片请求参数对象
 * 
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestDeletePhotos {
    @JsonProperty("photo_ids")
    private List<String> photoIds;
    
    public List<String> getPhotoIds() {
        return photoIds;
    }
    public void setPhotoIds(List<String> photoIds) {
        // Copies the caller's list into a new ArrayList, so later changes to the caller's list do
        // not reach the request. A null argument throws NullPointerException from addAll.
        ArrayList<String> tmpPhotoIds = new ArrayList<String>();
        tmpPhotoIds.clear();
        tmpPhotoIds.addAll(photoIds);
        this.photoIds = tmpPhotoIds;
    }
    
    

}
