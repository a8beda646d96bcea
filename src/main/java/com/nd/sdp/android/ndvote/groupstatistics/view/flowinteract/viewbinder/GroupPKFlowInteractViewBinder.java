/*
 * Plugs group PK votes into the flow interact SDK. It maps FlowInteractGroupPK items to
 * FlowInteractPKViewHolder rows and, for the vote's creator, inflates a FlowInteractPKProgressBar
 * into the bar container and hands it the vote and window holder. It also supplies the collapse
 * background, the colored collapse text and a view type that differs from the sign-up and vote
 * binders.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.IFlowInteractGroup;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar.FlowInteractPKProgressBar;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder.FlowInteractPKViewHolder;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinder;

public class GroupPKFlowInteractViewBinder implements IViewDataBinder {
    @Override
    public Class<? extends IFlowInteract> getItemClass() {
        return FlowInteractGroupPK.class;
    }

    @Override
    public FlowInteractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and attaching the row
        // is left to the caller.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndvote_group_item_flowinteract_pk, parent, false);
        return new FlowInteractPKViewHolder(itemView);
    }

    @Override
    public void inflateBarView(ViewGroup parent, IFlowInteract data, IFlowInteractWindowHolder holder) {
        if (!(data instanceof IFlowInteractGroup)) {
            return;
        }

        VoteInfo voteInfo = ((IFlowInteractGroup) data).getVote();
        // 发起人才能查看进度条
        if (voteInfo == null) {
            return;
        }
        long uid = voteInfo.getUid();
        // The bar is added only when the current user's id equals the vote's uid; for anyone else
        // the parent is left unchanged.
        if (GlobalHelper.getUid() == uid) {
            // With a non-null root, inflate adds the layout to parent and returns parent itself,
            // so the progress bar is searched for in the whole parent.
            View voteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndvote_group_view_flowinteract_bar_pk, parent);
            FlowInteractPKProgressBar progressBar = (FlowInteractPKProgressBar) voteView.findViewById(R.id.fl_pk_progressbar);
            if (progressBar != null) {
                progressBar.setData(voteInfo, holder);
            }
        }
    }

    @Override
    public Drawable getCollapseBgRes(Context context, IFlowInteract IFlowInteract) {
        return context.getResources().getDrawable(R.drawable.ndvote_chat_bottom_btn_vote_bg);
    }

    @Override
    public CharSequence getCollapseText(Context context, IFlowInteract IFlowInteract, boolean showCollapse) {
        String text;
        // showCollapse picks the collapse text, otherwise the expand text; a single color span
        // then covers the whole string.
        if (showCollapse) {
            text = context.getString(R.string.ndvote_group_flowinteract_more_collapse);
        } else {
            text = context.getString(R.string.ndvote_group_flowinteract_more_expand);
        }
        Spannable icon = new SpannableString(text);
        icon.setSpan(new ForegroundColorSpan(SkinUtil.getColor(context, R.color.color14)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return icon;
    }

    @Override
    public int getItemViewType(IFlowInteract data) {
        // Differs from the 17 and 19 returned by the sign-up and vote binders that are registered
        // alongside this one.
        return 18;
    }
}
