/*
 * Shared base for the group vote, PK and sign-up cards in a flow-interact list: it turns taps into
 * vote service calls and hands the outcome back to subclasses. The listeners are given to option
 * views. onVote confirms through a dialog, then doVote runs IVoteService.doVote on the io
 * scheduler, writes the result into the VoteInfo and calls onVoteSuccess on the main thread.
 * showWindow pops a finish button whose confirmation leads to doFinishVote, which calls finishVote
 * the same way and ends in onFinishSuccess. Failures in either request are logged and shown as a
 * toast rather than passed to the subclass.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ExceptionHelper;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ScreenUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnResultItemClickListener;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class FlowInteractGroupStatisticsHolder extends FlowInteractHolder {
    private static final String TAG = "FlowInteractHolder";
    /**
     * Taken from the item view in the constructor and used for toasts, dialogs, resources and
     * starting the detail activity.
     */
    protected Context mContext;

    /**
     * A card tap opens the detail page with option id 0. A vote with no items is rejected with a
     * toast before any dialog. The request is sent only after the dialog's right button is
     * pressed. Re-create does nothing here.
     */
    protected OnVoteListener mOnVoteListener = new OnVoteListener() {
        @Override
        public void onItemClick(VoteInfo vote) {
            if (vote != null) {
                GroupDetailActivity.startActivity(mContext, null, vote.getId(), 0);
            }
        }

        @Override
        public void onVote(VoteInfo vote, List<Long> itemIds) {
            // Null and empty lists both stop here, so doVote is never reached with an empty
            // selection.
            if (itemIds == null || itemIds.size() == 0) {
                ToastUtils.show(mContext, R.string.ndvote_group_join_item_id_empty);
                return;
            }

            GroupUtil.showJoinDialog(mContext, vote, itemIds, new GroupUtil.OnDialogListener() {
                @Override
                public void OnRightClick() {
                    doVote(vote, itemIds);
                }
            });
        }

        @Override
        public void onReCreate(VoteInfo vote) {
        }

    };
    /**
     * Opens the detail page on the tapped result option, unlike a card tap, which passes 0.
     */
    protected OnResultItemClickListener mOnResultItemClickListener = new OnResultItemClickListener() {
        @Override
        public void onItemClick(final String voteId, long optionId) {
            GroupDetailActivity.startActivity(mContext, null, voteId, optionId);
        }
    };

    /**
     * Fetched once per holder and used on io threads by both requests.
     */
    private IVoteService mVoteService;

    public FlowInteractGroupStatisticsHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
    }

    /**
     * The analytics event depends on the vote's sub scope type; any other type sends no event but
     * still votes.
     */
    private void doVote(final VoteInfo info, final List<Long> itemIds) {
        if(info.getScopeTypeSub()== ScopeTypeSub.GROUP_VOTE.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_voteCount_click", null);
        }else if(info.getScopeTypeSub()==ScopeTypeSub.GROUP_PK.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_PKCount_click", null);
        }else if(info.getScopeTypeSub()==ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_applicationCount_click", null);
        }
        // The blocking service call runs on the io scheduler and the callbacks on the main thread,
        // so onVoteSuccess and the toast can touch views.
        Observable.create(new ObservableOnSubscribe<VoteInfo>() {
            @Override
            public void subscribe(ObservableEmitter<VoteInfo> emitter) throws Exception {
                try {
                    // The returned result is stored on the caller's own VoteInfo, which is then
                    // emitted, so onVoteSuccess receives that same object carrying the new result.
                    info.setResult(mVoteService.doVote(null, info.getId(), itemIds));
                    emitter.onNext(info);
                } catch (DaoException e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VoteInfo>() {
                    @Override
                    public void accept(VoteInfo vote) throws Exception {
                        onVoteSuccess(vote);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e(TAG, "Load voteInfo fail.", e);

                        // ExceptionHelper turns the throwable into a response whose message is
                        // shown; the subclass is not told about the failure.
                        BasicViewModel.Response error = ExceptionHelper.getGSErrorMessage(mContext, e);
                        Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    protected abstract void onVoteSuccess(VoteInfo vote);

    /**
     * A null vote is ignored. On failure the message comes from ExceptionUtils, with the common
     * error string passed as its default.
     */
    final void doFinishVote(final VoteInfo info) {
        if (info == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    mVoteService.finishVote(null, info.getId());
                    // The emitted value carries no data; it only signals that finishVote returned
                    // without a DaoException.
                    emitter.onNext(true);
                } catch (DaoException e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onFinishSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e(TAG, "Load voteInfo fail.", e);
                        String error = ExceptionUtils.getExceptionMessage(e, R.string.ndvote_common_error);
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    protected abstract void onFinishSuccess();

    protected void showWindow(final VoteInfo info, View anchorView) {

        int width = ScreenUtil.dip2px(mContext, 90);

        int height = ScreenUtil.dip2px(mContext, 45);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        TextView txtView = new TextView(mContext);
        txtView.setLayoutParams(layoutParams);
        // The dimension is already in pixels, so the unit must be PX; the default SP unit would
        // scale it a second time.
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.fontsize14));
        txtView.setTextColor(ContextCompat.getColor(mContext, R.color.color1));
        txtView.setGravity(Gravity.CENTER);
        txtView.setText(R.string.ndvote_group_finish_button);

        PopupWindow window = new PopupWindow(txtView, width, height);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ndvote_group_interactive_btn_done_bg));
        // Together with the background drawable, this lets a touch outside the popup dismiss it.
        window.setOutsideTouchable(true);
        txtView.setOnClickListener(v -> {
            // Dismissed before the confirm dialog opens so it does not stay on screen; the vote is
            // finished only if the dialog's right button is pressed.
            window.dismiss();

            final VoteInfo voteInfo = info;
            GroupUtil.showFinishConfirmDialog(mContext, voteInfo, new GroupUtil.OnDialogListener() {
                @Override
                public void OnRightClick() {
                    doFinishVote(voteInfo);
                }
            });
        });

        // Shifts the popup left by three fifths of its width and up by a third of its height from
        // the anchor's lower left. At 180 by 90 px the offsets are -108 and -30. Integer division
        // truncates toward zero, so a width of 91 gives -54.
        window.showAsDropDown(anchorView, -width * 3 / 5, -height / 3);
    }

}
