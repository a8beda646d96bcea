/*
 * Shows one student's knowledge map as an expandable tree. The student id and name come in as
 * intent extras written by getIntent. onCreate hands the first load to the presenter, and its
 * refreshData runs loadData, which fetches the report on an io thread and handles it on the main
 * thread. The last non-empty response is cached, so a filter change rebuilds the tree without
 * another request. Each rebuild swaps a fresh tree list into the container and picks the empty or
 * success state, and onDestroy disposes the CompositeDisposable that holds the pending request.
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
import com.nd.sdp.component.slp.health.databinding.SlpSpActivityKnowledgeMapPersonalBinding;
import com.nd.sdp.component.slp.health.network.HealthService;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.component.slp.health.network.entity.CombineGroupResp;
import com.nd.sdp.component.slp.health.widget.KnowledgeMapHelper;
import com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterView;
import com.nd.sdp.component.slp.health.widget.TreeViewFactory;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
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

public class KnowledgeMapPersonalActivity extends BaseDatabindngActivity implements IHandlerLoadingStateStub {

    /**
     * Built when the field is initialised, against the health API host, before onCreate runs.
     */
    HealthService mHealthService = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService.class);
    private TreeView mTreeView;
    private TreeNode mTreeNode;
    private RecyclerView mRecyclerView;
    private SlpSpActivityKnowledgeMapPersonalBinding mBinding;
    private String mStudentId;
    private String mStudentName;
    /**
     * Last non-empty response list; it stays null until the first successful load and is not
     * cleared by later empty results.
     */
    private List<CombineGroupResp> mCombineGroupResp;
    private CompositeDisposable mCompositeDisposable;


    public static Intent getIntent(Context context, String studentId, String studentName) {
        Intent intent = new Intent();
        intent.setClass(context, KnowledgeMapPersonalActivity.class);
        intent.putExtra("student_id", studentId);
        intent.putExtra("student_name", studentName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sp_activity_knowledge_map_personal);
        // The binding is taken from mContentView, the root that setContentView filled, so the
        // filter layout and tree container are reached through it.
        mBinding = DataBindingUtil.bind(mContentView);
        mCompositeDisposable = new CompositeDisposable();
        Intent intent = getIntent();
        mStudentId = intent.getStringExtra("student_id");
        mStudentName = intent.getStringExtra("student_name");
        setTitleText(getString(R.string.slp_health_teacher_knowledge_map_title, mStudentName));
        // A filter change rebuilds the tree from the cached list with the newly chosen filters
        // rather than fetching again.
        mBinding.knowledgeMapFilterLayout.setOnFilterSelectedListener(filters -> {
            initTreeView(mCombineGroupResp, filters);
        });
        mPresenter.firstInitData();
    }

    /**
     * The layout is set directly in onCreate, so no layout id is supplied here and onCreateImpl
     * does nothing.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

    }

    @Override
    protected BaseDatabindingPresenter createPresenter() {
        // The presenter has no view model; its only job here is to send refreshData to loadData.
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

    private void loadData() {
        Disposable disposable = mHealthService.getSpTeachersSingleReport(mStudentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(combineGroupResps -> {
                            // A null or empty list shows the empty state and leaves any earlier
                            // cached list as it was.
                            if (combineGroupResps != null && combineGroupResps.size() != 0) {
                                mCombineGroupResp = combineGroupResps;
                                initTreeView(combineGroupResps, mBinding.knowledgeMapFilterLayout.getAllFilters());
                            } else {
                                mPresenter.showEmptyView();
                            }
                        },
                        throwable -> {
                            // An IndexOutOfBoundsException is treated as "no data" and shows the
                            // empty state; any other error shows the failure view, whose click
                            // runs loadData again.
                            if (throwable instanceof IndexOutOfBoundsException) {
                                mPresenter.showEmptyView();
                            } else {
                                mPresenter.showFailureView();
                            }
                        });

        // Holding the subscription here lets onDestroy cancel a request that is still in flight,
        // so the callbacks do not touch views after destruction.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Rebuilds the whole tree on each call: a new expanded root at level 0, children added by
     * KnowledgeMapHelper according to the filters, then every node expanded.
     */
    private void initTreeView(List<CombineGroupResp> combineGroupResps, List<SpKnowledgeUtsStatusFilterView.Filter> filters) {
        mTreeNode = TreeNode.root();
        mTreeNode.setLevel(0);
        mTreeNode.setExpanded(true);

        KnowledgeMapHelper.buildKnowledge(mTreeNode, mTreeNode.getLevel(), combineGroupResps, filters);
        TreeHelper.expandAll(mTreeNode);
        ViewGroup container = (ViewGroup) mBinding.getRoot().findViewById(R.id.knowledge_tree_container);
        // The TreeView gets the application context, not the activity, and its getView result is
        // used as the RecyclerView placed in the container.
        mTreeView = new TreeView(mTreeNode, this.getApplicationContext(), new TreeViewFactory(null));
        mRecyclerView = (RecyclerView) mTreeView.getView();
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Clearing first means repeated filter changes replace the list instead of adding one more
        // list each time.
        container.removeAllViews();
        container.addView(mRecyclerView);

        // When the filters leave no child nodes, the empty message is shown but the content view,
        // which holds the filter layout, is kept visible so another filter can still be chosen.
        if (mTreeNode.getChildren().isEmpty()) {
            mPresenter.showEmptyView(R.string.slp_health_best_master_nodata);
            mContentView.setVisibility(View.VISIBLE);
        } else {
            mPresenter.showSuccessView();
        }
    }

    /**
     * Both the empty and error states retry by fetching again.
     */
    @Override
    public void onClickEmptyState(View v) {
        loadData();
    }

    @Override
    public void onClickErrorState(View v) {
        loadData();
    }
}
