/*
 * Base fragment for the album screens, holding the album owner, the photo task (id, name and a
 * name map) and the business context id. Values set through the setters before creation win. In
 * onCreate each empty value is filled from the host activity's intent extras, or failing those
 * from the saved state. onSaveInstanceState writes back the non-empty values under the same keys,
 * so a rebuilt fragment finds them again. The business context id comes from whatever arguments
 * are set instead. getAlbumOwner and getPhotoTask build their objects from the current fields on
 * each call.
 */
package com.nd.module_cloudalbum.ui.fragments.abs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.model.ParcelableMap;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.sdp.android.common.res.CommonBaseFragment;

public abstract class CloudalbumAbsFragment extends CommonBaseFragment implements BaseView {

    protected String mOwnerUri;
    protected String mOwnerType;
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected ParcelableMap mPhotoTaskNameMulti;
    protected String mBizContextId;
    protected String mGroupId;

    protected boolean mForceRequestWhenInit = false;

    /**
     * Looks in the intent first and the saved state second, and returns null for an empty key or
     * when neither source holds the value.
     */
    private Parcelable getArgsParcelable(Intent data, Bundle savedInstanceState, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Parcelable result = null;
        if (data != null) {
            result = data.getParcelableExtra(key);
            if (result != null) {
                return result;
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            return savedInstanceState.getParcelable(key);
        }
        return null;
    }

    /**
     * Same order as getArgsParcelable, but an empty string in the intent also falls through to the
     * saved state, which may then give back an empty string or null.
     */
    private String getArgsString(Intent data, Bundle savedInstanceState, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String result;
        if (data != null) {
            result = data.getStringExtra(key);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            return savedInstanceState.getString(key);
        }
        return null;
    }

    @Override
    public AlbumOwner getAlbumOwner() {
        return AlbumOwner.build(mOwnerUri, mOwnerType);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public PhotoTask getPhotoTask() {
        return PhotoTask.build(mPhotoTaskId, mPhotoTaskName, mPhotoTaskNameMulti);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs while the fragment is attached, so the host activity and its intent are
        // available here.
        Intent data = getActivity().getIntent();

        // Only empty fields are filled, so values from the setters, as newInstance uses, take
        // precedence over the intent.
        if (TextUtils.isEmpty(mOwnerUri)) {
            mOwnerUri = getArgsString(data, savedInstanceState, "cloudalbum_key_owner_uri");
        }

        if (TextUtils.isEmpty(mOwnerType)) {
            mOwnerType = getArgsString(data, savedInstanceState, "cloudalbum_key_owner_type");
        }

        if(TextUtils.isEmpty(mPhotoTaskId)) {
            mPhotoTaskId = getArgsString(data, savedInstanceState, "cloudalbum_key_photo_task_id");
        }

        if(TextUtils.isEmpty(mPhotoTaskName)) {
            mPhotoTaskName = getArgsString(data, savedInstanceState, "cloudalbum_key_photo_task_name");
        }

        if(mPhotoTaskNameMulti == null) {
            Parcelable parcel = getArgsParcelable(data, savedInstanceState, "cloudalbum_key_photo_task_name_multi");
            // A value of any other Parcelable type, or no value, leaves the map null.
            if(parcel instanceof ParcelableMap) {
                mPhotoTaskNameMulti = (ParcelableMap) parcel;
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty values are not written, so on a rebuild only the intent can supply them.
        if (!TextUtils.isEmpty(mOwnerType)) {
            outState.putString("cloudalbum_key_owner_type", mOwnerType);
        }
        if (!TextUtils.isEmpty(mOwnerUri)) {
            outState.putString("cloudalbum_key_owner_uri", mOwnerUri);
        }

        if (!TextUtils.isEmpty(mPhotoTaskId)) {
            outState.putString("cloudalbum_key_photo_task_id", mPhotoTaskId);
        }
        if(!TextUtils.isEmpty(mPhotoTaskName)) {
            outState.putString("cloudalbum_key_photo_task_name", mPhotoTaskName);
        }
        if(mPhotoTaskNameMulti != null) {
            outState.putParcelable("cloudalbum_key_photo_task_name_multi", mPhotoTaskNameMulti);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle keeps the previous id, while a bundle without the key sets it to null.
        if(args != null) {
            mBizContextId = args.getString(CloudAlbumConfig.BIZ_CONTEXT_ID);
        }
    }

    public void setForceRequestWhenInit(boolean force) {
        this.mForceRequestWhenInit = force;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public void setOwnerType(String ownerType) {
        this.mOwnerType = ownerType;
    }

    public void setOwnerUri(String ownerUri) {
        this.mOwnerUri = ownerUri;
    }

    public void setPhotoTaskId(String photoTaskId) {
        mPhotoTaskId = photoTaskId;
    }

    public void setPhotoTaskName(String photoTaskName) {
        mPhotoTaskName = photoTaskName;
    }

    public void setPhotoTaskNameMulti(ParcelableMap nameMulti) {
        mPhotoTaskNameMulti = nameMulti;
    }
}
