/*
 * Shows a two-option PK vote as two tappable text buttons with a Lottie animation between them.
 * setData fills each button with an item's text and stores that item's id in the button's tag. A
 * click reads the tag back and passes the VoteInfo plus a one-element id list to the registered
 * OnVoteListener. The hasShowAnimation flag starts or cancels the looping centre animation and
 * decides whether a tapped button plays its press animation. Attach and detach restart and cancel
 * the loop.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票选项视图
 */
public class PKOptionView extends FrameLayout implements View.OnClickListener {
    private TextView mOption1;
    private TextView mOption2;

    private VoteInfo mVoteInfo;
    /**
     * Set only by setData; it gates both the looping centre animation and the press animation on
     * the option buttons.
     */
    private boolean mHasShowAnimation;
    private Animation mBtnAnimation;
    private OnVoteListener mListener;
    private LottieAnimationView mCenterLottieAnimation;

    public PKOptionView(Context context) {
        this(context, null);
    }

    public PKOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_pk_option, this);
        mOption1 = findViewById(R.id.option_1);
        mOption2 = findViewById(R.id.option_2);
        mOption1.setOnClickListener(this);
        mOption2.setOnClickListener(this);

        mCenterLottieAnimation = findViewById(R.id.lottie_center);
        // The images folder and JSON are loaded from assets; the infinite repeat count keeps the
        // animation looping until cancelAnimation is called.
        mCenterLottieAnimation.setImageAssetsFolder("groupStatistics/pk/thunder-normal/images");
        mCenterLottieAnimation.setAnimation("groupStatistics/pk/thunder-normal/data.json");
        mCenterLottieAnimation.setRepeatCount(ValueAnimator.INFINITE);

        mBtnAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ndvote_group_interactive_btn);
    }

    /**
     * 设置投票数据
     */
    public void setData(VoteInfo voteInfo, boolean hasShowAnimation) {
        mVoteInfo = voteInfo;
        mHasShowAnimation = hasShowAnimation;
        // Only a list of exactly two items is shown; otherwise the texts and tags keep their
        // earlier values, while the animation state below still updates.
        if (mVoteInfo != null && mVoteInfo.getItems() != null && mVoteInfo.getItems().size() == 2) {
            List<VoteItem> items = mVoteInfo.getItems();
            VoteItem itemLeft = items.get(0);
            mOption1.setText(itemLeft.getItemText());
            // The item id stored as the tag is what onClick sends back as the vote.
            mOption1.setTag(itemLeft.getItemId());
            VoteItem itemRight = items.get(1);
            mOption2.setText(itemRight.getItemText());
            mOption2.setTag(itemRight.getItemId());
        }

        if (hasShowAnimation) {
            mCenterLottieAnimation.playAnimation();
        } else {
            mCenterLottieAnimation.cancelAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays after reattachment, because onDetachedFromWindow cancels the animation.
        if (mHasShowAnimation) {
            mCenterLottieAnimation.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCenterLottieAnimation.cancelAnimation();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (mHasShowAnimation) {
                v.startAnimation(mBtnAnimation);
            }
            // For option_1 the listener receives a list holding only the left item's id; with no
            // listener set, nothing happens, not even the press animation.
            Long part = (Long) v.getTag();
            List<Long> votes= new ArrayList<>();
            votes.add(part);
            mListener.onVote(mVoteInfo, votes);
        }
    }

    public void setOnVoteListener(OnVoteListener listener) {
        mListener = listener;
    }
}
