/*
 * Works out which kinds of group votes the current member may create. It refreshes the group's
 * members, looks up the local group and the member's role, and posts three booleans taken from
 * that role's permission list. A missing group, a missing role, or any exception posts false to
 * all three flags. mGetFinishLD is set to true on both success and failure, so its observer can
 * treat each change as "the check has ended" and then read the flags.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class PublishAuthorityViewModel extends BasicViewModel{
    private static final String TAG = "PublishAuthorityViewMod";

    /**
     * The three flags are posted from the IO thread with postValue, so observers receive them on
     * the main thread.
     */
    public MutableLiveData<Boolean> mCreateSignupLD = new MutableLiveData<>();
    public MutableLiveData<Boolean> mCreatePKLD = new MutableLiveData<>();
    public MutableLiveData<Boolean> mCreateVoteLD = new MutableLiveData<>();
    /**
     * Only ever set to true, and only after the check ends, so its value carries no result.
     */
    public MutableLiveData<Object> mGetFinishLD = new MutableLiveData<>();

    public PublishAuthorityViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAuthority(Context context, String groupId) {
        Observable.create((ObservableEmitter<Boolean> e) -> {
            try {
                // A null or non-numeric groupId throws here, which leads to the catch block, and
                // that block denies all three permissions.
                long glongId = Long.valueOf(groupId);
                MyGroups.INSTANCE.updateGroupMember(glongId);

                Group group = MyGroups.INSTANCE.getLocalGroupByGid(glongId);
                if (group == null) {
                    postAllNoAuthority();
                } else {
                    // The member's role id is read from the local group and then used to fetch
                    // that role's permissions.
                    int i = group.getRoleID();
                    RoleInfo role = GroupRoleManager.INSTANCE.getRoleById(context, groupId, i);
                    if (null == role) {
                        //没有特定群角色权限
                        postAllNoAuthority();
                    } else {
                        // Each permission is granted only when its code appears, exactly as
                        // written, in the role's permission list.
                        mCreateSignupLD.postValue(role.getPermList().contains("GRP_VOTE_SIGN_IN_CREATE"));
                        mCreatePKLD.postValue(role.getPermList().contains("GRP_VOTE_PK_CREATE"));
                        mCreateVoteLD.postValue(role.getPermList().contains("GRP_VOTE_VOTE_CREATE"));
                    }
                }
                e.onNext(true);
                e.onComplete();
            } catch (Exception ex) {
                // The flags are cleared before the error is signalled, so a failure never leaves
                // an earlier true value in place.
                postAllNoAuthority();
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                boolValue -> mGetFinishLD.setValue(true),
                e -> {
                    Log.e(TAG, "getAuthority fail.", e);
                    mGetFinishLD.setValue(true);
                });
    }

    /**
     * Posts false to all three creation flags, and is shared by the branches for no group, no role
     * and failure.
     */
    private void postAllNoAuthority () {
        mCreateVoteLD.postValue(false);
        mCreatePKLD.postValue(false);
        mCreateSignupLD.postValue(false);
    }
}
