/*
 * Represents a vote-type group interaction as a flow-interact entry belonging to one conversation.
 * getFlowInteractId derives the id from the current vote each time, so setVote changes it too.
 * getTime returns the vote's creation time.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.FlowInteractUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;

/**
 * 群互动投票
 */
public class FlowInteractGroupVote implements IFlowInteract, IFlowInteractGroup {

    private VoteInfo mVote;
    private String mConvId;

    public FlowInteractGroupVote(VoteInfo vote, String convId) {
        mVote = vote;
        mConvId = convId;
    }

    @Override
    public String getConvId() {
        return mConvId;
    }

    @Override
    public String getFlowInteractId() {
        return FlowInteractUtil.createFlowInteractId(mVote);
    }

    /**
     * The label is the vote-type prefix followed by the vote title when superCount is 1, or by the
     * formatted count otherwise. Coloring is limited to the range 0 to title.length(), that is,
     * the prefix. The label is built when this method runs, and the returned Observable hands it
     * to each subscriber once.
     */
    @Override
    public Observable<CharSequence> getLabelTitile(int superCount) {
        // Resources come from the application context held by AppFactory.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String typeName = context.getString(R.string.ndvote_group_type_vote);
        String title = context.getString(R.string.ndvote_group_supplier_title, typeName);
        String content;
        if (superCount == 1) {
            content = title + mVote.getTitle();
        } else {
            content = title + context.getString(R.string.ndvote_group_flowinteract_count, superCount);
        }
        SpannableString string = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(GroupUtil.getColor(context, R.color.color14));
        string.setSpan(colorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Observable.create(subscriber -> subscriber.onNext(string));
    }

    @Override
    public long getTime() {
        return mVote.getCreateTime().getTime();
    }

    @Override
    public VoteInfo getVote() {
        return mVote;
    }

    @Override
    public void setVote(VoteInfo vote) {
        mVote = vote;
    }
}
