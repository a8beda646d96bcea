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
public class FoShiOrderListActivity extends NewStoreBaseActivity implements FoShiOrderListView {
    private final FoShiOrderListPresenter mPresenter = new FoShiOrderListPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), FoShiOrdersFragment.getInstance(0))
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
}
