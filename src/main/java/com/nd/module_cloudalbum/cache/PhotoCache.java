/*
 * Holds one process-wide photo list behind a synchronized lazy singleton; getPhotos hands out the
 * live list, so every holder sees the same changes.
 */
package com.nd.module_cloudalbum.cache;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.ArrayList;
import java.util.List;

public final class PhotoCache {

    private static PhotoCache instance;
    private List<PhotoExt> photos = null;

    private PhotoCache(){
        photos = new ArrayList<PhotoExt>();
    }
    public static synchronized PhotoCache getInstance() {
        if(instance == null) {
            instance = new PhotoCache();
        }
        return instance;
    }

    public List<PhotoExt> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoExt> photos) {
        // Null or empty input is ignored, so the cache cannot be emptied through this method.
        if(photos==null || photos.isEmpty())
            return;
        if(this.photos != null){
            // Copying first keeps this working when the argument is the cached list itself, which
            // clear would otherwise empty before addAll.
            List<PhotoExt> copy = new ArrayList<PhotoExt>(photos);
            this.photos.clear();
            this.photos.addAll(copy);
        }
    }
}
