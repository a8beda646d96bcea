// Stand-in for the maker's file utilities (com.nd.android.file): a file's entry in the media store.
package com.nd.android.file;

public class MediaItem {
    private final long id;
    private final int mediaType;

    public MediaItem(long id, int mediaType) {
        this.id = id;
        this.mediaType = mediaType;
    }

    public long getId() {
        return id;
    }

    /** The media store's media_type of the file. */
    public int getMediaType() {
        return mediaType;
    }
}
