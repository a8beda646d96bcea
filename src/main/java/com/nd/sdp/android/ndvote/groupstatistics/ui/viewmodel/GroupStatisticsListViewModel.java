/*
 * Fetches one page of group vote statistics for a user and posts it as a PagingResult through
 * mGetListResponse. Call setGroupId before loadData, because mGroupId is read on the IO thread
 * when the query runs. The caller supplies the offset, and the page size is fixed at LIMIT.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupStatisticsListViewModel extends BasicViewModel{
    private static final String TAG = "GroupStatisticsVm";
    /**
     * Page size used both in the query and in the PagingResult. For example, loadData(uid, 20)
     * asks for 10 records starting at offset 20.
     */
    public static final int LIMIT = 10;

    /**
     * Holds either the PagingResult or an error built by instance(e).
     */
    public MutableLiveData<Response> mGetListResponse = new MutableLiveData<>();

    private String mGroupId;

    public GroupStatisticsListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void loadData(String userId, int curOffset) {
        Observable.create((ObservableEmitter<PagingResult<VoteInfo>> observableEmitter) -> {
            IVoteService voteService = VoteServiceFactory.getInstance().getVoteService();
            // This reads the value of mGroupId at the moment the query runs, so a later setGroupId
            // call affects only later loads.
            VoteInfoList res = voteService.queryGroupStatistics(userId, curOffset, LIMIT, mGroupId, 0);
            // If res is null, res.getItems() throws, and Observable.create passes that exception
            // to the error callback.
            PagingResult<VoteInfo> pagingResult = new PagingResult<>(curOffset, LIMIT, 0, res.getItems());
            observableEmitter.onNext(pagingResult);
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(voteInfoList -> {
            mGetListResponse.setValue(new Response(voteInfoList));
        }, e -> {
            Log.e(TAG, "Query group statistics list fail.", e);
            mGetListResponse.setValue(instance(e));
        });
    }
}
