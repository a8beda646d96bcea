/*
 * Shows one class's combined group report as an expandable knowledge tree that can be filtered.
 * onCreate reads the class id and name from the intent that getIntent builds, wires the filter
 * view to rebuild the tree, and asks the presenter for first data. The presenter's refreshData
 * calls loadData, which fetches the report on an IO thread and caches it on the main thread. Every
 * tree rebuild reads that cached list, so initTreeView relies on a successful loadData having run
 * first. Requests are held in one CompositeDisposable that onDestroy disposes.
 */
package com.nd.sdp.component.slp.health.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.databinding.SlpSpActivityKnowledgeMapGroupBinding;
import com.nd.sdp.component.slp.health.network.HealthService;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.component.slp.health.network.entity.CombineGroupResp;
import com.nd.sdp.component.slp.health.widget.KnowledgeMapGroupHelper;
import com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterGroupView;
import com.nd.sdp.component.slp.health.widget.TreeViewFactory;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeView;
import com.nd.sdp.slp.sdk.view.widget.treeview.helper.TreeHelper;
import com.nd.slp.sdk.networkx.RequestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 体质班级知识图谱页面
 */
public class SpKnowledgeMapGroupActivity extends BaseDatabindngActivity implements IHandlerLoadingStateStub {

    /**
     * Built in the constructor against the health API host, so it already exists before onCreate
     * triggers the first request.
     */
    HealthService mHealthService;

    private TreeView mTreeView;
    private TreeNode mTreeNode;
    private RecyclerView mRecyclerView;
    private String mClassId;
    private String mClassName;

    private SlpSpActivityKnowledgeMapGroupBinding mBinding;
    private CompositeDisposable mCompositeDisposable;
    private List<CombineGroupResp> mCombineGroupResp;

    public SpKnowledgeMapGroupActivity() {
        mHealthService = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService.class);
    }

    /**
     * The extra keys "class_id" and "class_name" must match the keys read back in onCreate.
     */
    static public Intent getIntent(Context context, String classId, String className) {
        Intent intent = new Intent();
        intent.setClass(context, SpKnowledgeMapGroupActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("class_name", className);
        return intent;
    }


    /**
     * Left empty; all setup happens in the onCreate override below.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Presenter with no view model; its refreshData delegates to loadData, so presenter-driven
        // loads and refreshes refetch the report.
        return new BaseDatabindingPresenter() {

            @Override
            protected BaseViewModel createViewModel() {
                return null;
            }

            @Override
            public void refreshData() {
                loadData();
            }
        };
    }

    /**
     * Returns 0 because the layout is set explicitly with setContentView in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slp_sp_activity_knowledge_map_group);
        // The binding must exist before the filter listener is attached and before any tree is
        // built, since both go through mBinding.
        mBinding = DataBindingUtil.bind(mContentView);
        // Created before firstInitData so the first request's disposable has a container to join.
        mCompositeDisposable = new CompositeDisposable();
        Intent intent = getIntent();
        mClassId = intent.getStringExtra("class_id");
        mClassName = intent.getStringExtra("class_name");
        // The class name is formatted into the title string; a missing extra passes null into the
        // format.
        setTitleText(getString(R.string.slp_health_teacher_knowledge_map_title, mClassName));

        // Each filter change rebuilds the whole tree from the cached report using the newly
        // selected filters.
        mBinding.knowledgeMapFilterLayout.setOnFilterSelectedListener(this::initTreeView);

        mPresenter.firstInitData();
    }

    private void loadData() {
        // Asks for the report at "class" scope for this class id; results come back on the main
        // thread because the callbacks touch views.
        Disposable disposable = mHealthService.getSpTeachersGroupReport("class", mClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(combineGroupResps -> {
                    // A null or empty result shows the empty state and leaves any previously
                    // cached report and tree untouched.
                    if (combineGroupResps == null || combineGroupResps.size() == 0) {
                        mPresenter.showEmptyView();
                    } else {

                        mCombineGroupResp = combineGroupResps;
                        // The first build passes every filter the filter view offers, so nothing
                        // is hidden initially.
                        initTreeView(mBinding.knowledgeMapFilterLayout.getAllFilters()); // 初始全选

                    }
                }, throwable->{
                    // An IndexOutOfBoundsException is treated as "no data" and shows the empty
                    // view; any other error shows the failure view, whose retry calls loadData
                    // again.
                    if (throwable instanceof IndexOutOfBoundsException) {
                        mPresenter.showEmptyView();
                    } else {
                        mPresenter.showFailureView();
                    }

                });
        // Kept so onDestroy can cancel a request still in flight, stopping callbacks from touching
        // views after the activity is gone.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {

        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Builds a fresh tree on every call: a new expanded root at level 0, knowledge nodes added by
     * KnowledgeMapGroupHelper from the cached report under the given filters, all nodes expanded,
     * then a new TreeView whose RecyclerView replaces the container's contents.
     */
    private void initTreeView(List<SpKnowledgeUtsStatusFilterGroupView.Filter> filters) {

        // GROUP 根节点
        mTreeNode = TreeNode.root();
        mTreeNode.setLevel(0); // 目前为0 是否要-1？
        mTreeNode.setExpanded(true);

        // 知识节点
        KnowledgeMapGroupHelper.buildKnowledge(mTreeNode, mTreeNode.getLevel(), mCombineGroupResp, filters);

        // 设置默认的展开策略  全部展开
        TreeHelper.expandAll(mTreeNode);

        ViewGroup contentRootView = (ViewGroup) mBinding.getRoot().findViewById(R.id.knowledge_tree_container);
        TreeViewFactory treeViewFactory = new TreeViewFactory(null);
        mTreeView = new TreeView(mTreeNode, getApplicationContext(), treeViewFactory);
        mRecyclerView = (RecyclerView) mTreeView.getView();
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        // Clearing the container first keeps exactly one tree on screen when filters change.
        contentRootView.removeAllViews();
        contentRootView.addView(mRecyclerView);
        // When the filters leave the root without children, the no-data empty state is shown but
        // the content view, which holds the filter layout, is kept visible.
        if (mTreeNode.getChildren().isEmpty()) {
            mPresenter.showEmptyView(R.string.slp_health_best_master_nodata);
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mPresenter.showSuccessView();
        }

    }

    /**
     * Tapping the empty state refetches the report; the error state below does the same.
     */
    @Override
    public void onClickEmptyState(View view) {
        loadData();
    }

    @Override
    public void onClickErrorState(View view) {
        loadData();
    }
}
