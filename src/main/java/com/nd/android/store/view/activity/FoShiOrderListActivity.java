package com.nd.android.store.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.store.view.activity.presenter.FoShiOrderListPresenter;
import com.nd.android.store.view.activity.view.FoShiOrderListView;
import com.nd.android.store.view.fragment.FoShiOrdersFragment;

import java.util.HashMap;

/**
 * The user's orders of held goods: all of them in one list, whose unread states its presenter reads.
 */
public class FoShiOrderListActivity extends NewStoreBaseActivity implements FoShiOrderListView, FoShiOrdersFragment.ActivityCallBack {
    private final FoShiOrderListPresenter mPresenter = new FoShiOrderListPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // The one list is the page shown, so it loads at once.
        FoShiOrdersFragment fragment = FoShiOrdersFragment.getInstance(0);
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment)
                .commitAllowingStateLoss();
        mPresenter.onViewAttach(this);
        mPresenter.getFoShiUnreadStatus();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onViewDetach();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateRedDot(HashMap<String, String> feedbacks) {
    }

    @Override
    public void updateTabRedDot(String[] unreadStatus) {
    }

    @Override
    public int getCurrentFragmentType() {
        return 0;
    }

    @Override
    public void hasNoApplyFoShi() {
        // The list's own empty view tells the user that there are no orders.
    }
}
