/*
 * Base list screen: a RecyclerView whose adapter is built from the dataSource list, a
 * pull-to-refresh spinner, an empty view shown through the adapter, and an error view that
 * replaces the list. Subclasses fill dataSource, notify rvAdapter and drive the state helpers.
 * initData resets the list and shows the spinner, and loadDataFinish hides it. initView must run
 * before any helper, since the helpers use the views it looks up.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.ViewBindAdapter;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、空视图和错误视图的列表基础类
 */

public class BaseKlRecrycleFragment extends BaseFragment {

    protected static final String TAG = BaseKlRecrycleFragment.class.getSimpleName();
    private SwipyRefreshLayout mSwipyLayout;
    private RecyclerView recyclerView;
    /**
     * Subclasses change dataSource in place and then notify rvAdapter, which was built from this
     * list.
     */
    ViewBindAdapter rvAdapter;
    List dataSource = new ArrayList();
    private View emptyView;

    private View errorView;

    //通用参数
    static final String KEY_COURSE = "key_course";
    static final String KEY_CODE_ID = "key_code_id";
    static final String KEY_UTS_STATUS = "key_uts_status";

    SLPClientService slpClientService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is built once per fragment in onCreate.
        slpClientService = RequestClient.buildService(getActivity(), SLPClientService.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kl_improve_issue;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findView(R.id.slp_recyclerView);
        mSwipyLayout = (SwipyRefreshLayout) findView(R.id.swipyrefreshlayout);
        // Pull-to-refresh is only enabled when a subclass overrides getOnRefreshListener to return
        // non-null; the default returns null.
        if (getOnRefreshListener() != null) {
            //有下拉刷新的 targetFrgment
            mSwipyLayout.setEnabled(true);
            mSwipyLayout.setOnRefreshListener(getOnRefreshListener());
        } else {
            mSwipyLayout.setEnabled(false);
        }
        mSwipyLayout.setColorSchemeResources(R.color.slp_main_color);

        rvAdapter = new ViewBindAdapter(dataSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rvAdapter);

        errorView = findView(R.id.error_view);
        errorView.setVisibility(View.GONE);
        // Retry shows the spinner and runs initData again, which clears dataSource and hides the
        // error view.
        findView(R.id.slp_error_button).setOnClickListener(view -> {
            //重新加载
            showSwipeLayout();
            initData();

        });

        //设置空的view
        emptyView = View.inflate(getActivity(), R.layout.slp_layout_empty, null);
        // The empty view gets a minimum height from a dimension resource and stays hidden until
        // showEmptyView.
        int minimumHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.empty_recryview_height);
        emptyView.setMinimumHeight(minimumHeight);
        emptyView.setVisibility(View.GONE);
        rvAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears the shared list without notifying the adapter.
        dataSource.clear();
        hideErrorView();
        showSwipeLayout();
    }

    void loadDataFinish() {
        hideSwipteLayout();
    }

    void showSwipeLayout() {
        // setRefreshing is posted to the layout's message queue rather than called directly, so it
        // runs on the UI thread after work already queued there.
        mSwipyLayout.post(() -> mSwipyLayout.setRefreshing(true));
    }

    private void hideSwipteLayout() {
        mSwipyLayout.post(() -> mSwipyLayout.setRefreshing(false));
    }


    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // Notifies the adapter so its rows are rebuilt with the empty view now visible.
        rvAdapter.notifyDataSetChanged();
    }

    void showErrorView() {
        // The error view replaces the whole list; hideErrorView reverses both visibilities.
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    SwipyRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return null;
    }

}
