// Stand-in for the maker's photo picker: a folder of the media store, with its cover and item count.
package com.nd.android.sdp.common.photopicker.entity;

public class PhotoDirectory {
    private final int id;
    private final String name;
    private final String dirPath;
    private int coverId;
    int count;

    public PhotoDirectory(int id, String name, String dirPath, int coverId) {
        this.id = id;
        this.name = name;
        this.dirPath = dirPath;
        this.coverId = coverId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The folder's path; null for the folder of all items. */
    public String getDirPath() {
        return dirPath;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
