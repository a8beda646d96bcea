/*
 * Fragment base for pager pages that reports visibility through onFragmentVisibleChange. The calls
 * come from setUserVisibleHint, and from onViewCreated for a page already visible when its view is
 * created. Hints are reported only once a subclass has set mRootView. hasCreateView() checks that
 * field, not the private flag of the same name.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ViewPagerFragment extends Fragment {

    private static final String TAG = "ViewPagerFragment";
    /**
     * 控件是否创建
     */
    private boolean hasCreateView;

    /**
     * Fragment控制是否可见
     */
    private boolean isFragmentVisible;

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Case of a page visible when its view is created: the flag is still false from onCreate,
        // so it gets a true callback here.
        if (!hasCreateView && getUserVisibleHint()) {
            // 进入Fragment可见状态
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints arriving before the subclass sets mRootView are dropped without a callback.
        if (mRootView == null) {
            return;
        }
        // After any hint has been handled, onViewCreated no longer fires the visible callback for
        // this instance.
        hasCreateView = true;
        if (isVisibleToUser) {
            //进入Fragment可见状态
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        } else {
            //Fragment从可见状态转为不可见状态
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
            return;
        }
    }

    public boolean hasCreateView() {
        return mRootView !=null;
    }
    /**
     * Empty by default; visible is true on entering the visible state and false on leaving it.
     */
    protected void onFragmentVisibleChange(boolean visible) {

    }

}
