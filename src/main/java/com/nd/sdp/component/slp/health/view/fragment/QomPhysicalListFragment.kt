/*
 * Shows the current user's physical-quality exams as a paged list that can be filtered, refreshed
 * by pulling down, and extended by scrolling. onCreateView builds the binding once: it wires the
 * adapter, the scroll and refresh listeners, and two filter rows (modules come from
 * QualityModuleStore, exam statuses are fixed), then calls loadData(0). loadData requests a page
 * by offset with the selected module and status codes, and setViewModel writes the result into
 * mData, the list the adapter shares, and sets the loading state. Opening a ready or joining exam
 * records its id, and onResume then re-fetches that exam's status and updates its row.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpHealthExamFragmentQomPhysicalListBinding
import com.nd.sdp.component.slp.health.enums.QomPhysicalStatus
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.entity.QomExamStatusData
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData
import com.nd.sdp.component.slp.health.view.activity.QomPhysicalExamActivity
import com.nd.sdp.component.slp.health.view.adapter.QomPhysicalAdapter
import com.nd.sdp.component.slp.health.view.vm.QomPhysicalItemModel
import com.nd.sdp.slp.datastore.IStoreLoadBack
import com.nd.sdp.slp.datastore.QualityModuleStore
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class QomPhysicalListFragment : BaseBindingFragment() {

    /**
     * Holds every request subscription. It is disposed in onDestroyView, and RxJava disposes
     * anything added to a disposed composite at once, so a new one is created in onCreateView and,
     * if needed, in onResume.
     */
    private lateinit var mCompositeDisposable: CompositeDisposable
    private val mHealthServiceApi: HealthService = RequestClient.buildService(HealthService::class.java)
    private lateinit var mAdapter: QomPhysicalAdapter
    /**
     * Kept after the view is destroyed. onCreateView only inflates, wires listeners and builds
     * filters while this is null, so a later onCreateView returns the same root and only reloads
     * data.
     */
    private var mBinding: SlpHealthExamFragmentQomPhysicalListBinding? = null
    private val mCommonLoadingState:CommonLoadingState =CommonLoadingState()
    /**
     * The same list instance is handed to the adapter, so each change here must be followed by a
     * notify call on mAdapter.
     */
    private val mData: MutableList<QomPhysicalItemModel> = arrayListOf()
    /**
     * Null until a module is tapped, and the request gets null in that case. Tapping "All" sets it
     * to the empty code instead.
     */
    private var mModuleCodeSelected: String? = null
    private var mExamStatusCodeSelected: String? = null
    /**
     * Set when a READY or JOINING exam is opened. onResume uses it once and then clears it.
     */
    private var selectedExamId: String? = null

    companion object {
        const val QOM_MODULE_PARENT_CODE = "physical"
        const val QOM_MODULE_CODE = "health_education"
        /**
         * Page size. The offset of the next page is the number of rows already held, so pages
         * follow each other with no gaps.
         */
        const val ROW_LIMIT = 20;

        @JvmStatic
        fun newInstance(): QomPhysicalListFragment {
            var fragment = QomPhysicalListFragment()
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mCompositeDisposable = CompositeDisposable()
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.slp_health_exam_fragment_qom_physical_list, container, false)
            mBinding?.setFragment(this)
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub,mCommonLoadingState)
            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(container?.context, RecyclerView.VERTICAL, false)
            mAdapter = QomPhysicalAdapter(mData)
            mAdapter.onItemClickListener = (object : QomPhysicalAdapter.OnItemClickListener {
                override fun onItemClick(view: View,  model: QomPhysicalItemModel) {
                    // Only READY, JOINING and MARKED exams open the exam activity. EXPIRED and any
                    // other status do nothing on tap.
                    val status = model.data.status
                    if (status == QomPhysicalStatus.READY.value ||
                            status == QomPhysicalStatus.JOINING.value ||
                            status == QomPhysicalStatus.MARKED.value) {

                        // Only READY and JOINING are recorded for the status refresh in onResume,
                        // since only their state can change while the exam is open. MARKED exams
                        // open without it.
                        if (QomPhysicalStatus.READY.value == model.data.status
                                || QomPhysicalStatus.JOINING.value == model.data.status) {
                            selectedExamId = model.data.id
                        }
                        startActivity(QomPhysicalExamActivity.getIntent(
                                this@QomPhysicalListFragment.context!!,
                                model.data.title,
                                model.data.status,
                                model.data.id,
                                model.data.paperId,
                                model.data.sessionId))
                    }else if (status == QomPhysicalStatus.EXPIRED.value) {

                    }
                }
            })
            mBinding?.recyclerView?.adapter = mAdapter
            // With 20 rows held, onLastItemVisible asks for offset 20. loadData drops that call
            // while another request is still in flight.
            mBinding?.recyclerView?.setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
                override fun onScrollUp() {
                    mAdapter.setDefaultFooterView()
                }

                override fun onLastItemVisible(lastItemPosition: Int) {
                    loadData(mData.size)
                }
            })

            mBinding?.swipeRefreshLayout?.setColorSchemeResources(R.color.slp_main_color)
            mBinding?.swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadData(0)
                }
            })
            // Both filter rows are built only with the first binding. The module row fills in
            // whenever the store calls back.
            initExamStatus()
            loadModulesCategory()
        }

        // Runs on every view creation, including when the binding is reused, so the list always
        // restarts from the first page.
        loadData(0)

        return mBinding?.root
    }
    override fun onResume() {
        super.onResume()
        // Refresh the status of the exam that was opened from the list
        if (selectedExamId != null) {
            // A composite left disposed by onDestroyView would cancel the new request at once, so
            // a fresh one is made first.
            if (mCompositeDisposable.isDisposed) {
                mCompositeDisposable = CompositeDisposable()
            }
            var disposable = mHealthServiceApi.getQomExamStatus(selectedExamId!!)
                    .onBackpressureLatest()
                    .schedule()
                    .subscribeBy(onError = {

                    }, onNext = { data: QomExamStatusData ->
                        run {

                            // Looks for the returned id in mData and stops at the first match. The
                            // row is redrawn even when the status is unchanged. sessionId is only
                            // copied when the status differs. On error nothing happens, and the
                            // row keeps its old status.
                            for (i in 0..mData.size - 1) {
                                if (data.id == mData.get(i).data.id) {
                                    if(mData.get(i).data.status != data.status) {
                                        mData.get(i).data.status = data.status
                                        mData.get(i).data.sessionId = data.sessionId
                                    }

                                    mAdapter.notifyItemChanged(i)
                                    break;

                                }
                            }

                        }
                    })
            mCompositeDisposable.add(disposable)
            // Cleared so the next resume does not fetch the same exam again unless it is opened
            // again.
            selectedExamId = null
        }

    }

    fun loadData(offset: Int) {
        // A first-page call made while a request is in flight cancels that request and starts
        // again, so a refresh or filter change is not lost. A later-page call is dropped.
        if(isRefreshing){
            if (offset != 0) {
                return
            }
            // A disposed request never reaches onError or onNext, so isRefreshing stays true. The
            // new request below takes over clearing it.
            mListDisposable?.dispose()
        }
        isRefreshing = true
        var disposable = mHealthServiceApi.getMyQomExams(QOM_MODULE_PARENT_CODE, mModuleCodeSelected,offset, ROW_LIMIT,mExamStatusCodeSelected)
                .onBackpressureLatest().schedule().subscribeBy(onError = {
                    if (offset == 0) {
                        // A failed first page switches the whole view to the error state, which
                        // retries through onClickErrorState. A failed later page only shows a
                        // toast and keeps the rows already shown.
                        mCommonLoadingState.state = CommonLoadingState.State.ERROR
                    } else {
                        showToast(R.string.slp_sdk_view_network_invalid)
                    }
                    mAdapter.removeFooterView()
                    isRefreshing = false
                }, onNext = {
                    setViewModel(offset, it)
                    mAdapter.removeFooterView()
                    isRefreshing = false
                })
        // Kept so the next first-page call can cancel this request if it is still running.
        mListDisposable = disposable
        mCompositeDisposable?.add(disposable)
    }

    /**
     * Declared after loadData but set when the fragment is constructed. It is true from the start
     * of a request until its onNext or onError runs.
     */
    private var isRefreshing: Boolean = false;
    private var mListDisposable: Disposable? = null
    /**
     * Reads the module code stored in the tapped view's tag by initQualityModules, highlights that
     * view, and reloads from the first page.
     */
    private val mModuleItemCliclListener: View.OnClickListener = object: View.OnClickListener {
        override fun onClick(v: View?) {
            mModuleCodeSelected = v?.tag as String
            moduleSelectedChange(v)
            loadData(0)
        }
    }
    /**
     * Same flow as the module listener, using the status codes "", "0" or "1" set in
     * initExamStatus.
     */
    private val mExamStatusItemClickListener: View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            mExamStatusCodeSelected = v?.tag as String
            doExamStatusSelectedChange(v)
            loadData(0)
        }
    }

    /**
     * Copies each module's name and code into new PsychologyModule objects and passes the new list
     * on. If the store reports an error, the module row stays empty.
     */
    private fun loadModulesCategory() {
        QualityModuleStore.getModules(context, object : IStoreLoadBack<List<PsychologyModule>> {
            override fun loadBack(result: List<PsychologyModule>) {
                var copyData: MutableList<PsychologyModule> = arrayListOf()
                if (result.isNotEmpty()) {

                    for (dataItem in result) {
                        var newItem = PsychologyModule()
                        newItem.name = dataItem.name
                        newItem.code = dataItem.code
                        copyData.add(newItem)
                    }
                }
                initQualityModules(copyData)
            }

            override fun onError(errorMsg: String) {
            }
        }, QOM_MODULE_PARENT_CODE)
    }

    /**
     * Clears the row and puts an "All" item with the empty code first, so n modules give n+1
     * views. The first view is only highlighted; mModuleCodeSelected is not set here and stays
     * null until a tap.
     */
    private fun initQualityModules(list: MutableList<PsychologyModule>?) {
        mBinding?.qualityCategoryModule?.removeAllViews()
        if (list != null) {
            val itemAll = PsychologyModule()
            itemAll.code = ""
            itemAll.name = resources.getString(R.string.slp_health_model_all)
            list.add(0, itemAll)
            for (item in list) {
                val itemView: TextView = LayoutInflater.from(context).inflate(R.layout.slp_health_item_quality_module, mBinding?.qualityCategoryModule, false) as TextView
                itemView.setOnClickListener(mModuleItemCliclListener)
                // Three known codes get their own icons. "All" and any other code get the generic
                // icon.
                var drawableTop = when (item.code) {
                    "health_condition" ->
                        resources.getDrawable(R.drawable.slp_health_investigation_health_status)
                    "life_skill" ->
                        resources.getDrawable(R.drawable.slp_health_life_skills_diagnosis)
                    "social_adaptability" ->
                        resources.getDrawable(R.drawable.slp_health_diagnosis_social_adaptability)
                    else -> resources.getDrawable(R.drawable.slp_health_all)
                }
                if (drawableTop != null) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null)
                }
                itemView.setText(item.name)
                itemView.tag = item.code
                mBinding?.qualityCategoryModule?.addView(itemView)
            }
            moduleSelectedChange(mBinding?.qualityCategoryModule?.getChildAt(0))
        }

    }

    /**
     * Builds a fixed row of three options, "All" (empty code), waiting (code "0") and examined
     * (code "1"), and highlights the first without setting mExamStatusCodeSelected.
     */
    private fun initExamStatus() {
        val list: MutableList<CommonCodeItemBean> = arrayListOf()
        mBinding?.qualityCategoryExamStatus?.removeAllViews();
        var item = CommonCodeItemBean()
        var itemWaitExam: CommonCodeItemBean = CommonCodeItemBean()
        var itemExamed:CommonCodeItemBean = CommonCodeItemBean()

        item.code = ""
        item.name = getString(R.string.sdk_common_all)
        list.add(0, item)

        itemWaitExam.code = "0"
        itemWaitExam.name = getString(R.string.slp_health_quality_exam_status_waiting_exam)
        list.add(1, itemWaitExam)

        itemExamed.code = "1"
        itemExamed.name = getString(R.string.slp_health_quality_exam_status_examed)
        list.add(2, itemExamed)
        for (item in list) {
            val itemView: TextView = LayoutInflater.from(context).inflate(R.layout.slp_health_item_quality_module, mBinding?.qualityCategoryExamStatus, false) as TextView
            itemView.setOnClickListener(mExamStatusItemClickListener)
            itemView.setText(item.name)
            itemView.setTag(item.code)
            mBinding?.qualityCategoryExamStatus?.addView(itemView)
        }
        doExamStatusSelectedChange(mBinding?.qualityCategoryExamStatus?.getChildAt(0))
        mBinding?.qualityCategoryExamStatus?.requestLayout();
    }


    /**
     * Clears the selected state on every child, then selects the given view. A null view leaves
     * them all unselected. With no binding or row, the count falls back to 0 and the loop body
     * never runs.
     */
    private fun moduleSelectedChange(view: View?) {
        var  childCount: Int? = mBinding?.qualityCategoryModule?.childCount
        if (childCount == null) {
            childCount = 0;
        }
        for (i in 0..childCount - 1) {
            var child = mBinding?.qualityCategoryModule?.getChildAt(i)
            (child as TextView).isSelected = false
        }
        view?.isSelected = true
    }
    /**
     * Same rule as moduleSelectedChange, applied to the exam status row.
     */
    private fun doExamStatusSelectedChange(view: View?) {
        var  childCount: Int? = mBinding?.qualityCategoryExamStatus?.childCount
        if (childCount == null) {
            childCount = 0;
        }
        for (i in 0..childCount - 1) {

            var child = mBinding?.qualityCategoryExamStatus?.getChildAt(i)
            (child as TextView).isSelected = false

        }
        view?.isSelected = true
    }



    /**
     * Offset 0 replaces the list, and an empty first page shows the empty state. A later empty
     * page adds nothing and reports FINISHED. Otherwise the items are appended, so 5 items at
     * offset 20 are announced as inserted at positions 20 to 24. That assumes mData held exactly
     * offset rows.
     */
    fun setViewModel(offset: Int, qomMyExamsData: QomMyExamsData) {
        if (offset == 0) {
            mData.clear()
            mAdapter.notifyDataSetChanged()
        }
        if (offset == 0 && qomMyExamsData.items.isEmpty()) {
            mCommonLoadingState.state = CommonLoadingState.State.EMPTY
        } else if (offset > 0 && qomMyExamsData.items.isEmpty()) {
            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
        } else {
            for (item in qomMyExamsData.items) {
                var itemModel: QomPhysicalItemModel = QomPhysicalItemModel(item,resources)
                mData.add(itemModel)
            }

            mAdapter.notifyItemRangeInserted(offset, qomMyExamsData.items.size)
            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
        }
    }

    /**
     * Both the error view and the empty view retry from the first page.
     */
    override fun onClickErrorState(view: View?) {
        loadData(0)
    }

    override fun onClickEmptyState(view: View?) {
        loadData(0)
    }

    /**
     * Cancels every request still running. Their callbacks will not run, so isRefreshing is reset
     * here, otherwise every later load would be treated as in flight. mBinding is kept for the
     * next onCreateView.
     */
    override fun onDestroyView() {
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        isRefreshing = false
        super.onDestroyView()
    }


}
