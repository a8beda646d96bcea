/*
 * Shows one PPT page image from a URL in a zoomable PhotoView and forwards taps to an optional
 * listener. The URL must be given through sendImgResource before initData runs, since Picasso
 * loads whatever mUrlPPT holds at that moment.
 */
package com.nd.slp.student.mediaplay;

import android.view.View;

import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PPTItemFragment extends BaseFragment {

    private static final String TAG = "PPTItemFragment";
    private PhotoView mPhotoView;
    private String mUrlPPT;
    private PPTItemFragment.IViewPagerItemClick mItemClick;

    public interface IViewPagerItemClick{
        void itemClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_res_fragment_ppt_item;
    }

    @Override
    protected void initView() {
        mPhotoView = (PhotoView) findView(R.id.img_ppt_item);
        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The listener is optional, so taps do nothing until one is set.
                if (mItemClick != null) {
                    mItemClick.itemClick();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The placeholder shows while the image loads, and the error drawable shows if loading
        // fails.
        Picasso.with(getActivity())
                .load(mUrlPPT)
                .placeholder(R.drawable.slp_res_ic_downing)
                .error(R.drawable.slp_res_downing_lose)
                .into(mPhotoView);
    }

    public void sendImgResource(String urlPpt) {
        mUrlPPT = urlPpt;
    }

    public void setOnViewpagerItemClicklistener(IViewPagerItemClick listener) {
        mItemClick = listener;
    }
}
