/*
 * Base album activity that, in onCreate, reads the owner, business context and photo task from the
 * launch intent or saved state. It exposes these through the BaseView getters and copies the
 * context and owner into any BasicViewModel it hands out. onSaveInstanceState writes the owner and
 * photo task values back under the same keys onCreate reads, so they survive recreation. When a
 * menu opens and accessibility is on, it also reads out the titles of the visible menu items.
 */
package com.nd.module_cloudalbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.model.ParcelableMap;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.module_cloudalbum.ui.util.AccessibilityUtils;
import com.nd.module_popup.util.AccessibilityUtil;

public abstract class CloudalbumBasicActivity extends BasicActivity implements BaseView {
    protected String mBizContextId;
    protected String mOwnerType;
    protected String mOwnerUri;
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected ParcelableMap mPhotoTaskNameMulti;

    /**
     * The intent extra wins when it is non-null; the saved bundle is consulted only when the
     * intent has no such extra, and an empty key yields null.
     */
    private Parcelable getArgsParcelable(Intent intent, Bundle bundle, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (intent != null) {
            Parcelable object = intent.getParcelableExtra(key);
            if (object != null) {
                return object;
            }
        }
        if (bundle != null) {
            if (bundle.containsKey(key)) {
                return bundle.getParcelable(key);
            }
        }
        return null;
    }

    /**
     * Unlike the parcelable lookup, an empty intent string also falls through to the bundle, so a
     * blank extra does not hide a saved value.
     */
    private String getArgsString(Intent intent, Bundle bundle, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (intent != null) {
            String strVal = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(strVal)) {
                return strVal;
            }
        }
        if (bundle != null) {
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
        return this;
    }

    @Override
    public PhotoTask getPhotoTask() {
        return PhotoTask.build(mPhotoTaskId, mPhotoTaskName, mPhotoTaskNameMulti);
    }


    /**
     * The context and owner are pushed on every call, so fetch view models only after onCreate has
     * filled these fields; otherwise the models receive nulls.
     */
    @Override
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = super.getViewModel(modelClass);
        if (viewModel instanceof BasicViewModel) {
            BasicViewModel basicViewModel = (BasicViewModel) viewModel;
            basicViewModel.setBizContextId(mBizContextId);
            basicViewModel.setOwnerType(mOwnerType);
            basicViewModel.setOwnerUri(mOwnerUri);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The business context is reread on every create and is not written by
        // onSaveInstanceState, so after recreation it comes only from the intent; the RBAC helper
        // is refreshed with whatever value is found.
        mBizContextId = getArgsString(intent, savedInstanceState, "bizContextId");
        RBACHelper.updateRbac(mBizContextId, null);
        // Each field is read only while it is still empty, so a subclass that sets one before
        // calling super.onCreate keeps its own value.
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
        if (mPhotoTaskNameMulti == null) {
            Parcelable object = getArgsParcelable(intent, savedInstanceState, "cloudalbum_key_photo_task_name_multi");
            if (object instanceof ParcelableMap) {
                mPhotoTaskNameMulti = (ParcelableMap) object;
            }
        }
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        //辅助功能：朗读所有可见菜单项的标题
        Toolbar bar = this.findViewById(R.id.toolbar);
        // Titles of visible items are each followed by a period, e.g. Share and Delete become
        // "Share.Delete.", and the text is announced through the toolbar view; without a toolbar
        // nothing is spoken.
        if (AccessibilityUtils.accessibilityEnable(this) && bar != null) {
            int size = menu.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                MenuItem menuItem = menu.getItem(i);
                if (menuItem.isVisible()) {
                    builder.append(menuItem.getTitle()).append(".");
                }
            }
            AccessibilityUtil.announceForAccessibility(bar, builder.toString(), 0);
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Empty strings and a null map are skipped, leaving the key absent, so onCreate finds
        // nothing in the bundle for it and the field stays null.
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
        if (mPhotoTaskNameMulti != null) {
            outState.putParcelable("cloudalbum_key_photo_task_name_multi", mPhotoTaskNameMulti);
        }
        super.onSaveInstanceState(outState);
    }

}
