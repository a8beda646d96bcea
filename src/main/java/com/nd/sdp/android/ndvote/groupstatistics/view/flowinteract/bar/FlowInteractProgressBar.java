/*
 * Shows a summary bar for group votes other than PK votes. setData fills a type label, the title,
 * a join caption and a joined/limit scale, and keeps the vote and holder so that statistics
 * changes to the same vote redraw it on the main thread. When the vote's limit is 0,
 * queryGroupMemberNumber asks the host app on an io thread for the group's member count and shows
 * it as the denominator. The pending vote and the query subscription are shared with the attach
 * and detach callbacks: detaching disposes a running query and reattaching starts it again.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.DaoException;

public class FlowInteractProgressBar  extends LinearLayout {

    private static final String TAG = "FlowInteractProgressBar";
    private TextView mVoteTypeLabel;
    private TextView mTitle;
    private TextView mScale;

    private TextView mTvJoin;
    private IFlowInteractWindowHolder mHolder;
    private Disposable mQueryDisposable;
    /**
     * Vote whose member count query has not finished. It is cleared on completion or error but not
     * on dispose, so a query cut off by detaching is restarted on reattach.
     */
    private VoteInfo mQueryVoteInfo;
    /** The vote that the last setData drew; changes of other votes leave the bar as it is. */
    private VoteInfo mVoteInfo;

    public FlowInteractProgressBar(Context context) {
        this(context, null);
    }

    public FlowInteractProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowInteractProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
        // Restarts only when a query is pending and no live subscription exists, so a second
        // attach does not start a second query.
        if (mQueryVoteInfo != null && (mQueryDisposable == null || mQueryDisposable.isDisposed())) {
            queryGroupMemberNumber(mQueryVoteInfo);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mVoteTypeLabel = (TextView) findViewById(R.id.vote_type_label);
        mTitle = (TextView) findViewById(R.id.vote_title);
        mScale = (TextView) findViewById(R.id.scale);
        mTvJoin = (TextView) findViewById(R.id.tv_join);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
        // Disposing stops the subscriber callbacks, so a count that arrives after detaching is not
        // written to mScale, and mQueryVoteInfo stays set for the next attach.
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onChange(String topicId, VoteInfo voteInfo) {
            // Redraws on the main thread with the holder from the last setData call, for the vote
            // shown only. topicId is not checked.
            if (mVoteInfo != null && mVoteInfo.getId().equals(voteInfo.getId())) {
                RxUtils.startActionOnMainThread(() -> setData(voteInfo, mHolder));
            }
        }

        @Override
        public void onCreate(String topicId, VoteInfo voteInfo) {

        }

        @Override
        public void onFinish(String topicId, VoteInfo voteInfo) {

        }
    };

    /**
     * Skips null votes and GROUP_PK votes, which FlowInteractPKProgressBar draws; every other
     * scope sub type is drawn here. Sign-up votes get the sign-up caption and all others the
     * selected caption.
     */
    public void setData(VoteInfo voteInfo, IFlowInteractWindowHolder holder) {
        if (voteInfo == null) {
            return;
        }

        if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
            return;
        }

        mHolder = holder;
        mVoteInfo = voteInfo;
        Context context = getContext();
        String typeLabel = context.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(context, voteInfo.getScopeTypeSub()));
        mVoteTypeLabel.setText(typeLabel);
        String title = voteInfo.getTitle();
        mTitle.setText(title);
        if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            mTvJoin.setText(R.string.ndvote_group_flowinteract_progressbar_signup);
        } else {
            mTvJoin.setText(R.string.ndvote_group_item_selected);
        }
        bindScale(voteInfo, voteInfo.getVoteLimit());
        setOnClickListener(view -> {
            if (holder != null) {
                holder.updateFlowInteract(ShowType.show_flow_interact_with_no_expand);
            }
        });
    }

    /**
     * For a non-zero limit the scale is the join count over that limit, e.g. 5 joined with a limit
     * of 20 shows "5/20".
     */
    public void bindScale(VoteInfo voteInfo, int limit) {
        if (voteInfo == null) {
            return;
        }

        // With a limit of 0, the scale waits for the group member count. The count is fetched
        // asynchronously and shown as the limit.
        if (limit == 0) {
            queryGroupMemberNumber(voteInfo);
        } else {
            mScale.setText(voteInfo.getJoinNum() + "/" + limit);
        }
    }

    /**
     * Records the vote as pending, then triggers the host event synchronously on an io thread with
     * the vote's scope id as gid. The result is delivered on the main thread.
     */
    public void queryGroupMemberNumber (VoteInfo voteInfo) {
        mQueryVoteInfo = voteInfo;
        mQueryDisposable = Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    final MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                    mapScriptable.put("gid", voteInfo.getScopeId());
                    try {
                        MapScriptable[] rets = AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), "im_event_query_group_member_count", mapScriptable);
                        // A null or empty reply emits nothing. The finally block still completes
                        // the stream, which clears the pending vote and leaves the scale's text as
                        // it was.
                        if (null == rets || rets.length <= 0 || null == rets[0]) {
                            return;
                        }

                        final MapScriptable ret = rets[0];
                        // A missing or unparseable retCode also maps to -1 and fails the query,
                        // with retMsg or a generic error string as the message. A missing count on
                        // success becomes 0.
                        if (parseNumber(ret.get("retCode"), -1) == -1) {
                            emitter.onError(new DaoException(getErrorMessage(ret)));
                        } else {
                            emitter.onNext(parseNumber(ret.get("count"), 0));
                        }
                    } catch (Exception e) {
                        emitter.onError(e);
                    } finally {
                        // After onError the emitter is already terminated, so this onComplete only
                        // ends the success and empty-reply paths.
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (limitNum) -> {
                            // Shows the join count over the member count, e.g. 5 joined in a group
                            // of 30 shows "5/30".
                            mScale.setText(voteInfo.getJoinNum() + "/" + limitNum);
                        },
                        (ex) -> {
                            mQueryVoteInfo = null;
                            Log.e(TAG, "Load group member number fail.", ex);
                        },
                        () -> mQueryVoteInfo = null
                );
    }

    /**
     * Parses the value's string form as an int, so an Integer, a Long within int range or a
     * numeric String works. "12.0" or plain text logs the exception and returns def; null returns
     * def without logging.
     */
    public Integer parseNumber(Object value, int def) {
        if (null == value) {
            return def;
        }

        try {
            return Integer.parseInt(value + "");
        } catch (NumberFormatException ignore) {
            Log.e(TAG, "NumberFormatException.", ignore);
            return def;
        }
    }

    /**
     * Falls back to the common system error string when the reply has no retMsg.
     */
    public String getErrorMessage(MapScriptable ret) {
        Object value = ret.get("retMsg");
        if (null == value) {
            return getResources().getString(R.string.ndvote_common_error_system);
        }

        return value.toString();
    }
}
