/*
 * Group-settings row that shows the group's avatar and lets the user replace it. A click that the
 * block filter allows opens the crop-image screen. When onActivityResult gets that request code,
 * it checks that the cropped file decodes as an image, then calls modifyAvatar. modifyAvatar loads
 * the group on the network scheduler and uploads the file through the group's callback-based
 * avatar API, wrapped in an Observable. Back on the main thread, it refreshes the displayed avatar
 * and recent contacts, or shows an error toast. The upload subscription lives in one
 * CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.ForceRecentContactUpdateManager;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.activity.GroupSettingBlockFilter;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupAvatarItem extends GroupSettingImageItem implements IOnActivityResultCallback {
    /**
     * Identifies the crop-image result; onActivityResult ignores every other request code.
     */
    private static final int REQUEST_CODE = 4098;

    int mTag;
    /**
     * Set through setGroupFilter; onClick dereferences it, so the filter must be set before the
     * row can be clicked.
     */
    GroupSettingBlockFilter mFilter;
    /**
     * Holds the upload chain so destroy can unsubscribe it and keep its handlers from touching
     * views after teardown.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingGroupAvatarItem(Activity activity) {
        super(activity);
    }

    public void setGroupFilter(GroupSettingBlockFilter mFilter) {
        this.mFilter = mFilter;
    }

    public void setGroupTag(int mTag) {
        this.mTag = mTag;
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_avatar);
        // The group id, as a string, is the key AvatarManger uses for the group's avatar.
        setAvatar(String.valueOf(mGroupId));
    }

    @Override
    public void onClick(View v) {

        // The filter, given this item's tag, decides whether the row may act; when it returns
        // false the click is ignored.
        if (!mFilter.isFillerItem(mTag,this)) {
            return;
        }
        EventAspect.triggerEvent("IM_group_set_1", "群头像");
        ChooseACropImageActivity.start(mActivity, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE ) {

            // A cancelled crop returns quietly and leaves the current avatar untouched.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            String imagePath = data.getStringExtra("crop_image_path");

            File outputFile = new File(imagePath);
            if(outputFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the image header, so decodeFile normally returns no bitmap. If the
                // file is not a decodable image, outWidth and outHeight are left at -1 and no
                // upload starts.
                options.inJustDecodeBounds = true;
                Bitmap bmp = BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);
                try {
                    if (options.outWidth == -1 || options.outHeight == -1) {
                        return;
                    }
                    modifyAvatar(outputFile.getAbsolutePath());
                } finally {
                    if (bmp != null) {
                        bmp.recycle();
                    }
                }

            }
        }
    }

    private void setAvatar(String id) {
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, id, mIvImage, true);
    }

    private void notifyAvatarUpdateOk(Group group) {
        try {
            // Tells the group store that the avatar changed. A GroupException here is only logged,
            // so the upload still counts as successful.
            MyGroups.getInstance().patchAvatarUpdate("" + group.getGid(), null);
        } catch (GroupException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a pending indicator that both result handlers dismiss, whether the upload succeeds or
     * fails.
     */
    private void modifyAvatar(final String selectedImge) {
        showPending(R.string.im_chat_group_modifying_group_avatar);
        // Fetching and uploading run on the network scheduler. Results are observed on the main
        // thread because both handlers update views and show toasts.
        mCompositeSubscription.add(
                MyGroups.getInstance().getGroupObservable(mGroupId)
                        .flatMap(new Func1<Group, Observable<Group>>() {
                            @Override
                            public Observable<Group> call(final Group group) {

                                // Adapts the callback upload to Rx. onSuccess emits the group
                                // reread from MyGroups and completes. onFail, and any exception
                                // thrown while starting the upload, become onError.
                                return Observable.create(new Observable.OnSubscribe<Group>() {
                                    @Override
                                    public void call(final Subscriber<? super Group> subscriber) {
                                        try {
                                            IUploadCallback uploadCallback = new IUploadCallback() {

                                                @Override
                                                public void onSuccess(IUploadFile uploadFile) {
                                                    notifyAvatarUpdateOk(group);
                                                    // Rereads the group after the patch, so the emitted
                                                    // object carries the stored state rather than the
                                                    // one fetched before upload.
                                                    Group updatedGroup = MyGroups.INSTANCE.getGroup(group.getGid());
                                                    subscriber.onNext(updatedGroup);
                                                    subscriber.onCompleted();
                                                }

                                                @Override
                                                public void onProgress(IUploadFile uploadFile, long current, long total) {

                                                }

                                                @Override
                                                public void onFail(IUploadFile uploadFile, Throwable error) {
                                                    subscriber.onError(error);
                                                }

                                                @Override
                                                public void onStart(IUploadFile uploadFile) {

                                                }
                                            };
                                            group.setGroupAvatar(selectedImge, mContext, uploadCallback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }
                                    }
                                });
                            }
                        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Group>() {

                    @Override
                    public void call(Group group) {
                        dismissPending();
                        // Evicting the cache first makes setAvatar load the new image instead of
                        // redisplaying the cached old one.
                        AvatarManger.instance.removeCache(EntityGroupType.GROUP, "" + mGroupId);
                        setAvatar(String.valueOf(group.getGid()));
                        // Forces the recent-contacts list to refresh so it shows the new group
                        // avatar.
                        ForceRecentContactUpdateManager.getInstance().update();
                        toast(R.string.im_chat_modify_success);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissPending();
                        // Turns the throwable into a user message, falling back to the generic
                        // modify-avatar error string.
                        String errorMessage = GroupExceptionUtil.getExceptionMessage(throwable,
                                R.string.im_chat_modify_group_avatar_error);
                        toast(errorMessage);
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear unsubscribes any running upload chain but keeps the composite usable for later
        // additions.
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        // Action identifier this row reports to the base settings item.
        return "AVATAR";
    }
}
