/*
 * Shows a paged, filterable list of a student's health exam reports and opens a signed web report
 * page when an item is tapped. Paging starts in onCreateView and the refresh, scroll, filter and
 * retry handlers, which all call loadData. loadData passes to loadConstitutionHealthExams, whose
 * result goes through setViewModel into the shared mData list that the adapter displays. pageNo,
 * totalPage and mIsRefreshing together decide whether another page may be requested. The exam-type
 * filter is built locally, while the grade filter is built only after the student's education
 * periods arrive.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.hy.android.commons.util.code.Base64Coder
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentConstitutionHealthBinding
import com.nd.sdp.component.slp.health.enums.ExamType
import com.nd.sdp.component.slp.health.enums.Grade
import com.nd.sdp.component.slp.health.enums.Role
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.PagerResultBaseSingleReport
import com.nd.sdp.component.slp.health.view.activity.ReportDetailActivity
import com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdpAuthorization
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.ProtocolUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.text.MessageFormat

class ConstitutionHealthFragment : BaseBindingFragment() {

    /**
     * Page currently requested, 1-based; it is reset to 1 by every refresh, filter change and
     * onCreateView, and raised only by the scroll listener.
     */
    private var pageNo = 1
    /**
     * Page size sent with each request; it is also the divisor used to turn the server's total
     * into totalPage.
     */
    private val ROWS_PER_LOADING = 10
    /**
     * Page count from the last successful response; it stays 0 until the first answer, so the
     * scroll listener cannot advance past page 1 before then.
     */
    private var totalPage : Int= 0
    /**
     * Read once in init from the app environment and used as the first path segment of most report
     * URLs.
     */
    private val SDP_APP_ID: String
    /**
     * Backing list owned by this fragment and handed to the adapter by reference, so every change
     * here must be followed by notifyDataSetChanged.
     */
    private val mData: MutableList<ConstitutionHealthItemModel> = ArrayList()
    private var mAdapter: ConstitutionHealthAdapter? = null
    private val mCommonLoadingState = CommonLoadingState()
    private val mTenantId = ""
    private val mHealthServiceApi: HealthService

    /**
     * Tag of the chosen exam-type chip; null means no exam-type filter is sent.
     */
    private var mSelectedFilterExamType: Int? = null
    private var mSelectedFilterGrade: Int? = null

    private var mBinding: SlpHealthFragmentConstitutionHealthBinding? = null

    /**
     * Replaced with a fresh instance whenever it is found disposed, so requests started after
     * onDestroy still have a container.
     */
    private var mCompositeDisposable = CompositeDisposable()

    /**
     * The latest page request, kept so the next page request can remove it from the composite
     * before starting.
     */
    private var mPageDisposable: Disposable? = null

    /**
     * Reads the chip's Int tag as the filter, marks that chip selected and restarts from page 1,
     * since results filtered differently cannot be appended to the current list.
     */
    private val mFilterExamTypeClickListener = View.OnClickListener { it ->
        mSelectedFilterExamType = it.tag as Int?
        selectFilterExamType(it)
        pageNo = 1
        loadData(pageNo)
    }

    private val mFilterGradeClickListener = View.OnClickListener { it ->
        mSelectedFilterGrade = it.tag as Int?
        selectFilterGrade(it)
        pageNo = 1
        loadData(pageNo)
    }
    /**
     * True from the moment a page load starts until its onNext or onError runs.
     */
    private var mIsRefreshing: Boolean = false

    init {
        // Runs at construction, before any lifecycle callback, so the service and app id are ready
        // for the first loadData.
        mHealthServiceApi = RequestClient.buildService(UrlManager.getSLPHealthApiHost(),
                HealthService::class.java)
        SDP_APP_ID = AppFactory.instance().configManager.getEnvironment("appid")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The binding is built only once and then reused; later onCreateView calls skip setup but
        // still reload page 1 below.
        if (mBinding == null) {
            mBinding = DataBindingUtil
                    .inflate(inflater,
                            R.layout.slp_health_fragment_constitution_health,
                            container,
                            false)
            mBinding?.fragment = this
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub, mCommonLoadingState)

            // Falls back to a null context when container is null.
            val layoutManager = LinearLayoutManager(container?.context, LinearLayoutManager.VERTICAL, false)
            mBinding?.myRecyclerView?.layoutManager = layoutManager
            val onItemClickListener = object : ConstitutionHealthAdapter.OnItemClickListener{
                override fun onItemClick(view: View, model: ConstitutionHealthItemModel) {
                    disposeH5Jump(model)
                }
            }
            // The adapter gets mData itself, so refills in setViewModel reach the list without a
            // new adapter.
            mAdapter = ConstitutionHealthAdapter(mData)
            mAdapter?.setOnItemClickListener(onItemClickListener)

            mBinding?.myRecyclerView?.adapter = mAdapter

            // 设置进度条效果
            mBinding?.swipeRefreshLayout?.setColorSchemeResources(R.color.slp_main_color)

            // 绑定刷新事件，刷新内容
            mBinding?.swipeRefreshLayout?.setOnRefreshListener {
                pageNo = 1
                loadData(pageNo)
            }

            mBinding?.myRecyclerView?.setOnExtScrollListener (object : RecyclerViewExt.OnExtScrollListener{
                // Scrolling up restores the adapter's default footer.
                override fun onScrollUp() {
                    mAdapter?.setDefaultFooterView()
                }

                override fun onLastItemVisible(lastItemPosition: Int) {
                    // A new page is requested only when no request is in flight, up to the one
                    // past the last page, whose empty answer shows the no-more-data toast once.
                    if (mIsRefreshing || pageNo > totalPage) {
                        return
                    }
                    pageNo++
                    loadData(pageNo)
                }
            })

            // Exam-type chips are built synchronously; grade chips wait for a network answer and
            // may appear after the first page is already loading.
            initFilterExamTypeFlowLayout()
            checkEduPeriodAndInitFilterGradeFlowLayout()
        }
        // Every call reloads from page 1, including when an existing binding is returned.
        pageNo = 1
        loadData(pageNo)
        return mBinding?.root
    }



    /**
     * Builds the report URL for the tapped item's exam type and starts ReportDetailActivity with
     * it. An unmatched type leaves the URL empty, so nothing opens. A null model or null itemBean
     * also does nothing.
     */
    private fun disposeH5Jump(model: ConstitutionHealthItemModel?){
        var dealedUrl = ""
        var typeId = -1
        model?.takeIf { it.itemBean != null }?.let {model->
            val healthExamTypeId = model.itemBean.healthy_exam_type_id

            // The first four branches share one web host and pattern. They fill the placeholders
            // with MessageFormat, append the app key, then sign the URL and append the signature
            // as __mac.
            if(ExamType.NATION_FINACO.type == healthExamTypeId){
                // Placeholders by index: 0 app id, 1 role, 2 exam id, 3 grade id, 4 URI-encoded
                // grade name.
                var templateUrl = UrlManager.getSLPHealthWebHost() + "#/{0}?role={1}&type=physical&endpoint=mobile&typeId={2}&gradeId={3}&gradeName={4}&client=phone&mode=debug&client_version=3&from_where=android"
                typeId = ExamType.NATION_FINACO.type
                dealedUrl = MessageFormat.format(templateUrl,
                        SDP_APP_ID,
                        Role.STUDENT.role,
                        model.itemBean.healthy_exam_id,
                        model.itemBean.grade_id,
                        ProtocolUtils.UriEncode(model.itemBean.grade_name))
                // The app key goes in before signing, so it is covered by the MAC computed on the
                // next line.
                dealedUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(dealedUrl)
                // The MAC is taken over the complete URL built so far for a GET, Base64-encoded
                // and appended last, so it is not part of the signed content.
                dealedUrl += "&" + "__mac" + "=" + Base64Coder.encodeString(
                        SdpAuthorization.getMACContent(dealedUrl, "GET"))
            } else if(ExamType.SPORT_FUNC.type == healthExamTypeId
                    ){
                // This variant has no grade or student fields; only the app id, role and exam id
                // fill the three placeholders.
                var templateUrl = UrlManager.getSLPHealthWebHost() + "#/{0}?role={1}&type=sport_func&endpoint=mobile&typeId={2}&client=phone&mode=debug&client_version=3&from_where=android"
                typeId = ExamType.SPORT_FUNC.type
                dealedUrl = MessageFormat.format(templateUrl,
                        SDP_APP_ID,
                        Role.STUDENT.role,
                        model.itemBean.healthy_exam_id)
                dealedUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(dealedUrl)
                dealedUrl += "&" + "__mac" + "=" + Base64Coder.encodeString(
                        SdpAuthorization.getMACContent(dealedUrl, "GET"))
            } else if(ExamType.PHYSICAL_EXAM.type == healthExamTypeId
                    ){
                // Like SPORT_FUNC, but it adds the student id as placeholder 3.
                var templateUrl = UrlManager.getSLPHealthWebHost() + "#/{0}?role={1}&type=sport_skill&endpoint=mobile&typeId={2}&studentId={3}&client=phone&mode=debug&client_version=3&from_where=android"
                typeId = ExamType.PHYSICAL_EXAM.type
                dealedUrl = MessageFormat.format(templateUrl,
                        SDP_APP_ID,
                        Role.STUDENT.role,
                        model.itemBean.healthy_exam_id,
                        model.itemBean.student_id)
                dealedUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(dealedUrl)
                dealedUrl += "&" + "__mac" + "=" + Base64Coder.encodeString(
                        SdpAuthorization.getMACContent(dealedUrl, "GET"))
            } else if(ExamType.SPORT_SKILL.type == healthExamTypeId
                    ){
                // Same argument layout as PHYSICAL_EXAM, differing only in the type value in the
                // query.
                var templateUrl = UrlManager.getSLPHealthWebHost() + "#/{0}?role={1}&type=new_sport_skill&endpoint=mobile&typeId={2}&studentId={3}&client=phone&mode=debug&client_version=3&from_where=android"
                typeId = ExamType.SPORT_SKILL.type
                dealedUrl = MessageFormat.format(templateUrl,
                        SDP_APP_ID,
                        Role.STUDENT.role,
                        model.itemBean.healthy_exam_id,
                        model.itemBean.student_id)
                dealedUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(dealedUrl)
                dealedUrl += "&" + "__mac" + "=" + Base64Coder.encodeString(
                        SdpAuthorization.getMACContent(dealedUrl, "GET"))
            } else if(ExamType.HAND_FINACO.type == healthExamTypeId
                    ){
                // Uses a separate host with the exam id first and the role last. This branch
                // appends only the app key and is not MAC-signed.
                var templateUrl = UrlManager.getSLPHealthHandWebHost() + "#!/report/common/index?report_type=physicalhealth&exam_id={0}&exam_name={1}&student_id={2}&exam_type={3}&hide_nav=1&role={4}&client=phone&mode=debug&client_version=3&from_where=android"
                typeId = ExamType.HAND_FINACO.type
                dealedUrl = MessageFormat.format(templateUrl,
                        model.itemBean.healthy_exam_id,
                        Uri.encode(model.itemBean.healthy_exam_name),
                        model.itemBean.student_id,
                        model.itemBean.report_type,
                        Role.STUDENT.role)
                dealedUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(dealedUrl)
            }

            if (!TextUtils.isEmpty(dealedUrl)) {
                // The language parameter is added after signing, so it is outside the signed
                // content in the four signed branches.
                dealedUrl = SlpUrlTransferUtils.appendLanguageParam(dealedUrl)
                // The exam name becomes the page title, and typeId is passed as a string.
                startActivity(ReportDetailActivity.getIntent(
                        activity,
                        dealedUrl,
                        model.itemBean.healthy_exam_name,
                        typeId.toString()))
            }
        }
    }


    private fun loadData(pageNo: Int) {
        // A request already in flight blocks only later pages. A page 1 load always goes through,
        // so a filter change or retry is never dropped. The refresh and scroll listeners also
        // go through here.
        if (mIsRefreshing && pageNo > 1) {
            return
        }
        mIsRefreshing = true
        loadConstitutionHealthExams(pageNo)

    }

    private fun loadConstitutionHealthExams(pageNo: Int) {
        // After onDestroy the old composite rejects new disposables, so a fresh one is created
        // before subscribing.
        if(mCompositeDisposable.isDisposed()){
            mCompositeDisposable = CompositeDisposable()
        }
        // CompositeDisposable.remove also disposes the removed item, so starting a page cancels
        // the previous page request and its callbacks never fire.
        mPageDisposable?.let { mCompositeDisposable.remove(it) }
        val disposable = mHealthServiceApi.getConstitutionHealthExams(ROWS_PER_LOADING,
                pageNo,
                mSelectedFilterExamType,
                mSelectedFilterGrade)
                .onBackpressureLatest().schedule()
                .subscribeBy(
                        onError = {
                            if(pageNo > 1) showToast(R.string.slp_sdk_view_network_invalid)
                            else {
                                // A failed first page leaves nothing valid to show, so the list is
                                // emptied and the error state is shown. A later page keeps what is
                                // loaded and only shows a toast.
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                                mData.clear()
                            }
                            mAdapter?.removeFooterView()
                            mAdapter?.notifyDataSetChanged()
                            mIsRefreshing = false
                        },
                        onNext = {
                            if (it != null) {
                                // Rounds total up to whole pages. A total of 25 gives 25 / 10 + 1
                                // = 3, a total of 20 gives exactly 2, and 0 gives 0.
                                totalPage = if(it.total % ROWS_PER_LOADING == 0 ){
                                    it.total / ROWS_PER_LOADING
                                } else {
                                    it.total / ROWS_PER_LOADING + 1
                                }
                                // The footer is removed only after a non-null result;
                                // mIsRefreshing is cleared either way so paging can continue.
                                setViewModel(pageNo, it)
                                mAdapter?.removeFooterView()
                            }
                            mIsRefreshing = false
                        }
                )
        mPageDisposable = disposable
        mCompositeDisposable.add(disposable)
    }

    /**
     * Asks for the current user's education periods and builds the grade chips from them. A
     * failure builds them from null, which hides the grade filter.
     */
    private fun checkEduPeriodAndInitFilterGradeFlowLayout() {
        if(mCompositeDisposable.isDisposed()){
            mCompositeDisposable = CompositeDisposable()
        }
        val userId = UCManager.getInstance().currentUserId
        val disposable = mHealthServiceApi.getStudentEduPeriods(userId)
                .onBackpressureLatest().schedule()
                .subscribeBy(
                        onError = {
                            initFilterGradeFlowLayout(null)
                        },
                        onNext = {
                            initFilterGradeFlowLayout(it)
                        }
                )
        mCompositeDisposable.add(disposable)
    }

    /**
     * Adds one chip per listed exam type in fixed order, starting with ALL. Each chip's tag holds
     * the type value that the click listener turns into the filter.
     */
    private fun initFilterExamTypeFlowLayout() {
        mBinding?.filterExamTypeFlowLayout?.removeAllViews()
        for (type: ExamType in arrayListOf(ExamType.ALL, ExamType.NATION_FINACO, ExamType.SPORT_FUNC, ExamType.PHYSICAL_EXAM, ExamType.SPORT_SKILL)) {
            val tv = LayoutInflater.from(context).inflate(
                    R.layout.slp_health_item_quality_module,
                    mBinding?.filterExamTypeFlowLayout,
                    false) as TextView
            tv.setOnClickListener(mFilterExamTypeClickListener)

            // The icon is chosen by type value; ALL and any other value get the generic icon.
            val drawable = when(type.type) {
                ExamType.NATION_FINACO.type -> resources.getDrawable(R.drawable.slp_health_nation_finaco)
                ExamType.SPORT_FUNC.type -> resources.getDrawable(R.drawable.slp_health_sport_func )
                ExamType.PHYSICAL_EXAM.type -> resources.getDrawable(R.drawable.slp_health_physical_exam)
                ExamType.SPORT_SKILL.type -> resources.getDrawable(R.drawable.slp_health_sport_skill)
                else -> resources.getDrawable(R.drawable.slp_health_all)
            }
            if (drawable != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }

            tv.setText(type.stringId)
            tv.tag = type.type
            mBinding?.filterExamTypeFlowLayout?.addView(tv)
        }
        // The first chip, ALL, starts selected, matching the null filter used before any click.
        selectFilterExamType(mBinding?.filterExamTypeFlowLayout?.getChildAt(0))
    }

    /**
     * A non-null list always yields at least the ALL chip. "P2" adds grades 7 to 9 and "P3" adds
     * senior 1 to 3, so a list with both gives seven chips.
     */
    private fun initFilterGradeFlowLayout(eduPeriods: List<String>?) {
        if (eduPeriods != null) {
            val grades = ArrayList<Grade>()
            grades.add(Grade.ALL)
            if (eduPeriods.contains("P2")) {
                grades.add(Grade.GRADE_7)
                grades.add(Grade.GRADE_8)
                grades.add(Grade.GRADE_9)
            }
            if (eduPeriods.contains("P3")) {
                grades.add(Grade.GRADE_SENIOR_1)
                grades.add(Grade.GRADE_SENIOR_2)
                grades.add(Grade.GRADE_SENIOR_3)
            }
            mBinding?.filterGradeTitle?.setVisibility(View.VISIBLE)
            mBinding?.filterGradeFlowLayout?.setVisibility(View.VISIBLE)
            mBinding?.filterGradeFlowLayout?.removeAllViews()
            for (grade in grades) {
                val tv = LayoutInflater.from(context).inflate(
                        R.layout.slp_health_item_quality_module,
                        mBinding?.filterGradeFlowLayout,
                        false) as TextView
                tv.setOnClickListener(mFilterGradeClickListener)
                tv.setText(grade.stringId)
                // The tag holds the grade value that mFilterGradeClickListener reads back as the
                // filter.
                tv.tag = grade.grade
                mBinding?.filterGradeFlowLayout?.addView(tv)
            }
            selectFilterGrade(mBinding?.filterGradeFlowLayout?.getChildAt(0))
            // Without a grade layout to lay out, fall through to the hidden state below
            val gradeFlowLayout = mBinding?.filterGradeFlowLayout
            if (gradeFlowLayout != null) {
                gradeFlowLayout.requestLayout()
                return
            }
        }

        // With no periods, or no grade layout, the grade title and chips are hidden and both
        // stored filters are cleared.
        mBinding?.filterGradeTitle?.setVisibility(View.GONE)
        mBinding?.filterGradeFlowLayout?.setVisibility(View.GONE)
        mSelectedFilterExamType = null
        mSelectedFilterGrade = null
    }

    /**
     * Keeps exactly one exam-type chip selected by clearing every child first; a null view clears
     * them all. Each child is cast to TextView, so the layout must hold only TextViews.
     */
    private fun selectFilterExamType(view: View?) {
        for (i in 0 until (mBinding?.filterExamTypeFlowLayout?.childCount ?: 0)) {
            val child = mBinding?.filterExamTypeFlowLayout?.getChildAt(i) as TextView
            child.isSelected = false
        }
        view?.isSelected = true
    }

    /**
     * Same single-selection rule as selectFilterExamType, applied to the grade chips.
     */
    private fun selectFilterGrade(view: View?) {
        for (i in 0 until (mBinding?.filterGradeFlowLayout?.childCount ?: 0)) {
            val child = mBinding?.filterGradeFlowLayout?.getChildAt(i) as TextView
            child.isSelected = false
        }
        view?.isSelected = true
    }

    /**
     * Merges one page into mData. Page 1 replaces the list, later pages append, and empty answers
     * pick the state or toast.
     */
    private fun setViewModel(pageNo: Int, bean: PagerResultBaseSingleReport ) {
        if (pageNo == 1) {
            mData.clear()
        }
        // An empty first page shows the empty state. An empty later page is the one past the end
        // that the scroll listener allows, so it shows the no-more-data toast and adds nothing.
        if (pageNo == 1 && bean.items.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
            mAdapter?.notifyDataSetChanged()
        } else if (pageNo > 1 && bean.items.isEmpty()) {
            Toast.makeText(activity, R.string.slp_health_no_more_data, Toast.LENGTH_SHORT).show()
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
        } else {
            bean.items.forEach {
                // Each server item is wrapped in its own view model before being added.
                var viewModel = ConstitutionHealthItemModel(resources, it)
                mData.add(viewModel)
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Cancels every request still running, so no callback touches the fragment after
        // destruction.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Retries the current pageNo, which after a failed first page is 1, so the list reloads from
     * the start.
     */
    override fun onClickErrorState(view: View) {
        loadData(pageNo)
    }

    override fun onClickEmptyState(view: View) {
        loadData(pageNo)
    }
}
