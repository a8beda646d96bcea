/*
 * afterCreate reads the Request from the intent, binds the describe, options and advanced-setting
 * views, and loads a draft when one is asked for. publish reads those three views into a new
 * VoteInfo, then either saves it as a draft with a callback of its own or hands it to the
 * presenter. The presenter answers through the IVotePublishView methods: progress, a failure
 * toast, or a success that closes the screen with RESULT_OK.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.BaseActivity;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.module.votepublish.Request;
import com.nd.sdp.android.ndvote.module.votepublish.presenter.VotePublishPresenter;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起投票: the title and explanation, the options, the vote type and end time, and the voters' range of a
 * new vote; the menu's publish item sends it through the presenter. With drafts on (draftOnOff), it keeps the
 * vote as the user's draft instead and hands back its id (draftId): the page opened with it shows the draft, and
 * the create-vote event publishes it.
 */
public class VotePublishActivity extends BaseActivity implements IVotePublishView {
    /**
     * Id of the single menu item; onOptionsItemSelected matches on it.
     */
    private static final int MENU_PUBLISH = 1;

    private Request mRequest;
    private VotePublishPresenter mPresenter;
    private VotePublishDescribeView mDescribeView;
    private VotePublishOptionsView mOptionsView;
    private VotePublishAdvanceSettingView mAdvanceView;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without a request the screen closes before any view or presenter exists, so mPresenter
        // stays null; onDestroy checks for that.
        mRequest = PublishHelper.getRequest(this, getIntent());
        if (mRequest == null) {
            finish();
            return;
        }
        setContentView(R.layout.ndvote_vote_publish_activity);
        initTitleView(getString(R.string.ndvote_lunch_vote));
        mDescribeView = findView(R.id.vote_publish_describe);
        mOptionsView = findView(R.id.vote_publish_options);
        mAdvanceView = findView(R.id.vote_publish_advance);
        // The advanced view gets the context id and the request's range role before anything reads
        // from it.
        mAdvanceView.setBizContextId(mBizContextId, mRequest.getRangeRole());
        // A hidden range view also keeps the range and notify settings out of the vote built in
        // publish.
        if (!mRequest.isShowRange()) {
            mAdvanceView.hideRangeView();
        }
        mPresenter = new VotePublishPresenter(this, this);
        // A draft is loaded only with drafts on and a non-empty id; the presenter hands it back
        // through showDraft.
        if (mRequest.isDraftOnOff() && !TextUtils.isEmpty(mRequest.getDraftId())) {
            mPresenter.getDraftInfo(mRequest.getDraftId());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, MENU_PUBLISH, 0, R.string.ndvote_lunch_vote);
        // The publish item always sits on the action bar rather than in the overflow.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_PUBLISH) {
            publish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Builds the vote from the form; a title and two options are needed. */
    private void publish() {
        // An empty title stops here with a toast, and nothing is sent.
        String title = mDescribeView.getTitle();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, R.string.ndvote_publish_title_empty);
            return;
        }
        List<VoteItem> items = new ArrayList<>();
        // Options with neither text nor a picture id are dropped, so a form with three rows and
        // one blank row still gives two options.
        for (VoteItem item : mOptionsView.getOptionList()) {
            if (!TextUtils.isEmpty(item.getItemText()) || !TextUtils.isEmpty(item.getDentryId())) {
                items.add(item);
            }
        }
        // Fewer than two filled options stop with a toast.
        if (items.size() < 2) {
            ToastUtils.show(this, R.string.ndvote_publish_options_less);
            return;
        }
        VoteInfo vote = new VoteInfo();
        vote.setTitle(title);
        vote.setContent(mDescribeView.getExplain());
        vote.setItems(items);
        vote.setItemType(mOptionsView.getOptionType());
        // Multiple choice lets a voter pick every option: with four options, onceMax is 4; single
        // choice caps it at 1.
        boolean multi = mAdvanceView.getVoteType() == VotePublishAdvanceSettingView.VOTE_TYPE_MULTI;
        vote.setVoteType(multi ? VoteInfo.VOTE_TYPE_COMPLEX : VoteInfo.VOTE_TYPE_SINGLE);
        vote.setOnceMin(VoteInfo.ONCE_MIN_DEFAULT);
        vote.setOnceMax(multi ? items.size() : 1);
        vote.setDeadLine(mAdvanceView.getEndTime());
        vote.setScopeType(mRequest.getScopeType());
        vote.setScopeId(mRequest.getScopeId());
        // Range type and reminder are set only while the range view is shown; otherwise they keep
        // VoteInfo's own values.
        if (mAdvanceView.getRangeViewVisibility() == View.VISIBLE) {
            vote.setRangeType(mAdvanceView.getRangeType());
            vote.setRemind(mAdvanceView.getNotifyType());
        }
        // With drafts on, the vote is only saved, never published; the screen returns the draft id
        // and closes only when the save succeeds.
        if (mRequest.isDraftOnOff()) {
            mPresenter.saveDraft(vote, (isSuccess, draftId, exception) -> {
                if (isSuccess) {
                    setResult(RESULT_OK, new Intent().putExtra("draftId", draftId));
                    finish();
                }
            });
            return;
        }
        // The outcome comes back through onSuccess or onFail.
        mPresenter.publishVote(mBizContextId, vote);
    }

    @Override
    public void showProgress() {
        // mDialog comes from BaseActivity and is shown with an empty message.
        mDialog.show("");
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void onFail(DaoException e) {
        // ToastUtils shows nothing when the extracted message is empty.
        ToastUtils.show(this, ExceptionUtils.getDaoExceptionErrMsg(e));
    }

    @Override
    public void onSuccess(String msg) {
        ToastUtils.show(this, msg);
        // The result carries no data here, unlike the draft path, which adds draftId.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDraft(VoteInfo vote) {
        // setTitle returns an object that takes setExplain, so both are filled in one chain.
        mDescribeView.setTitle(vote.getTitle()).setExplain(vote.getContent());
        mOptionsView.onBindData(vote);
        mAdvanceView.setEndTime(vote.getDeadLine());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null when the screen closed early for a missing request.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
