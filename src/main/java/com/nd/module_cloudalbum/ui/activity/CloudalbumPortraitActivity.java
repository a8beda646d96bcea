/*
 * Shows the user's current portrait, how many people love it and the avatars of mutual lovers; a
 * presenter fills these in through the View callbacks. onCreate finds the views, then asks the
 * presenter for portraits and for the selfie task status. Taps open the admirers list, the album's
 * full photo list or photo selection. A qualifying result reloads the portraits and sets a flag
 * that finish returns to the caller as refreshAlbumList.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.UserInfo;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPortraitPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumPortraitPresenterImpl;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.DialogGotoErpClaimPoints;
import com.nd.module_cloudalbum.util.GlobalParam;

import java.util.List;

/**
 * 我的形象照：当前形象照、喜欢它的人数和互相喜欢的人；可查看全部形象照、全部喜欢的人，上传新形象照
 */
public class CloudalbumPortraitActivity extends CloudalbumAnalyzeActivity implements CloudalbumPortraitPresenter.View,
        BaseAction, View.OnClickListener {
    /**
     * The two request codes tell apart, in onActivityResult, which screen a result came back from.
     */
    private static final int REQUEST_CODE_ALL_PORTRAITS = 1;
    private static final int REQUEST_CODE_UPLOAD_PORTRAIT = 2;

    private CloudalbumPortraitPresenter mPresenter;
    private Album mAlbum;
    private int mPosition;
    /**
     * Stays null until setPortraitData gets a photo with an image. Until then the love count tap
     * does nothing, and the photo list is opened with null.
     */
    private String mPortraitPhotoId;
    /**
     * Once set to true it stays true, and finish returns it under refreshAlbumList.
     */
    private boolean mRefreshAlbumList;
    private ImageView mIvPortrait;
    private TextView mTvLoveCount;
    private LinearLayout mLlMutualLove;

    /**
     * Packs the album, its list position, the owner and the biz context id into the intent, then
     * starts it through the action so the caller gets the result under requestCode. Of these
     * extras, onCreate here reads only album and album_position.
     */
    public static void launchForResult(BaseAction action, Album album, int position, int requestCode, String ownerUri,
                                       String ownerType, PhotoTask task, String bizContextId) {
        Intent intent = new Intent(action.getContextAction(), CloudalbumPortraitActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("album_position", position);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        // Without a task, the three task extras are left out of the intent.
        if (task != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        action.startActivityForResultInner(intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_portrait);
        mAlbum = getIntent().getParcelableExtra("album");
        // The position falls back to 0 when the extra is missing.
        mPosition = getIntent().getIntExtra("album_position", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cloudalbum_portrait_my_portrait);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null unless setSupportActionBar has run first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mIvPortrait = (ImageView) findViewById(R.id.iv_portrait);
        mTvLoveCount = (TextView) findViewById(R.id.tv_love_count);
        mTvLoveCount.setOnClickListener(this);
        mLlMutualLove = (LinearLayout) findViewById(R.id.ll_mutual_love);
        findViewById(R.id.tv_all_portraits).setOnClickListener(this);
        findViewById(R.id.tv_upload_portrait).setOnClickListener(this);
        // The presenter is built after the views are found, because its callbacks, such as
        // setPortraitData and setLoveCount, write to them.
        mPresenter = new CloudalbumPortraitPresenterImpl(this, mBizContextId);
        mPresenter.getPortraits();
        mPresenter.getErpSelfiesStatus();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The admirers list needs the portrait's id, so the tap is ignored until one is loaded.
        if (id == R.id.tv_love_count && !TextUtils.isEmpty(mPortraitPhotoId)) {
            CloudalbumAllAdmirersListActivity.launch(this, mPortraitPhotoId, mOwnerUri, mOwnerType, mBizContextId);
        } else if (id == R.id.tv_all_portraits && mAlbum != null) {
            CloudalbumPhotoListActivity.launchForResult(this, mAlbum, mPosition, mPortraitPhotoId, REQUEST_CODE_ALL_PORTRAITS,
                    mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
        } else if (id == R.id.tv_upload_portrait) {
            CloudalbumSelectPhotoActivity.launch(this, REQUEST_CODE_UPLOAD_PORTRAIT, mBizContextId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds tighter than ||, a result with RESULT_OK from the full list always
        // reloads. Any other request reloads only when its data has "result" set to true. For
        // example, request 2 that comes back with result false, or cancelled, changes nothing.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ALL_PORTRAITS
                || data != null && data.getBooleanExtra("result", false))) {
            mRefreshAlbumList = true;
            mPresenter.getPortraits();
        }
    }

    @Override
    public void finish() {
        // Every exit through finish, including the up arrow, returns RESULT_OK with the flag,
        // which is false when nothing was reloaded.
        setResult(RESULT_OK, new Intent().putExtra("refreshAlbumList", mRefreshAlbumList));
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through finish, so the caller still gets the flag.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPortraitData(PhotoExt photo) {
        // A missing photo, inner photo or image falls back to the default picture.
        // mPortraitPhotoId then keeps whatever value it had before.
        if (photo == null || photo.getPhoto() == null || photo.getPhoto().getImage() == null) {
            loadDefaultPortraitOnError();
            return;
        }
        mPortraitPhotoId = photo.getPhoto().getPhotoId();
        // The normal-size URL is built from the image's src and loaded into the portrait view.
        ImageUtils.showBigImage(mIvPortrait, CommonUtils.getImageNormalUrl(photo.getPhoto().getImage().getSrc()), null);
    }

    @Override
    public void loadDefaultPortraitOnError() {
        mIvPortrait.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
    }

    @Override
    public void showMutualLove(List<UserInfo> usersOverlap) {
        // Old avatars are cleared first, so a later call replaces the row instead of adding to it.
        mLlMutualLove.removeAllViews();
        // Each avatar is a square whose side is this dimension in pixels.
        int size = getResources().getDimensionPixelSize(R.dimen.cloudalbum_portrait_avatar_size);
        for (UserInfo user : usersOverlap) {
            ImageView avatar = new ImageView(this);
            mLlMutualLove.addView(avatar, new LinearLayout.LayoutParams(size, size));
            ContentServiceAvatarManager.displayAvatar(user.getmUid(), avatar);
        }
    }

    @Override
    public void setLoveCount(int count) {
        // The count fills the cloudalbum_portrait_love_count string.
        mTvLoveCount.setText(getString(R.string.cloudalbum_portrait_love_count, count));
    }

    @Override
    public void getErpSelfiesSuccess(ResultGetTaskStatus taskStatus) {
        // The dialog shows only when GlobalParam enables it, a status was received, and that
        // status is 1.
        if (GlobalParam.isEnabledByDefault() && taskStatus != null && taskStatus.getStatus() == 1) {
            new DialogGotoErpClaimPoints(mBizContextId).show(getSupportFragmentManager(), "DialogGotoErpClaimPoints");
        }
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void toast(String error) {
        ToastUtils.display(this, error);
    }

    @Override
    public void cleanPending() {
    }

    @Override
    public android.content.Context getContextAction() {
        return this;
    }

    @Override
    public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean isActivityAlive() {
        // False once finish has been called or the activity has been destroyed.
        return !isFinishing() && !isDestroyed();
    }
}
