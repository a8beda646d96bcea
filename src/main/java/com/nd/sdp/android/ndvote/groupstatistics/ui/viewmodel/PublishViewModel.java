/*
 * Holds the form state for publishing a group vote in LiveData fields, builds a new VoteInfo from
 * that state and sends it to the vote service. The form can be prefilled from an existing
 * VoteInfo, or set with only a group id and sub-type, and both routes end in the same scope
 * setter. fillVoteInfo reads every form field and applies defaults where one is null or empty.
 * publish calls it on an IO thread, handles the items according to their type, and posts to
 * mPublishResponseLD, where null means success. loadGroupPersonCount queries the group's member
 * count through a synchronous app event and reports it, or an error message, in two separate
 * fields.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;
import com.nd.sdp.android.ndvote.module.upload.VoteUpload;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class PublishViewModel extends BasicViewModel{
    private static final String TAG = "PublishViewModel";

    /**
     * Scope fields are private and set only through initVoteInfo(String, int), and fillVoteInfo
     * copies them into the VoteInfo being published.
     */
    private MutableLiveData<String> mGroupIdLD = new MutableLiveData<>();
    private MutableLiveData<Integer> mScopeTypeD = new MutableLiveData<>();
    private MutableLiveData<Integer> mScopeStubTypeD = new MutableLiveData<>();

    public MutableLiveData<String> mTitleLD = new MutableLiveData<>();
    public MutableLiveData<String> mBtnLabelLD = new MutableLiveData<>();
    public MutableLiveData<List<VoteItem>> mVoteItemLD = new MutableLiveData<>();
    public MutableLiveData<VoteCountType> mVoteMaxLD = new MutableLiveData<>();
    public MutableLiveData<Date> mEndTimeLD = new MutableLiveData<>();
    public MutableLiveData<String> mLimitCountLD = new MutableLiveData<>();
    public MutableLiveData<String> mEffectiveCountLD = new MutableLiveData<>();

    public MutableLiveData<Integer> mGroupPersonCountLD = new MutableLiveData<>();
    public MutableLiveData<String> mGroupPersonCountErrorLD = new MutableLiveData<>();

    public MutableLiveData<Integer> mCreatorJoinLD = new MutableLiveData<>();
    public MutableLiveData<Integer> mAnonymousLD = new MutableLiveData<>();

    public MutableLiveData<Integer> mVoteTypeLD = new MutableLiveData<>();//0 : 文字; 1 : pic

    /**
     * A null value means the publish succeeded, and a non-null value carries the error.
     */
    public MutableLiveData<Response> mPublishResponseLD = new MutableLiveData<>();

    public PublishViewModel(@NonNull Application application) {
        super(application);
        // Defaults before any prefill: creator join 0, anonymous 0, and a single-choice vote count
        // of 1.
        mCreatorJoinLD.setValue(0);
        mAnonymousLD.setValue(0);
        mVoteMaxLD.setValue(new VoteCountType(1));
    }

    public void initVoteInfo(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }
        mTitleLD.setValue(voteInfo.getTitle());
        mBtnLabelLD.setValue(voteInfo.getButtonLabel());
        // A limit of 0 is shown as an empty string, and fillVoteInfo skips empty strings, so a 0
        // read in here is not set on the published vote.
        mLimitCountLD.setValue(voteInfo.getVoteLimit() == 0 ? "" : String.valueOf(voteInfo.getVoteLimit()));
        mEffectiveCountLD.setValue(voteInfo.getEffectiveNumber() == 0 ? "" :
                String.valueOf(voteInfo.getEffectiveNumber()));
        mCreatorJoinLD.setValue(voteInfo.getCreatorJoin());
        mAnonymousLD.setValue(voteInfo.getAnonymous());
        mVoteItemLD.setValue(voteInfo.getItems());
        // Vote type 0 always maps to a count of 1, whatever onceMax holds, and any other type uses
        // onceMax. For example, type 1 with onceMax 3 gives 3, and fillVoteInfo turns that back
        // into type 1 with onceMax 3.
        mVoteMaxLD.setValue(new VoteCountType(voteInfo.getVoteType() == 0 ? 1 : voteInfo.getOnceMax()));
        mVoteTypeLD.setValue(voteInfo.getItemType());

        // The existing vote's scope id is reused as the group id.
        initVoteInfo(voteInfo.getScopeId(), voteInfo.getScopeTypeSub());
    }

    public void initVoteInfo(String groupId, int scopeStubType) {
        mGroupIdLD.setValue(groupId);
        // The scope type is always GROUP, whichever overload is called.
        mScopeTypeD.setValue(ScopeType.GROUP.getType());
        mScopeStubTypeD.setValue(scopeStubType);
    }

    public void loadGroupPersonCount(Context context, String myUid, String groupId) {
        Observable.create((ObservableEmitter<Integer> e) -> {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("gid", groupId);
            Integer value = null;
            try {
                // This is a synchronous call on the IO thread, and only the first result in the
                // returned array is inspected.
                MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(context, "im_event_query_group_member_count", mapScriptable);
                if (results != null && results.length > 0) {
                    MapScriptable result = results[0];

                    if (result != null) {
                        // With no retCode present, the error message comes from retMsg when that
                        // key exists and from the default string otherwise. The stream then
                        // completes without emitting, so mGroupPersonCountLD is left unchanged.
                        if (!result.containsKey("retCode")) {
                            String errorMsg = getResources().getString(R.string.ndvote_common_error_system);
                            if(result.containsKey("retMsg")){
                                errorMsg = (String) result.get("retMsg");
                            }
                            mGroupPersonCountErrorLD.postValue(errorMsg);
                            e.onComplete();
                            return;
                        } else {
                            // If retCode is missing its Integer form, the cast fails, the value
                            // stays at -1, and the result is treated as an error.
                            int retCode = -1;
                            try {
                                retCode = (Integer) result.get("retCode");
                            } catch (Exception e2) {
                            }
                            if (retCode == 0) {
                                // A count stored as something other than an Integer throws a
                                // ClassCastException, which the outer catch turns into onError.
                                value = (Integer) result.get("count");
                            } else {
                                String errorMsg = getResources().getString(R.string.ndvote_common_error_system);
                                if(result.containsKey("retMsg")){
                                    errorMsg = (String) result.get("retMsg");
                                }
                                mGroupPersonCountErrorLD.postValue(errorMsg);
                                e.onComplete();
                                return;
                            }
                        }
                    }
                }

                // When results is null or empty, or the first result is null, value stays null.
                // RxJava 2 emitters turn a null onNext into an error, so this case reaches the
                // error callback.
                e.onNext(value);
                e.onComplete();
            } catch (Exception e2) {
                e.onError(e2);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((count) -> {
                    mGroupPersonCountLD.setValue(count);
                },
                (e) -> {
                    Log.e(TAG, "Load loadGroupPersonNum fail.", e);
                    // Builds the message from the exception, with the common error string as the
                    // fallback.
                    String msg = ExceptionUtils.getExceptionMessage(e, R.string.ndvote_common_error);
                    mGroupPersonCountErrorLD.postValue(msg);
                });
    }

    public VoteInfo fillVoteInfo() {
        VoteInfo voteInfo = new VoteInfo();
        voteInfo.setTitle(mTitleLD.getValue());
        // An empty or null button label falls back to the sign-up button hint string.
        if (TextUtils.isEmpty(mBtnLabelLD.getValue())) {
            voteInfo.setButtonLabel(getResources().getString(R.string.ndvote_group_publish_sign_up_btn_hint));
        } else {
            voteInfo.setButtonLabel(mBtnLabelLD.getValue());
        }

        voteInfo.setDeadLine(mEndTimeLD.getValue());
        if (!TextUtils.isEmpty(mLimitCountLD.getValue())) {
            // The limit text must be a decimal integer, otherwise Integer.valueOf throws, and
            // inside publish that exception reaches the error callback.
            voteInfo.setVoteLimit(Integer.valueOf(mLimitCountLD.getValue()));
        }

        if (!TextUtils.isEmpty(mEffectiveCountLD.getValue())) {
            voteInfo.setEffectiveNumber(Integer.valueOf(mEffectiveCountLD.getValue()));
        }

        // Null creator-join and anonymous values fall back to CreatorJoin.NO and Anonymous.NORMAL.
        voteInfo.setCreatorJoin(mCreatorJoinLD.getValue() == null ? CreatorJoin.NO.getValue() : mCreatorJoinLD
                .getValue());
        voteInfo.setAnonymous(mAnonymousLD.getValue() == null ? Anonymous.NORMAL.getValue() : mAnonymousLD.getValue());
        voteInfo.setScopeType(mScopeTypeD.getValue());
        voteInfo.setScopeTypeSub(mScopeStubTypeD.getValue());
        voteInfo.setScopeId(mGroupIdLD.getValue());
        voteInfo.setUid(GlobalHelper.getUid());
        voteInfo.setItems(getItemList());

        if (mVoteMaxLD.getValue() != null){
            // A count of 1 means single choice: vote type 0 with onceMax 1. A larger count sets
            // type 1 with onceMax equal to that count.
            if (mVoteMaxLD.getValue().getTypeCount() == 1) {
                voteInfo.setVoteType(0);
                voteInfo.setOnceMax(1);
            } else {
                voteInfo.setOnceMax(mVoteMaxLD.getValue().getTypeCount());
                voteInfo.setVoteType(1);
            }
        }else{
            voteInfo.setVoteType(0);
            voteInfo.setOnceMax(1);
        }

        // Status, range type and result display are always set to these fixed values.
        voteInfo.setStatus(2);
        voteInfo.setRangeType(1);
        if (mVoteTypeLD.getValue() == null){
            voteInfo.setItemType(0);
        }else{
            voteInfo.setItemType(mVoteTypeLD.getValue());
        }
        voteInfo.setResShow(0);

        return voteInfo;
    }

    /**
     * Removes a trailing placeholder item whose id is -99. For example, [a, b, item(-99)] becomes
     * [a, b]. The list returned is a subList view backed by the LiveData's list. An empty non-null
     * list throws, because get(size - 1) becomes get(-1).
     */
    public List<VoteItem> getItemList() {
        List<VoteItem> voteItems = mVoteItemLD.getValue();
        if (voteItems != null && voteItems.get(voteItems.size() - 1).getItemId() == -99) {
            voteItems = voteItems.subList(0, voteItems.size() - 1);
        }

        return voteItems;
    }

    public void publish(String groupId) {
        Observable.create((ObservableEmitter<VoteInfo> e) -> {
            IVoteService voteService = VoteServiceFactory.getInstance().getVoteService();
            VoteInfo voteInfo = fillVoteInfo();
            //判断scopeTypeSub
            if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                //需要上传图片
                if (voteInfo.getItemType() == 0) {
                    //文本类型的投票项 ,删除多余字段
                    List<VoteItem> voteItemList = voteInfo.getItems();
                    // Any non-empty dentry id is cleared to an empty string, so text items are
                    // sent without an image reference.
                    for (VoteItem voteItem : voteItemList) {
                        if (!TextUtils.isEmpty(voteItem.getDentryId())) {
                            voteItem.setDentryId("");
                        }
                    }
                }else{
                    //图片类型
                    VoteUpload.uploadImage(groupId, voteInfo.getItems());
                }
            }

            // This publishes under the groupId argument, while the scope id inside voteInfo comes
            // from mGroupIdLD.
            VoteInfo info = voteService.publishVote(groupId, voteInfo);
            e.onNext(info);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                voteInfo -> {
                    // The VoteInfo returned by the service is discarded, and null is posted to
                    // signal success.
                    mPublishResponseLD.setValue(null);
                },
                e -> {
                    Log.e(TAG, "publish fail.", e);
                    mPublishResponseLD.setValue(instance(e));
                });
    }


}
