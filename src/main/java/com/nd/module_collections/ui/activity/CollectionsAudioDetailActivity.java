/*
 * Detail screen for a saved voice favorite, built on CollectionsMultiMediaBaseDetailActivity.
 * getContentView reads the favorite from the intent and creates the audio attachment view through
 * AttachViewFactory; initData later fills that view, the top bar and the tags, so it depends on
 * getContentView having run first. A favorite is usable only with content and a non-empty audio
 * field; otherwise no view is made and initData shows the no-network toast. The more menu forwards
 * or deletes through mPresenter, and RecordPlayerManager playback is stopped before either action
 * and when the screen is destroyed.
 */
package com.nd.module_collections.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.RecordPlayerManager;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_collections.ui.widget.attachView.AttachAudioView;
import com.nd.module_collections.ui.widget.attachView.AttachViewFactory;
import com.nd.module_popup.widget.toast.NDToastManager;

/**
 * 语音详情
 */
public class CollectionsAudioDetailActivity extends CollectionsMultiMediaBaseDetailActivity {

    private Favorite mFavorite ;
    private AttachAudioView mAttachAudioView;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (!isFavoriteAvailable()) {
            ToastUtils.show(R.string.collections_net_warn_no_network);
            return;
        }
        mAttachAudioView.setAttachInfo(mFavorite);
        setTopbarContent(mFavorite.icon, mFavorite.title, mFavorite.create_time);
        initTags(mFavorite, this);
    }

    @Override
    protected int setContentViewId() {
        return 0;
    }

    @Override
    protected View getContentView() {
        mFavorite = getIntent().getParcelableExtra("favorite");
        if (!isFavoriteAvailable()) {
            // Returns without building the view, leaving mAttachAudioView null; initData stops at
            // the same check before touching it.
            return null;
        }
        mAttachAudioView = (AttachAudioView)AttachViewFactory.createAttachView(this, mFavorite, mAttachActionListener);

        return mAttachAudioView;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // Sizes the view as a 115 dp square with 10 dp margins on the left, top and right and none
        // below, converted to pixels by CommonUtils.dip2px.
        int mediaSize = CommonUtils.dip2px(this, 115);
        int margin = CommonUtils.dip2px(this,10);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mediaSize, mediaSize);
        params.setMargins(margin, margin, margin, 0);
        return params;
    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy so the shared player instance does not keep
        // playing after the screen is gone.
        RecordPlayerManager.getInstance().stopMusic();
        super.onDestroy();
    }

    @Override
    protected void optionMenuMore() {
        super.optionMenuMore();
        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog, 5);
        dialog.show();
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {
            @Override
            public void refresh() {

            }

            @Override
            public void forward() {
                // The dialog is dismissed and playback stopped before forwarding, so audio does
                // not continue during the forward.
                if (dialog != null) {
                    dialog.dismiss();
                }
                RecordPlayerManager.getInstance().stopMusic();
                if (mFavorite == null) {
                    NDToastManager.showToast(CollectionsAudioDetailActivity.this, getString(R.string.collections_tips_null));
                } else {
                    mPresenter.forward(CollectionsAudioDetailActivity.this, mFavorite);
                }

            }

            @Override
            public void delete() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                RecordPlayerManager.getInstance().stopMusic();
                if (mFavorite == null) {
                    NDToastManager.showToast(CollectionsAudioDetailActivity.this, getString(R.string.collections_tips_null));
                } else {
                    // Deletion is handed to mPresenter behind the same null guard as forward.
                    mPresenter.delete(mFavorite);
                }
            }

            @Override
            public void copy() {

            }

            @Override
            public void open() {

            }
        });
    }
    /**
     * Both getContentView and initData gate on this check, keeping them in agreement about whether
     * the attachment view exists.
     */
    public boolean isFavoriteAvailable() {
        return mFavorite != null && mFavorite.content != null && !TextUtils.isEmpty(mFavorite.content.audio);
    }

    private AttachViewFactory.onAttachActionListener mAttachActionListener = new AttachViewFactory.onAttachActionListener() {
        @Override
        public boolean onAttachItemClick(View view, Favorite favorite) {
            return false;
        }
    };
}
