// Stand-in for the maker's photo picker: reads the device's media store (pictures and videos, newest first, by folder).
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    /** The folder of all items first (id -1, or -2 for videos only), then each folder that holds items. */
    public static Observable<List<PhotoDirectory>> getPhotoDirs(final Context context, final IStrategy strategy) {
        return Observable.fromCallable(() -> {
            boolean videos = strategy instanceof OnlyVideoStrategy;
            PhotoDirectory all = new PhotoDirectory(videos ? -2 : -1, context.getString(videos ? R.string.picker_all_video
                    : strategy instanceof OnlyImageStrategy ? R.string.picker_all_image : R.string.picker_video_image), null, 0);
            Map<Integer, PhotoDirectory> dirs = new LinkedHashMap<>();
            String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                    MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
            List<String> args = new ArrayList<>();
            try (Cursor cursor = query(context, columns, strategy, null, args)) {
                while (cursor != null && cursor.moveToNext()) {
                    if (all.getCount() == 0) {
                        all.setCoverId(cursor.getInt(0));
                    }
                    all.setCount(all.getCount() + 1);
                    PhotoDirectory dir = dirs.get(cursor.getInt(2));
                    if (dir == null) {
                        String parent = cursor.getString(1) == null ? null : new File(cursor.getString(1)).getParent();
                        dir = new PhotoDirectory(cursor.getInt(2), cursor.getString(3), parent, cursor.getInt(0));
                        dirs.put(cursor.getInt(2), dir);
                    }
                    dir.setCount(dir.getCount() + 1);
                }
            }
            List<PhotoDirectory> result = new ArrayList<>();
            result.add(all);
            result.addAll(dirs.values());
            return result;
        });
    }

    /**
     * The items of the folder (a negative id: every folder), newest first, from the offset on, at most limit of them;
     * the paths that cannot be picked come marked.
     */
    public static Observable<Photo> getMedias(final Context context, final int dirId, String folderUrl,
                                              final List<String> cannotSelect, final IStrategy strategy,
                                              final int offset, final int limit) {
        return Observable.defer(() -> {
            List<Photo> photos = new ArrayList<>();
            List<String> args = new ArrayList<>();
            String folder = dirId >= 0 ? MediaStore.MediaColumns.BUCKET_ID + "=?" : null;
            if (folder != null) {
                args.add(String.valueOf(dirId));
            }
            try (Cursor cursor = query(context, Photo.COLUMNS, strategy, folder, args)) {
                if (cursor != null) {
                    cursor.moveToPosition(offset - 1);
                    while (photos.size() < limit && cursor.moveToNext()) {
                        Photo photo = Photo.fromCursor(cursor);
                        photo.setCannotSelect(cannotSelect != null && cannotSelect.contains(photo.getPath()));
                        photos.add(photo);
                    }
                }
            }
            return Observable.from(photos);
        });
    }

    /** The media store's items of the paths (none for none); paths that it does not list are left out. */
    public static Observable<List<Photo>> toPhotos(final Context context, final List<String> paths) {
        return Observable.fromCallable(() -> {
            List<Photo> photos = new ArrayList<>();
            if (paths != null) {
                for (String path : paths) {
                    Photo photo = Photo.fromPath(context, path);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
            }
            return photos;
        });
    }

    private static Cursor query(Context context, String[] columns, IStrategy strategy, String more, List<String> args) {
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (");
        List<String> all = new ArrayList<>();
        for (int type : strategy.mediaTypes()) {
            selection.append(all.isEmpty() ? "?" : ",?");
            all.add(String.valueOf(type));
        }
        selection.append(')');
        if (more != null) {
            selection.append(" AND ").append(more);
        }
        all.addAll(args);
        return context.getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                selection.toString(), all.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }
}
