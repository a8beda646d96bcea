/*
 * Loads one group vote and submits a ballot for it, running the service calls on an IO thread and
 * posting results to LiveData on the main thread. Both loadVoteInfo and onVote write the latest
 * VoteInfo to mVoteInfoLiveData, so observers of that field see the newest state from either path.
 * Each operation reports its own success or failure through a separate Response field:
 * mLoadVoteResponse for loading, mVoteResponse for voting.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ExceptionHelper;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 群投票详情vm
 */
public class GroupDetailViewModel extends BasicViewModel {
    private static final String TAG = "GroupStatisticsVm";

    public MutableLiveData<VoteInfo> mVoteInfoLiveData = new MutableLiveData<>();
    /**
     * Set on every load, holding either the loaded VoteInfo or an error built by instance(e).
     */
    public MutableLiveData<Response> mLoadVoteResponse = new MutableLiveData<>();

    /**
     * Set on every vote attempt that gets past the null check in onVote.
     */
    public MutableLiveData<Response> mVoteResponse = new MutableLiveData<>();

    private IVoteService mVoteService = VoteServiceFactory.getInstance().getVoteService();

    public GroupDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadVoteInfo(String groupId, String voteId) {
        Observable.create((ObservableEmitter<VoteInfo> e) -> {
            // Any exception thrown here is passed to the error callback by Observable.create,
            // which calls onError for exceptions thrown in the lambda.
            VoteInfo voteInfo = mVoteService.getVoteInfo(groupId, voteId);
            e.onNext(voteInfo);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(voteInfo -> {
            mVoteInfoLiveData.setValue(voteInfo);
            mLoadVoteResponse.setValue(new Response(voteInfo));
        }, e -> {
            Log.e(TAG, "Load voteInfo fail.", e);
            mLoadVoteResponse.setValue(instance(e));
        });
    }

    public void onVote(String groupId, VoteInfo voteInfo, List<Long> voteItemIds) {
        // A null voteInfo returns before anything is posted, so observers of mVoteResponse get no
        // callback for that call.
        if (null == voteInfo) {
            return;
        }
        Observable.create((ObservableEmitter<VoteInfo> e) -> {
            try {
                // The caller's VoteInfo object is changed in place with the vote result and then
                // emitted again, so the object the UI already holds is updated as well.
                voteInfo.setResult(mVoteService.doVote(groupId, voteInfo.getId(), voteItemIds));
                e.onNext(voteInfo);
            } catch (DaoException e1) {
                e.onError(e1);
            } finally {
                // On the error path, onError has already ended the stream, so this onComplete call
                // is ignored by the emitter.
                e.onComplete();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(voteInfo1 -> {
            mVoteInfoLiveData.setValue(voteInfo1);
            mVoteResponse.setValue(new Response(voteInfo1));
        }, e -> {
            Log.e(TAG, "Load voteInfo fail.", e);
            // Vote errors go through ExceptionHelper with the context, unlike load errors, which
            // use instance(e).
            Response response = ExceptionHelper.getGSErrorMessage(getContext(), e);
            mVoteResponse.setValue(response);
        });
    }
}
