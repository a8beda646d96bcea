/*
 * Renders a sign-up vote card with four parts: the join count drawn as digit images, a clipped
 * background bar showing how much of the cap is left, an effective-count label placed along the
 * bar, and a sign-up button that reports to an OnVoteListener. setData stores the VoteInfo and the
 * flags that the animators, progress code and button read later, so it must run before any of
 * them. When the vote has no cap, the group member count is fetched off the main thread and used
 * as the cap. A digit change chains a shrink set into a grow set, and mShowEnd stops the chain
 * after one pass.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nd.sdp.android.common.ui.util.DisplayUtils;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignUpOptionView extends FrameLayout {
    private static final String TAG = "SignUpOptionView";
    private Context mContext;
    private TextView mTvEffectCount;
    private TextView mTvLimitCount;
    private TextView mTvSignUp;
    private LottieAnimationView mLottieLine;
    private LottieAnimationView mLottieRibbon;

    private StatisticsOptionBgProgressBar mProgressBar;

    /**
     * Set by setData. It decides whether the line loops, whether the digits grow in with the
     * ribbon, whether the button shows, whether the bar animates, and which corners are rounded.
     */
    private boolean mHasAnimation;
    /**
     * When true, the bar animates from its current level instead of from full, and the old digits
     * shrink away before the new count appears.
     */
    private boolean mIsNewSignUp;

    private LinearLayout mLayoutSignUpNum;
    /**
     * Drawable ids for the digit images 0 to 9, indexed by digit value; getIdentifier yields 0 for
     * a name it cannot find.
     */
    private List<Integer> mNumIdList;
    /**
     * The in set grows the digits from 0 to 1.1, then to 0.95, then back to 1 over 200 ms in
     * total. The out set swells them to 1.05 and then collapses them to 0 over 110 ms.
     */
    private AnimatorSet mAnimatorSetIn;
    private AnimatorSet mAnimatorSetOut;
    private OnVoteListener mListener;

    /**
     * Cleared by setData and set once the new count has been drawn, so the two sets' end listeners
     * hand off to each other at most once per update.
     */
    private boolean mShowEnd = false;
    /**
     * Last vote passed to setData. It is read by the out set's end listener and by the progress,
     * effective-count and group-count code.
     */
    private VoteInfo mVoteInfo;

    public SignUpOptionView(Context context) {
        this(context, null);
    }

    public SignUpOptionView(Context context, AttributeSet attr) {
        super(context, attr);

        mContext = context;
        // initView must run first, because the digit animators built below target
        // mLayoutSignUpNum, which exists only after inflation.
        initView();

        mNumIdList = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            String imageName = "ndvote_group_interactive_icon_contract_num_" + i;
            int resId = getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
            mNumIdList.add(resId);
        }

        createSignUpNumAnimator();

        // The line animation loops forever at 0.8 speed and is started or cancelled by setData and
        // the attach callbacks; the ribbon plays once each time it is triggered.
        mLottieLine.setImageAssetsFolder("groupStatistics/signup/line_loop/images");
        mLottieLine.setAnimation("groupStatistics/signup/line_loop/data.json");
        mLottieLine.setRepeatCount(LottieDrawable.INFINITE);
        mLottieLine.setSpeed(0.8f);

        mLottieRibbon.setAnimation("groupStatistics/signup/ribbon/data.json");
        mLottieRibbon.setRepeatCount(0);
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_signup_option, this);
        mLayoutSignUpNum = (LinearLayout) findViewById(R.id.layout_signup_num);
        mTvEffectCount = (TextView) findViewById(R.id.tv_effect_count);
        mTvLimitCount = (TextView) findViewById(R.id.tv_limit_count);
        mTvSignUp = (TextView) findViewById(R.id.tv_signup);
        mLottieLine = (LottieAnimationView) findViewById(R.id.lottie_line);
        mLottieRibbon = (LottieAnimationView) findViewById(R.id.lottie_ribbon);
        mProgressBar = (StatisticsOptionBgProgressBar) findViewById(R.id.option_progress);
        // Starts full, since a level of 1.0 draws the whole drawable.
        mProgressBar.setProgressLevel(1.0f);
    }

    private void createSignUpNumAnimator(){
        AnimatorSet sc1 = createSignUpNumAnimator(1.0f, 1.05f, 60);
        AnimatorSet sc2 = createSignUpNumAnimator(1.05f, 0.0f, 50);
        AnimatorSet so1 = createSignUpNumAnimator(0.0f, 1.1f, 60);
        AnimatorSet so2 = createSignUpNumAnimator(1.1f, 0.95f, 80);
        AnimatorSet so3 = createSignUpNumAnimator(0.95f, 1.0f, 60);

        List<Animator> in = new ArrayList<>();
        in.add(so1);
        in.add(so2);
        in.add(so3);

        List<Animator> out = new ArrayList<>();
        out.add(sc1);
        out.add(sc2);

        mAnimatorSetOut = new AnimatorSet();
        mAnimatorSetOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Shows the new number only on the first end after an update;
                // showSignUpNumAnimation then starts the grow set.
                if (!mShowEnd) {
                    mShowEnd = true;
                    showNextNum(mVoteInfo.getJoinNum());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimatorSetOut.playSequentially(out);

        mAnimatorSetIn = new AnimatorSet();
        mAnimatorSetIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reached only when mShowEnd is false, which happens if setData reset it while
                // this set was still running; the newer update then shrinks and redraws the
                // digits.
                if (!mShowEnd) {
                    hideBeforeNum();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimatorSetIn.playSequentially(in);
    }

    /**
     * Builds one step that scales the digit row equally on both axes from fromValue to toValue
     * over time milliseconds.
     */
    private AnimatorSet createSignUpNumAnimator(float fromValue, float toValue, int time) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mLayoutSignUpNum, "scaleX", fromValue, toValue);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mLayoutSignUpNum, "scaleY", fromValue, toValue);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(time);
        return animatorSet;
    }

    /**
     * Entry point for each update: newOption marks a count change the user just caused, and
     * hasAnimation turns on the live effects. A limit of 0 means no cap, so the cap comes from
     * getGroupCount; otherwise the cap text, the bar and the effective-count label use the vote's
     * own limit.
     */
    public void setData(VoteInfo vote, boolean newOption, boolean hasAnimation){

        mVoteInfo = vote;
        mHasAnimation = hasAnimation;
        mIsNewSignUp = newOption;
        mShowEnd = false;
        int limit = vote.getVoteLimit();
        if (limit == 0) {
            mTvLimitCount.setVisibility(GONE);
            getGroupCount();
        } else {
            mTvLimitCount.setVisibility(VISIBLE);
            mTvLimitCount.setText(getResources().getString(R.string.ndvote_group_interactive_signup_limit, limit));
            startLottieLineAnimation(limit);
            setEffectCount(limit);
        }

        setSignUpBtn(vote);

        int count = vote.getJoinNum();
        // The digit row is rebuilt from empty each time, and showSignUpNumAnimation adds one child
        // per digit.
        mLayoutSignUpNum.removeAllViews();
        // For a new sign-up the emptied row shrinks first, and the out set's listener then draws
        // vote.getJoinNum(); otherwise the count is drawn at once. A count of 0 still draws a
        // single 0 digit.
        if(newOption){
            hideBeforeNum();
        }else if(count == 0){
            showSignUpNumAnimation(0);
        }else{
            showSignUpNumAnimation(count);
        }

        if (hasAnimation) {
            mLottieLine.playAnimation();
        } else {
            mLottieLine.cancelAnimation();
        }

        // The ribbon is shown only when at least one person has joined and animations are on.
        if (count != 0 && hasAnimation) {
            mLottieRibbon.setVisibility(View.VISIBLE);
        } else {
            mLottieRibbon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the bar to the share of places still free, 1 - joinNum / limit; limit is non-zero on
     * both call paths. Example: limit 50 with 10 joined gives 0.8, a ClipDrawable level of 8000. A
     * new sign-up animates from the bar's current level over one second. With nobody joined the
     * bar stops at 0.99. Otherwise it animates down from full when hasAnimation is set, or jumps
     * straight to the value.
     */
    private void startLottieLineAnimation(int limit) {
        int count = mVoteInfo.getJoinNum();
        if (mIsNewSignUp) {
            ValueAnimator animator = ValueAnimator.ofFloat(mProgressBar.getCurrentProgress(), 1.0f - (float)count / limit);
            animator.setDuration(1000);
            animator.addUpdateListener(animation -> {
                // The animated value is a Float and is read back through its string form.
                float pos = Float.parseFloat(animation.getAnimatedValue().toString());
                mProgressBar.setProgressLevel(pos);
            });
            animator.start();
        } else {
            if (count == 0) {
                mProgressBar.setProgressLevel(0.99f);
            } else {
                float percent = (float) count / limit;
                if (mHasAnimation) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0, percent);
                    animator.setDuration(1000);
                    animator.addUpdateListener(animation -> {
                        float pos = Float.parseFloat(animation.getAnimatedValue().toString());
                        mProgressBar.setProgressLevel(1.0f - pos);
                    });
                    animator.start();
                } else {
                    mProgressBar.setProgressLevel(1.0f - percent);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the looping line on reattach, because onDetachedFromWindow cancels it.
        if (mHasAnimation) {
            mLottieLine.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mLottieLine.cancelAnimation();
    }

    /**
     * The button is hidden when animations are off. It is also hidden when the current user
     * created the vote and the creator-join setting is NO. A vote whose result is marked voted
     * gets a disabled already-signed-up button with the shorter height and top margin. Otherwise
     * the button shows the vote's label, gets extra bottom padding and a taller height, and is
     * clickable.
     */
    private void setSignUpBtn(VoteInfo vote) {
        if (!mHasAnimation) {
            mTvSignUp.setVisibility(GONE);
            return;
        }
        if (vote.getUid() == GlobalHelper.getUid()
                && vote.getCreatorJoin() == CreatorJoin.NO.getValue()) {
            mTvSignUp.setVisibility(GONE);
        } else {
            mTvSignUp.setVisibility(VISIBLE);

            int btnPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_left);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvSignUp.getLayoutParams();

            if (vote.getResult() != null && vote.getResult().isVoted()) {
                mTvSignUp.setText(R.string.ndvote_group_interactive_already_signup);
                mTvSignUp.setEnabled(false);
                mTvSignUp.setPaddingRelative(btnPadding, 0, btnPadding, 0);

                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_height);
                params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_top_1);
                mTvSignUp.setLayoutParams(params);
            } else {
                mTvSignUp.setPaddingRelative(btnPadding, 0, btnPadding, mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_top));
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_group_interactive_signup_btn_height_2);
                params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ndvote_common_lr_padding_10);
                mTvSignUp.setLayoutParams(params);

                mTvSignUp.setText(vote.getButtonLabel());
                mTvSignUp.setEnabled(true);

                // Without a listener a click does nothing, not even the press animation. The
                // sign-up is submitted as the vote's first item only, so getItems() must hold at
                // least one item.
                mTvSignUp.setOnClickListener(v -> {
                    if (mListener != null) {
                        Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ndvote_group_interactive_btn);
                        mTvSignUp.startAnimation(scaleAnimation);
                        List<Long> itemIdList = new ArrayList<>();
                        itemIdList.add(vote.getItems().get(0).getItemId());
                        mListener.onVote(vote, itemIdList);
                    }
                });
            }
        }
    }

    private void hideBeforeNum(){
        mAnimatorSetOut.start();
    }

    private void showNextNum(int number){
        showSignUpNumAnimation(number);
    }

    /**
     * Draws number as one ImageView per decimal digit, reusing existing children by position; each
     * character is parsed as a digit, so number is expected to be non-negative. Example: 305 gives
     * three images using the drawables for 3, 0 and 5.
     */
    private void showSignUpNumAnimation(int number){
        String num = String.valueOf(number);
        for(int i = 0; i < num.length(); i++){
            View view = mLayoutSignUpNum.getChildAt(i);

            ImageView imageView;
            if (view instanceof ImageView) {
                imageView = (ImageView) view;
            } else {
                imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                mLayoutSignUpNum.addView(imageView);
            }


            int currentSignUpNum = Integer.valueOf(num.substring(i, i + 1));
            imageView.setBackgroundResource(mNumIdList.get(currentSignUpNum));
        }

        // A positive count with animations on grows the row in and plays the ribbon. Otherwise the
        // scale is reset to 1, which also restores a row left at 0 by the out set.
        if (number > 0 && mHasAnimation){
            mShowEnd = true;
            mAnimatorSetIn.start();
            mLottieRibbon.playAnimation();
        } else {
            mLayoutSignUpNum.setScaleX(1.0f);
            mLayoutSignUpNum.setScaleY(1.0f);
        }
    }

    /**
     * Shows the effective-count label at count / limit of this view's width; a count of 0 hides
     * it.
     */
    private void setEffectCount(int limit) {
        int count = mVoteInfo.getEffectiveNumber();
        if (count == 0) {
            mTvEffectCount.setVisibility(GONE);
            return;
        }
        mTvEffectCount.setText(getResources().getString(R.string.ndvote_group_interactive_signup_effect, count));
        // Posted so that both this view and the label have been measured before the margin is
        // computed.
        mTvEffectCount.post(() -> {
            float percent =(float)count/limit;
            int width = getMeasuredWidth();
            int height = mTvEffectCount.getMeasuredWidth();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvEffectCount.getLayoutParams();

            int marginStart;
            // Below half, the label starts at the mark; above half, it ends at the mark; at
            // exactly half, it is centred. Example: width 600, label 100 wide, 30 of 40 gives 0.75
            // and a margin of 600 - 150 - 100 = 350, so the label ends at 450.
            if(percent < 0.5){
                marginStart = (int) (width * percent);
            }else if(percent > 0.5){
                marginStart = width - (int) (width * (1-percent)) - height;
            }else{
                marginStart = (width - height) / 2;
            }
            params.setMargins(marginStart, 0, 0, 0);
            mTvEffectCount.setLayoutParams(params);
            mTvEffectCount.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Used when the vote has no limit. It asks the host app for the group's member count through a
     * synchronous im_event_query_group_member_count event keyed by the vote's scope id. The query
     * runs on an io thread and the result arrives on the main thread. Anything other than a first
     * result with retCode 0 yields 0. Only a positive count becomes the cap for the label and the
     * bar, and failures are only logged.
     */
    private void getGroupCount(){
        Observable.create((ObservableOnSubscribe<Integer>) e ->{
            MapScriptable<String, Object> mapParas = new MapScriptable<>();
            mapParas.put("gid", mVoteInfo.getScopeId());

            try {
                MapScriptable<String, Object>[] retParas = AppFactory.instance().getIApfEvent()
                        .triggerEventSync(getContext(),
                                "im_event_query_group_member_count",
                                mapParas);
                Integer count =  0;
                if (retParas != null && retParas.length > 0) {
                    MapScriptable<String, Object> map = retParas[0];
                    if (map != null && map.containsKey("retCode")) {
                        // Defaults to -1, so a retCode that cannot be read as an int counts as
                        // failure.
                        int retCode = -1;
                        try {
                            retCode = (int)map.get("retCode");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (retCode == 0) {
                            count = (int) map.get("count");
                        }
                    }
                }
                e.onNext(count);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(count -> {
                if (count > 0) {
                    setEffectCount(count);
                    startLottieLineAnimation(count);
                }
            }, throwable -> Log.e(TAG, "Load loadGroupPersonNum fail." , throwable));
    }

    public void setOnVoteListener(OnVoteListener onVoteListener){
        mListener = onVoteListener;
    }

    /**
     * Clipping happens before super.dispatchDraw so that children are drawn inside the rounded
     * shape; on API 28 and later the single-argument clipPath intersects by default.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 剪刀，需要剪切的部分使用Path表示
        Path clipPath = new Path();
        //添加一个圆角矩形
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.addRoundRect(rect, getRadius(mHasAnimation), Path.Direction.CW);
        // 裁剪画布，并设置其填充方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
        }
        // 很关键，不写的话什么都显示不出来
        super.dispatchDraw(canvas);
    }

    /**
     * Returns the eight radii Path.addRoundRect expects, as x/y pairs for top-left, top-right,
     * bottom-right and bottom-left. With animations on, only the bottom two corners (indices 4 to
     * 7) get 5 dp; with them off, all four do.
     */
    private float[] getRadius(boolean hasAnim) {
        float[] radius = new float[]{0f,0f,0f,0f,0f,0f,0f,0f};
        if (hasAnim) {
            radius[4] = DisplayUtils.dip2px(getContext(), 5);
            radius[5] = radius[4];
            radius[6] = radius[4];
            radius[7] = radius[4];
        } else {
            radius[0] = DisplayUtils.dip2px(getContext(), 5);
            radius[1] = radius[0];
            radius[2] = radius[0];
            radius[3] = radius[0];
            radius[4] = radius[0];
            radius[5] = radius[0];
            radius[6] = radius[0];
            radius[7] = radius[0];
        }
        return radius;
    }
}
