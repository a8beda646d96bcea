/*
 * A ViewHolder around one inflated item view that caches child views by id and offers setters
 * returning this so calls can be chained. Image setters hand off to the WfImageLoader singleton,
 * which does nothing until an IWfImageLoader has been given to its init. Most setters skip
 * silently when the id is not found. setOnTouchListener, setOnLongClickListener and the
 * View-varargs setOnClickListener do not check for null.
 */
package com.nd.sdp.android.common.ui.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder
 * {@link RecyclerView.ViewHolder}
 *
 */
public class WfCommonViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private View mConvertView;

    /**
     * 保存item布局View,减少findViewById的调用
     */
    private SparseArray<View> mViews;

    public WfCommonViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * 创建ViewHolder
     *
     * @param context  context
     * @param parent   父布局
     * @param layoutId 子项布局id
     */
    public static WfCommonViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // attaches the view itself later.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new WfCommonViewHolder(context, itemView);
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId 控件id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup for an id runs findViewById and caches the result. A null result is
        // stored too, and since get then returns null, a missing id is searched again on every
        // call. The cast is unchecked, so an id naming a view of another type fails with
        // ClassCastException where the caller assigns the result.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView(){
        return mConvertView;
    }

    /**
     * 设置图片（本地资源）
     *
     * @param viewId     控件id
     * @param resourceId 图片资源id
     */
    public WfCommonViewHolder setImageResource(int viewId, int resourceId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resourceId);
        }
        return this;
    }

    /**
     * 异步设置图片（url）
     *
     * @param viewId   控件id
     * @param imageUrl 需要加载显示的图片资源url
     * @return self
     */
    public WfCommonViewHolder setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        if (view != null) {
            WfImageLoader.getInstance().diaplay(view, imageUrl);
        }
        return this;
    }

    /**
     * 异步设置图片（url）
     *
     * @param imageView imageView
     * @param imageUrl  需要加载显示的图片资源url
     * @return self
     */
    public WfCommonViewHolder setImageUrl(ImageView imageView, String imageUrl) {
        if (imageView != null) {
            WfImageLoader.getInstance().diaplay(imageView, imageUrl);
        }
        return this;
    }

    /**
     * 异步设置图片（url）,并设置imageview的高度
     *
     * @param viewId   控件id
     * @param imageUrl 需要加载显示的图片资源url
     */
    public WfCommonViewHolder setImageUrlOfHeight(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        if (view != null) {
            // How the height is set depends on the displayImageHeight implementation of the
            // IWfImageLoader passed to WfImageLoader.init.
            WfImageLoader.getInstance().diaplayImageHeight(view, imageUrl);
        }
        return this;
    }

    /**
     * 异步设置图片（url）
     *
     * @param viewId     控件id
     * @param imageUrl   需要加载的图片
     * @param reqWidth   期望加载到内存中的图片宽
     * @param reqHeight  期望加载到内存中的图片高
     * @return self
     */
    public WfCommonViewHolder setImageUrl(int viewId, String imageUrl, int reqWidth, int reqHeight) {
        ImageView view = getView(viewId);
        if (view != null) {
            // reqWidth and reqHeight go to the loader unchanged; the loader decides how they are
            // applied.
            WfImageLoader.getInstance().diaplay(view, imageUrl, reqWidth, reqHeight);
        }
        return this;
    }

    /**
     * 设置text
     *
     * @param viewId 控件id
     * @param text   text
     * @return self
     */
    public WfCommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /**
     * 设置字体大小 unit:sp
     *
     * @param viewId 控件id
     */
    public WfCommonViewHolder setTextSize(int viewId, int size) {
        TextView view = getView(viewId);
        if (view != null) {
            // TextView.setTextSize(float) treats the value as sp.
            view.setTextSize(size);
        }
        return this;
    }

    /**
     * 设置字体颜色
     *
     * @param viewId  控件id
     * @param colorId 颜色资源id
     */
    public WfCommonViewHolder setTextColor(int viewId, int colorId) {
        TextView view = getView(viewId);
        if (view != null) {
            // colorId must be a color resource id, resolved through the context given at creation.
            // A raw ARGB value is not a valid id and fails the resource lookup.
            view.setTextColor(ContextCompat.getColor(mContext, colorId));
        }
        return this;
    }

    /**
     * 设置URL文本
     *
     * @param viewId 控件id
     */
    public WfCommonViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        if (view != null) {
            // Links are found in the text present at this moment, so call this after setText.
            Linkify.addLinks(view, Linkify.ALL);
        }
        return this;
    }

    /**
     * 设置控件的显示或隐藏
     *
     * @param viewId    控件id
     * @param isVisible true:显示,false:隐藏
     */
    public WfCommonViewHolder setVisible(int viewId, boolean isVisible) {
        View view = getView(viewId);
        if (view != null) {
            // GONE is used for false, so the hidden view also gives up its space in the layout.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置点击事件监听(一次设置多个)
     *
     * @param onClickListener onClickListener
     * @param viewIds         控件id
     */
    public WfCommonViewHolder setOnClickListener(View.OnClickListener onClickListener, int... viewIds) {
        if (viewIds == null) {
            return this;
        }
        // Ids that resolve to no view are skipped; the second getView call is served from the
        // cache.
        for (int viewId : viewIds) {
            if (getView(viewId) != null) {
                getView(viewId).setOnClickListener(onClickListener);
            }
        }
        return this;
    }

    public WfCommonViewHolder setOnClickListener(View.OnClickListener onClickListener, View... views) {
        // Only a null array is handled. A null element throws NullPointerException, and these
        // views bypass the id cache.
        if (views == null)return this;

        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置触摸事件监听
     *
     * @param viewId           控件id
     * @param onTouchListener onTouchListener
     */
    public WfCommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener onTouchListener) {
        // There is no null check, so an id not found in the item throws NullPointerException.
        getView(viewId).setOnTouchListener(onTouchListener);
        return this;
    }

    /**
     * 设置长按点击事件监听
     *
     * @param viewId            控件id
     * @param onLongClickListener onLongClickListener
     */
    public WfCommonViewHolder setOnLongClickListener(int viewId,View.OnLongClickListener onLongClickListener){
        // As with the touch listener, an id not found in the item throws NullPointerException.
        getView(viewId).setOnLongClickListener(onLongClickListener);
        return this;
    }
}
