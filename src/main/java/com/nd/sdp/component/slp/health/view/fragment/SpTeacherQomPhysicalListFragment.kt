/*
 * Shows a teacher's paged list of physical exams, filtered by quality module tabs, and opens a
 * progress or report screen when an item button is tapped. onCreateView builds the binding,
 * adapter, scroll and refresh listeners and the module tab row once, then loads the first page
 * each time the view is created. loadData fetches one page with an offset and ROW_LIMIT and hands
 * the result to setViewModel, which clears or appends mData and sets the shared loading state. The
 * isRefreshing flag lets only one request run at a time, and the requests are collected in a
 * CompositeDisposable that onDestroyView disposes.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpSpExamFragmentQomPhysicalListBinding
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData
import com.nd.sdp.component.slp.health.view.activity.SpExamStudentActivity
import com.nd.sdp.component.slp.health.view.activity.SpViewProgressActivity
import com.nd.sdp.component.slp.health.view.adapter.SpQomPhysicalAdapter
import com.nd.sdp.component.slp.health.view.vm.SpQomPhysicalItemModel
import com.nd.sdp.slp.datastore.IStoreLoadBack
import com.nd.sdp.slp.datastore.QualityModuleStore
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * 质量模块体育
 */
class SpTeacherQomPhysicalListFragment : BaseBindingFragment() {
    /**
     * Kept across view recreation; once it is non-null, onCreateView skips rebuilding the views
     * and only reloads data.
     */
    private var mBinding: SlpSpExamFragmentQomPhysicalListBinding? = null

    /**
     * Created anew in each onCreateView because onDestroyView disposes the previous one; loadData
     * must not run before onCreateView has set it.
     */
    private lateinit var mCompositeDisposable: CompositeDisposable
    private val mHealthServiceApi: HealthService = RequestClient.buildService(HealthService::class.java)
    private val mCommonLoadingState = CommonLoadingState()
    /**
     * Backing list shared with mAdapter; its size is the offset of the next page to request.
     */
    private val mData  = mutableListOf<SpQomPhysicalItemModel>()
    private  lateinit var  mAdapter: SpQomPhysicalAdapter

    private var  selectedExamId: String? = null // 当前选中考试项目ID
    /**
     * Set while a request is in flight so overlapping scroll, refresh or tab events are dropped;
     * cleared on result, on error and in onDestroyView.
     */
    private var isRefreshing= false   // 刷新标识
    /**
     * Null until a tab is clicked and an empty string for the "all" tab; passed to the exam query
     * as the module filter.
     */
    private var mModuleCodeSelected: String? = null

    companion object {
        const val ROW_LIMIT = 20

        const val RANGE_TYPE = "range_type"
        //  考试单ID
        const val  EXAM_ID = "exam_id"
        const val  STUDENT_ID = "student_id"
        const val  STUDENT_NAME = "student_name"

        const val  CLASS_ID = "class_id"
        const val CLASS_NAME = "class_name"

        const val SCHOOL_CLASS_ID = "school_class_id"

        const val  PHYSICAL_REPORT_TYPE = "physical_report_type"
        const val PHYSICAL_REPORT = "physical_report"

        /**
         * Used both as the parent code of the exam query and as the filter when loading module
         * tabs.
         */
        const val  QOM_MODULE_PARENT_CODE = "physical"
        const val  QOM_MODULE_CODE = "health_education"   // 健康教育模块
        @JvmStatic
        fun newInstance(): SpTeacherQomPhysicalListFragment {
            return SpTeacherQomPhysicalListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed for requests made by this view.
        mCompositeDisposable = CompositeDisposable()

        if (mBinding == null) {

            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_sp_exam_fragment_qom_physical_list, container, false)
            mBinding?.fragment = this
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub, mCommonLoadingState)

            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(container?.context,RecyclerView.VERTICAL, false)

            mAdapter = SpQomPhysicalAdapter(mData)
            mAdapter.onItemClickListener = (object : SpQomPhysicalAdapter.OnItemClickListener {
                override fun onItemClick(view: View, model: SpQomPhysicalItemModel, type: String) {
                   // The type string from the adapter picks the screen: "schedule" opens progress
                   // by class, "report" opens the student report.
                   if (type == "schedule") {  //  测试进度
                        val intent = Intent(context, SpViewProgressActivity::class.java)
                        intent.putExtra(EXAM_ID, model.data.id)
                        intent.putExtra(CLASS_ID, model.data.classId)
                        intent.putExtra(CLASS_NAME, model.data.className)
                        startActivity(intent)
                    } else  if (type == "report") {  // 体测报告
                        val intent = Intent(context, SpExamStudentActivity::class.java)
                        intent.putExtra(EXAM_ID, model.data.id)
                        intent.putExtra(CLASS_NAME, model.data.className)
                        intent.putExtra(PHYSICAL_REPORT_TYPE, "scale")
                        // The cast requires the exam entity to implement Parcelable, otherwise it
                        // throws here.
                        intent.putExtra(PHYSICAL_REPORT, model.data as Parcelable)
                        startActivity(intent)
                    }
                }

            })

            mBinding?.recyclerView?.adapter = mAdapter
            // Scrolling to the last item requests the next page at the current count, e.g. 20
            // loaded items give offset 20.
            mBinding?.recyclerView?.setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
                override fun onScrollUp() {
                    mAdapter.setDefaultFooterView()
                }

                override fun onLastItemVisible(lastItemPosition: Int) {
                    loadData(mData.size)
                }
            })

            mBinding?.swipeRefreshLayout?.setColorSchemeResources(R.color.slp_main_color)
            // Offset 0 makes setViewModel clear the list before filling it again.
            mBinding?.swipeRefreshLayout?.setOnRefreshListener {
                loadData(0)
            }

             loadModulesCategory()
        }

        // Runs on every view creation, even when the binding was reused, so the first page is
        // always reloaded.
        loadData(0)

        return mBinding?.root
    }

    /**
     * Requests one page of exams for the selected module starting at offset and routes the result
     * to setViewModel; on either outcome it removes the footer view and clears isRefreshing.
     */
    fun loadData(offset: Int) {

        if (isRefreshing) {
            return
        }
        isRefreshing = true
        val disposable = mHealthServiceApi.getSpQomExams(QOM_MODULE_PARENT_CODE, mModuleCodeSelected, offset, ROW_LIMIT)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {
                    if (0 == offset) {
                        // A failed first page switches to the error state; a failed later page
                        // only shows a toast so the items already loaded stay visible.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                    } else {
                        showToast(R.string.slp_sdk_view_network_invalid)
                    }
                    mAdapter.removeFooterView()
                    isRefreshing = false
                },
                        onNext = {
                            setViewModel(offset, it)
                            mAdapter.removeFooterView()
                            isRefreshing = false
                        })

        // Tracked so that onDestroyView cancels a request still in flight.
        mCompositeDisposable.add(disposable)
    }

    /**
     * Copies the name and code of each stored module under the physical parent code into new
     * objects and builds the tabs from them; errors are ignored, which leaves the tab row unbuilt.
     */
    private fun loadModulesCategory() {

        QualityModuleStore.getModules(context, object : IStoreLoadBack<List<PsychologyModule>> {
            override fun loadBack(result: List<PsychologyModule>) {
                val modules: MutableList<PsychologyModule> = mutableListOf()

                if(!result.isEmpty()){
                    for (module in result) {
                        val moduleVo = PsychologyModule()
                        moduleVo.name = module.name
                        moduleVo.code = module.code
                        modules.add(moduleVo)
                    }
                }

                initQualityModules(modules)
            }

            override fun onError(errorMsg: String) {

            }

        }, QOM_MODULE_PARENT_CODE)

    }

    /**
     * Prepends an "all" entry with an empty code, inflates one TextView per module tagged with its
     * code, and marks the first tab selected without loading or changing mModuleCodeSelected.
     */
    private fun initQualityModules(list: MutableList<PsychologyModule>?) {

        mBinding?.qualityCategoryModule?.removeAllViews()
        if (list != null) {

            val moduleAll = PsychologyModule()
            moduleAll.code = ""
            moduleAll.name = resources.getString(R.string.slp_health_model_all)
            list.add(0, moduleAll)
            for (module in list) {
                val view = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.qualityCategoryModule, false) as TextView
                view.setOnClickListener(mModuleItemCliclListener)
                // INITIALIZE Title
                view.text = module.name
                view.tag = module.code
                mBinding?.qualityCategoryModule?.addView(view)
            }
            // 默认选中
            val childView = mBinding?.qualityCategoryModule?.getChildAt(0)
            moduleSelectedChange(childView)
        }
    }

    /**
     * Reads the module code from the tab's tag, highlights that tab and reloads the list from the
     * first page.
     */
    private val mModuleItemCliclListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            mModuleCodeSelected= view.tag as String
            moduleSelectedChange(view)
            loadData(0)
        }
    }

    // 切换模块选中状态
    private fun moduleSelectedChange(view: View?) {

        val parentFlowLayout = mBinding?.qualityCategoryModule
        val count = parentFlowLayout?.childCount ?: 0

        for (i in 0 until count) {
            val tagButton = parentFlowLayout?.getChildAt(i) as TextView
            tagButton.isSelected = false
        }

       view?.isSelected = true
    }


    /**
     * Offset 0 with no items shows EMPTY; a later offset with no items means there are no more
     * pages and shows FINISHED; otherwise items are appended and inserted at offset, e.g. offset
     * 20 with 20 items notifies positions 20 to 39, which assumes mData held exactly offset items
     * beforehand.
     */
    fun setViewModel(offset: Int, qomMyExamsData: QomMyExamsData){

        if (0 == offset) {
            mData.clear()
            mAdapter.notifyDataSetChanged()
        }

        if (0 == offset && qomMyExamsData.items.isEmpty()) {
            mCommonLoadingState.state = CommonLoadingState.State.EMPTY
        } else if (offset > 0 && qomMyExamsData.items.isEmpty()) {
            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
        } else {

            for (item in qomMyExamsData.items) {
                var model = SpQomPhysicalItemModel(item, resources)
                mData.add(model)
            }

            mAdapter.notifyItemRangeInserted(offset, qomMyExamsData.items.size)
            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
        }
    }

    /**
     * Retry from the error view reloads the first page.
     */
    override fun onClickErrorState(view: View?) {
        loadData(0)
    }

    /**
     * Retry from the empty view also reloads the first page.
     */
    override fun onClickEmptyState(view: View?) {
        loadData(0)
    }

    override fun onDestroyView() {
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        // A request cancelled by dispose never reaches its callbacks, so the flag is reset here or
        // the next loadData would return early.
        isRefreshing = false

        super.onDestroyView()
    }

}
