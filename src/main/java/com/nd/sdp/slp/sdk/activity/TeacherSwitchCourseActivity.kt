/*
 * Lets a teacher pick a first course or switch to another. After a role check, onCreate sets up
 * the title bar according to whether a last-used course is stored. It then calls refreshData,
 * which loads the system config once, builds the adapter through initAdapter and fills the shared
 * data list through loadData. Clicking an item moves the selection and stores the course through
 * UserInfoCacheBiz. In first-selection mode the click returns RESULT_OK and closes the screen, and
 * that same flag makes back presses do nothing.
 */
package com.nd.sdp.slp.sdk.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.adapter.TeacherSwitchCourseAdapter
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityTeacherSwitchCourseBinding
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig
import com.nd.sdp.slp.sdk.vm.TeacherSwitchCourseItemModel
import com.nd.smartcan.appfactory.utils.StatusBarUtils

class TeacherSwitchCourseActivity : BaseBindingActivity() {
    private lateinit var commonTitleBar: CommonTitleBar
    private val data = mutableListOf<TeacherSwitchCourseItemModel>()
    private var currentCourseModel: TeacherSwitchCourseItemModel? = null
    private var adapter: TeacherSwitchCourseAdapter? = null
    private val commonLoadingState = CommonLoadingState()
    /**
     * True only when no course was stored at startup; it changes what a click and the back key do.
     */
    private var isFirstSelectCourse = false
    private var slpSystemConfig: SlpSystemConfig? = null
    /**
     * The first access calls setContentView, so the layout is inflated only after the role check
     * passes; a user who fails the check never gets it.
     */
    private val mBinding: SlpSdkActivityTeacherSwitchCourseBinding by lazy {
        DataBindingUtil.setContentView<SlpSdkActivityTeacherSwitchCourseBinding>(this, R.layout.slp_sdk_activity_teacher_switch_course)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        if (!UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            showToast("\u60a8\u4e0d\u662f\u4efb\u8bfe\u6559\u5e08\uff0c\u89d2\u8272\u6821\u9a8c\u9519\u8bef\uff01")
            finish()
            return
        }
        mBinding.activity = this
        commonTitleBar = CommonTitleBar(resources)

        // A null or blank stored course counts as first selection, and clearing the left image
        // leaves no back icon to tap.
        if(UserInfoCacheBiz.instance().getLastStorageCourse().isNullOrBlank()){
            isFirstSelectCourse = true
            commonTitleBar.setTitle(resources, R.string.slp_sdk_select_course_to_login)
            commonTitleBar.setLeftImage(null as Bitmap?)
        }else{
            commonTitleBar.setTitle(resources, R.string.slp_sdk_switch_course)
            commonTitleBar.setLeftImage(resources, R.drawable.slp_ic_back)
        }
        setTitleBar(mBinding.titleViewStub, commonTitleBar)
        refreshData()


    }

    private fun refreshData() {
        // The config is cached after the first load, so later calls only rebuild the list. A null
        // config in loadBack leaves no adapter and no error state.
        if (null == slpSystemConfig) {
            CourseLogoBiz.loadSlpSystemConfig(this, object : CourseLogoBiz.CallBack {
                override fun loadBack(config: SlpSystemConfig?) {
                    if(null != config){
                        slpSystemConfig = config
                        initAdapter()
                    }
                }

                // A failed load only switches the loading state to ERROR; no list is built.
                override fun onError(e: Throwable) {
                    commonLoadingState.setState(CommonLoadingState.State.ERROR)
                }

            })
        } else {
            loadData()
        }
    }

    private fun initAdapter() {
        // loadData runs after the adapter is attached, so its notifyDataSetChanged reaches the
        // list.
        slpSystemConfig?.let {
            adapter = TeacherSwitchCourseAdapter(it, data)
            mBinding.myRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            mBinding.myRecyclerView.adapter = adapter
            adapter?.onItemClickListener = (object : TeacherSwitchCourseAdapter.OnItemClickListener {
                override fun onItemClick(model: TeacherSwitchCourseItemModel) {
                    // Items are compared by course, so tapping the current course shows a toast
                    // and stores nothing.
                    if (null != currentCourseModel &&
                            currentCourseModel!!.courseEntity.course == model.courseEntity.course) {
                        showToast(R.string.slp_sdk_switch_course_select_same_course)
                        return
                    }

                    // The old item is cleared before the new one is marked, which keeps at most
                    // one item selected.
                    currentCourseModel?.isSelectedCourse(false)
                    model.isSelectedCourse(true)
                    currentCourseModel = model
                    UserInfoCacheBiz.instance().switchCourse(model.courseEntity.course)
                    if(isFirstSelectCourse){
                        setResult(Activity.RESULT_OK)
                        finish()
                    }else {
                        showToast(R.string.slp_sdk_switch_course_select_successful)
                    }
                }
            })
            loadData()
        }
    }

    private fun loadData() {
        // Clearing first keeps repeated calls from adding duplicates; if any link in the user info
        // chain is null, the list stays empty.
        data.clear()
        UserInfoBiz.getInstance().userInfo?.teacher_info?.teach_infos?.forEach {
            val model = TeacherSwitchCourseItemModel(it, slpSystemConfig!!)
            // The item whose course equals the stored course starts selected and becomes the
            // current model.
            if (it.course == UserInfoCacheBiz.instance().getLastStorageCourse()) {
                model.isSelectedCourse(true)
                currentCourseModel = model
            }
            data.add(model)
        }
        adapter?.notifyDataSetChanged()

    }

    // Back is ignored until a first course has been chosen
    override fun onBackPressed() {
        if (!isFirstSelectCourse) {
            // Courses picked here were already stored by earlier clicks, even though the result is
            // RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
