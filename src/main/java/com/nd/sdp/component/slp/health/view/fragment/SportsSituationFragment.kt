/*
 * Shows the current student's sport-modeling knowledge levels as a fully expanded tree. loadData
 * fetches the report list, caches it and passes it to initTreeView, which builds TreeNodes
 * filtered by the filter view's selection and places the TreeView's RecyclerView into the
 * container. A change of filter rebuilds the tree from the cached list without a new request.
 * mCommonLoadingState drives the loading, empty, error and finished views, and tapping the empty
 * or error view retries loadData. Tapping a node with a known status code opens a resource
 * recommendation page, and subscriptions are disposed in onDestroy.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivitySportModelingBinding
import com.nd.sdp.component.slp.health.enums.SportModelingStatus
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.SportModelingKnowledgeLevelData
import com.nd.sdp.component.slp.health.util.SportModelingKnowledgeTreeUtils
import com.nd.sdp.component.slp.health.widget.SportModelingStatusFilterView
import com.nd.sdp.component.slp.health.widget.listener.OnSportModelingLevelClickListener
import com.nd.sdp.component.slp.health.widget.nodeview.SportModelingLevel1View
import com.nd.sdp.component.slp.health.widget.nodeview.SportModelingLevel2View
import com.nd.sdp.component.slp.health.widget.nodeview.SportModelingLevel3View
import com.nd.sdp.slp.common.SlpComponent
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeView
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewFactory
import com.nd.sdp.slp.sdk.view.widget.treeview.helper.TreeHelper
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class SportsSituationFragment : BaseBindingFragment() {
    private var mBinding: SlpHealthActivitySportModelingBinding? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Stays null until the first onNext; the filter listener rebuilds from this list instead of
     * fetching again.
     */
    private var mSportModelingKnowledgeLevelDataList: List<SportModelingKnowledgeLevelData>? = null
    private val mCommonLoadingState = CommonLoadingState()
    private val service: HealthService = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)

    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and its listeners are created only once, but loadData below runs on every
        // onCreateView, so the data is fetched again each time the view is recreated.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_health_activity_sport_modeling, container, false)
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub, mCommonLoadingState)

            mBinding?.knowledgeMapFilterLayout?.setOnFilterSelectedListener(object : SportModelingStatusFilterView.OnFilterSelectedListener {
                override fun onSelected(filters: List<SportModelingStatusFilterView.Filter>) {
                    // A filter chosen before any data has arrived is ignored, because the list is
                    // still null.
                    mSportModelingKnowledgeLevelDataList?.let { initTreeView(it, filters) }
                }

            })
        }
        loadData()
        return mBinding?.root
    }

    private val mItemClickListener = object : OnSportModelingLevelClickListener {
        override fun onItemClick(data: SportModelingKnowledgeLevelData?) {
            data?.let {
                val levelCode = data.levelCode
                // Only these four status codes open the recommendation page; a tap on a node with
                // any other level code does nothing.
                if (levelCode == SportModelingStatus.EXCELLENT.value
                        || levelCode == SportModelingStatus.GOOD.value
                        || levelCode == SportModelingStatus.UP.value
                        || levelCode == SportModelingStatus.NOT_UP.value) {
                    // The knowledge name is URI-encoded because it may contain spaces or reserved
                    // characters, while the code and level values are inserted as they are.
                    val url = SlpComponent.STUDENT.componentUri + "/kl_sport_res_recommend?knowledge_code=${data.knowledgeCode}&knowledge_name=${Uri.encode(data.knowledgeName)}&level_code=$levelCode"
                    AppFactory.instance().iApfPage.goPage(activity, url)
                }
            }
        }
    }

    private fun loadData() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        val disposable: Disposable = service.getHealthyKnowledgeReports(UCManager.getInstance().currentUserId, null, null)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(
                        onError = {
                            if (it is IndexOutOfBoundsException) {
                                mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                            } else {
                                mCommonLoadingState.state = CommonLoadingState.State.ERROR
                            }
                        },
                        onNext = {
                            mSportModelingKnowledgeLevelDataList = it
                            if (it.isNotEmpty()) {
                                // If the filter view reports no filters, the empty state is shown
                                // instead of a tree.
                                mBinding?.knowledgeMapFilterLayout?.allFilters?.let {
                                    // The list was assigned just above in this same callback, so
                                    // it is non-null here.
                                    initTreeView(mSportModelingKnowledgeLevelDataList!!, it)
                                } ?: run {
                                    mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                                }
                            } else {
                                mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                            }
                        }
                )
        // Each retry adds another subscription, and all of them are disposed together in
        // onDestroy.
        mCompositeDisposable.add(disposable)
    }

    private fun initTreeView(list: List<SportModelingKnowledgeLevelData>,
                             filters: @JvmSuppressWildcards List<SportModelingStatusFilterView.Filter>) {
        // If the fragment is detached, this returns without changing the state, so the screen can
        // stay in LOADING.
        val context = context?.applicationContext ?: return
        val root = TreeNode.root()
        // Nodes added by buildKnowledge get levels counted from this root, and TreeViewFactory
        // picks the row binder by that level.
        root.level = 0
        root.isExpanded = true
        SportModelingKnowledgeTreeUtils.buildKnowledge(root, root.level, list, filters)
        // Filters that remove every node show the "no data" message; the EMPTY states set in
        // loadData keep whatever message was set before.
        if (root.children.isEmpty()) {
            mCommonLoadingState.setEmptyMessge(resources.getString(R.string.slp_health_sorry_nodata))
            mCommonLoadingState.state = CommonLoadingState.State.EMPTY
            return
        }
        TreeHelper.expandAll(root)
        val knowledgeTreeContainer = mBinding?.root?.findViewById<View>(R.id.knowledge_tree_container)
        if (knowledgeTreeContainer is ViewGroup) {
            val treeView = TreeView(root, context, TreeViewFactory())
            // If the TreeView is not backed by a RecyclerView, the container keeps its old
            // content, yet the state below still becomes FINISHED.
            if (treeView.view is RecyclerView) {
                mRecyclerView = treeView.view as RecyclerView
                treeView.view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Clearing the container first means a rebuild after a filter change replaces the
                // old tree instead of stacking a second one.
                knowledgeTreeContainer.removeAllViews()
                knowledgeTreeContainer.addView(treeView.view)
            }
        }
        mCommonLoadingState.state = CommonLoadingState.State.FINISHED
    }

    override fun onClickEmptyState(view: View) {
        loadData()
    }

    override fun onClickErrorState(view: View) {
        loadData()
    }

    override fun onDestroy() {
        // Disposing cancels pending requests; a CompositeDisposable disposes at once anything
        // added to it after this point.
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        super.onDestroy()
    }

    inner class TreeViewFactory : BaseNodeViewFactory() {
        /**
         * Levels 0, 1 and 2 map to the Level1, Level2 and Level3 views; any deeper level falls
         * back to the Level1 view.
         */
        override fun getNodeViewBinder(view: View, level: Int): BaseNodeViewBinder = when (level) {
            0 -> SportModelingLevel1View(view, mItemClickListener)
            1 -> SportModelingLevel2View(view, mItemClickListener)
            2 -> SportModelingLevel3View(view, mItemClickListener)
            else -> SportModelingLevel1View(view, mItemClickListener)
        }
    }
}
