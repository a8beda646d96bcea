// Stand-in for the maker's photo picker: the grid of a folder's items (after the camera cell when shown) and the items
// picked, within the picker's limits.
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EXT = 0;
    private static final int TYPE_PHOTO = 1;

    private final List<Photo> photos = new ArrayList<>();
    private final List<Photo> selected = new ArrayList<>();
    private int maxCount = 9;
    private int videoMaxCount;
    private int pictureMaxCount;
    private int maxVideoSecond;
    private boolean original;
    // On until the first folder is loaded, so that the camera's binder is set before the grid knows whether to show it.
    private boolean showCamera = true;
    private int selectIndex = -1;
    private PhotoTypeBinder photoTypeBinder;
    private IExtItemBinder extItemBinder;
    private OnItemCheckListener checkListener;

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_EXT : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_EXT ? extItemBinder.onCreateViewHolder(parent) : photoTypeBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EXT) {
            extItemBinder.onBindViewHolder(holder);
        } else {
            photoTypeBinder.onBindViewHolder((PhotoTypeBinder.ViewHolder) holder, photos.get(position - (showCamera ? 1 : 0)));
        }
    }

    @Override
    public int getItemCount() {
        return photos.size() + (showCamera ? 1 : 0);
    }

    /**
     * Picks the item: refused when the file is gone, when as many items (videos, pictures) as allowed are picked, or
     * for a video longer than allowed; a limit of 0 is none.
     */
    public void selectPhoto(Context context, Photo photo) throws OverRangeException, VideoOverRangeException,
            PictureOverRangeException, FileTooBigException, FileNotFoundException, VideoTooLongException {
        if (photo.getPath() == null || !new File(photo.getPath()).exists()) {
            throw new FileNotFoundException(photo.getPath());
        }
        if (selected.size() >= maxCount) {
            throw new OverRangeException(String.valueOf(maxCount));
        }
        int videos = 0;
        for (Photo picked : selected) {
            videos += picked.isVideo() ? 1 : 0;
        }
        if (photo.isVideo()) {
            if (videoMaxCount > 0 && videos >= videoMaxCount) {
                throw new VideoOverRangeException(String.valueOf(videoMaxCount));
            }
            if (maxVideoSecond > 0 && photo.getDuration() > maxVideoSecond * 1000L) {
                throw new VideoTooLongException(String.valueOf(maxVideoSecond));
            }
        } else if (pictureMaxCount > 0 && selected.size() - videos >= pictureMaxCount) {
            throw new PictureOverRangeException(String.valueOf(pictureMaxCount));
        }
        selected.add(photo);
        int index = photos.indexOf(photo);
        selectIndex = index < 0 ? -1 : index + (showCamera ? 1 : 0);
        changed(photo);
    }

    public void removePhoto(Photo photo) {
        if (selected.remove(photo)) {
            changed(photo);
        }
    }

    private void changed(Photo photo) {
        int index = photos.indexOf(photo);
        if (index >= 0) {
            notifyItemChanged(index + (showCamera ? 1 : 0));
        }
        if (checkListener != null) {
            checkListener.OnItemCheck();
        }
    }

    /** Drops the picked items whose files are gone. */
    public void filterInvalidPhoto() {
        boolean dropped = false;
        for (Iterator<Photo> it = selected.iterator(); it.hasNext(); ) {
            Photo photo = it.next();
            if (photo.getPath() == null || !new File(photo.getPath()).exists()) {
                it.remove();
                dropped = true;
            }
        }
        if (dropped) {
            notifyDataSetChanged();
            if (checkListener != null) {
                checkListener.OnItemCheck();
            }
        }
    }

    public boolean isSelected(Photo photo) {
        return selected.contains(photo);
    }

    public boolean isContains(Photo photo) {
        return selected.contains(photo);
    }

    public boolean isMax() {
        return selected.size() >= maxCount;
    }

    public boolean isSendEnable() {
        return !selected.isEmpty();
    }

    public String getPreviewBtnText(Context context) {
        return selected.isEmpty() ? context.getString(R.string.picker_preview)
                : context.getString(R.string.picker_preview_with_count, selected.size());
    }

    public void clear() {
        photos.clear();
        notifyDataSetChanged();
    }

    public void addPhotos(List<Photo> more) {
        photos.addAll(more);
        notifyDataSetChanged();
    }

    public void addPhoto(int index, Photo photo) {
        photos.add(index, photo);
        notifyDataSetChanged();
    }

    public void addSelectedPhotos(List<Photo> picked) {
        for (Photo photo : picked) {
            if (!selected.contains(photo)) {
                selected.add(photo);
            }
        }
        notifyDataSetChanged();
    }

    /** The picked items, in the order given (the sort screen's). */
    public void setSelectedPhotos(List<Photo> picked) {
        selected.clear();
        selected.addAll(picked);
        notifyDataSetChanged();
    }

    /** The picked items; the list itself, which the grid's cells read. */
    public List<Photo> getSelectedPhotos() {
        return selected;
    }

    public List<Photo> getCurrentPhotos() {
        return photos;
    }

    public int photoSize() {
        return photos.size();
    }

    public int getChoosePhotoCount() {
        return selected.size();
    }

    /** The grid position of the item picked last. */
    public int getSelectIndex() {
        return selectIndex;
    }

    public boolean showCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        if (photoTypeBinder != null) {
            photoTypeBinder.showCamera = showCamera;
        }
        if (this.showCamera != showCamera) {
            this.showCamera = showCamera;
            notifyDataSetChanged();
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getVideoMaxCount() {
        return videoMaxCount;
    }

    public void setVideoMaxCount(int videoMaxCount) {
        this.videoMaxCount = videoMaxCount;
    }

    public int getPictureMaxCount() {
        return pictureMaxCount;
    }

    public void setPictureMaxCount(int pictureMaxCount) {
        this.pictureMaxCount = pictureMaxCount;
    }

    public int getMaxVideoSecond() {
        return maxVideoSecond;
    }

    public void setMaxVideoSecond(int maxVideoSecond) {
        this.maxVideoSecond = maxVideoSecond;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setIsOriginal(boolean original) {
        this.original = original;
    }

    public void setPhotoTypeBinder(PhotoTypeBinder photoTypeBinder) {
        this.photoTypeBinder = photoTypeBinder;
    }

    public void setExtItemBinder(IExtItemBinder extItemBinder) {
        this.extItemBinder = extItemBinder;
    }

    public void setOnItemCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
