/*
 * Reads the owner, upload-task and business-context arguments that cloud-album screens need and
 * exposes them to presenters through the BaseView getters. Each value is taken first from the
 * launching Intent, then from the saved-instance Bundle. onCreate fills the owner and task fields
 * only if they are still empty. onSaveInstanceState writes the non-empty ones back under the same
 * keys so a recreated activity gets them again. When the options menu opens, it also announces the
 * visible item titles to accessibility services.
 */
package com.nd.module_cloudalbum.ui.activity.abs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.model.ParcelableMap;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.module_cloudalbum.ui.util.AccessibilityUtils;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 基础 Activity 负责 读取参数, 生成上下文对象
 *
 */
public abstract class CloudalbumAbsActivity extends CommonBaseCompatActivity implements BaseView {

    public final static String KEY_KEY_FORCE_REQUEST_WHEN_INIT = "cloudalbum_key_force_request_when_init";

    //Owner
    protected String mOwnerUri;
    protected String mOwnerType;

    //Upload. 任务信息
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected ParcelableMap mPhotoTaskNameMulti;

    //Upload. 业务标识符
    protected String mBizContextId;
    //Upload. 相册id
    protected String mGroupId;

    protected Context mContext;

    /**
     * 用于标识这个页面初始化时是否需要立即请求
     */
    protected boolean mForceRequestWhenInit = false;

    /**
     * Returns the Intent extra when it is non-null. Otherwise it returns the Bundle value, but
     * only if the key is present. An empty key yields null.
     */
    private Parcelable getArgsParcelable(Intent intent, Bundle bundle, String key) {

        if (TextUtils.isEmpty(key))
            return null;

        if (null != intent) {
            Parcelable value = intent.getParcelableExtra(key);
            if (null != value) {
                return value;
            }
        }

        if (null != bundle) {
            if (bundle.containsKey(key)) {
                return bundle.getParcelable(key);
            }
        }

        return null;
    }

    /**
     * Same order as getArgsParcelable, except that an empty string from the Intent also falls
     * through to the Bundle. A Bundle value is returned as stored, even if empty.
     */
    private String getArgsString(Intent intent, Bundle bundle, String key) {
        if (TextUtils.isEmpty(key))
            return null;

        if (null != intent) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value))
                return value;
        }

        if (null != bundle) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }

        return null;
    }

    @Override
    public AlbumOwner getAlbumOwner() {
        return AlbumOwner.build(mOwnerUri, mOwnerType);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, unlike mContext, which holds the application context.
        return CloudalbumAbsActivity.this;
    }

    @Override
    public PhotoTask getPhotoTask() {
        return PhotoTask.build(mPhotoTaskId, mPhotoTaskName, mPhotoTaskNameMulti);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Application context, so code keeping mContext does not hold this activity.
        mContext = getApplicationContext();

        // 加载Bundle和Intent参数
        Intent intent = getIntent();
        mBizContextId = getArgsString(intent, savedInstanceState, "bizContextId");
        mGroupId = getArgsString(intent, savedInstanceState, "album_group_id");
        // RBAC state is refreshed from the business id on every creation, including recreation.
        RBACHelper.updateRbac(mBizContextId, null);

        // A field that is already non-empty is kept, not overwritten by the arguments.
        if (TextUtils.isEmpty(mOwnerUri)) {
            mOwnerUri = getArgsString(intent, savedInstanceState, "cloudalbum_key_owner_uri");
        }

        if (TextUtils.isEmpty(mOwnerType)) {
            mOwnerType = getArgsString(intent, savedInstanceState, "cloudalbum_key_owner_type");
        }

        if (TextUtils.isEmpty(mPhotoTaskId)) {
            mPhotoTaskId = getArgsString(intent, savedInstanceState, "cloudalbum_key_photo_task_id");
        }

        if (TextUtils.isEmpty(mPhotoTaskName)) {
            mPhotoTaskName = getArgsString(intent, savedInstanceState, "cloudalbum_key_photo_task_name");
        }

        if (null == mPhotoTaskNameMulti) {
            Parcelable parcelable = getArgsParcelable(intent, savedInstanceState, "cloudalbum_key_photo_task_name_multi");
            // The instanceof check also rejects null and other Parcelable types, leaving the field
            // null.
            if (parcelable instanceof ParcelableMap) {
                mPhotoTaskNameMulti = (ParcelableMap) parcelable;
            }
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        Toolbar tb = (Toolbar) this.findViewById(R.id.toolbar);
        // The announcement is made only when accessibility is on and the layout has a toolbar with
        // this id.
        if (AccessibilityUtils.accessibilityEnable(this) && tb != null) {
            int size = menu.size();
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    // Visible titles are joined with a trailing dot each, for example
                    // "Edit.Delete." for two items.
                    sb.append(item.getTitle()).append(".");
                }
            }
            AccessibilityUtil.announceForAccessibility(tb, sb.toString(), 0L);
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // mBizContextId and mGroupId are not written here, so after recreation they come only from
        // the Intent.
        if (!TextUtils.isEmpty(mOwnerType)) {
            outState.putString("cloudalbum_key_owner_type", mOwnerType);
        }

        if (!TextUtils.isEmpty(mOwnerUri)) {
            outState.putString("cloudalbum_key_owner_uri", mOwnerUri);
        }

        if (!TextUtils.isEmpty(mPhotoTaskId)) {
            outState.putString("cloudalbum_key_photo_task_id", mPhotoTaskId);
        }

        if (!TextUtils.isEmpty(mPhotoTaskName)) {
            outState.putString("cloudalbum_key_photo_task_name", mPhotoTaskName);
        }

        if (null != mPhotoTaskNameMulti) {
            outState.putParcelable("cloudalbum_key_photo_task_name_multi", mPhotoTaskNameMulti);
        }

        // Super is called after the extras are written into outState.
        super.onSaveInstanceState(outState);
    }
}
