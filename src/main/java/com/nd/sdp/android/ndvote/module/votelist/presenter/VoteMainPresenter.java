/*
 * Loads one page of votes at a time through VoteManager and hands the outcome to an IVoteListView.
 * A single request-shaped call, loadVoteList, picks one of two VoteManager queries and passes one
 * callback to both. That callback reports success or an error message to the view and clears the
 * loading flag. onDestroy drops the view so late callbacks do nothing.
 */
package com.nd.sdp.android.ndvote.module.votelist.presenter;

import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votelist.view.IVoteListView;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.List;

public class VoteMainPresenter implements IPresenter {

    public static final int PAGE_NUMBER = 20;
    private String mCategory;
    private IVoteListView mView;

    private VoteManager mVoteManager;

    /**
     * Set at the start of each request and cleared in the callback once the view has been told;
     * VoteFragment reads it to skip overlapping requests.
     */
    private boolean loading;

    public VoteMainPresenter(String category, IVoteListView view) {
        this.mView = view;
        mCategory = category;
        mVoteManager = VoteManager.getInstance().init();
    }


    public boolean isLoading() {
        return loading;
    }

    /**
     * offset and status are captured by the callback so the view can tell a first page (offset 0)
     * from a later one and discard results for a status it no longer shows.
     */
    public void loadVoteList(String bizContextId, final int offset, final int status,String rangeRoleType,String scopeType,String scopeId, int dataSource) {
        loading = true;
        IRequestCallback<List<VoteInfo>> callback =
                (isOk, list, exception) -> {
                    // After onDestroy the result is dropped, and the flag is not cleared on this
                    // path.
                    if (mView == null) {
                        return;
                    }
                    if (isOk) {
                        mView.onSuccess(list, offset, status);
                    } else {
                        mView.onFail(ExceptionUtils.getDaoExceptionErrMsg(exception));
                    }
                    loading = false;
                };
        // dataSource 1 queries by scopeType and scopeId; any other value queries by mCategory and
        // rangeRoleType.
        if (dataSource == 1){
            mVoteManager.getVoteList(bizContextId,offset,PAGE_NUMBER,status,scopeType,scopeId,callback);

        }else {
            mVoteManager.getVoteList(bizContextId, offset, PAGE_NUMBER, mCategory, status, rangeRoleType, callback);

        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
