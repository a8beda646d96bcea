/*
 * Pages through the members attached to one vote item. First setItemId stores the item id. Then
 * getItemMember queries the list service on an IO thread and posts a PagingResult, or an error
 * response, to mGetItemMemberResponse on the main thread. createItems is a separate static helper
 * that builds an Items holder filled with num members that all share one fixed uid, and
 * getItemMember does not call it.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.bean.PagingResult;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票关注项viewModel
 */
public class ItemMemberViewModel extends BasicViewModel{
    private static final String TAG = "ItemMemberViewModel";
    /**
     * Page size written into every PagingResult this class builds.
     */
    public static final int LIMIT = 50;

    /**
     * Passed as is to findItemMembers, and it stays null until setItemId is called.
     */
    private Long mItemId;

    public MutableLiveData<Response> mGetItemMemberResponse = new MutableLiveData<>();

    private IVoteListService mVoteService = VoteServiceFactory.getInstance().getVoteListService();

    public ItemMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void getItemMember(String groupId, String voteId, int offset, int limit) {
        Observable.create((ObservableEmitter<PagingResult<VoteMember>> observableEmitter) -> {
            try {
                VoteListDao.Items items = mVoteService.findItemMembers(groupId, voteId, mItemId, offset, limit, false);
                // The PagingResult records LIMIT (50), not the limit argument sent to the service,
                // so a call with limit 20 still reports a page size of 50.
                PagingResult<VoteMember> pagingResult = new PagingResult<>(offset, LIMIT, 0, items.getItems());
                observableEmitter.onNext(pagingResult);
            } catch (DaoException e) {
                observableEmitter.onError(e);
            } finally {
                // After onError this onComplete call is ignored, because the stream has already
                // ended.
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                voteMemberPagingResult -> mGetItemMemberResponse.setValue(new Response(voteMemberPagingResult)), e2 -> {
                    Log.e(TAG, "get item members fail.", e2);
                    mGetItemMemberResponse.setValue(instance(e2));
                });
    }

    public void setItemId(Long itemId) {
        mItemId = itemId;
    }

    /**
     * A num of zero or less skips the loop and returns an Items holder with an empty list.
     */
    public static VoteListDao.Items createItems(int num) {
        VoteListDao.Items items = new VoteListDao.Items();
        List<VoteMember> member = new ArrayList<>();

        for (int i = 0; i < num; i++) {
            VoteMember voteMember = new VoteMember();
            voteMember.setUid(2107150735L);
            member.add(voteMember);
        }

        items.setItems(member);
        return items;
    }
}
