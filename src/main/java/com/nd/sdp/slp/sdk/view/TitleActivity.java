/*
 * Base activity that wraps every screen in a shared frame with a title bar and a RelativeLayout
 * content area. onCreate installs the frame and binds its views. After that, the setContentView
 * overloads add the subclass layout into the content area instead of replacing the window. The
 * state helpers switch that area between the content, an empty page and an error page, inflating
 * each page the first time it is used. The left title icon goes back unless a custom listener is
 * set, and resume and pause are reported to SlpAtlas.
 */
package com.nd.sdp.slp.sdk.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nd.android.skin.util.LanguageUtils;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;

/**
 * 标题Activity基类
 * 如果{@link #setContentView(View, LinearLayout.LayoutParams)}的布局高度参数为MATCH_PARENT
 * 则标题将显示不完整！
 */

public class TitleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read only when the empty or error page is first inflated, so set them before the first
     * showEmptyView or showErrorView call, or they never take effect.
     */
    private View.OnClickListener emptyClickListener, errorClickListener;
    private View mTitleView;
    private TextView tvRight;
    private ImageView ivLeft, ivRight;
    private MarqueeTextView tvTitle;
    private View.OnClickListener mLeftClickListener;
    private RelativeLayout layoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The frame is installed and its views bound before handleExtras, so subclass overrides
        // can already use the title and content views.
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.slp_layout_model);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
    }

    protected void onCreate(Bundle savedInstanceState, int layoutResID) {
        // Uses the Activity version directly, because this class's setContentView(int) adds into
        // layoutContent, which does not exist yet at this point.
        super.setContentView(layoutResID);
        stepTitleView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context handed to the framework is the one LanguageUtils derives from newBase, so
        // resources load through it.
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }

    /**
     * Hook that receives the intent extras, called from onCreate only when the intent carries
     * extras.
     */
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        SlpAtlas.onResumeEvent(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SlpAtlas.onPauseEvent(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // layoutContent is null until onCreate has run, so subclasses must call this after
        // super.onCreate. Each call adds another child rather than replacing earlier content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutContent.addView(View.inflate(this, layoutResID, null), params);
    }

    //region 设置内容部分
    public void setContentView(View view, RelativeLayout.LayoutParams params) {
        // A null view is ignored without error.
        if (view == null) {
            return;
        }
        layoutContent.addView(view, params);
    }

    @Override
    public void setContentView(View view) {
        // RelativeLayout.LayoutParams selects the RelativeLayout overload, which adds into layoutContent.
        setContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void replaceContentFragment(Fragment fragment) {
        // Replaces fragments inside the content area. commitAllowingStateLoss lets this run after
        // the state is saved, though the change can then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int resId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(resId, fragment).commitAllowingStateLoss();
    }

    protected void setLayoutContentClick(View.OnClickListener clickListener) {
        if (layoutContent == null || clickListener == null) {
            return;
        }
        layoutContent.setOnClickListener(clickListener);
    }

    /**
     * 显示内容并隐藏空页面和错误页面
     */
    protected void hideStateViews() {
        if (layoutContent != null) {
            showContentView();
            View emptyView = layoutContent.findViewById(R.id.base_view_empty);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            View errorView = layoutContent.findViewById(R.id.base_view_load_error);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every child, including the empty and error pages if they exist.
     */
    protected void hideContentView() {
        if (layoutContent != null) {
            int childCount = layoutContent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                layoutContent.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows every child, then hides the empty and error pages again, because they are children of
     * the same container.
     */
    protected void showContentView() {
        if (layoutContent != null) {
            int childCount = layoutContent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                layoutContent.getChildAt(i).setVisibility(View.VISIBLE);
            }
            View emptyView = layoutContent.findViewById(R.id.base_view_empty);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            View errorView = layoutContent.findViewById(R.id.base_view_load_error);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 空页面
     */
    protected void showEmptyView() {
        showEmptyView("");
    }

    protected void showEmptyView(int strId) {
        String emptyStr = getResources().getString(strId);
        showEmptyView(emptyStr);
    }

    /**
     * The page is inflated once and given the base_view_empty id, and later calls only make it
     * visible again. A different message passed later therefore does not replace the first text,
     * and an empty string keeps the layout's default text.
     */
    protected void showEmptyView(String emptyStr) {
        if (layoutContent != null) {
            hideContentView();
            View emptyView = layoutContent.findViewById(R.id.base_view_empty);
            if (emptyView == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                View emptyLayout = View.inflate(this, R.layout.slp_layout_empty, null);
                emptyLayout.setId(R.id.base_view_empty);
                emptyLayout.findViewById(R.id.slp_empty_image).setOnClickListener(emptyClickListener);
                if (!TextUtils.isEmpty(emptyStr)) {
                    TextView emptyMessageTV = (TextView) emptyLayout.findViewById(R.id.slp_empty_message);
                    emptyMessageTV.setText(emptyStr);
                }
                layoutContent.addView(emptyLayout, params);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setEmptyClickListener(View.OnClickListener clickListener) {
        emptyClickListener = clickListener;
    }

    protected void showErrorView() {
        showErrorView(R.string.slp_sdk_view_error_layout_error_msg);
    }

    protected void showErrorView(int strId) {
        String failStr = getResources().getString(strId);
        showErrorView(failStr);
    }

    /**
     * Inflated once like the empty page, but here the message is always set on first inflation,
     * even when failStr is empty.
     */
    protected void showErrorView(String failStr) {
        if (layoutContent != null) {
            hideContentView();
            View errorView = layoutContent.findViewById(R.id.base_view_load_error);
            if (errorView == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                View errorLayout = View.inflate(this, R.layout.slp_layout_error, null);
                errorLayout.setId(R.id.base_view_load_error);
                errorLayout.findViewById(R.id.slp_error_button).setOnClickListener(errorClickListener);
                TextView errorMessageTV = (TextView) errorLayout.findViewById(R.id.slp_error_message);
                errorMessageTV.setText(failStr);
                layoutContent.addView(errorLayout, params);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }

        }
    }

    protected void setErrorClickListener(View.OnClickListener clickListener) {
        errorClickListener = clickListener;
    }
    //endregion

    //region 设置标题部分
    private void stepTitleView() {
        // The ids come from slp_layout_model, so a layout passed to onCreate(Bundle, int) needs
        // them too. A missing iv_left throws at the next line; other missing views fail only when
        // their setters are used.
        layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
        mTitleView = findViewById(R.id.includeHead);
        tvTitle = (MarqueeTextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivLeft.setOnClickListener(this);
    }

    protected void setLeftButtonClickListener(View.OnClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    protected void setLeftButtonIcon(int resId) {
        ivLeft.setImageResource(resId);
    }

    protected void setTitleText(int strResId) {
        tvTitle.setText(strResId);
    }

    protected void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    protected void setTitleTextColor(int colorResId) {
        tvTitle.setTextColor(getResources().getColor(colorResId));
    }

    protected TextView getTitleTextView() {
        return tvTitle;
    }

    /**
     * 隐藏头部
     */
    protected void hideHead() {
        // Switches only between VISIBLE and GONE; a header made INVISIBLE elsewhere is left
        // unchanged by both hideHead and showHead.
        if (mTitleView.getVisibility() == View.VISIBLE) {
            mTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示头部
     */
    protected void showHead() {
        if (mTitleView.getVisibility() == View.GONE) {
            mTitleView.setVisibility(View.VISIBLE);
        }
    }

    protected View getTitleView() {
        return mTitleView;
    }

    /**
     * 不显示左侧
     */
    protected void hideLeftView() {
        ivLeft.setVisibility(View.INVISIBLE);
    }

    protected ImageView getLeftImageView() {
        return ivLeft;
    }

    protected ImageView getRightImageView() {
        // Fetching the view also makes it visible, so a caller that only reads it still shows the
        // right icon.
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    protected TextView getRightTextView() {
        // As with the right icon, getting this view makes it visible.
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    @Override
    public void onClick(View v) {
        // This class registers only the left icon with this listener, so other views reach here
        // only if a subclass registers the activity on them.
        if (v.getId() == R.id.iv_left) {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(v);
            } else {
                onBackPressed();
            }
        }
    }
    //endregion

    //region 工具
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(resId);
    }

    public <T> T parseJson(String json, Class<T> clz) {
        // Creates a new Gson on each call, and malformed JSON throws Gson's JsonSyntaxException.
        return new Gson().fromJson(json, clz);
    }
    //endregion
}
