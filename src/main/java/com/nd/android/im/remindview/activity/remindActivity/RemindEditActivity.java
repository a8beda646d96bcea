/*
 * Abstract base screen for creating or editing a reminder. It builds its settings view from a
 * serialized RemindItemBuilder passed in the intent, and finishes with a toast if the builder or
 * its reminder bean is missing. The settings group also receives the results of the member, cycle
 * and photo pickers, which onActivityResult routes to it. doSaveAction validates the input,
 * uploads the images that have no source dentry ID in parallel, attaches every tile's image to the
 * bean, and hands the bean to mSaveAction, which is assigned outside this class. mIsSubmitting
 * blocks repeat saves until dismissPending clears it.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.utils.FloatWinPermissionUtils;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.remindItem.RemindItemSettingGroup;
import com.nd.android.im.remindview.remindItem.SelectPhotoListener;
import com.nd.android.im.remindview.remindItem.remindImageItem.RemindSettingItem_Image;
import com.nd.android.im.remindview.remindItem.remindImageItem.tile.RemindImageTile;
import com.nd.android.im.remindview.remindItem.remindMethodItem.selectReminder.OnSelectReminderResult;
import com.nd.android.im.remindview.utils.DialogUtils;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.android.im.remindview.utils.VipComponentUtils;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.FuncN;

public abstract class RemindEditActivity extends BaseActivity {

    /**
     * Tag used only for the debug logs in doSaveAction.
     */
    private static final String TAG = "_NewRemindActivity";

    /**
     * Extra key for the Serializable RemindItemBuilder; initView throws when it is absent.
     */
    public static final String KEY_REMIND = "KEY_REMIND";
    public static final String KEY_COUNT_CHANGED = "KEY_COUNT_CHANGED";
    /**
     * Extra key for the long end time returned by the cycle picker.
     */
    public static final String KEY_END_TIME = "KEY_END_TIME";

    /**
     * Request codes that onActivityResult dispatches on, so each one must stay distinct.
     */
    public static final int SELECT_MEMBER_REQUEST_CODE = 2001;
    public static final int SELECT_CYCLE_REQUEST_CODE = 2002;
    public static final int PICK_PHOTO_REQUEST_CODE = 2003;

    /**
     * Set only after doSaveAction's checks pass and cleared only in dismissPending; it is volatile
     * so a reset made on another thread is seen.
     */
    private volatile boolean mIsSubmitting = false;

    /**
     * Built by the builder in initView; the same object is also stored as mSelectPhotoListener and
     * mSelectReminderResult.
     */
    protected RemindItemSettingGroup mSettingView;
    /**
     * Null when the built group has no image item; upload and onNext then skip image handling.
     */
    protected RemindSettingItem_Image mSettingItemImage;
    private SelectPhotoListener mSelectPhotoListener;
    protected OnSelectReminderResult mSelectReminderResult;

    /**
     * Taken from mSettingView in initView, which throws rather than leave it null.
     */
    protected RemindSettingBean mRemind;
    protected Toolbar mToolbar;
    protected IRemindAction mSaveAction;
    /**
     * Kept so onDestroy can unsubscribe an upload that is still running.
     */
    private Subscription mSaveSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取顶层窗口
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //锁屏时也显示，并点亮屏幕
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        window.setAttributes(params);

        setContentView(R.layout.im_remind_activity_new);

        // initView reports a missing builder or bean as IllegalArgumentException; the activity
        // finishes and shows the message instead of crashing.
        try {
            initView();
        } catch (IllegalArgumentException e) {
            finish();
            ToastUtils.toast(this, e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        VipComponentUtils.setIsFreeCountChanged(true);

        // 检查用于显示悬浮窗的权限
        FloatWinPermissionUtils.Result result = FloatWinPermissionUtils.check(this);
        // The overlay-permission settings action exists only from API 23, so the dialog is shown
        // only there.
        if (result == FloatWinPermissionUtils.Result.NO_OVERLAY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DialogUtils.showNormalDialog(this, R.string.im_remind_dialog_hint, R.string
                    .im_remind_dialog_no_permission, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The package: URI opens the overlay setting for this app.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Order matters: the group must be built before its bean, image item and listener roles are
     * read, and it is added to the layout only after every check passes.
     */
    protected void initView() throws IllegalArgumentException {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        LinearLayout llRemind = (LinearLayout) findViewById(R.id.llRemind);
        RemindItemBuilder builder = null;
        // getExtras returns null when the intent carries no extras, which counts as a missing
        // builder.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            builder = (RemindItemBuilder) bundle.getSerializable(KEY_REMIND);
        }
        if (builder == null) {
            String errorInfo = getString(R.string.im_remind_toast_create_setting_fail);
            throw new IllegalArgumentException(errorInfo);
        }
        mSettingView = builder.build(this);
        mSelectPhotoListener = mSettingView;

        mRemind = mSettingView.getRemind();

        if (mRemind == null) {
            throw new IllegalArgumentException("remind data null");
        }

        mSelectReminderResult = mSettingView;


        mSettingItemImage = mSettingView.getItemImage();

        llRemind.addView(mSettingView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSoftInput(this);
        VipComponentUtils.onResumeFromVipComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSettingView != null) {
            mSettingView.onDestroy();
        }
        if (mSaveAction != null) {
            mSaveAction.onDestroy();
        }
        // Cancels a pending upload so its callbacks do not run after the activity is destroyed.
        RxJavaUtils.doUnsubscribe(mSaveSubscription);
    }

    // 选择提醒人、周期或图片后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_MEMBER_REQUEST_CODE) {
                if (data != null) {
                    // The selected IDs under "uids" are forwarded as they are; the list is null if
                    // the extra is absent.
                    ArrayList<String> list = data.getStringArrayListExtra("uids");

                    if (mSelectReminderResult != null) {
                        mSelectReminderResult.onSelectReminderResult(list);
                    }
                }
            } else if (requestCode == SELECT_CYCLE_REQUEST_CODE) {
                if (data != null) {
                    // A missing extra yields 0, which doSaveAction treats as having no end time.
                    long endTime = data.getLongExtra(KEY_END_TIME, 0);
                    mSettingView.getRemind().setEndTime(endTime);
                }
            } else if (requestCode == PICK_PHOTO_REQUEST_CODE) {
                // 照片选择结果回调
                PhotoPickerResult pathResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                // The listener gets one call per picked photo, in the picker's order, each with
                // the URI as a string.
                List<Uri> uriList = pathResult.getUriList();
                for (Uri uri : uriList) {
                    String imgPath = uri.toString();
                    mSelectPhotoListener.onSelectPhotoResult(imgPath);
                }
            }
        }
    }

    /**
     * bindParam must pass first; then a network check, an end-time check and a submit guard each
     * return early. Example: remind time 1000 with end time 900 is rejected; end time 0 skips the
     * check.
     */
    protected void doSaveAction() {
        boolean pass = mSettingView.bindParam();

        Log.d(TAG, "doSaveAction");

        if (pass) {
            if (!NetworkUtils.isNetworkAvaiable(this)) {
                toast(R.string.common_network_not_available);
                return;
            }

            if (mRemind.getEndTime() > 0 && mRemind.getRemindTime() > mRemind.getEndTime()) {
                toast(R.string.im_remind_toast_invalid_end_time);
                return;
            }

            if (mIsSubmitting) {
                Log.d(TAG, "doSaveAction: is submitting");

                return;
            }
            // The flag is set only after validation, so a failed check never blocks the next try.
            mIsSubmitting = true;

            final RemindSettingBean remind = mSettingView.getRemind();

            // The pending indicator is shown before subscribing; every path that dismisses it also
            // resets mIsSubmitting.
            showPending(getPendingString());
            mSaveSubscription = upload()
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Dismissing here clears mIsSubmitting, so the user can retry after an
                            // error.
                            dismissPending();
                            String msg = e.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = getString(R.string.im_remind_upload_image_failed);
                            }
                            toast(msg);
                        }

                        @Override
                        public void onNext(Boolean success) {
                            Log.d(TAG, "onNext");

                            // On success the pending indicator stays up and mIsSubmitting stays
                            // true here; both are released only when dismissPending is called.
                            if (success) {
                                // Gathers the image of every tile, including ones uploaded
                                // earlier, so the bean's contents follow the tile order; the list
                                // is empty when there is no image item.
                                List<BaseAlarmContent> list = new ArrayList<>();
                                if (mSettingItemImage != null) {
                                    for (RemindImageTile tile : mSettingItemImage.getImageTiles()) {
                                        list.add(tile.getImage());
                                    }
                                }

                                remind.setAlarmContents(list);
                                mSaveAction.doAction(remind);
                            } else {
                                dismissPending();
                                toast(R.string.im_remind_upload_image_failed);
                            }

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * String resource ID shown in the pending indicator during a save.
     */
    protected abstract int getPendingString();

    /**
     * Also clears mIsSubmitting, so hiding the indicator reopens saving.
     */
    @Override
    public void dismissPending() {
        super.dismissPending();
        mIsSubmitting = false;
    }

    /**
     * Emits true at once when there is nothing to upload: no image item, no tiles, or every tile
     * already has a source dentry ID. Example: with 3 tiles, one of them with an ID, only 2
     * uploads are zipped.
     */
    protected Observable<Boolean> upload() {
        if (mSettingItemImage == null) {
            return Observable.just(true);
        }

        List<RemindImageTile> tiles = mSettingItemImage.getImageTiles();
        if (tiles.isEmpty()) {
            return Observable.just(true);
        }

        List<Observable<Boolean>> observableList = new ArrayList<>();
        for (RemindImageTile tile : tiles) {
            AlarmContentImage image = tile.getImage();
            if (image == null || TextUtils.isEmpty(image.getSrcDentryID())) {
                observableList.add(tile.upload());
            }
        }
        if (observableList.size() == 0) {
            return Observable.just(true);
        }

        FuncN<Boolean> finishAction = new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... args) {
                if (args == null) {
                    return false;
                }
                for (Object result : args) {
                    // Any upload that emits Boolean.FALSE makes the combined result false; {true,
                    // false} gives false.
                    if (result == Boolean.FALSE) {
                        return false;
                    }
                }
                return true;
            }
        };

        // zip emits once, after every upload has emitted; an error from any of them goes to
        // onError.
        return Observable.zip(observableList, finishAction);
    }
}
