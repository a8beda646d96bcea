/*
 * Wraps every screen in a fixed frame made of a title bar and a RelativeLayout content container.
 * Subclasses fill the container, swap fragments into it, and switch it between content, empty and
 * error states. onCreate installs the frame through the superclass setContentView and binds the
 * title views. After that, the overridden setContentView variants add into the container instead
 * of replacing the window, so subclasses must call super.onCreate before their own setContentView.
 * The left icon goes through onClick to a custom listener or to the back action.
 */
package com.nd.slp.student.baselibrary;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nd.sdp.slp.sdk.view.BaseActivity;

/**
 * 样式
 */
@SuppressWarnings("unchecked")
public class TitleActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private RelativeLayout layoutContent;

    private View.OnClickListener mLeftClickListener;
    private View mTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame is installed before intent extras reach handleExtras, so an override can
        // already use the title and container views.
        onCreate(savedInstanceState, R.layout.layout_model_default);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
    }

    protected void onCreate(Bundle savedInstanceState, int titleLayout) {
        // This calls the superclass because the override below adds into layoutContent, which
        // stays null until stepTitleView runs and would throw here.
        super.setContentView(R.layout.layout_model);
        stepTitleView();
    }

    /**
     * Empty hook, called only when the launching intent carries extras.
     */
    protected void handleExtras(Bundle extras) {

    }

    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The layout is inflated with no parent, so its root's own size attributes are dropped and
        // the match_parent params given here apply.
        layoutContent.addView(View.inflate(this, layoutResID, null), rlp);
    }

    public void setContentView(View v, RelativeLayout.LayoutParams params) {
        if (v != null) {
            layoutContent.addView(v, params);
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Swaps a fragment into the content container; commitAllowingStateLoss lets this run after
     * state is saved, but the change can be lost if the activity is recreated.
     */
    public void replaceContentFragment(Fragment newFragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContent, newFragment)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(int id, Fragment newFragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(id, newFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Hides every child first, then creates the empty view only on the first call. It gets a fixed
     * id so later calls find it and just show it again.
     */
    protected void showEmptyView() {
        if (layoutContent != null) {
            hideContentView();
            View view = layoutContent.findViewById(R.id.base_view_empty);
            if (view == null) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                view = View.inflate(this, R.layout.layout_empty, null);
                view.setId(R.id.base_view_empty);
                layoutContent.addView(view, rlp);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setLayoutContentClick(View.OnClickListener onClickListener) {
        if (layoutContent != null && onClickListener != null) {
            layoutContent.setOnClickListener(onClickListener);
        }
    }

    /**
     * Order matters: showContentView makes every child visible, including the empty and error
     * views, so those two are hidden afterwards.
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
     * Acts on every direct child of the container, state views included.
     */
    protected void hideContentView() {
        if (layoutContent != null) {
            int size = layoutContent.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = layoutContent.getChildAt(i);
                child.setVisibility(View.GONE);
            }
        }
    }

    protected void showContentView() {
        if (layoutContent != null) {
            int size = layoutContent.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = layoutContent.getChildAt(i);
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showErrorView() {
        if (layoutContent != null) {
            hideContentView();

            View view = layoutContent.findViewById(R.id.base_view_load_error);
            if (view == null) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                view = View.inflate(this, R.layout.layout_error, null);
                view.setId(R.id.base_view_load_error);
                layoutContent.addView(view, rlp);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void stepTitleView() {
        layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
        mTitleView = findViewById(R.id.includeHead);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        // Only the left icon is wired here; onClick ignores any other view id.
        ivLeft.setOnClickListener(this);
    }

    protected void setLeftButtonClickListener(View.OnClickListener listener) {
        this.mLeftClickListener = listener;
    }

    protected void setLeftButtonIcon(@DrawableRes int drawableId) {
        ivLeft.setImageResource(drawableId);
    }

    protected void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    protected void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * Takes a color resource id and resolves it here; passing an already-resolved color value
     * would fail the resource lookup.
     */
    protected void setTitleTextColor(int colorId) {
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    protected void hideHead() {
        // Only switches from VISIBLE to GONE, and showHead only the reverse, so a head set to
        // INVISIBLE elsewhere is left alone by both.
        if (mTitleView.getVisibility() == View.VISIBLE) {
            mTitleView.setVisibility(View.GONE);
        }
    }

    protected void showHead() {
        if (mTitleView.getVisibility() == View.GONE) {
            mTitleView.setVisibility(View.VISIBLE);
        }
    }

    protected View getTitleView() {
        return mTitleView;
    }

    protected void hideLeftView() {
        ivLeft.setVisibility(View.GONE);
    }

    protected ImageView getRightImageView() {
        // Getting the view also makes it visible, so call this only when the right slot should
        // show; getRightTextView works the same way.
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    protected TextView getRightTextView() {
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_left) {
            // A listener set through setLeftButtonClickListener replaces the default back action
            // rather than running before it.
            if (mLeftClickListener!= null) {
                mLeftClickListener.onClick(v);
            } else {
                onBackPressed();
            }
        }
    }

    public <T> T findView(int id) {
        // Unchecked cast: a wrong T shows up as a ClassCastException where the caller assigns the
        // result, not here.
        return (T) findViewById(id);
    }

    public <T> T parseJson(String json, Class<T> clz) {
        // A new Gson is built on each call, and malformed input throws Gson's JsonSyntaxException
        // to the caller.
        Gson gson = new Gson();
        T t = gson.fromJson(json, clz);
        return t;
    }
}
