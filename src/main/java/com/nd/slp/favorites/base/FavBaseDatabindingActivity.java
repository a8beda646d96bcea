/*
 * Builds each favorites screen inside a shared base layout. onCreate inflates the subclass layout
 * named by getLayoutId() and binds it. It creates and attaches the ViewModel, wires the optional
 * title and loading-state stubs, and inserts the view into the common content root; only then does
 * it call onCreateImpl. Subclasses change the title through setCommonTitle. Touch dispatch is
 * overridden so that pressing outside a focused EditText hides the soft keyboard.
 */
package com.nd.slp.favorites.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.slp.favorites.R;

/**
 * 数据绑定 Activity 基类。主要用于统一设置公用的标题头和公用加载页面。
 * <br>{@link #onCreateImpl(Bundle)}代替{@link #onCreate(Bundle)}。
 * <br> {@link #createViewModel()} 创建与 Activity 生命周期绑定的 ViewModel 对象。
 * <br> 可通过 {@link #setCommonTitle(String)} 设置标题头简单内容。
 */
public abstract class FavBaseDatabindingActivity<VM extends FavBaseViewModel> extends BaseBindingActivity implements IFavBaseView {

    /**
     * 创建布局。算法为查找当前 Activity 的布局Id，将其加入公用布局结构层次中。
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_favorite_activity_slp_favorites_base);
        int layoutId = getLayoutId();
        ViewGroup contentView = findViewById(R.id.rl_content_root);
        // With a layout id of 0 or less, or with no content root, nothing is bound: mBinding and
        // mViewModel stay null, yet onCreateImpl still runs.
        if (layoutId > 0 && contentView != null) {
            View view = LayoutInflater.from(this).inflate(layoutId, contentView, false);
            mBinding = DataBindingUtil.bind(view);
            //创建 ViewModel
            mViewModel = createViewModel();
            // The ViewModel is attached before the binding receives it, so afterAttachView has
            // already run and getView() is set first.
            mViewModel.attachView(this);
            if (mBinding != null) {
                mBinding.setVariable(mViewModel.getVariableId(), mViewModel);
            }
            //将布局和公用层次结合
            ViewStub titleStub = view.findViewById(R.id.title_view_stub);
            if (titleStub != null) {
                ViewStubProxy titleStubProxy = new ViewStubProxy(titleStub);
                titleStubProxy.setContainingBinding(mBinding);
                // Created only when the layout has a title stub; otherwise mTitleBar stays null
                // and both setCommonTitle overloads do nothing.
                mTitleBar = new CommonTitleBar(getResources());
                setTitleBar(titleStubProxy, mTitleBar);
            }
            ViewStub stateStub = view.findViewById(R.id.state_view_stub);
            if (stateStub != null) {
                ViewStubProxy stateStubProxy = new ViewStubProxy(stateStub);
                stateStubProxy.setContainingBinding(mBinding);
                // mCommonLoadingState is already set here though it is declared below, because
                // field initializers run at construction, before onCreate.
                setState(stateStubProxy, mCommonLoadingState);
            }
            contentView.addView(view, 0);
        }
        onCreateImpl(savedInstanceState);
    }

    /**
     * See {@link #onCreate(Bundle)}。
     */
    protected abstract void onCreateImpl(@Nullable Bundle savedInstanceState);

    @NonNull
    protected abstract VM createViewModel();

    /**
     * 设置加载状态。
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    protected ViewDataBinding mBinding;
    protected VM mViewModel;
    protected CommonTitleBar mTitleBar;

    /**
     * 设置标题头内容。
     */
    public void setCommonTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public void setCommonTitle(@StringRes int titleId) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(getResources(), titleId);
        }
    }

    /**
     * 点击编辑框以外的区域时隐藏软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for an
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断触摸点是否位于编辑框之外。
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for null or any non-EditText focus, so the keyboard is hidden only while
        // an EditText holds focus.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside. An EditText at left 100 with width 200 has right 300, so a
            // touch at x = 100 or x = 300 returns true, while x = 150 with y inside returns false.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

}
