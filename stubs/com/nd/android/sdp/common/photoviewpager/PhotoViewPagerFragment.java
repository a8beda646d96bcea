// Stand-in for the maker's photo viewer SDK: shows one item over the activity (a picture, or a video that plays);
// a tap closes it.
package com.nd.android.sdp.common.photoviewpager;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

public class PhotoViewPagerFragment extends Fragment {
    private Info info;
    private OnViewCreatedListener onViewCreatedListener;
    private OnFinishListener onFinishListener;

    void show(FragmentActivity activity, ArrayList<Info> infos, int position) {
        info = infos.get(position);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, this).commit();
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        onViewCreatedListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        if (info instanceof VideoInfo) {
            VideoView video = new VideoView(inflater.getContext());
            video.setVideoURI(Uri.parse(info.getShowUrl()));
            root.addView(video, new FrameLayout.LayoutParams(-1, -1));
            video.start();
        } else {
            ImageView image = new ImageView(inflater.getContext());
            root.addView(image, new FrameLayout.LayoutParams(-1, -1));
            ImageLoader.getInstance().displayImage(info.getShowUrl(), image, (ImageLoadingListener) null);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().beginTransaction().remove(PhotoViewPagerFragment.this).commit();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onViewCreated(view);
        }
        if (onViewCreatedListenerV2 != null) {
            RelativeLayout layer = new RelativeLayout(view.getContext());
            ((ViewGroup) view).addView(layer, new FrameLayout.LayoutParams(-1, -1));
            onViewCreatedListenerV2.onViewCreated(layer);
        }
    }

    private OnViewCreatedListenerV2 onViewCreatedListenerV2;

    public void setOnViewCreatedListenerV2(OnViewCreatedListenerV2 listener) {
        onViewCreatedListenerV2 = listener;
    }
}
