/*
 * Shows a selectable list of classes and publishes the chosen ones as the range of one exam
 * through the health service. The exam and the class list arrive as Gson JSON in the arguments
 * Bundle and are decoded lazily on first use. When the view is first built, the exam's current
 * range is fetched, and classes already in it are added to the adapter's noSelectableId. publish
 * then PUTs the selected classes and finishes the host activity with RESULT_OK. Both requests
 * update the shared CommonLoadingState and are held in one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.adapter.SpClassAdapter
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentAddRangeConstitutionSpBinding
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SpExamRangListData
import com.nd.sdp.component.slp.health.network.entity.SpExamRangeData
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.getErrResponseBean
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.commons.util.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AddRangeConstitutionSpFragment : BaseBindingFragment() {

    private var mBinding: SlpHealthFragmentAddRangeConstitutionSpBinding? = null
    private val mCommonLoadingState = CommonLoadingState()
    private val mHealthServiceApi = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)
    private var mAdapter: SpClassAdapter? = null
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Decoded on first access; arguments!! throws if the fragment was not created through
     * newInstance.
     */
    private val mExam: SideReportReport.Item by lazy {
        Gson().fromJson(arguments!!.getString(ARG_EXAM), SideReportReport.Item::class.java)
    }
    /**
     * The TypeToken carries the full List<SpTeacherClassesNameIdInfo> type, because a plain class
     * literal would lose the element type to erasure.
     */
    private val mClassesNameIdInfos: List<SpTeacherClassesNameIdInfo> by lazy {
        Gson().fromJson<List<SpTeacherClassesNameIdInfo>>(arguments!!.getString(ARG_CLASSES),
                object : TypeToken<List<SpTeacherClassesNameIdInfo>>() {}.type)
    }

    companion object {
        private const val ARG_EXAM = "exam"
        private const val ARG_CLASSES = "classes"
        private const val TAG = "AddRangeConstitutionSpFragment"

        @JvmStatic
        fun newInstance(exam: SideReportReport.Item, classes: List<SpTeacherClassesNameIdInfo>): AddRangeConstitutionSpFragment {
            // Both objects are stored as JSON strings, so they survive fragment recreation without
            // being Parcelable.
            return AddRangeConstitutionSpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EXAM, Gson().toJson(exam))
                    putString(ARG_CLASSES, Gson().toJson(classes))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        // The binding is kept across view recreation, so inflation, adapter setup and the first
        // fetch happen only once per fragment instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_health_fragment_add_range_constitution_sp, container, false)
            mBinding?.fragment = this
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub, mCommonLoadingState)

            mBinding?.myRecyclerView?.layoutManager = LinearLayoutManager(container?.context, RecyclerView.VERTICAL, false)
            // The adapter must exist before getData runs, because its onNext writes into the
            // adapter's noSelectableId.
            mAdapter = SpClassAdapter(mClassesNameIdInfos)
            mBinding?.myRecyclerView?.adapter = mAdapter

            getData()
        }
        return mBinding?.root
    }

    private fun getData() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        // The range is looked up by the exam's id, range type and range id. The state goes to
        // LOADING first so the state view covers the list until a result arrives.
        val disposable = mHealthServiceApi.getExamRange(mExam.healthyExamId, mExam.rangeType, mExam.rangeId)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                        },
                        onNext = {//l 排除已有范围的班级
                            it.range?.apply {
                                // Each existing range entry with a non-null classId is marked
                                // unselectable, and entries without a classId are skipped.
                                forEach {
                                    it.classId?.apply {
                                        mAdapter?.noSelectableId?.add(this)
                                    }
                                }
                                // Rows are redrawn after the ids are added. Save is enabled only
                                // while fewer ids are marked than there are classes: for 5 classes
                                // with 2 already in range, 2 < 5 keeps it enabled, while 5 of 5
                                // disables it.
                                mAdapter?.notifyDataSetChanged()
                            }
                            mBinding?.tvSave?.visibility = View.VISIBLE//l 加载到数据后才显示保存
                            mBinding?.tvSave?.isEnabled = (mAdapter?.noSelectableId?.size ?: 0) < mClassesNameIdInfos.size//l 所有班级都已在范围内时不可用
                            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                        }
                )

        // Tracking the request lets onDestroy cancel it before its callbacks touch the binding or
        // adapter.
        mCompositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        mCompositeDisposable.dispose()
        super.onDestroy()
    }
    //////////////////////////////////////////////////刷新层 View.OnClickListener///////////////////////////////////////////////////////////////////////
    override fun onClickErrorState(view: View) {
        // Retrying re-runs the whole fetch, including the LOADING state.
        getData()
    }

    override fun onClickEmptyState(view: View) {
        getData()
    }

    /**
     * The fragment is set as a binding variable, so the layout can invoke publish. A null adapter
     * yields an empty selection.
     */
    fun publish() {
        val range: MutableList<SpExamRangeData> = mutableListOf()
        mAdapter?.getSelected()?.forEach {
            range.add(SpExamRangeData(classId = it.classId, className = it.className))
        }
        // With nothing selected, a toast is shown and no request is sent.
        if (range.isEmpty()) {
            Toast.makeText(context, R.string.slp_health_healthy_exam_range_can_not_be_none, Toast.LENGTH_SHORT).show()
            return
        }
        val spExamRangListData = SpExamRangListData(range = range)
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        // Work runs on the io scheduler and callbacks are delivered on the main thread, so they
        // may show toasts and touch the activity.
        val disposable = mHealthServiceApi.putExamRange(mExam.healthyExamId, spExamRangListData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // When the fragment is detached, activity is null, so nothing is finished and
                    // only the state is reset.
                    activity?.apply {
                        Toast.makeText(this, R.string.slp_sdk_save_success, Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                },
                {
                    // A message is shown and logged only when the error body yields one; otherwise
                    // the failure passes silently.
                    it.getErrResponseBean()?.message?.apply {
                        Logger.e(TAG, this)
                        Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
                    }
                    // FINISHED rather than ERROR keeps the list visible, so the user can press
                    // save again.
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                }
        )
        mCompositeDisposable.add(disposable)
    }
}
