/*
 * Base activity for a presenter-view screen. It wraps the subclass layout in a shared frame that
 * holds a title bar, a loading/error/empty state layer and a circular progress bar, and it
 * implements the view interface the presenter drives. onCreate creates the presenter and attaches
 * this activity to it, and onDestroy detaches it. setContentView must run before any title-bar or
 * state method, because it looks up every view those methods use. The state methods switch between
 * the content and the three panels, hiding the action buttons while a panel shows and restoring
 * them with the content. Size changes in the title bar recompute the title's maximum width.
 */
package com.nd.sdp.slp.sdk.teacer.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.android.skin.util.LanguageUtils;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.sdp.slp.sdk.teacer.intf.OnPartRepeatClickListener;
import com.nd.sdp.slp.sdk.teacer.intf.OnSizeChangeListener;
import com.nd.sdp.slp.sdk.teacer.thirdpart.progress.CircleProgressBar;
import com.nd.sdp.slp.sdk.teacer.util.APIDiffUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.sdp.slp.sdk.teacer.widget.SizeListenerLinearLayout;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;
import com.nd.sdp.slp.sdk.teacer.widget.VisibleStateButton;
import com.nd.sdp.slp.sdk.teachher.R;

/**
 * P-V 结构 Activity
 */
public abstract class BasePActivity<V extends IBaseView, T extends BasePresenter<V>> extends
        BaseFragmentActivity implements IBaseView {
    /**
     * Root of the shared activity_base frame, set in setContentView and searched for the title bar
     * and the content wrapper.
     */
    private ViewGroup mRootView;
    protected View mContentView;

    /**
     * Created by createPresenter in onCreate; it may be null, and each use here checks for that.
     */
    protected T mPresenter;

    /**
     * Container of the error, empty and loading panels, taken from the content layout when it
     * declares the state stub, otherwise from the shared frame.
     */
    private ViewGroup mStateView;
    /**
     * True when the state layer lives inside the subclass layout; hiding mContentView would then
     * hide the panels too, so the state methods hide the layer's siblings instead.
     */
    private boolean isStateLayerFromContentView;
    private LinearLayout mLlytError;
    private ImageView mIvErrorIcon;
    private TextView mTvErrorText;
    private LinearLayout mLlytEmpty;
    private ImageView mIvEmptyIcon;
    private TextView mTvEmptyText;
    private LinearLayout mLlytLoading;
    private ImageView mIvLoadingView;

    private TextView mTvTitle;
    private View mLlytTitlebar;
    private ImageButton mIbtnLeftBack;
    /**
     * The title-bar helpers set these through setButtonVisibleState, the state panels hide them
     * with plain setVisibility, and showContentView calls restoreVisibleState on each.
     */
    private VisibleStateButton mBtnLeft, mBtnRight1, mBtnRight2;
    private SizeListenerLinearLayout mLlytRightBtns;
    private CircleProgressBar mProgressBarLoading;
    /**
     * One listener for all title-bar and state-layer clicks, dispatched by view id to the
     * overridable hooks below.
     */
    private final OnPartRepeatClickListener mBaseClickListener = new OnPartRepeatClickListener() {

        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.ibtn_back) {
                onBackButtonClick();
            } else if (v.getId() == R.id.btn_func1) {
                onRightButtonClick();
            } else if (v.getId() == R.id.btn_func2) {
                onRightButton2Click();
            } else if (v.getId() == R.id.btn_reload || v.getId() == R.id.iv_empty_icon) {
                if (NetWorkUtil.checkNetWork(false)) {
                    onErrorViewClick();
                } else {
                    showErrorView(R.string.slp_net_error, 0);
                }
            }
            else if (v.getId() == R.id.btn_left_func) {
                onLeftFuncButtonClick();
            }
        }
    };
    /**
     * Registered on both the right button container and the left function button, because a width
     * change on either side changes the room left for the title.
     */
    private final OnSizeChangeListener mSizeChangeListener = new OnSizeChangeListener() {
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            LogUtil.d(TAG, "onSizeChanged newW=" + w + ", oldW=" + oldw);
            rightBtnsContainerSizeChange();
        }
    };
    /**
     * Pixel sizes read in onCreate; TITLE_MIN_HOL_MARGIN is one title-bar button width plus the
     * padding, the smallest margin kept on each side of the title.
     */
    private int TITLEBAR_PADDING;
    private int TITLE_MIN_HOL_MARGIN;

    /**
     * 初始化 Presenter
     *
     * @return
     */
    protected abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(BasePActivity.class.getSimpleName(), TAG);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so a subclass must implement its V type for the presenter's
            // view calls to hold.
            mPresenter.attachView((V)this);
        }

        TITLEBAR_PADDING = getResources().getDimensionPixelOffset(R.dimen.slp_titlebar_layout_padding);
        TITLE_MIN_HOL_MARGIN = getResources().getDimensionPixelOffset(R.dimen.slp_titlebar_button_width)
                + TITLEBAR_PADDING;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by the one LanguageUtils returns before the activity is
        // built on it, so this activity resolves its resources through that context.
        Context context = LanguageUtils.getContextSinceAPI24(base);
        super.attachBaseContext(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports each resume to SlpAtlas, paired with the pause event in onPause.
        SlpAtlas.onResumeEvent(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SlpAtlas.onPauseEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clears the presenter's weak reference, so its isViewAttached returns false after
            // this point and getView returns null.
            mPresenter.detachView();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shared frame is installed in place of the given layout, and layoutResID is inflated
        // into it below, so subclasses call setContentView as usual.
        super.setContentView(R.layout.activity_base);
        mRootView = ((ViewGroup)findViewById(R.id.llyt_root));
        // 获取 Content View
        mContentView = inflateContentView(layoutResID, mRootView);
        // A state stub in the content layout takes precedence: a ViewStub is inflated once here,
        // and a plain ViewGroup with that id is used as it is.
        View stateViewStub = mContentView.findViewById(R.id.stub_common_state_layer);
        if (stateViewStub != null && stateViewStub instanceof ViewStub) {
            mStateView = (ViewGroup)((ViewStub)stateViewStub).inflate();
            isStateLayerFromContentView = true;
        } else if (stateViewStub != null && stateViewStub instanceof ViewGroup) {
            mStateView = (ViewGroup)stateViewStub;
            isStateLayerFromContentView = true;
        }

        // Falls back to the frame's own state stub when the content layout has none, or has one
        // that is neither a ViewStub nor a ViewGroup.
        if (stateViewStub == null || mStateView == null) {
            // 从BaseActivity中获取状态layer
            stateViewStub = findViewById(R.id.stub_common_state_layer);
            if (stateViewStub != null && stateViewStub instanceof ViewStub) {
                mStateView = (ViewGroup)((ViewStub)stateViewStub).inflate();
                isStateLayerFromContentView = false;
            } else if (stateViewStub != null && stateViewStub instanceof ViewGroup) {
                mStateView = (ViewGroup)stateViewStub;
                isStateLayerFromContentView = false;
            }
        }

        mLlytTitlebar = mRootView.findViewById(R.id.layout_titlebar);
        mTvTitle = (TextView) mLlytTitlebar.findViewById(R.id.tv_title);
        mLlytRightBtns = (SizeListenerLinearLayout)mLlytTitlebar.findViewById(R.id.llyt_right_btns);
        mIbtnLeftBack = (ImageButton) mLlytTitlebar.findViewById(R.id.ibtn_back);
        mBtnLeft = (VisibleStateButton)mLlytTitlebar.findViewById(R.id.btn_left_func);
        mBtnRight1 = (VisibleStateButton) mLlytRightBtns.findViewById(R.id.btn_func1);
        mBtnRight2 = (VisibleStateButton) mLlytRightBtns.findViewById(R.id.btn_func2);

        // These lookups rely on the chosen state layer holding the error, empty and loading
        // panels.
        mLlytError = (LinearLayout) mStateView.findViewById(R.id.llyt_error);
        mIvErrorIcon = (ImageView) mLlytError.findViewById(R.id.iv_error_icon);
        mTvErrorText = (TextView) mLlytError.findViewById(R.id.tv_error_text);

        mLlytEmpty = (LinearLayout) mStateView.findViewById(R.id.ll_nodata_layer);
        mIvEmptyIcon = (ImageView) mLlytEmpty.findViewById(R.id.iv_empty_icon);
        mTvEmptyText = (TextView) mLlytEmpty.findViewById(R.id.tv_empty_text);

        mLlytLoading = (LinearLayout) mStateView.findViewById(R.id.llyt_loading);
        mIvLoadingView = (ImageView) mLlytLoading.findViewById(R.id.iv_loading_view);
        // Glide loads the loading animation as a GIF and caches its source data on disk.
        Glide.with(this).load(R.drawable.slp_loading_running_man).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvLoadingView);

        mLlytRightBtns.setOnSizeChangeListener(mSizeChangeListener);
        mBtnLeft.setOnSizeChangeListener(mSizeChangeListener);

        // The frame's progress bar starts hidden and is shown only through showProgressBarLoading.
        mProgressBarLoading = (CircleProgressBar) findViewById(R.id.progressBarLoading);
        mProgressBarLoading.setShowArrow(true);
        dismissProgressBarLoading();
        
        ViewGroup contentWrapper = (ViewGroup) mRootView.findViewById(R.id.rl_content_root);
        // Index 0 places the content first among the wrapper's children, ahead of those the frame
        // already holds.
        contentWrapper.addView(mContentView, 0);

        // Both right buttons start hidden; subclasses show them through the showRight methods.
        hideRightButton();
        hideRightButton2();

        // Each screen starts on the loading panel, or on the network error panel when offline,
        // until a showContentView, showEmptyView or showErrorView call changes it.
        if (NetWorkUtil.checkNetWork(false)) {
            showLoadingView();
        } else {
            showErrorView(R.string.slp_net_error, 0);
        }

        mIbtnLeftBack.setOnClickListener(mBaseClickListener);
        mBtnLeft.setOnClickListener(mBaseClickListener);
        mBtnRight1.setOnClickListener(mBaseClickListener);
        mBtnRight2.setOnClickListener(mBaseClickListener);
        // The reload button and the empty icon both lead to the retry branch of
        // mBaseClickListener.
        mLlytError.findViewById(R.id.btn_reload).setOnClickListener(mBaseClickListener);
        mIvEmptyIcon.setOnClickListener(mBaseClickListener);
    }
    
    /**
     * Inflates the screen's layout, before the state layer's stub in it is inflated.
     */
    protected View inflateContentView(int layoutResID, ViewGroup root) {
        // With attachToRoot false the inflated layout itself is returned and root only supplies
        // layout params; setContentView adds it to the content wrapper later.
        return LayoutInflater.from(this).inflate(layoutResID, root, false);
    }

    /**
     * Padding plus the back button if visible, otherwise the left function button if visible;
     * showBackButton and showLeftFuncButton each hide the other, so they are never counted
     * together.
     */
    private int getTitlebarLeftUsedWidth() {
        int usedWidth = TITLEBAR_PADDING;
        if (mIbtnLeftBack.getVisibility() == View.VISIBLE) {
            usedWidth += mIbtnLeftBack.getWidth();
        } else if (mBtnLeft.getVisibility() == View.VISIBLE) {
            usedWidth += mBtnLeft.getWidth();
        }
        return usedWidth;
    }

    private int getTitlebarRightUsedWidth() {
        int usedWidth = TITLEBAR_PADDING;
        if (mLlytRightBtns.getVisibility() == View.VISIBLE) {
            usedWidth += mLlytRightBtns.getWidth();
        }
        return usedWidth;
    }

    /**
     * The wider side sets both margins, and the minimum applies otherwise. For example, with
     * padding 16 and button width 48 the minimum is 64; a 48-wide back button gives 64 on the
     * left, a 120-wide right container gives 136, so the margin is 136, and a 720-wide bar allows
     * a title 720 - 272 = 448 wide.
     */
    private void rightBtnsContainerSizeChange() {
        // title 两侧的外边距的最大值
        final int margin = Math.max(getTitlebarLeftUsedWidth(), getTitlebarRightUsedWidth());
        // title 两侧的最终外边距，如计算结果小于 TITLE_MIN_HOL_MARGIN，则取之为最终结果
        final int finalHorMargin = margin > TITLE_MIN_HOL_MARGIN ? margin : TITLE_MIN_HOL_MARGIN;
        LogUtil.d(TAG, "Right btns container width is " + mLlytRightBtns.getWidth()
                + ", Final title hol margin size is " + finalHorMargin);
        mTvTitle.setMaxWidth(mLlytTitlebar.getWidth() - (finalHorMargin * 2));
    }

    private void setButtonVisibleState(VisibleStateButton button, int visibility) {
        button.setVisibility(visibility, true);
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        mLlytTitlebar.setVisibility(View.GONE);
    }

    /**
     * 显示标题栏
     */
    protected void showTitleBar() {
        mLlytTitlebar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题文本
     *
     * @param textId
     */
    protected void setTitleText(int textId) {
        final String title = getString(textId);
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 返回标题 TextView
     * @return
     */
    public TextView getTitleTextView() {
        return mTvTitle;
    }

    /**
     * 返回标题栏
     *
     * @return
     */
    public View getTitlebar() {
        return mLlytTitlebar;
    }

    /**
     * 显示后退键
     */
    protected void showBackButton() {
        // The back button and the left function button share the left slot, so showing one hides
        // the other.
        hideLeftFuncButton();
        mIbtnLeftBack.setVisibility(View.VISIBLE);
    }

    protected void showLeftFuncButton(String resString) {
        hideBackButton();
        mBtnLeft.setText(resString);
        setButtonVisibleState(mBtnLeft, View.VISIBLE);

    }

    /**
     * 显示第一个图片按钮
     *
     * @param resId
     */
    protected void showRightImageButton(int resId) {
        showRightImageButton(getResources().getDrawable(resId));
    }

    /**
     * 显示第一个图片按钮
     *
     * @param drawable
     */
    protected void showRightImageButton(Drawable drawable) {
        // The drawable becomes the button's background, not an icon; a null drawable keeps the
        // current background but still shows the button.
        if (drawable != null) {
            APIDiffUtil.setBackground(mBtnRight1, drawable);

        }
        setButtonVisibleState(mBtnRight1, View.VISIBLE);
    }

    /**
     * 显示第一个文本按钮
     *
     * @param resString
     */
    protected void showRightTextButton(String resString) {
        mBtnRight1.setText(resString);
        setButtonVisibleState(mBtnRight1, View.VISIBLE);
    }

    /**
     * 显示第二个图片按钮
     *
     * @param resString
     */
    protected void showRightImageButton2(int resString) {
        showRightImageButton2(getResources().getDrawable(resString));
    }

    /**
     * 显示第二个图片按钮
     *
     * @param drawable
     */
    protected void showRightImageButton2(Drawable drawable) {

        if (drawable != null) {
            APIDiffUtil.setBackground(mBtnRight2, drawable);
        }
        setButtonVisibleState(mBtnRight2, View.VISIBLE);
    }

    protected void showRightTextButton2(String resString) {
        mBtnRight2.setText(resString);
        setButtonVisibleState(mBtnRight2, View.VISIBLE);
    }

    /**
     * 获取右第二个按钮
     * @return
     */
    protected Button getRightButton2() {
        return mBtnRight2;
    }

    /**
     * 获取左侧按钮
     * @return
     */
    protected Button getLeftButton() {
        return mBtnLeft;
    }

    /**
     * 获取标题右侧第一个按钮
     * @return
     */
    protected Button getRightButton() {
        return mBtnRight1;
    }

    /**
     * 隐藏返回键
     */
    protected void hideBackButton() {
        mIbtnLeftBack.setVisibility(View.GONE);
    }

    /**
     * 隐藏左侧功能按钮
     */
    protected void hideLeftFuncButton() {
        setButtonVisibleState(mBtnLeft, View.GONE);
    }

    /**
     * 隐藏第一个按钮
     */
    protected void hideRightButton() {
        setButtonVisibleState(mBtnRight1, View.GONE);
    }

    /**
     * 隐藏第二个按钮
     */
    protected void hideRightButton2() {
        setButtonVisibleState(mBtnRight2, View.GONE);
    }

    /**
     * 后退键点击事件
     */
    protected void onBackButtonClick() {
        // By default the back action finishes the activity through finishActivity.
        finishActivity();
    }

    /**
     * 左侧功能按钮点击事件
     */
    protected void onLeftFuncButtonClick() {

    }

    /**
     * 右侧第一个按钮点击事件
     */
    protected void onRightButtonClick() {
    }

    /**
     * 右侧第二个按钮点击事件
     */
    protected void onRightButton2Click() {
    }

    /**
     * 加载错误界面点击事件，默认会执行刷新数据操作
     */
    protected void onErrorViewClick() {
        LogUtil.d(TAG, TAG + ":onErrorViewClick");
        // The loading panel is shown before the refresh starts; refreshData is abstract in
        // BasePresenter, so each presenter decides which state follows.
        showLoadingView();
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    /**
     * Hides the three action buttons while a panel shows, and restoreBizButton brings them back;
     * the back button is left alone, so it stays usable in every state.
     */
    private void hideBizButton() {
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight1.setVisibility(View.GONE);
        mBtnRight2.setVisibility(View.GONE);
    }

    private void restoreBizButton() {
        mBtnLeft.restoreVisibleState();
        mBtnRight1.restoreVisibleState();
        mBtnRight2.restoreVisibleState();
    }

    @Override
    public void showLoadingView() {
        showLoadingView(true);
    }

    /**
     * Only the public showLoadingView calls this, always with true.
     */
    private void showLoadingView(boolean needToHideContent) {
        hideBizButton();
        if (needToHideContent) {
            if (isStateLayerFromContentView) {
                hideSiblingView(mStateView);
            } else {
                mContentView.setVisibility(View.GONE);
            }

        }
        mLlytError.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mLlytLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        restoreBizButton();
        // In the embedded case the layer's siblings come back; in both cases mContentView itself
        // is made visible below.
        if (isStateLayerFromContentView) {
            showSiblingView(mStateView);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytError.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        showErrorView(0, 0);
    }

    /**
     * Sets every child of targetView's parent except targetView itself, and does nothing when
     * targetView is null or its parent is not a ViewGroup. Only that one level changes, so views
     * deeper in the content tree keep their own visibility.
     */
    private void setSiblingViewVisibility(View targetView, int visibility) {
        if (targetView != null && (targetView.getParent() instanceof ViewGroup)) {
            ViewGroup parentView = (ViewGroup)targetView.getParent();
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View child = parentView.getChildAt(i);
                if (targetView != child) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    private void hideSiblingView(View targetView) {
        setSiblingViewVisibility(targetView, View.GONE);
    }

    private void showSiblingView(View targetView) {
        setSiblingViewVisibility(targetView, View.VISIBLE);
    }

    @Override
    public void showErrorView(int errorText, int errorImg) {
        hideBizButton();
        if (isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytEmpty.setVisibility(View.GONE);

        // A value of 0 keeps the current text or image, so showErrorView() shows whatever the
        // panel last held.
        if (errorText != 0) {
            mTvErrorText.setText(errorText);
        }
        if (errorImg != 0) {
            mIvErrorIcon.setImageResource(errorImg);
        }
        mLlytError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        showEmptyView(0, 0);
    }

    @Override
    public void showEmptyView(int emptyText, int emptyImg) {
        hideBizButton();
        if (isStateLayerFromContentView) {
            hideSiblingView(mStateView);
        } else {
            mContentView.setVisibility(View.GONE);
        }
        mLlytLoading.setVisibility(View.GONE);
        mLlytError.setVisibility(View.GONE);
        // As in showErrorView, 0 keeps the current text or icon; BasePresenter passes its default
        // no-data text instead of 0.
        if (emptyText != 0) {
            mTvEmptyText.setText(emptyText);
        }
        if (emptyImg != 0) {
            mIvEmptyIcon.setImageResource(emptyImg);
        }
        mLlytEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getViewActivity() {
        return BasePActivity.this;
    }

    @Override
    public void showLoading(int textId) {
        // Dialog-based loading, separate from the full-screen loading panel and from the circular
        // progress bar.
        showDefaultDialog(textId);
    }

    @Override
    public void showLoading(String text) {
        showDefaultDialog(text);
    }

    @Override
    public void dismissLoading() {
        dismissDefaultDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(int msgId) {
        showToast(getString(msgId));
    }

    @Override
    public void showToast(String msg) {
        // Toasts are dropped while the error panel is visible, and also before setContentView has
        // looked the panel up.
        if (mLlytError != null && mLlytError.getVisibility() != View.VISIBLE) {
            ToastManager.getInstance().showToast(this, msg);
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    public void showProgressBarLoading() {
        // The null check lets these run before setContentView has looked the progress bar up.
        if (mProgressBarLoading != null) {
            mProgressBarLoading.setVisibility(View.VISIBLE);
        }
    }

    public void dismissProgressBarLoading() {
        if (mProgressBarLoading != null) {
            mProgressBarLoading.setVisibility(View.GONE);
        }
    }
}
