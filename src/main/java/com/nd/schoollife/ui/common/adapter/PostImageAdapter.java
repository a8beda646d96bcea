/*
 * Feeds a grid of center-cropped image cells. setImages supplies the images and setImageSize the
 * cell size, while setUseLocalUrl picks whether each image loads from its local file path or from
 * a thumbnail URL built from its id. getView reads these fields on every call, so a change shows
 * on the cells built after it.
 */
package com.nd.schoollife.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.toast.ActivityTracker;
import com.nd.schoollife.ui.paths.VideoUrlHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A post's image grid: each image's thumbnail at the given size, from the device while the post is being sent. */
public class PostImageAdapter extends BaseAdapter {
    private final Context context;
    private List<ForumImageInfo> images = new ArrayList<>();
    private boolean useLocalUrl;
    private int width;
    private int height;

    public PostImageAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<ForumImageInfo> images) {
        this.images = images == null ? new ArrayList<ForumImageInfo>() : images;
    }

    public void setUseLocalUrl(boolean useLocalUrl) {
        this.useLocalUrl = useLocalUrl;
    }

    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A width or height of 0 or less, which is the value before setImageSize is called,
        // becomes WRAP_CONTENT. For example, setImageSize(200, 0) gives cells 200 px wide that
        // wrap their height. AbsListView.LayoutParams is used because the cells are children of a
        // list or grid.
        view.setLayoutParams(new AbsListView.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        ForumImageInfo image = images.get(position);
        String url = useLocalUrl ? "file://" + image.getLocalImgUrl() : VideoUrlHelper.getThumbUrl(image.getId());
        ImageLoader.getInstance().displayImage(url, view, ActivityTracker.defaultOptions);
        return view;
    }
}
