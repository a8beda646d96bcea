/*
 * A LinearLayout holding the vote button and a status text, which serves as the IVoteDoView of its
 * own VoteDoPresenter. On a click it pulls the current VoteInfo and selected options from the host
 * through OnDoVoteStatusViewListener, checks the permission, and hands the selection to the
 * presenter. The presenter calls back showProgress, hideProgress and onDoVoteResult; the last one
 * shows the message as a toast and forwards the outcome to the listener. setVoted switches between
 * the button and an already-voted text. Without a listener, clicks do nothing.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.RBACHelper;
import com.nd.sdp.android.ndvote.StatisticsHelper;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;
import com.nd.sdp.android.ndvote.module.voteoption.presenter.VoteDoPresenter;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.util.List;
import java.util.Set;

public class VoteDoVoteStatusView extends LinearLayout implements IVoteDoView {

    private Context context;
    private Button voteBtn;
    private TextView voteBtnEx;
    private VoteInfo mVoteInfo;
    private VoteDoPresenter mPresenter;
    private CircleLoadDialog mDialog = null;
    private Set<String> uicodeSet = null;
    private String mBizContextId;

    public VoteDoVoteStatusView(Context context) {
        this(context, null);
    }

    public VoteDoVoteStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this point, because the one-argument constructor delegates to
        // the two-argument one.
        init(context);
    }

    /**
     * The host supplies the vote and the selection at click time, so this view never keeps a stale
     * selection. onDoVoteResult receives the same VoteInfo object that getVoteInfo returned.
     */
    public interface OnDoVoteStatusViewListener {
        VoteInfo getVoteInfo();

        List<VoteItem> getSelectedOptions();

        void onDoVoteResult(boolean success, VoteInfo voteInfo);
    }

    private OnDoVoteStatusViewListener mListener;

    private void init(Context context) {
        this.context = context;
        mPresenter = new VoteDoPresenter(context, this);
        initView();
    }

    public void setBizContextId(String bizContextId) {
        mBizContextId = bizContextId;
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.ndvote_vote_option_dovote_layout, this);

        voteBtn = (Button) findViewById(R.id.ndvote_dovote_btn);
        voteBtnEx = (TextView) findViewById(R.id.ndvote_dovote_status_text);
        voteBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doVote(mBizContextId);
            }
        });

        // The dialog is built up front because showProgress calls it without a null check.
        initProgressDialog();
    }

    private void initProgressDialog() {
        if (mDialog == null) {
            mDialog = new CircleLoadDialog.Builder()
                    .setDialogDimen(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setMessage(0).setCanceable(false)
                    .build(context);
        }
    }

    public void setVoted(boolean hasVoted) {
        if (hasVoted) {
            // 已经投票
            voteBtn.setVisibility(GONE);
            voteBtnEx.setText(R.string.ndvote_do_voted_already);
        } else {
            // 未投票
            voteBtn.setVisibility(VISIBLE);
            voteBtnEx.setText(R.string.ndvote_do_vote_hit_text);
        }
    }

    public void setDoVoteListener(OnDoVoteStatusViewListener listener) {
        mListener = listener;
    }

    private void doVote(String bizContextId) {
        if (mListener == null) {
            return;
        }
        // The permission is checked before any data is read. Without it, a toast is shown and no
        // request is made.
        if (!RBACHelper.hasRbac(bizContextId, "com.nd.social.component.ndvote.vote_button")){
            ToastUtils.show(getContext(), R.string.rbac_not_has_rbac);
            return;
        }
        mVoteInfo = mListener.getVoteInfo();
        // The presenter needs this VoteInfo before doVote, because its success callback writes the
        // result onto it.
        mPresenter.setVoteInfo(mVoteInfo);
        // getVoteInfo must return a non-null VoteInfo here, since getId is called on it directly.
        final String voteId = mVoteInfo.getId();
        List<VoteItem> checkList = mListener.getSelectedOptions();
        if (checkList != null && checkList.size() > 0 && !TextUtils.isEmpty(voteId)) {
            mPresenter.doVote(bizContextId, voteId, checkList);
            // Statistics are recorded as soon as the request is submitted, whatever its outcome.
            StatisticsHelper.statsToVote(context, bizContextId);
        } else {
            // An empty selection and an empty vote id both produce this same toast.
            ToastUtils.show(context, R.string.ndvote_do_vote_uncheck_text);
        }
    }

    @Override
    public void showProgress(String info) {
        mDialog.show(info);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDoVoteResult(boolean success, String voteId, VoteResult voteResult, String msg) {
        // The message is shown for every result, even one about a vote this view no longer holds.
        ToastUtils.show(context, msg);
        // Results for any vote other than the one currently held are dropped. This covers the case
        // where the host switched votes between the click and the response.
        if (TextUtils.isEmpty(voteId) || mVoteInfo == null || !voteId.equals(mVoteInfo.getId())) {
            return;
        }
        // 处理结果
        if (success) {
            // In the normal flow this is the same object the presenter already updated, so setting
            // it again changes nothing.
            mVoteInfo.setResult(voteResult);
        }
        if (mListener != null) {
            mListener.onDoVoteResult(success, mVoteInfo);
        }
    }
}
