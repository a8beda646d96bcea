/*
 * Lets a student request a school transfer: it loads the student's existing transfer record, fills
 * a chain of dependent spinners (area, then school district, then school, then grade, then
 * administrative class), lists per-course teaching classes plus an optional sports class, and on
 * apply shows a confirmation popup. Loading starts in onResume with
 * loadStudentsGetClassAdjustments, which calls loadUserInfo, which may call getSchoolClass before
 * getDistinguishInfo and getDistinguish. From there each spinner's programmatic setSelection fires
 * its listener, and that listener loads the next level. The fields mAreaCode, mAreaSchoolCode,
 * mSchoolId, mGrade and mSchoolClassId are the shared targets that every loader matches against to
 * pick its row automatically, so they must be set before the cascade begins. Every request
 * subscription goes into mCompositeDisposable, which onDestroy disposes.
 */
package com.nd.sdp.component.slp.student

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.uc.account.NdUc

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Slp 学生端转学管理
 */
class TransferChangeActivity : TitleActivity(), View.OnClickListener {

    /**
     * Built once per activity, and every request made here goes through this instance.
     */
    internal val mSlpService: SlpService = RequestClient.buildService(SlpService::class.java)
    /**
     * Like the next two adapters, it always holds a "please select" placeholder at index 0, whose
     * code or id is never assigned, followed by the latest response; each reload clears it and
     * rebuilds it in that order.
     */
    private lateinit var mAreaAdapter: SlpArrayAdapter<DistrictsBean> //省下的所有地区的数据源
    private lateinit var mSchoolAreaAdapter: SlpArrayAdapter<SchoolDistrictsBean> // 省下的所有学校地区的数据源
    private lateinit var mSchoolAdapter: SlpArrayAdapter<OrganizationsBean> //地区下的学校的数据源
    private lateinit var mGradeAdapter: SpnCommonArrayAdapter       //年级
    private lateinit var mTvArea: TextView                           //当前所在地区、学校和年级
    private lateinit var mSpArea: Spinner                            //选择地区
    private lateinit var mSpSchoolArea: Spinner                     //选择学校所在的区/县
    private lateinit var mSpSchool: Spinner                         //选择学校
    private lateinit var mSpGrade: Spinner                          //选择年级
    private lateinit var mTvStuName: TextView                        //名字
    private lateinit var mTvChangeClassAdministrativeClass: TextView //行政班提示
    internal lateinit var mTvSlpStuTips: TextView                             //提示用户，注意事项
    private lateinit var mSpChangeClassAdministrativeClass: Spinner  //选择行政班
    private lateinit var mBtParynerCancel: Button                    //取消
    internal lateinit var mBtInventoryAdjustment: Button                       //申请
    private lateinit var mRvTeachingClass: RecyclerView              //科目教学班
    internal lateinit var mTeacherClassAdapter: SlpStuCourseClassAdapter        //科目教学班适配器
    /**
     * Holds the confirmation popup created in showDialog, so the popup's cancel button can dismiss
     * it later through this field.
     */
    internal var mPopupWindow: PopupWindow? = null

    /**
     * Every request subscription is added here, so onDestroy can stop them all with one dispose
     * call.
     */
    internal val mCompositeDisposable = CompositeDisposable()

    /**
     * The chosen administrative class. It is seeded from the user's current class, from the
     * record's target class or from getSchoolClass, and the class spinner updates it. onClick
     * blocks the apply when it is blank, and getDialogText compares it with the current class.
     */
    internal var mSchoolClassId: String? = null//行政班 id

    internal var mSchoolClassName: String? = null //行政班名称

    /**
     * Backing list for the grade spinner, with a placeholder of empty code at index 0; the
     * listener reads it by spinner position, so its order must match the spinner's order.
     */
    private val mGradeList = ArrayList<CommonCodeItemBean>()   //年级
    /**
     * Backing list for the administrative-class spinner, using the same layout as mGradeList: a
     * placeholder with empty code first, then one entry per class with the class id as its code.
     */
    private val mAdministrativeClassList = ArrayList<CommonCodeItemBean>()   //行政班

    /**
     * Used only as the match target when getDistinguish picks an area row.
     */
    private var mAreaCode: String? = null // 地区code

    /**
     * Match target in getSchoolInfo. It is also compared by the school listener to tell a real
     * change of school from a reselection of the same school.
     */
    private var mSchoolId: String? = null // 学校id

    private var mSchoolName: String? = null // 学校名称

    private var mGrade: String? = null // 现在年级

    private var mEduPeriod: String? = null // 学段

    /**
     * Match target when getSchoolDistrictInfo picks a school-district row.
     */
    private var mAreaSchoolCode: String? = null // 地区学校code

    /**
     * The last transfer record received; it stays null until the first load succeeds. A null id
     * means no application exists yet (see getDialogText), and adminClass.status sets which inputs
     * are locked.
     */
    private var mSlpStudentClassAdjustmentDTO: SlpStudentClassAdjustmentDTO? = null // 学生异动信息

    internal var mType: Int? = 1

    /**
     * The sports-class row, cached after the first build. getSdpSportCourseClass re-adds it
     * without another request, and onClick checks whether it has a target.
     */
    internal var mSportClass: SlpStuCourseClassAdapter.SdpCourseClassBean? = null // 体育班级


    /**
     * Data is not loaded here; onResume loads it, so the whole chain reruns each time the screen
     * comes back to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_stu_transfer_change_activity)
        initView()
        setTitleText(R.string.slp_stu_title_transter)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
    }

    /**
     * 初试化所有控件
     */
    private fun initView() {
        // Views are bound first because the adapters, listeners and click handlers set up below
        // all use these fields.
        mTvArea = findView(R.id.tv_area)
        mSpArea = findView(R.id.sp_area)
        mSpSchoolArea = findView(R.id.sp_school_area)
        mSpSchool = findView(R.id.sp_school)
        mSpGrade = findView(R.id.sp_grade)
        mTvStuName = findView(R.id.tv_stu_name)
        mTvChangeClassAdministrativeClass = findView(R.id.tv_change_class_administrative_class)
        mTvSlpStuTips = findView(R.id.slp_stu_tips)
        mSpChangeClassAdministrativeClass = findView(R.id.sp_change_class_administrative_class)
        mBtParynerCancel = findView(R.id.bt_paryner_cancel)
        mBtInventoryAdjustment = findView(R.id.bt_inventory_adjustment)
        mRvTeachingClass = findView(R.id.rv_teaching_class)
        mBtParynerCancel.setOnClickListener(this)
        mBtInventoryAdjustment.setOnClickListener(this)

        // 地区下的数据源
        val list = ArrayList<DistrictsBean>()
        // The placeholder is added before the adapter is attached, so the spinner has a row 0
        // before any response arrives.
        mAreaAdapter = SlpArrayAdapter(this, list)
        val bean = DistrictsBean()
        bean.district_name = getString(R.string.slp_stu_please_select)
        mAreaAdapter.add(bean)
        mSpArea.adapter = mAreaAdapter
        mSpArea.setSelection(0, false)
        mSpArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking an area loads its school districts; for the placeholder, whose code is
                // unset, getSchoolDistrictInfo makes no request and only resets that list.
                getSchoolDistrictInfo(mAreaAdapter.getItem(position).district_code)
            }
        }

        // 地区学校下的数据源
        val schoolDistrictlist = ArrayList<SchoolDistrictsBean>()
        mSchoolAreaAdapter = SlpArrayAdapter(this, schoolDistrictlist)
        val schoolDistrictsBean = SchoolDistrictsBean()
        schoolDistrictsBean.district_name = getString(R.string.slp_stu_please_select)
        mSchoolAreaAdapter.add(schoolDistrictsBean)
        mSpSchoolArea.adapter = mSchoolAreaAdapter
        mSpSchoolArea.setSelection(0, false)
        mSpSchoolArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The code is stored before the load so that later refills of this spinner by
                // getSchoolDistrictInfo come back to the same district.
                mAreaSchoolCode = mSchoolAreaAdapter.getItem(position).district_code
                getSchoolInfo(mSchoolAreaAdapter.getItem(position).district_code)
            }
        }

        // 学校下的数据源
        val organizationslist = ArrayList<OrganizationsBean>()
        mSchoolAdapter = SlpArrayAdapter(this, organizationslist)
        val organizationsBean = OrganizationsBean()
        organizationsBean.name = getString(R.string.slp_stu_please_select)
        mSchoolAdapter.add(organizationsBean)
        mSpSchool.adapter = mSchoolAdapter
        mSpSchool.setSelection(0, false)
        mSpSchool.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Grade and class are cleared to "" only when the school id really changes. The
                // setSelection issued after getSchoolInfo reloads the list lands on the same id,
                // so the preset grade and class survive for the steps below. Example: mSchoolId is
                // "A" and the reloaded row 2 is "A", so nothing is reset.
                if (mSchoolId != mSchoolAdapter.getItem(position).id) {
                    mSchoolId = mSchoolAdapter.getItem(position).id
                    mSchoolName = mSchoolAdapter.getItem(position).name
                    mGrade = ""
                    mSchoolClassId = ""
                    mSchoolClassName = ""
                }
                // The grade list is rebuilt on every school selection, filtered by that school's
                // education periods.
                getGradeInfo(mSchoolAdapter.getItem(position)?.edu_periods)
            }
        }

        // 年级
        mGradeAdapter = SpnCommonArrayAdapter(this, mGradeList)
        // Index 0 has an empty code, so choosing it sets mGrade to "", which makes
        // getAdministrativeClassInfo reset instead of fetching.
        mGradeList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        mSpGrade.adapter = mGradeAdapter
        mSpGrade.setSelection(0, false)
        mSpGrade.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A grade choice sets both grade and education period, then starts two independent
                // loads: the administrative classes and the course teaching-class rows.
                mGrade = mGradeList[position].code
                mEduPeriod = mGradeList[position].edu_period
                getAdministrativeClassInfo()
                getShowClass()
            }
        }

        // 行政班
        mSpChangeClassAdministrativeClass.adapter = SpnCommonArrayAdapter(this, mAdministrativeClassList)
        mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        mSpChangeClassAdministrativeClass.setSelection(0, false)
        mSpChangeClassAdministrativeClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Row 0 has code "", so choosing it leaves mSchoolClassId blank, and onClick then
                // shows the select-class toast.
                mSchoolClassId = mAdministrativeClassList[position].code
                mSchoolClassName = mAdministrativeClassList[position].name
            }
        }

        //科目教学班
        mRvTeachingClass.layoutManager = LinearLayoutManager(this)
        // Starts empty; getShowClass, getTeachingClassInfo and getSportClassList fill it later.
        mTeacherClassAdapter = SlpStuCourseClassAdapter(this, ArrayList())
        mRvTeachingClass.adapter = mTeacherClassAdapter

        // A retry from the error view restarts the whole chain from the transfer record.
        setErrorClickListener {
            loadStudentsGetClassAdjustments()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a status change made elsewhere shows up when the user
        // returns.
        loadStudentsGetClassAdjustments()
    }

    private fun loadUserInfo() {
        // Reads cached user info; no request is made here.
        val userInfo = UserInfoBiz.getInstance().userInfo
        if (userInfo != null && userInfo.student_info != null) {
            val studentInfo = userInfo.student_info!!
            // Header text is "anchor school gradeName" joined by spaces; any missing part becomes
            // "", including a grade code with no table match.
            mTvArea.text = "${studentInfo.anchor ?: ""} ${studentInfo.school_name ?: ""} ${getGradeName(studentInfo.grade ?: "")}"
            // The selections are preset to the student's current area, school, grade and class
            // only when the record has an admin-class part; otherwise they keep their earlier
            // values, which are null on the first load.
            if (mSlpStudentClassAdjustmentDTO?.adminClass != null) {
                mAreaCode = studentInfo.area_code
                mAreaSchoolCode = studentInfo.school_district_code
                mSchoolId = studentInfo.school_id
                mSchoolName = studentInfo.school_name ?: ""
                mEduPeriod = studentInfo.edu_period
                mGrade = studentInfo.grade
                mSchoolClassId = studentInfo.class_id
                mSchoolClassName = studentInfo.class_name
            }
            mTvStuName.text = UserInfoBiz.getInstance().userInfo?.nick_name
        }

        mSlpStudentClassAdjustmentDTO?.run {
            adminClass?.run {
                // A non-blank target class in the record replaces the current class, so the
                // cascade later lands on the class the student requested.
                if (!targetClassId.isNullOrBlank()) {
                    mSchoolClassId = mSlpStudentClassAdjustmentDTO?.adminClass?.targetClassId
                    mSchoolClassName = mSlpStudentClassAdjustmentDTO?.adminClass?.targetClassName
                }
            }
            when {
                // Status 0 locks every input and relabels both buttons; status 1 unlocks the
                // inputs and shows the refused tips. Any other status leaves the enabled states
                // unchanged.
                mSlpStudentClassAdjustmentDTO?.adminClass?.status == 0 -> {
                    mBtInventoryAdjustment.isEnabled = false
                    mSpArea.isEnabled = false
                    mSpSchoolArea.isEnabled = false
                    mSpSchool.isEnabled = false
                    mSpGrade.isEnabled = false
                    mSpChangeClassAdministrativeClass.isEnabled = false
                    mTeacherClassAdapter.setEnabled(false)
                    mBtInventoryAdjustment.setText(R.string.slp_stu_apply_ing)
                    mBtParynerCancel.setText(R.string.slp_stu_exit_login)
                    mTvSlpStuTips.setText(R.string.slp_stu_apply_ing_tips)
                }
                mSlpStudentClassAdjustmentDTO?.adminClass?.status == 1 -> {
                    mBtInventoryAdjustment.isEnabled = true
                    mSpArea.isEnabled = true
                    mSpSchoolArea.isEnabled = true
                    mSpSchool.isEnabled = true
                    mSpGrade.isEnabled = true
                    mSpChangeClassAdministrativeClass.isEnabled = true
                    mTvSlpStuTips.setText(R.string.slp_stu_apply_refused_tips)
                }
            }
            // The button background follows its enabled state; this runs only when a record is
            // present.
            if (mBtInventoryAdjustment.isEnabled) {
                mBtInventoryAdjustment.setBackgroundResource(R.drawable.slp_stu_button_change_bg)
            } else {
                mBtInventoryAdjustment.setBackgroundResource(R.drawable.slp_stu_button_no_change_bg)
            }
        }
        // If the chosen class differs from the current one, that class is fetched first so its
        // area, school and grade can be preset before the cascade starts. Example: current class
        // "c1" and target "c9" lead to getSchoolClass("c9"); equal or blank ids go straight to
        // getDistinguishInfo.
        if (!mSchoolClassId.isNullOrBlank() && mSchoolClassId != UserInfoBiz.getInstance().userInfo?.student_info?.class_id) {
            getSchoolClass(mSchoolClassId!!)
        } else {
            getDistinguishInfo()
        }
    }

    /**
     * 获取行政班信息
     */
    private fun getSchoolClass(schoolClassId: String) {
        // Copies the class's location fields into the shared targets and only then starts the
        // cascade; a failure shows the error view and stops the chain.
        val disposable = mSlpService.getSchoolClass(schoolClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t ->
                            t?.run {
                                mAreaCode = areaCode
                                mAreaSchoolCode = districtCode
                                mSchoolId = schoolId
                                mSchoolName = schoolName ?: ""
                                mEduPeriod = eduPeriod
                                mGrade = grade
                                mSchoolClassId = id
                                mSchoolClassName = name
                            }
                            getDistinguishInfo()
                        }
                ) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }


    /**
     * 获取学生的转学异动信息
     */
    private fun loadStudentsGetClassAdjustments() {
        // Falls back to 0L as the user id when no org user is available; the result is stored
        // before loadUserInfo reads it.
        val disposable = mSlpService.studentsGetTransferAdjustments(NdUc.getIAuthenticationManager().orgUser?.currentUserId
                ?: 0L, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t ->
                            mSlpStudentClassAdjustmentDTO = t
                            loadUserInfo()
                        }
                ) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }

    /**
     * 首先获取行政省
     */
    private fun getDistinguishInfo() {
        // Queries with the student's province and uses the first returned district's code as the
        // parent for the area list.
        val disposable = mSlpService.getDistrict(UserInfoBiz.getInstance().userInfo?.student_info?.province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    t?.let {
                        getDistinguish(it[0].district_code)
                    }
                }) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }

    /**
     * 获取省上的地区信息
     */
    private fun getDistinguish(districtCode: String) {
        // Rebuilds the area list (placeholder, then results) and selects the row whose code equals
        // mAreaCode; that selection fires the area listener, which continues the cascade. With no
        // match, the spinner selection is left unchanged.
        val disposable = mSlpService.getDistrict(districtCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ districtsBean ->

                    mAreaAdapter.clear()
                    val districtsBeanTmp = DistrictsBean()
                    districtsBeanTmp.district_name = getString(R.string.slp_stu_please_select)
                    mAreaAdapter.add(districtsBeanTmp)
                    districtsBean?.let {
                        mAreaAdapter.addAll(it)
                    }
                    mAreaAdapter.notifyDataSetChanged()

                    for (i in 0 until mAreaAdapter.count) {
                        if (mAreaAdapter.getItem(i).district_code == mAreaCode) {
                            mSpArea.setSelection(i)
                            break
                        }
                    }
                }) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }

    /**
     * 获取地区下的学校地区信息
     */
    private fun getSchoolDistrictInfo(districtCode: String?) {
        if (!districtCode.isNullOrBlank()) {
            val disposable = mSlpService.getSchoolDistrict(districtCode, 999)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ districtList ->

                        mSchoolAreaAdapter.clear()
                        val schoolDistrictsBean = SchoolDistrictsBean()
                        schoolDistrictsBean.district_name = getString(R.string.slp_stu_please_select)
                        mSchoolAreaAdapter.add(schoolDistrictsBean)
                        districtList?.items?.let {
                            mSchoolAreaAdapter.addAll(it)
                        }
                        mSchoolAreaAdapter.notifyDataSetChanged()

                        // The position defaults to 0, so an unmatched mAreaSchoolCode selects the
                        // placeholder; this differs from getDistinguish, which leaves the
                        // selection unchanged in that case.
                        var position = 0
                        for (i in 0 until mSchoolAreaAdapter.count) {
                            if (mSchoolAreaAdapter.getItem(i).district_code == mAreaSchoolCode) {
                                position = i
                                break
                            }
                        }
                        mSpSchoolArea.setSelection(position)
                    }) {
                        showErrorView()
                    }
            mCompositeDisposable.add(disposable)
        } else {
            // A blank parent code makes no request and leaves only the placeholder.
            mSchoolAreaAdapter.clear()
            val schoolDistrictsBean = SchoolDistrictsBean()
            schoolDistrictsBean.district_name = getString(R.string.slp_stu_please_select)
            mSchoolAreaAdapter.add(schoolDistrictsBean)
            mSchoolAreaAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 获取地区下的学校信息
     */
    private fun getSchoolInfo(districtCode: String?) {
        if (!districtCode.isNullOrBlank()) {
            val disposable = mSlpService.getOrganizations(districtCode, 999, false, 1, 3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ organizationsListTotalBean ->

                        mSchoolAdapter.clear()
                        val organizationsBeanTmp = OrganizationsBean()
                        organizationsBeanTmp.name = getString(R.string.slp_stu_please_select)
                        mSchoolAdapter.add(organizationsBeanTmp)
                        organizationsListTotalBean?.items?.let {
                            mSchoolAdapter.addAll(it)
                        }
                        mSchoolAdapter.notifyDataSetChanged()

                        var position = 0
                        for (i in 0 until mSchoolAdapter.count) {
                            // Matches on mSchoolId; the resulting selection fires the school
                            // listener, which rebuilds the grades.
                            if (mSchoolAdapter.getItem(i).id == mSchoolId) {
                                position = i
                                break
                            }
                        }
                        mSpSchool.setSelection(position)
                    }) {
                        showErrorView()
                    }
            mCompositeDisposable.add(disposable)
        } else {
            // A blank district code resets the school list to the placeholder alone, without a
            // request.
            mSchoolAdapter.clear()
            val organizationsBeanTmp = OrganizationsBean()
            organizationsBeanTmp.name = getString(R.string.slp_stu_please_select)
            mSchoolAdapter.add(organizationsBeanTmp)
            mSchoolAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 获取年级信息
     */
    private fun getGradeInfo(eduPeriods: MutableList<String>?) {
        // Runs synchronously from the local grade code table, with no request. Example: periods
        // ["p1"] keep only the grades whose edu_period is "p1"; a null list keeps just the
        // placeholder.
        mGradeList.clear()
        mGradeList.add(CommonCodeItemBean(getString(R.string.slp_stu_please_select), ""))
        eduPeriods?.let {
            for (grade in SlpDataStoreFactory.getCodeList(CodeTable.GRADE)) {
                if (eduPeriods.contains(grade.edu_period)) {
                    mGradeList.add(grade)
                }
            }
        }
        mGradeAdapter.notifyDataSetChanged()
        // Selects the grade equal to mGrade, or the placeholder when none matches; the selection
        // fires the grade listener.
        var position = 0
        for (i in 0 until mGradeList.size) {
            if (mGradeList[i].code == mGrade) {
                position = i
                break
            }
        }
        mSpGrade.setSelection(position)
    }

    /**
     * 获取行政班信息
     */
    private fun getAdministrativeClassInfo() {
        // An empty or null grade skips the request and leaves only the select-class header.
        if (!mGrade.isNullOrEmpty()) {
            val disposable = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        mAdministrativeClassList.clear()
                        // The header here uses a select-class string instead of the generic
                        // placeholder, but it keeps the empty code, so the blank-class check in
                        // onClick still applies.
                        mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_select_class), ""))
                        t?.items?.forEach {
                            mAdministrativeClassList.add(CommonCodeItemBean(it.name, it.id))
                        }
                        (mSpChangeClassAdministrativeClass.adapter as SpnCommonArrayAdapter).notifyDataSetChanged()

                        // Selects the row whose id equals mSchoolClassId; with no match, no
                        // setSelection call is made.
                        for (i in 0 until mAdministrativeClassList.size) {
                            if (mAdministrativeClassList[i].code == mSchoolClassId) {
                                mSpChangeClassAdministrativeClass.setSelection(i)
                                break
                            }
                        }
                    }) {
                        showErrorView()
                    }
            mCompositeDisposable.add(disposable)
        } else {
            mAdministrativeClassList.clear()
            mAdministrativeClassList.add(CommonCodeItemBean(getString(R.string.slp_stu_select_class), ""))
            (mSpChangeClassAdministrativeClass.adapter as SpnCommonArrayAdapter).notifyDataSetChanged()
        }
    }

    /**
     * 展示课程教学班，先判断是否显示体育班
     */
    private fun getShowClass() {
        // Course rows are shown only when the chosen school and grade equal the student's current
        // ones; for any other school or grade the list is emptied. For example, choosing another
        // school clears every course row.
        if (mSchoolId == UserInfoBiz.getInstance().userInfo?.student_info?.school_id && mGrade == UserInfoBiz.getInstance().userInfo?.student_info?.grade) {
            val disposable = mSlpService.searchSchoolsMobileLearning(mEduPeriod, 999, mGrade, mSchoolId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        mTeacherClassAdapter.reset()
                        // Only response items for the chosen school are used, and each course
                        // flagged isMobileLearning == 1 becomes a row. Its source comes from the
                        // student's current teaching class, and its target comes from the record's
                        // classCourse, falling back to the current class.
                        t?.items?.forEach { sdpSchoolMobileLearningItem ->
                            if (sdpSchoolMobileLearningItem.schoolId == mSchoolId) {

                                sdpSchoolMobileLearningItem.mobileLearningList?.forEach { list ->
                                    list.isMobileLearning?.takeIf { it == 1 }?.let {
                                        val myTeachingClass = getMyTeachingClass(list.course)
                                        val myClassCourse = getMyClassCourse(list.course)
                                        mTeacherClassAdapter.addData(SlpStuCourseClassAdapter.SdpCourseClassBean(list.course, findCourseName(list.course),
                                                myTeachingClass?.class_id, myTeachingClass?.class_name, myClassCourse?.targetClassId
                                                ?: myTeachingClass?.class_id, myClassCourse?.targetClassName
                                                ?: myTeachingClass?.class_name))
                                    }
                                }
                                // Runs once for each matching item; that item's flag decides
                                // whether a sports row is added after the teaching classes load.
                                getTeachingClassInfo(sdpSchoolMobileLearningItem.whetherSportClass == 1)
                            }
                        }
                    }) {
                        showErrorView()
                    }
            mCompositeDisposable.add(disposable)
        } else {
            mTeacherClassAdapter.reset()

            mTeacherClassAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 该科目之前的班级
     */
    private fun getMyTeachingClass(course: String?): UserInfo.StudentInfoEntity.TeachingClassEntity? {
        // Returns the first teaching class of the current user with the same course, or null.
        val userInfo = UserInfoBiz.getInstance().userInfo
        userInfo?.student_info?.teachingClass?.forEach {
            if (it.course == course) {
                return it
            }
        }
        return null
    }

    /**
     * 后台返回的 course 信息
     */
    private fun getMyClassCourse(course: String?): SlpStudentClassAdjustmentDTO.ClassCourse? {
        // Returns the record's first class-course entry for this course, or null when there is no
        // record or no entry.
        mSlpStudentClassAdjustmentDTO?.classCourses?.forEach {
            if (it.course == course) {
                return it
            }
        }
        return null
    }

    /**
     * 获取当前科目的数据源
     */
    private fun getSlpStuCourseClass(course: String?): SlpStuCourseClassAdapter.SdpCourseClassBean? {
        (0 until mTeacherClassAdapter.itemCount).forEach { i ->
            mTeacherClassAdapter.getItem(i)?.run {
                // Returns the first adapter row whose course matches; getTeachingClassInfo uses it
                // to attach class options to the right row.
                if (this.course == course) {
                    return this
                }
            }
        }
        return null
    }

    /**
     * 获取体育班级信息
     */
    private fun getSdpSportCourseClass() {
        // mSportClass outlives the row resets in getShowClass, so once built, the same row object
        // is re-added without a request.
        val sportClass = mSportClass
        if (sportClass != null) {
            mTeacherClassAdapter.addData(sportClass)
            mTeacherClassAdapter.notifyDataSetChanged()
        } else {
            // Looks up the student's sports class for the chosen education period and school; when
            // several entries match, the last one wins.
            val disposable = mSlpService.getStudent(UserInfoBiz.getInstance().uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { t ->
                        var sportClassId: String? = null
                        var sportClassName: String? = null
                        t.eduPeriodInfos?.forEach { infoBean ->
                            if (infoBean.eduPeriod == mEduPeriod && infoBean.schoolId == mSchoolId) {
                                sportClassId = infoBean.sportClass?.classId
                                sportClassName = infoBean.sportClass?.className
                            }
                        }
                        // The row gets an empty course, so the course loop in getDialogText skips
                        // it, and its source and target are handled separately through
                        // mSportClass. The record's target overrides the current sports class.
                        getSportClassList(SlpStuCourseClassAdapter.SdpCourseClassBean("", getString(R.string.slp_student_sport), sportClassId, sportClassName,
                                mSlpStudentClassAdjustmentDTO?.sportClass?.targetClassId
                                        ?: sportClassId,
                                mSlpStudentClassAdjustmentDTO?.sportClass?.targetClassName
                                        ?: sportClassName))
                    }
            mCompositeDisposable.add(disposable)
        }
    }

    /**
     * 获取教学班信息
     */
    private fun getTeachingClassInfo(hasSportClass: Boolean) {
        // Each returned class is added to the options of the row with the same course; classes
        // whose course has no row are dropped.
        val disposable = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "teaching_class")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    t?.items?.forEach {
                        getSlpStuCourseClass(it.course)?.items?.add(it)
                    }
                    if (hasSportClass) {
                        getSdpSportCourseClass()
                    } else {
                        mTeacherClassAdapter.notifyDataSetChanged()
                    }
                }) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }


    /**
     * 获取体育班下的信息
     */
    private fun getSportClassList(sportClass: SlpStuCourseClassAdapter.SdpCourseClassBean) {
        // Loads the sports-class options with type "sport_class".
        val disposable = mSlpService.getSchoolClasses(mEduPeriod, 999, mGrade, mSchoolId, 1, "sport_class")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    t?.items?.forEach {
                        // The options are filled before the row is cached and added, so the row is
                        // never shown empty.
                        sportClass.items.add(it)
                    }
                    mSportClass = sportClass
                    mTeacherClassAdapter.addData(sportClass)
                    mTeacherClassAdapter.notifyDataSetChanged()
                }) {
                    showErrorView()
                }
        mCompositeDisposable.add(disposable)
    }


    /**
     * 点击的事件
     */
    override fun onClick(v: View) {
        super.onClick(v)
        // The cancel button always opens the logout page and closes this screen, whatever its
        // label says.
        if (R.id.bt_paryner_cancel == v.id) {
            //退出登陆
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/logout")
            finish()
        } else if (R.id.bt_inventory_adjustment == v.id) {
            //盘点调整
            if (mSchoolClassId.isNullOrBlank()) {
                Toast.makeText(this, R.string.slp_stu_select_admin_class, Toast.LENGTH_SHORT).show()
            } else {
                if (mTeacherClassAdapter.itemCount > 0) {
                    mSportClass?.run {
                        if (!sourceClassId.isNullOrBlank() && targetClassId.isNullOrBlank()) {
                            Toast.makeText(this@TransferChangeActivity, R.string.slp_stu_select_sport_class, Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                }

                // A null text, meaning nothing changed and nothing was kept, shows no popup.
                val baseInformation = getDialogText()
                baseInformation?.let {
                    showDialog(it)
                }
            }
        }
    }

    /**
     * 获取最基础的信息
     */
    private fun getDialogText(): String? {
        // With no existing application, the text lists the classes being moved into and the
        // classes kept without a target; with an existing application, the cancel text is used.
        var baseInformation: String? = null
        //尚无异动申请时，拼接确认信息
        if (mSlpStudentClassAdjustmentDTO?.id == null) {
            //判断现在选择的行政班是否与原来的不同
            var sameGradeClass = ""
            // A changed, non-blank administrative class starts sameGradeClass with its name. If
            // instead no class is chosen but the student has one, studentGradeClass starts with
            // the current class name.
            var studentGradeClass: String = if (mSchoolClassId != UserInfoBiz.getInstance()?.userInfo?.student_info?.class_id && !mSchoolClassId.isNullOrBlank()) {
                sameGradeClass += mSchoolClassName
                ""
            } else if (!UserInfoBiz.getInstance()?.userInfo?.student_info?.class_id.isNullOrBlank() && mSchoolClassId.isNullOrBlank()) {
                "" + UserInfoBiz.getInstance()?.userInfo?.student_info?.class_name
            } else {
                ""
            }
            // Rows with a blank course, such as the sports row, are skipped here and handled
            // below.
            for (i in 0 until mTeacherClassAdapter.itemCount) {
                mTeacherClassAdapter.getItem(i)?.let {
                    if (!it.course.isNullOrBlank()) {
                        // A target that differs from the source and is non-blank is added to
                        // sameGradeClass; a source with no target is added to studentGradeClass;
                        // unchanged rows add nothing. Example: admin class "A2" changed and math
                        // target "M3" differs from its source, giving "A2" + comma string + "M3".
                        if (it.targetClassId != it.sourceClassId && !it.targetClassId.isNullOrBlank()) {
                            if (sameGradeClass.isNotBlank()) {
                                sameGradeClass += getString(R.string.slp_student_comma)
                            }
                            sameGradeClass += it.targetClassName
                        } else if (!it.sourceClassId.isNullOrBlank() && it.targetClassId.isNullOrBlank()) {
                            if (studentGradeClass.isNotBlank()) {
                                studentGradeClass += getString(R.string.slp_student_comma)
                            }
                            studentGradeClass += it.sourceClassName
                        }
                    }
                }
            }
            // The sports row follows the same two rules, read from mSportClass.
            if (mTeacherClassAdapter.itemCount > 0) {
                mSportClass?.run {
                    if (targetClassId != sourceClassId && !targetClassId.isNullOrBlank()) {
                        if (sameGradeClass.isNotBlank()) {
                            sameGradeClass += getString(R.string.slp_student_comma)
                        }
                        sameGradeClass += targetClassName
                    } else if (!sourceClassId.isNullOrBlank() && targetClassId.isNullOrBlank()) {
                        if (studentGradeClass.isNotBlank()) {
                            studentGradeClass += getString(R.string.slp_student_comma)
                        }
                        studentGradeClass += sourceClassName
                    }
                }
            }
            // The template depends on which lists are non-blank: moves only, both, or kept only;
            // when both are blank the result stays null.
            if (!sameGradeClass.isNullOrBlank() && studentGradeClass.isNullOrBlank()) {
                baseInformation = getString(R.string.slp_stu_basic_is_ok, mSchoolName, sameGradeClass)
            } else if (!sameGradeClass.isNullOrBlank() && !studentGradeClass.isNullOrBlank()) {
                baseInformation = getString(R.string.slp_stu_basic_is_ok_2, mSchoolName, sameGradeClass, studentGradeClass)
            } else if (sameGradeClass.isNullOrBlank() && !studentGradeClass.isNullOrBlank()) {
                baseInformation = getString(R.string.slp_stu_basic_is_ok_3, mSchoolName, studentGradeClass)
            }
        } else {
            baseInformation = getString(R.string.slp_stu_basic_is_cencel)
        }
        return baseInformation
    }


    private fun showDialog(content: String) {
        // Inflated with no parent and shown as a full-screen popup.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.slp_student_change_class, null)
        mPopupWindow = PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogView.findViewById<TextView>(R.id.tv_basic_information).text = content
        dialogView.findViewById<View>(R.id.btn_baselibrary_cancel).setOnClickListener { mPopupWindow?.dismiss() }
        // The OK button's behaviour comes from ShowDialogOnClickListener, which receives this
        // activity.
        dialogView.findViewById<View>(R.id.btn_base_ok).setOnClickListener(ShowDialogOnClickListener(this@TransferChangeActivity))
        mPopupWindow?.run {
            // Anchored to the window's decor view at offset 0, 0.
            showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    /**
     * 根据年级code 获取年级名称
     */
    private fun getGradeName(schoolGrade: String): String {
        // Linear scan of the grade table; returns "" when no code matches.
        SlpDataStoreFactory.getCodeList(CodeTable.GRADE).forEach {
            if (schoolGrade == it.code) {
                return it.name
            }
        }
        return ""
    }

    /**
     * 根据科目 获取科目名称
     */
    private fun findCourseName(course: String?): String {
        // Falls back to the raw course code when it has no name, or "" for a null code.
        SlpDataStoreFactory.getCodeList("course")?.forEach {
            if (course == it.code) {
                return it.name
            }
        }
        return course ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the callbacks of any request still running, so none of them touches
        // views after the activity is destroyed.
        mCompositeDisposable.dispose()
    }

    /**
     * The body is empty and super is not called, so pressing Back does not close this screen.
     */
    override fun onBackPressed() {
    }

    companion object {
        private val TAG = TransferChangeActivity::class.java.name
    }

}
