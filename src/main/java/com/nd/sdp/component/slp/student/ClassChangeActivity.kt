/*
 * Runs a student class-change screen where a chain of spinners (area, school district, school,
 * grade, administrative class) is filled from the network and pre-selected from the student's
 * profile or an existing adjustment. A list of per-course teaching classes is shown under the
 * spinners. Each spinner's selection listener loads the next level, and each load ends by
 * selecting the entry that matches the stored field (mAreaCode, mAreaSchoolCode, mSchoolId,
 * mGrade, mSchoolClassId), so one request starts the whole cascade. A confirm button builds a
 * summary of changed and kept classes and shows it in a full-screen popup. Every Rx subscription
 * goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.nd.sdp.component.slp.student

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.AdapterView
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nd.android.slp.student.partner.adapter.SpnCommonArrayAdapter
import com.nd.sdp.component.slp.student.network.SlpService
import com.nd.sdp.component.slp.student.network.entity.DistrictsBean
import com.nd.sdp.component.slp.student.network.entity.OrganizationsBean
import com.nd.sdp.component.slp.student.network.entity.SchoolDistrictsBean
import com.nd.sdp.component.slp.student.network.entity.SlpStudentClassAdjustmentDTO
import com.nd.sdp.component.slp.student.ui.adapter.SlpStuCourseClassAdapter
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.network.bean.UserInfo
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.uc.account.NdUc

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Holds the cascade state in the nullable String fields below; listeners and network callbacks
 * read and overwrite them, so the order in which callbacks land decides what ends up selected.
 */
class ClassChangeActivity : TitleActivity(), View.OnClickListener {

    private lateinit var mSpSchoolArea: Spinner
    /**
     * Every request on this screen goes through this one service instance.
     */
    internal val mSlpService = RequestClient.buildService(SlpService::class.java)
    /**
     * Collects all subscriptions; onResume adds a new chain on each resume, and they are released
     * only when the activity is destroyed.
     */
    internal val mCompositeDisposable = CompositeDisposable()
    private lateinit var mSpSchool: Spinner
    private lateinit var mSpGrade: Spinner
    private lateinit var mSpArea: Spinner
    private lateinit var mTvArea: TextView
    private lateinit var mTvChangeClassAdministrativeClass: TextView
    private lateinit var mSpChangeClassAdministrativeClass: Spinner
    private lateinit var mBtParynerCancel: Button
    private lateinit var mBtInventoryAdjustment: Button
    private lateinit var mRvTeachingClass: RecyclerView

    /**
     * Each spinner adapter keeps a "please select" placeholder at index 0, so real entries start
     * at position 1.
     */
    private lateinit var mAreaAdapter: SlpArrayAdapter<DistrictsBean>
    private lateinit var mSchoolAreaAdapter: SlpArrayAdapter<SchoolDistrictsBean>
    private lateinit var mSchoolAdapter: SlpArrayAdapter<OrganizationsBean>
    private lateinit var mGradeAdapter: SpnCommonArrayAdapter
    /**
     * Backing list shared by reference with mGradeAdapter; it is mutated in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private val mGradeList = mutableListOf<CommonCodeItemBean>()
    private val mAdministrativeClassList = mutableListOf<CommonCodeItemBean>()
    internal lateinit var mTeacherClassAdapter: SlpStuCourseClassAdapter

    /**
     * Target values that each level of the cascade tries to select after its data arrives; an
     * empty string or null means nothing is chosen.
     */
    private var mAreaCode: String? = null
    private var mAreaSchoolCode: String? = null
    private var mSchoolId: String? = null
    private var mEduPeriod: String? = null
    private var mSchoolName: String? = null
    private var mGrade: String? = null
    internal var mSchoolClassId: String? = null
    internal var mSchoolClassName: String? = null
    /**
     * Cached sport-class row, built once by getSportClassList and re-added on later reloads
     * without another request.
     */
    internal var mSportClass: SlpStuCourseClassAdapter.SdpCourseClassBean? = null
    internal var mPopupWindow: PopupWindow? = null
    /**
     * Current adjustment returned by the server; a non-null id means an adjustment already exists,
     * and the screen then locks into cancel mode.
     */
    internal var mSlpStudentClassAdjustmentDTO: SlpStudentClassAdjustmentDTO? = null

    /**
     * Views are bound before the title is set; data loading starts in onResume, not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_stu_class_change_activity)
        initView()
        setTitleText(R.string.slp_stu_title_class_changes)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
    }

    /**
     * Binds views and gives every spinner a placeholder-only adapter plus a listener that feeds
     * the next level of the cascade.
     */
    private fun initView() {
        mTvArea = findView(R.id.tv_area) as TextView
        mSpArea = findView(R.id.sp_area) as Spinner
        mSpSchoolArea = findView(R.id.sp_school_area) as Spinner // 县区
        mSpSchool = findView(R.id.sp_school) as Spinner // 学校
        mSpGrade = findView(R.id.sp_grade) as Spinner // 年级
        mTvChangeClassAdministrativeClass = findView(R.id.tv_change_class_administrative_class) as TextView
        mSpChangeClassAdministrativeClass = findView(R.id.sp_change_class_administrative_class) as Spinner
        mBtParynerCancel = findView(R.id.bt_paryner_cancel) as Button
        mBtInventoryAdjustment = findView(R.id.bt_inventory_adjustment) as Button
        mRvTeachingClass = findView(R.id.rv_teaching_class) as RecyclerView
        mBtParynerCancel.setOnClickListener(this)
        mBtInventoryAdjustment.setOnClickListener(this)

        // The area adapter starts with only the placeholder; getDistinguish later replaces its
        // contents with the real areas.
        mAreaAdapter = SlpArrayAdapter(this, mutableListOf())
        val areaAll = DistrictsBean()
        areaAll.district_name = getString(R.string.slp_stu_please_select)
        mAreaAdapter.add(areaAll)
        mSpArea.adapter = mAreaAdapter
        // Position 0 is set before the listener is attached.
        mSpArea.setSelection(0, false)
        mSpArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The placeholder has no district_code, so choosing it resets the school-district
                // spinner through the blank-code branch of getSchoolDistrictInfo.
                getSchoolDistrictInfo(mAreaAdapter.getItem(position).district_code)
            }
        }

        mSchoolAreaAdapter = SlpArrayAdapter(this, mutableListOf())
        val schoolAreaAll = SchoolDistrictsBean()
        schoolAreaAll.district_name = getString(R.string.slp_stu_please_select)
        mSchoolAreaAdapter.add(schoolAreaAll)
        mSpSchoolArea.adapter = mSchoolAreaAdapter
        mSpSchoolArea.setSelection(0, false)
        mSpSchoolArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The code is stored before loading, so a later reload of this list keeps the
                // user's manual choice selected.
                mAreaSchoolCode = mSchoolAreaAdapter.getItem(position).district_code
                getSchoolInfo(mSchoolAreaAdapter.getItem(position).district_code)
            }
        }

        mSchoolAdapter = SlpArrayAdapter(this, mutableListOf())
        val schoolAll = OrganizationsBean()
        schoolAll.name = getString(R.string.slp_stu_please_select)
        mSchoolAdapter.add(schoolAll)
        mSpSchool.adapter = mSchoolAdapter
        mSpSchool.setSelection(0, false)
        mSpSchool.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Grade and class are cleared only when the school really changes; re-selecting
                // the same school, for example after a list refresh, keeps the pre-filled grade
                // and class.
                if (mSchoolId != mSchoolAdapter.getItem(position).id) {
                    mSchoolId = mSchoolAdapter.getItem(position).id
                    mSchoolName = mSchoolAdapter.getItem(position).name
                    mGrade = ""
                    mSchoolClassId = ""
                    mSchoolClassName = ""
                }

                // Grades are rebuilt on every selection, even of the same school, because this is
                // the step that moves the cascade on to the grade spinner.
                val bean = mSchoolAdapter.getItem(position)
                getGradeInfo(bean?.edu_periods)
            }
        }

        // The grade adapter wraps mGradeList directly, so the placeholder added next shows without
        // a separate notify.
        mGradeAdapter = SpnCommonArrayAdapter(this, mGradeList)
        mGradeList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        mSpGrade.adapter = mGradeAdapter
        mSpGrade.setSelection(0, false)
        mSpGrade.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val grade = mGradeList[position].code
                // orEmpty makes null and "" compare equal, so moving from an unset grade (null) to
                // the placeholder (code "") does not clear the class fields.
                if (mGrade.orEmpty() != grade.orEmpty()) {
                    mGrade = grade
                    mSchoolClassId = ""
                    mSchoolClassName = ""
                    mSpChangeClassAdministrativeClass.setSelection(0)
                }
                // Both the administrative-class list and the teaching-class rows depend on mGrade,
                // so both reload on every grade selection.
                getAdministrativeClassInfo()
                getShowClass()
            }
        }

        // This adapter is not kept in a field; later code reaches it by casting the spinner's
        // adapter back to SpnCommonArrayAdapter.
        mSpChangeClassAdministrativeClass.adapter = SpnCommonArrayAdapter(this, mAdministrativeClassList)
        mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        mSpChangeClassAdministrativeClass.setSelection(0, false)
        mSpChangeClassAdministrativeClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing the placeholder sets mSchoolClassId to "", which onClick treats as no
                // class chosen.
                mSchoolClassId = mAdministrativeClassList[position].code
                mSchoolClassName = mAdministrativeClassList[position].name
            }
        }

        // The teaching-class adapter starts empty; getShowClass and the sport-class loaders fill
        // it.
        mRvTeachingClass.layoutManager = LinearLayoutManager(this)
        mTeacherClassAdapter = SlpStuCourseClassAdapter(this,
                mutableListOf<SlpStuCourseClassAdapter.SdpCourseClassBean>())
        mRvTeachingClass.adapter = mTeacherClassAdapter
        // Retrying from the error view restarts the full load chain, the same as onResume.
        setErrorClickListener(View.OnClickListener { loadStudentsGetClassAdjustments() })
    }

    /**
     * Reloads on every resume, so returning to the screen refreshes the adjustment state and the
     * cascade.
     */
    override fun onResume() {
        super.onResume()
        loadStudentsGetClassAdjustments()
    }

    /**
     * Seeds the cascade fields from the cached student profile, then overrides the class with the
     * pending adjustment target, then starts the network cascade.
     */
    private fun loadUserInfo() {
        val userInfo = UserInfoBiz.getInstance().userInfo
        userInfo?.student_info?.let {
            // Missing parts become empty strings, so the label keeps its single-space separators,
            // for example " School A " when the anchor and grade are absent.
            mTvArea.text = "${it.anchor ?: ""} ${it.school_name
                    ?: ""} ${getGradeName(it.grade ?: "")}"
            mTvChangeClassAdministrativeClass.text =
                    "${getString(R.string.slp_stu_administrative_class)}${it.class_name
                            ?: getString(R.string.slp_student_none)}"
            // These assignments run before the adjustment override below, so an existing
            // adjustment target wins over the profile class.
            mAreaCode = it.area_code
            mAreaSchoolCode = it.school_district_code
            mSchoolId = it.school_id
            mSchoolName = it.school_name ?: ""
            mEduPeriod = it.edu_period
            mGrade = it.grade
            mSchoolClassId = it.class_id
            mSchoolClassName = it.class_name
        }
        // Runs only after loadStudentsGetClassAdjustments has stored the DTO; on the first load it
        // is null until that response arrives.
        mSlpStudentClassAdjustmentDTO?.let {
            if (it.id != null) {
                // 如果有调班信息 更新
                if (!it.adminClass?.targetClassId.isNullOrBlank()) {
                    mSchoolClassId = it.adminClass.targetClassId
                    mSchoolClassName = it.adminClass.targetClassName
                }
                // With an adjustment on file every selector is locked; the main button switches to
                // cancelling the adjustment and the secondary button to returning.
                mSpArea.isEnabled = false
                mSpSchoolArea.isEnabled = false
                mSpSchool.isEnabled = false
                mSpGrade.isEnabled = false
                mSpChangeClassAdministrativeClass.isEnabled = false
                mTeacherClassAdapter.setEnabled(false)
                mBtInventoryAdjustment.setText(R.string.slp_stu_cancel_inventory_adjustment)
                mBtParynerCancel.setText(R.string.slp_stu_return)
            }
        }
        // When the class to show is not the student's own, for example an adjustment target, the
        // cascade must start from that class's area, school and grade, so those are fetched first.
        if (!mSchoolClassId.isNullOrBlank() && mSchoolClassId != UserInfoBiz.getInstance().userInfo?.student_info?.class_id) {
            // 行政班级与当前不同时, 查询该班级信息
            getSchoolClass(mSchoolClassId!!)
        } else {
            getDistinguishInfo()
        }
    }

    /**
     * Loads one class record and copies its area, district, school, period, grade and name into
     * the cascade fields; a null response keeps the current values. Either way the cascade
     * continues through getDistinguishInfo.
     */
    private fun getSchoolClass(classId: String) {
        val s = mSlpService.getSchoolClass(classId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it != null) {
                        mAreaCode = it.areaCode
                        mAreaSchoolCode = it.districtCode
                        mSchoolId = it.schoolId
                        mSchoolName = it.schoolName ?: ""
                        mEduPeriod = it.eduPeriod
                        mGrade = it.grade
                        mSchoolClassId = it.id
                        mSchoolClassName = it.name
                    }
                    // Called outside the null check, so the cascade always proceeds after a
                    // successful response.
                    getDistinguishInfo()
                }, Consumer {
                    showErrorView()
                })
        mCompositeDisposable.add(s)
    }

    /**
     * First step of the screen's load chain: fetch the current user's adjustment, store it, then
     * apply profile and adjustment data.
     */
    private fun loadStudentsGetClassAdjustments() {
        // A missing organisation user falls back to id 0, and the request is still sent.
        val s = mSlpService.studentsGetClassAdjustments(NdUc.getIAuthenticationManager().orgUser?.currentUserId
                ?: 0L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                    mSlpStudentClassAdjustmentDTO = it
                    loadUserInfo()
                }, Consumer {
                    showErrorView()
                })
        mCompositeDisposable.add(s)
    }

    /**
     * Looks up the province's districts and passes only the first result's code on to
     * getDistinguish.
     */
    private fun getDistinguishInfo() {
        // 首先请求个人信息, 请求省
        val s = mSlpService.getDistrict(UserInfoBiz.getInstance().userInfo?.student_info?.province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // An empty or null province result ends the chain here, so the area spinner
                    // keeps just its placeholder.
                    if (it.isNullOrEmpty()) {
                        return@Consumer
                    }
                    // 查市级
                    getDistinguish(it[0].district_code)
                }, Consumer {
                    showErrorView()
                })
        mCompositeDisposable.add(s)
    }

    /**
     * Rebuilds the area list from the districts under districtCode and selects the entry whose
     * code equals mAreaCode; that selection fires the area listener and continues the cascade.
     */
    private fun getDistinguish(districtCode: String) {
        val subscribe = mSlpService.getDistrict(districtCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // 更新区县
                    mAreaAdapter.clear()
                    // The placeholder is re-added after clear so index 0 stays "please select".
                    mAreaAdapter.add(DistrictsBean().apply { district_name = getString(R.string.slp_stu_please_select) })
                    if (it != null) {
                        mAreaAdapter.addAll(it)
                    }
                    mAreaAdapter.notifyDataSetChanged()

                    // When no entry matches, no selection is made and the spinner stays where it
                    // was.
                    for (i in 0 until mAreaAdapter.count) {
                        if (mAreaAdapter.getItem(i).district_code == mAreaCode) {
                            mSpArea.setSelection(i)
                            break
                        }
                    }
                })
        mCompositeDisposable.add(subscribe)
    }

    /**
     * Fills the school-district spinner for an area code and selects mAreaSchoolCode, falling back
     * to the placeholder; a blank code only resets the list to the placeholder.
     */
    private fun getSchoolDistrictInfo(code: String?) {
        if (code.isNullOrBlank().not()) {
            val s = mSlpService.getSchoolDistrict(code!!, 999).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        mSchoolAreaAdapter.clear()
                        mSchoolAreaAdapter.add(SchoolDistrictsBean().apply { district_name = getString(R.string.slp_stu_please_select) })
                        if (it != null) {
                            it.items?.let { mSchoolAreaAdapter.addAll(it) }
                        }
                        mSchoolAreaAdapter.notifyDataSetChanged()
                        // Defaults to 0, so an unmatched mAreaSchoolCode selects the placeholder;
                        // for example, with entries [placeholder, D1, D2] and mAreaSchoolCode
                        // equal to D2's code, index 2 is chosen.
                        var selectIndex = 0
                        for (i in 0 until mSchoolAreaAdapter.count) {
                            if (mSchoolAreaAdapter.getItem(i).district_code == mAreaSchoolCode) {
                                selectIndex = i
                                break
                            }
                        }
                        mSpSchoolArea.setSelection(selectIndex)
                    }, Consumer {
                        showErrorView()
                    })
            mCompositeDisposable.add(s)
        } else {
            // No request is made for a blank code; only the placeholder is shown.
            mSchoolAreaAdapter.clear()
            mSchoolAreaAdapter.add(SchoolDistrictsBean().apply { district_name = getString(R.string.slp_stu_please_select) })
            mSchoolAreaAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same pattern as getSchoolDistrictInfo for schools in a district: rebuild the list behind the
     * placeholder, then select mSchoolId or index 0.
     */
    private fun getSchoolInfo(code: String?) {
        if (code.isNullOrBlank().not()) {
            val s = mSlpService.getOrganizations(code!!, 999, false,
                    status = 1, type = 3).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        mSchoolAdapter.clear()
                        mSchoolAdapter.add(OrganizationsBean().apply { name = getString(R.string.slp_stu_please_select) })
                        if (it != null) {
                            it.items?.let { mSchoolAdapter.addAll(it) }
                        }
                        mSchoolAdapter.notifyDataSetChanged()
                        // Selecting index 0 when nothing matches hands the school listener a
                        // placeholder item whose id and edu_periods are unset.
                        var selectIndex = 0
                        for (i in 0 until mSchoolAdapter.count) {
                            if (mSchoolAdapter.getItem(i).id == mSchoolId) {
                                selectIndex = i
                                break
                            }
                        }
                        mSpSchool.setSelection(selectIndex)
                    }, Consumer {
                        showErrorView()
                    })
            mCompositeDisposable.add(s)
        } else {
            // A blank district code leaves only the placeholder school.
            mSchoolAdapter.clear()
            mSchoolAdapter.add(OrganizationsBean().apply { name = getString(R.string.slp_stu_please_select) })
            mSchoolAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds grades locally, without a request: from the GRADE code table it keeps the entries
     * whose edu_period is in the school's eduPeriods, then selects mGrade.
     */
    private fun getGradeInfo(eduPeriods: List<String>?) {
        mGradeList.clear()
        mGradeList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        if (eduPeriods != null) {
            // With eduPeriods null, only the placeholder remains and the grade spinner can select
            // nothing else.
            val codeList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE)
            for (bean in codeList) {
                if (eduPeriods.contains(bean.edu_period)) {
                    mGradeList.add(bean)
                }
            }
        }
        mGradeAdapter.notifyDataSetChanged()

        // The placeholder's code is "", so mGrade "" or an unmatched grade both land on index 0.
        var selectInt = 0
        for (i in 0 until mGradeList.size) {
            if (mGradeList[i].code == mGrade) {
                selectInt = i
                break
            }
        }
        mSpGrade.setSelection(selectInt)
    }

    /**
     * Loads the administrative classes for the selected period, grade and school, and re-selects
     * mSchoolClassId if it is present; with no grade, the list is reset to a prompt entry.
     */
    private fun getAdministrativeClassInfo() {
        if (mGrade.isNullOrEmpty().not()) {
            // The final "" argument is the class-type filter; getTeachingClassInfo and
            // getSportClassList pass "teaching_class" and "sport_class" in the same position.
            val subscribe = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Index 0 becomes a "select class" prompt with code "", replacing the
                        // "please select" text set in initView.
                        mAdministrativeClassList.clear()
                        mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_select_class), ""))
                        if (it != null) {
                            val items = it.items
                            if (items != null) {
                                for (bean in items) {
                                    mAdministrativeClassList.add(CommonCodeItemBean(bean.name, bean.id))
                                }
                            }
                        }
                        (mSpChangeClassAdministrativeClass.adapter as SpnCommonArrayAdapter).notifyDataSetChanged()
                        // With no match the spinner is left as is; the grade listener has already
                        // reset it to 0 when the grade changed.
                        for (i in 0 until mAdministrativeClassList.size) {
                            if (mAdministrativeClassList[i].code == mSchoolClassId) {
                                mSpChangeClassAdministrativeClass.setSelection(i)
                                break
                            }
                        }
                    }, Consumer {
                        showErrorView()
                    })
            mCompositeDisposable.add(subscribe)
        } else {
            // Clearing without a request keeps stale classes from an earlier grade out of the
            // list.
            mAdministrativeClassList.clear()
            mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_select_class), ""))
            (mSpChangeClassAdministrativeClass.adapter as SpnCommonArrayAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Builds the course rows only when the chosen school and grade equal the student's own;
     * otherwise the list is emptied. Rows are added for courses flagged as mobile learning, then
     * teaching classes and the optional sport row are attached.
     */
    private fun getShowClass() {
        // 查询 mEduPeriod mSchoolId mGrade 对应课程 检查是否在走班学校中
        // 学校和年级与当前学生一致时才展示走班
        if (mSchoolId == UserInfoBiz.getInstance().userInfo?.student_info?.school_id
                && mGrade == UserInfoBiz.getInstance().userInfo?.student_info?.grade
        ) {
            val subscribe = mSlpService.searchSchoolsMobileLearning(mEduPeriod, 999, mGrade, mSchoolId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Clears old rows before adding; the adapter is refreshed later by
                        // getTeachingClassInfo or the sport-class path, not in this callback.
                        mTeacherClassAdapter.reset()
                        // 以是否有课程判断显示界面
                        it?.items?.let {
                            for (temp in it) {
                                // Only the entry for the chosen school is used, though every
                                // matching entry adds rows and starts its own teaching-class
                                // request.
                                if (temp.schoolId == mSchoolId) {
                                    var hasSportClass = false
                                    temp.mobileLearningList?.let {
                                        for (item in it) {
                                            if (item.isMobileLearning == 1) {
                                                // The source class comes from the student's profile;
                                                // the target comes from the pending adjustment and
                                                // falls back to the source when the course has no
                                                // adjustment.
                                                val myTeachingClass = getMyTeachingClass(item.course) // 我的走班学生信息
                                                val myClassCourse = getMyClassCourse(item.course)
                                                // Row arguments, in order: course code, display
                                                // name, source id and name, target id and name. For
                                                // example, a profile class "C1" with no adjustment
                                                // gives target "C1", so the row counts as unchanged.
                                                mTeacherClassAdapter.addData(SlpStuCourseClassAdapter.SdpCourseClassBean(item.course, findCourseName(item.course),
                                                        myTeachingClass?.class_id,
                                                        myTeachingClass?.class_name,
                                                        myClassCourse?.targetClassId
                                                                ?: myTeachingClass?.class_id, myClassCourse?.targetClassName
                                                        ?: myTeachingClass?.class_name))
                                            }
                                        }
                                    }
                                    // A null or non-1 flag means no sport row is appended.
                                    hasSportClass = temp.whetherSportClass?.toInt() == 1
                                    // Teaching classes must be fetched after the rows exist,
                                    // because they are attached by matching course code against
                                    // those rows.
                                    getTeachingClassInfo(hasSportClass)
                                }
                            }
                        }
                    }, Consumer {
                        showErrorView()
                    })
            mCompositeDisposable.add(subscribe)
        } else {
            // 不展示走班, 清空列表
            mTeacherClassAdapter.reset()
            mTeacherClassAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the student's profile teaching class for a course, or null when there is no profile
     * or no match; the first match wins.
     */
    private fun getMyTeachingClass(course: String?): UserInfo.StudentInfoEntity.TeachingClassEntity? {
        // 走班学生信息
        val userInfo = UserInfoBiz.getInstance().userInfo
        userInfo?.student_info?.teachingClass?.let {
            for (temp in it) {
                if (temp.course == course) {
                    return temp
                }
            }
        }
        return null
    }

    /**
     * Returns the adjustment's class entry for a course, or null when no adjustment is loaded or
     * the course is not in it.
     */
    private fun getMyClassCourse(course: String?): SlpStudentClassAdjustmentDTO.ClassCourse? {
        // 调班课程班级信息
        mSlpStudentClassAdjustmentDTO?.let {
            it.classCourses?.let {
                for (temp in it) {
                    if (temp.course == course) {
                        return temp
                    }
                }
            }
        }
        return null
    }

    /**
     * Linear search over the adapter rows for the course; used to attach fetched teaching classes
     * to their course row.
     */
    private fun getSlpStuCourseClass(course: String?): SlpStuCourseClassAdapter.SdpCourseClassBean? {
        // 课程对应的走班学生信息
        for (i in 0 until mTeacherClassAdapter.itemCount) {
            if (mTeacherClassAdapter.getItem(i)?.course == course) {
                return mTeacherClassAdapter.getItem(i)
            }
        }
        return null
    }

    /**
     * Appends the sport row: from cache when it exists, otherwise by fetching the student's period
     * records to find the current sport class, then loading the options.
     */
    private fun getSdpSportCourseClass() {
        // 体育班级班级信息
        val c = mSportClass
        if (c != null) {
            // The cached row keeps its earlier options and target, so a reload shows the same
            // sport selection without a request.
            mTeacherClassAdapter.addData(mSportClass!!)
            mTeacherClassAdapter.notifyDataSetChanged()
        } else {
            val activity = this
            // The lookup uses UserInfoBiz's uid, while the adjustment request uses the UC current
            // user id.
            val s = mSlpService.getStudent(UserInfoBiz.getInstance().uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val eduPeriodInfos = it.eduPeriodInfos
                        var sportClassId: String? = null
                        var sportClassName: String? = null
                        if (eduPeriodInfos != null) {
                            for (itemIt in eduPeriodInfos) {
                                // If several period records match, the last one wins; with no
                                // match, source id and name stay null.
                                if (itemIt.eduPeriod == mEduPeriod && itemIt.schoolId == mSchoolId) {
                                    sportClassId = itemIt.sportClass?.classId
                                    sportClassName = itemIt.sportClass?.className
                                }
                            }
                        }
                        // The course code "" keeps this row out of the per-course loop in
                        // getDialogText; it is handled separately through mSportClass.
                        val sportClass = SlpStuCourseClassAdapter.SdpCourseClassBean("", getString(R.string.slp_student_sport), sportClassId, sportClassName,
                                mSlpStudentClassAdjustmentDTO?.sportClass?.targetClassId ?: sportClassId, mSlpStudentClassAdjustmentDTO?.sportClass?.targetClassName
                                ?: sportClassName)
                        getSportClassList(sportClass)
                    }, Consumer {
                        showErrorView()
                    })
            mCompositeDisposable.add(s)
        }
    }

    /**
     * Fetches the teaching classes for the period, grade and school and puts each into the items
     * of the row with the same course; classes with no matching row are dropped.
     */
    private fun getTeachingClassInfo(hasSportClass: Boolean) {
        val s = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "teaching_class")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Adds to the row's items without clearing them, so the same class may appear
                    // twice if two responses reach one row.
                    it?.items?.let {
                        for (bean in it) {
                            val courseClass = getSlpStuCourseClass(bean.course)
                            courseClass?.items?.add(bean)
                        }
                    }
                    // When a sport row follows, that path refreshes the adapter, so no notify is
                    // needed here.
                    if (hasSportClass) {
                        getSdpSportCourseClass()
                    } else {
                        mTeacherClassAdapter.notifyDataSetChanged()
                    }
                }, Consumer {
                    showErrorView()
                })
        mCompositeDisposable.add(s)
    }

    /**
     * Loads the sport-class options into the given row, caches it in mSportClass, and appends it
     * to the list.
     */
    private fun getSportClassList(sportClass: SlpStuCourseClassAdapter.SdpCourseClassBean) {
        val s = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "sport_class")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    it?.items?.let {
                        for (bean in it) {
                            sportClass.items.add(bean)
                        }
                    }
                    // Caching here means later grade or school reloads reuse this row and its
                    // options, even when the period or school has changed.
                    mSportClass = sportClass
                    mTeacherClassAdapter.addData(sportClass)
                    mTeacherClassAdapter.notifyDataSetChanged()
                })
        mCompositeDisposable.add(s)
    }

    /**
     * The cancel button closes the screen. The confirm button checks that an administrative class
     * is chosen and, when course rows exist, that a student with a sport class has picked a
     * target; only then does it show the summary popup.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when {
            R.id.bt_paryner_cancel == v.id -> {
                finish()
            }
            R.id.bt_inventory_adjustment == v.id -> {
                // 检测是否全部选择
                if (mSchoolClassId.isNullOrBlank()) {
                    Toast.makeText(this, R.string.slp_stu_select_admin_class, Toast.LENGTH_SHORT).show()
                    return
                }
                // The sport check applies only while course rows are shown, because the sport row
                // is only added to that list.
                if (mTeacherClassAdapter.itemCount > 0) {
                    // 是否检测体育班级
                    val sportClass = mSportClass
                    if (sportClass != null
                            && sportClass.sourceClassId.isNullOrBlank().not()
                            && sportClass.targetClassId.isNullOrBlank()
                    ) {
                        Toast.makeText(this, R.string.slp_stu_select_sport_class, Toast.LENGTH_SHORT).show()
                        return
                    }
                }

                // A null result means nothing changed, and no popup is shown.
                val s = getDialogText()

                if (s == null) {
                    // 没做修改 则不处理
                } else {
                    showDialog(s)
                }
            }
        }
    }

    /**
     * With an adjustment on file, returns the cancel message. Otherwise it builds two comma-joined
     * name lists, newClas for chosen targets that differ from the source and insClas for classes
     * with a source but no target, and picks one of three templates; it returns null when both
     * lists are blank.
     */
    private fun getDialogText(): String? {
        return if (mSlpStudentClassAdjustmentDTO?.id == null) {
            // 合成待修改的班级 并判断哪些班级是没有变化的
            var newClas = ""
            // Counts the administrative class as changed only when a non-blank selection differs
            // from the profile's class id.
            if (UserInfoBiz.getInstance()?.userInfo?.student_info?.class_id != mSchoolClassId && mSchoolClassId.isNullOrBlank().not()) {
                // 行政班级有变化
                newClas += if (newClas.isBlank().not()) {
                    getString(R.string.slp_student_comma)
                } else {
                    ""
                }
                newClas += mSchoolClassName
            }
            var insClas = ""
            // A profile class with a blank selection adds the old class name to the kept list.
            if (UserInfoBiz.getInstance()?.userInfo?.student_info?.class_id.isNullOrBlank().not()
                    && mSchoolClassId.isNullOrBlank()) {
                insClas += if (insClas.isBlank().not()) {
                    getString(R.string.slp_student_comma)
                } else {
                    ""
                }
                insClas += UserInfoBiz.getInstance()?.userInfo?.student_info?.class_name
            }
            // Rows with a blank course are skipped here; this covers the sport row, which is
            // checked once below.
            for (i in 0 until mTeacherClassAdapter.itemCount) {
                val item = mTeacherClassAdapter.getItem(i) ?: continue
                if (item.course.isNullOrBlank()) {
                    continue
                }
                // A row whose target equals its source adds to neither list. For example, source
                // "A" with target "B" adds B's name to newClas, and source "A" with a blank target
                // adds A's name to insClas.
                if (item.targetClassId != item.sourceClassId && item.targetClassId.isNullOrBlank().not()) {
                    newClas += if (newClas.isBlank().not()) {
                        getString(R.string.slp_student_comma)
                    } else {
                        ""
                    }
                    newClas += item.targetClassName
                } else if (!item.sourceClassId.isNullOrBlank() && item.targetClassId.isNullOrBlank()) {
                    insClas += if (insClas.isBlank().not()) {
                        getString(R.string.slp_student_comma)
                    } else {
                        ""
                    }
                    insClas += item.sourceClassName
                }
            }
            // The sport row counts only while course rows are displayed, which matches the
            // validation in onClick.
            if (mTeacherClassAdapter.itemCount > 0) {
                mSportClass?.let {
                    if (it.targetClassId != it.sourceClassId && it.targetClassId.isNullOrBlank().not()) {
                        newClas += if (newClas.isBlank().not()) {
                            getString(R.string.slp_student_comma)
                        } else {
                            ""
                        }
                        newClas += it.targetClassName
                    } else if (!it.sourceClassId.isNullOrBlank() && it.targetClassId.isNullOrBlank()) {
                        insClas += if (insClas.isBlank().not()) {
                            getString(R.string.slp_student_comma)
                        } else {
                            ""
                        }
                        insClas += it.sourceClassName
                    }
                }
            }

            // 合成 待修改的班级 以及保持不变的班级
            var s: String? = null
            // Example: newClas "Class 2" with an empty insClas uses slp_stu_basic_is_ok with the
            // school name and "Class 2"; with both lists filled, the _2 template takes all three
            // values.
            if (newClas.isNotBlank() && insClas.isBlank()) {
                s = getString(R.string.slp_stu_basic_is_ok, mSchoolName, newClas)
            } else if (newClas.isNotBlank() && insClas.isNotBlank()) {
                s = getString(R.string.slp_stu_basic_is_ok_2, mSchoolName, newClas, insClas)
            } else if (newClas.isBlank() && insClas.isNotBlank()) {
                s = getString(R.string.slp_stu_basic_is_ok_3, mSchoolName, insClas)
            }
            s
        } else {
            // The existing-adjustment case ignores the current selections, so the popup text is
            // always the cancel message.
            getString(R.string.slp_stu_basic_is_cencel)
        }
    }

    /**
     * Shows the summary in a full-screen PopupWindow over the decor view; cancel dismisses it, and
     * OK is handed to ClassChangeClickListener.
     */
    private fun showDialog(content: String) {
        val table_item = LayoutInflater.from(this).inflate(R.layout.slp_student_change_class,
                null) // 引入自定义的布局
        // The reference is stored so onDestroy can dismiss a popup that is still showing.
        mPopupWindow = PopupWindow(table_item, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val tvBasicInformation = table_item.findViewById<TextView>(R.id.tv_basic_information)
        tvBasicInformation.text = content
        table_item.findViewById<View>(R.id.btn_baselibrary_cancel).setOnClickListener {
            if (mPopupWindow != null) {
                mPopupWindow?.dismiss()
            }
        }
        table_item.findViewById<View>(R.id.btn_base_ok).setOnClickListener(ClassChangeClickListener(this))
        if (mPopupWindow != null) {
            mPopupWindow?.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
        }

    }

    /**
     * Maps a grade code to its display name through the GRADE code table and returns "" when
     * nothing matches.
     */
    private fun getGradeName(schoolGrade: String): String {
        val codeList = SlpDataStoreFactory.getCodeList(CodeTable.GRADE)
        for (bean in codeList) {
            if (bean.code == schoolGrade) {
                return bean.name
            }
        }
        return ""
    }

    /**
     * 遍历课程代码表 拿到对应的课程名字
     */
    private fun findCourseName(course: String?): String {
        // Looked up by the literal table name "course", unlike the grade lookups that use
        // CodeTable.GRADE.
        val codeList = SlpDataStoreFactory.getCodeList("course")
        if (codeList != null) {
            for (item in codeList) {
                if (course == item.code) {
                    return item.name
                }
            }
        }
        // Falls back to the raw course code, or "" for a null course, so a row always has a label.
        return course ?: ""
    }

    /**
     * The popup is dismissed before super.onDestroy so its window does not outlive the activity;
     * disposing afterwards stops any pending callbacks from touching the destroyed views.
     */
    override fun onDestroy() {
        mPopupWindow?.dismiss()
        super.onDestroy()
        mCompositeDisposable.dispose()
    }

    companion object {

        private val TAG = ClassChangeActivity::class.java.name
    }
}
