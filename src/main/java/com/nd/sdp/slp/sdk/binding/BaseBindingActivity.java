/*
 * Base activity that inflates a shared title bar, search bar and loading-state layout from
 * ViewStubProxy objects, binding each to a model with this activity as handler. Each setter
 * registers an inflate listener before it inflates, so binding happens inside the listener, and a
 * stored proxy field stops later calls for that stub. The activity also applies the app theme and
 * a language-adjusted base context, and hides the soft keyboard when a touch starts outside every
 * EditText. It forwards NdPermissions grant or deny results, with their request code, to one
 * registered listener.
 */
package com.nd.sdp.slp.sdk.binding;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.nd.android.skin.util.LanguageUtils;
import com.nd.sdp.slp.common.intf.ICheckPermission;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.NdPermissions;
import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonTitleBarStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用 DataBinding 的 Activity 封装基类，
 * <p>
 * 子类调用 setTitleBar(ViewStubProxy, ...) 传入一个 viewStubProxy，这个类会自动填充他对应的布局
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public class BaseBindingActivity extends AppCompatActivity implements ICheckPermission,
        IHandlerLoadingStateStub, IHandlerSearchStub {

    // Static, so it holds the base class name even when a subclass logs with it.
    protected static final String TAG = BaseBindingActivity.class.getSimpleName();

    // Each proxy field doubles as an "already set" flag: once it is non-null, the matching setter
    // returns without binding again.
    private ViewStubProxy mTitleStubProxy;
    private ViewStubProxy mSearchStubProxy;
    private ViewStubProxy mStateStubProxy;

    // Null until setSearchBar runs; the inflate listener and onClickSearchClear both read this
    // field.
    private CommonSearchModel mSearchModel;
    // When null, permission results are dropped.
    private ICheckPermissionListener mCheckPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which still precedes layouts that a subclass inflates later in
        // its own onCreate.
        setTheme(R.style.SlpAppTheme);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources and strings read through this activity come from the context that
        // LanguageUtils returns, not the raw one passed in.
        super.attachBaseContext(LanguageUtils.getContextSinceAPI24(newBase));
    }


    /**
     * 统一标题栏，传递标题的 Resource Id
     *
     * @param stubProxy viewStub 代理
     * @param titleRes  标题 R value
     */
    public void setTitleBar(ViewStubProxy stubProxy, int titleRes) {
        // Resolves the resource id to text, then follows the String path.
        setTitleBar(stubProxy, getString(titleRes));
    }

    /**
     * 统一标题栏，传递标题的 String
     *
     * @param stubProxy viewStub 代理
     * @param title     标题 String
     */
    public void setTitleBar(ViewStubProxy stubProxy, String title) {
        // Builds a default CommonTitleBar from this activity's resources and the title.
        setTitleBar(stubProxy, new CommonTitleBar(this.getResources(), title));
    }

    /**
     * 统一标题栏，传递 CommonTitleBar 对象
     *
     * @param stubProxy viewStub 代理
     * @param titleBar  标题栏模型，可为自定义子类
     */
    public void setTitleBar(ViewStubProxy stubProxy, final CommonTitleBar titleBar) {

        // Only the first title bar per activity is bound; a later call is ignored even with a
        // different proxy or model.
        if (mTitleStubProxy != null) {
            return;
        }

        mTitleStubProxy = stubProxy;

        // The listener must be registered before inflate() below, because a stub inflates only
        // once and binding happens only in this callback.
        stubProxy.setOnInflateListener((stub, inflated) -> {

            CommonTitleBarStubBinding binding = DataBindingUtil.bind(inflated);
            binding.setHandler(this);
            binding.setTitleBar(titleBar);
        });

        inflate(stubProxy);

    }

    public void setSearchBar(ViewStubProxy stubProxy, CommonSearchModel searchModel) {

        if (mSearchStubProxy != null) {
            return;
        }

        // Model and proxy are stored before the null check, so a null proxy still marks the search
        // bar as set and keeps the model for onClickSearchClear.
        mSearchModel = searchModel;
        mSearchStubProxy = stubProxy;

        if (stubProxy == null) {
            return;
        }

        stubProxy.setOnInflateListener((stub, inflated) -> {

            CommonSearchStubBinding binding = DataBindingUtil.bind(inflated);

            // 如果没有设置标志就用类名作为标志
            if (TextUtils.isEmpty(mSearchModel.bizType.get())) {
                // getClass() returns the runtime subclass, so a subclass named SearchActivity gets
                // bizType "SearchActivity".
                mSearchModel.bizType.set(BaseBindingActivity.this.getClass().getSimpleName());
            }

            binding.setHandler(this);
            binding.setSearch(mSearchModel);

        });

        inflate(stubProxy);
    }

    /**
     * @param stateModel 通用状态封装模型， 对应 view_error_layout ，viewModel <code>CommonLoadingState</code>.
     */
    public void setState(ViewStubProxy stubProxy, CommonLoadingState stateModel) {

        if (mStateStubProxy != null) {
            return;
        }

        mStateStubProxy = stubProxy;

        stubProxy.setOnInflateListener((stub, inflated) -> {

            CommonStateStubBinding binding = DataBindingUtil.bind(inflated);
            binding.setHandler(this);

            // Fills in missing resources so the model can turn string ids into text.
            if (stateModel.getResources() == null) {
                stateModel.setResources(getResources());
            }

            if (TextUtils.isEmpty(stateModel.getTipsMessage())) {
                // An empty tips message falls back to the generic error text, regardless of the
                // actual failure.
                stateModel.setTipsMessage(R.string.slp_sdk_view_error_layout_error_msg);
            }

            binding.setLoadingState(stateModel);

        });

        inflate(stubProxy);
    }

    /**
     * 填充 stub 布局，所有 binding 初始化完之后才会调用
     */
    private void inflate(ViewStubProxy stubProxy) {
        // A ViewStub is removed from its parent when it inflates and cannot inflate again, so the
        // check keeps repeat calls from failing.
        if (!stubProxy.isInflated()) {
            stubProxy.getViewStub().inflate();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 标题栏左 icon 点击
     */
    public void onClickTitleLeft(View v) {
        // The left title icon behaves like the back key.
        onBackPressed();
    }

    /**
     * 标题栏文字点击
     */
    public void onClickTitleText(View v) {

    }

    /**
     * 标题栏右边点击
     */
    public void onClickTitleRight(View v) {

    }

    /**
     * 标题栏右边第二个点击
     */
    public void onClickTitleRight2(View v) {

    }

    @Override
    public void onSearchTextChanged(Editable s) {

    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    @Override
    public void onClickEmptyState(View v) {
    }

    @Override
    public void onClickErrorState(View v) {
    }


    /**
     * 清除搜索框事件
     */
    @Override
    public void onClickSearchClear(View v) {
        // Needs setSearchBar to have run first, because mSearchModel is null until then.
        mSearchModel.setSearchText("");
    }

    public void showToast(final int strRes) {
        showToast(getString(strRes));
    }

    public void showToast(final int strRes, final int duration) {
        showToast(getString(strRes), duration);
    }

    public void showToast(final String msg) {
        // Toasts without an explicit duration use Toast.LENGTH_SHORT.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(final String msg, final int duration) {

        Toast.makeText(this, msg, duration).show();
    }

    //点击空白区域隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so hiding is decided once, at the start of each gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // Acts only when an EditText holds focus and the decor view can be searched for other
            // fields.
            if (view instanceof EditText && getWindow() != null && getWindow().getDecorView() instanceof ViewGroup) {
                List<EditText> allEditViews = getAllEditViews((ViewGroup) getWindow().getDecorView());
                if (!allEditViews.isEmpty()) {
                    boolean mightBeEditView = false;
                    for (EditText editText : allEditViews) {
                        // A touch on any visible EditText, not just the focused one, counts as
                        // inside, so tapping from one field to another keeps the keyboard open.
                        if (inViewRect(editText, ev)) {
                            mightBeEditView = true;
                            break;
                        }
                    }
                    if (!mightBeEditView) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Uses the focused view's window token to hide the keyboard; focus
                            // itself is not cleared.
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                }
            }
        }
        // Normal dispatch runs for every event, so hiding the keyboard does not consume the touch.
        // If it throws IllegalArgumentException, the error is logged and the event is reported as
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "dispatchTouchEvent:" + e.getMessage());
        }
        return true;
    }

    private boolean inViewRect(View view, MotionEvent ev) {
        // The view's global visible bounds are tested against raw touch coordinates rounded to
        // whole pixels, so raw (100.6, 40.2) is tested as (101, 40). For a view with nothing
        // visible the empty rect contains no point.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(Math.round(ev.getRawX()), Math.round(ev.getRawY()));
    }

    /**
     * DO NOT USE 不再使用
     */
    @Deprecated
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when v is an EditText and the event lies strictly outside its bounds; for
        // any other view it returns false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            // 获取输入框在窗口中的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Right and bottom edges are derived from the top-left position plus the view's size.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //判断是否处在输入框的范围内，不在的话则应该隐藏输入法
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取 ViewGroup 里所有的 EditText, 忽略层级但是深度遍历
     *
     * @param viewGroup 父容器
     * @return List<EditText>
     */
    private List<EditText> getAllEditViews(ViewGroup viewGroup) {
        // Depth-first: ViewGroup children are searched recursively and EditText leaves are
        // collected in layout order. An empty result makes dispatchTouchEvent skip hiding.
        List<EditText> views = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getAllEditViews((ViewGroup) child));
            } else if (child instanceof EditText) {
                views.add((EditText) child);
            }
        }
        return views;
    }

    @Override
    public void checkEssentialPermission(List<String> permissions, final int requestCode) {
        // The two consumers map grant and denial to the listener's callbacks, each carrying the
        // caller's requestCode.
        NdPermissions.request(this, permissions, new NdPermissions.Consumer() {
            @Override
            public void accept() {
                if (mCheckPermissionListener != null) {
                    mCheckPermissionListener.onPermissionGranted(requestCode);
                }
            }
        }, new NdPermissions.Consumer() {
            @Override
            public void accept() {
                if (mCheckPermissionListener != null) {
                    mCheckPermissionListener.onPermissionDenied(requestCode);
                }
            }
        });
    }

    @Override
    public void setCheckPermissionListener(ICheckPermissionListener listener) {
        // Replaces any earlier listener; passing null makes later results be dropped.
        mCheckPermissionListener = listener;
    }
}
