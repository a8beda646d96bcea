// Stand-in for the maker's photo picker: a picture or video of the device's media store.
package com.nd.android.sdp.common.photopicker.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.Serializable;

public class Photo implements IPickerData, Parcelable, Serializable {
    /** The columns that fromCursor reads, in its order. */
    public static final String[] COLUMNS = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};

    private final int id;
    private final String path;
    private final boolean video;
    private final long size;
    private final long duration;
    private boolean cannotSelect;

    public Photo(int id, String path, boolean video, long size, long duration) {
        this.id = id;
        this.path = path;
        this.video = video;
        this.size = size;
        this.duration = duration;
    }

    /** The row at the cursor's position, read from the columns COLUMNS names. */
    public static Photo fromCursor(Cursor cursor) {
        return new Photo(cursor.getInt(0), cursor.getString(1),
                cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, cursor.getLong(3), cursor.getLong(4));
    }

    /** The media store's item of the file, or null while the store does not list it. */
    public static Photo fromPath(Context context, String path) {
        return first(context, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?",
                new String[]{path});
    }

    /** The media store's item of the address, or null while the store does not list it. */
    public static Photo fromUri(Context context, String uri) {
        return first(context, Uri.parse(uri), null, null);
    }

    private static Photo first(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Uri getUri() {
        return Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), String.valueOf(id));
    }

    public boolean isVideo() {
        return video;
    }

    public long getSize() {
        return size;
    }

    /** A video's length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && ((Photo) o).path != null && ((Photo) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(video ? 1 : 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(cannotSelect ? 1 : 0);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            Photo photo = new Photo(in.readInt(), in.readString(), in.readInt() == 1, in.readLong(), in.readLong());
            photo.cannotSelect = in.readInt() == 1;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
