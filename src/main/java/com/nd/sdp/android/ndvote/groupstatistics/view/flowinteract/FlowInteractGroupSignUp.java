/*
 * Presents a sign-up group vote as a flow-interact entry tied to one conversation id. Its id is
 * recomputed from whatever vote is current, so replacing the vote through setVote also changes the
 * id. The entry's time is the vote's creation time.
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
 * 群互动报名
 */
public class FlowInteractGroupSignUp implements IFlowInteract, IFlowInteractGroup {

    private VoteInfo mVote;
    private String mConvId;

    public FlowInteractGroupSignUp(VoteInfo vote, String convId) {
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
     * With dialogCount equal to 1 the label is the sign-up prefix plus the vote title; with any
     * other count it is the prefix plus the formatted count string. The color span covers only the
     * prefix characters. The text is assembled eagerly, and each subscriber receives it through a
     * single onNext.
     */
    @Override
    public Observable<CharSequence> getLabelTitile(int dialogCount) {
        // Strings and colors are resolved from the application context, not from any screen.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        String typeName = context.getString(R.string.ndvote_group_type_sign_up);

        String title = context.getString(R.string.ndvote_group_supplier_title, typeName);
        String content;
        if (dialogCount == 1) {
            content = title + mVote.getTitle();
        } else {
            content = title + context.getString(R.string.ndvote_group_flowinteract_count, dialogCount);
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
