/*
 * Shows a user's profile page: avatar, name, a list of info rows, follow and fan counts, and a
 * follow/unfollow button. handleExtras reads the intent extras first. onCreate then builds the
 * rows in initView and loads the profile in initData while a loading dialog stays on screen.
 * onResume refreshes the follow status and counts each time the page returns to the foreground.
 * Info rows live in itemViewMap, keyed by their title string resource, so updateItemView and the
 * gender popup find rows by that key. Every RxJava subscription except the profile request goes
 * into mCompositeDisposable, which onDestroy disposes along with the loading dialog.
 */
package com.nd.sdp.component.slp.student

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.nd.android.slp.student.partner.activity.PartnerMicroCourseActivity
import com.nd.android.slp.student.partner.activity.PartnerResourceActivity
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader
import com.nd.sdp.component.slp.student.model.PersonInfoBean
import com.nd.sdp.component.slp.student.network.BaseSubscriber
import com.nd.sdp.component.slp.student.network.SLPClientService
import com.nd.sdp.component.slp.student.network.SdpFriendService
import com.nd.sdp.component.slp.student.network.SlpService
import com.nd.sdp.component.slp.student.network.entity.SdpFriendBean
import com.nd.sdp.component.slp.student.network.req.SdpFriendsReq
import com.nd.sdp.component.slp.student.network.req.SdpNtfFrdReq
import com.nd.sdp.component.slp.student.network.req.SlpUserReq
import com.nd.sdp.component.slp.student.network.resp.SdpFriendsFansFollowsCountResp
import com.nd.sdp.component.slp.student.ui.activity.SlpStuFollowFansActivity
import com.nd.sdp.component.slp.student.util.SdpHostUtil
import com.nd.sdp.component.slp.student.utils.StringUtil
import com.nd.sdp.component.slp.student.wigdet.PersonItemView
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.sdp.slp.sdk.view.utils.DialogUtils
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.smartcan.commons.util.language.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

class PersonInfoActivity : TitleActivity() {
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvPersonState: TextView
    private lateinit var tvPersonMiscro: TextView
    private lateinit var personListView: LinearLayout
    private lateinit var tvFollowCount: TextView
    private lateinit var tvFansCount: TextView
    private lateinit var tvFollowStatus: TextView

    /**
     * Holds the info rows built in initView, keyed by each row's title string resource id. A key
     * is missing when its row was not added (the guide-count row is conditional), so every lookup
     * is null-checked.
     */
    internal lateinit var itemViewMap: MutableMap<Int, PersonItemView>

    /**
     * Created on the first call to showUpdateGenderDialog and reused after that, so its radio
     * buttons are initialised only once.
     */
    internal var mPopupWindowUpdateGender: PopupWindow? = null

    /**
     * Holds the gender text shown in the gender row and sent on save. updateItemView overwrites it
     * with the server value, and the popup's radio group changes it on each check.
     */
    internal var mIsGender = "男"


    /**
     * When true, the gender and class rows hide their arrow and get no click handler, so they
     * cannot be edited.
     */
    private var mIsFans: Boolean = false
    private lateinit var mUserId: String
    // 是否关注
    private var mIsFollow: Boolean = false
    // 粉丝数
    private var mFansCount: Int = 0
    // 关注数
    private var mFollowCount: Int = 0
    /**
     * Set to null in onDestroy. The profile-request callbacks check for null to skip work that
     * arrives after the activity is destroyed.
     */
    private var mLoadingDialog: Dialog? = null
    /**
     * Collects the friend-service and user-update subscriptions so onDestroy can cancel them all
     * at once.
     */
    internal val mCompositeDisposable = CompositeDisposable()
    private var mTagId: Long? = 0
    /**
     * 网络请求服务类
     */
    internal val mSlpService: SlpService = RequestClient.buildService(SlpService::class.java)


    companion object {
        internal val TAG = PersonInfoActivity::class.java.name
        @JvmStatic
        fun getIntent(cxt: Context?, userId: String?, isFans: Boolean): Intent {
            val intent: Intent = Intent(cxt, PersonInfoActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("is_fans", isFans)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(R.string.slp_stu_title_personinfo)
        setContentView(R.layout.activity_person_info)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        //userId错误则显示错误界面视图
        if (TextUtils.isEmpty(mUserId)) {
            showErrorView()
        } else {
            mLoadingDialog = DialogUtils.createLoadingDialog(this)
            // The dialog cannot be cancelled by the user. It is dismissed in the onNext or
            // onError of the person-info request in initData, or in onDestroy.
            mLoadingDialog?.setCancelable(false)
            mLoadingDialog?.show()
            initView()
            initData()
        }

    }

    /**
     * Finds the header views, rebuilds the info rows from scratch and wires the click handlers. It
     * must run before initData, because initData writes into these views and into itemViewMap.
     */
    private fun initView() {
        ivAvatar = findView(R.id.iv_avatar) as ImageView
        tvUserName = findView(R.id.tv_name) as TextView
        tvPersonState = findView(R.id.tv_person_state) as TextView
        tvPersonMiscro = findView(R.id.tv_person_miscro) as TextView
        personListView = findView(R.id.slp_stu_ll_personinfo) as LinearLayout
        // Clears any existing children so the rows below are the only ones in the list.
        personListView.removeAllViews()
        itemViewMap = HashMap<Int, PersonItemView>()
        val listKey = ArrayList<Int>()
        listKey.add(R.string.slp_stu_school)
        listKey.add(R.string.slp_stu_grade)
        listKey.add(R.string.slp_stu_class_name)
        listKey.add(R.string.slp_stu_gerder)
        listKey.add(R.string.slp_stu_super_course)
        listKey.add(R.string.slp_stu_qa_count)
        listKey.add(R.string.slp_stu_accept_count)
        listKey.add(R.string.slp_stu_online_time)
        listKey.add(R.string.slp_stu_pay_credit)
        listKey.add(R.string.slp_stu_learn_ability)
        // The guide-count row is added only when isJurisdiction is false. When it is true,
        // updateItemView finds no entry for that key and skips it.
        if (!JurisdictionUtils.isJurisdiction) {
            listKey.add(R.string.slp_stu_guide_count)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (item in listKey) {
            val view = PersonItemView(this)
            view.setTitleText(item)
            // The row's view id is its title resource id, which is how onClick can match a row by
            // a string resource id.
            view.id = item
            personListView.addView(view, params)
            itemViewMap[item] = view
            // Matches the gender row by comparing resolved text, not resource ids. Any row whose
            // text equals the gender title takes this branch.
            if (this.resources.getString(item) == this.resources.getString(R.string.slp_stu_gerder)) {
                if (mIsFans) {
                    view.setVisibilityImageView(false)
                } else {
                    view.setVisibilityImageView(true)
                    view.setOnItemClickListener(object : PersonItemView.OnItemClickListener {
                        override fun onItemClick(v: View) {
                            showUpdateGenderDialog(v)
                        }
                    })
                }
            }
            if (this.resources.getString(item) == this.resources.getString(R.string.slp_stu_class_name)) {
                if (mIsFans) {
                    view.setVisibilityImageView(false)
                } else {
                    view.setVisibilityImageView(true)
                    view.setOnItemClickListener(object : PersonItemView.OnItemClickListener {
                        override fun onItemClick(v: View) {
                            val intent = Intent(this@PersonInfoActivity, ClassChangeActivity::class.java)
                            startActivity(intent)
                        }
                    })
                }
            }
        }
        tvPersonState.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(mUserId)) {
                    PartnerIntentHelp.toStudentDynamicsActivity(this@PersonInfoActivity, mUserId, tvUserName.text.toString())
                }
            }
        })

        tvPersonMiscro.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A non-empty turn-off message blocks navigation and is shown in a dialog instead.
                if (!TextUtils.isEmpty(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())) {
                    SlpAlertDialog.Builder(this@PersonInfoActivity).setMessage(ServiceConfigsSwitchesCache.getLessonTurnOffMessage())
                            .setPositiveButton(R.string.slp_sdk_common_i_see, null).create().show()
                    return
                }

                val intent: Intent
                // Your own profile opens the micro-course page. Any other user's profile opens the
                // resource page, both for mUserId.
                if (mUserId == UCManager.getInstance().currentUserId.toString()) {
                    intent = PartnerMicroCourseActivity.getIntent(this@PersonInfoActivity, mUserId, null)
                } else {
                    intent = PartnerResourceActivity.getIntent(this@PersonInfoActivity, mUserId, null)
                }
                startActivity(intent)
            }
        })
        tvFollowCount = findView(R.id.tv_follow_count) as TextView
        tvFansCount = findView(R.id.tv_fans_count) as TextView
        tvFollowStatus = findView(R.id.tv_follow_status) as TextView
        // These views route to this activity's onClick, which chooses an action by view id.
        tvFollowCount.setOnClickListener(this)
        tvFansCount.setOnClickListener(this)
        tvFollowStatus.setOnClickListener(this)
        findView<View>(R.id.tv_fans).setOnClickListener(this)
        findView<View>(R.id.tv_follow).setOnClickListener(this)
    }

    /**
     * Shows a full-screen popup for choosing a gender. Checking a radio button updates mIsGender
     * right away. Save sends mIsGender to the server, and Give up only closes the popup.
     */
    private fun showUpdateGenderDialog(s: View?) {
        if (mPopupWindowUpdateGender == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.slp_student_change_gender, null)

            // A value of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the full
            // width and height.
            mPopupWindowUpdateGender = PopupWindow(view, -1, -1)

            val maleButtonId = view.findViewById(R.id.maleButtonId) as RadioButton
            val femalButtonId = view.findViewById(R.id.femalButtonId) as RadioButton

            // Pre-checks the button that matches mIsGender at creation time only. A value other
            // than the two strings leaves both buttons unchecked.
            if (mIsGender == "男") {
                maleButtonId.isChecked = true
            } else if (mIsGender == "女") {
                femalButtonId.isChecked = true
            }

            val group = view.findViewById(R.id.radioGroupId) as RadioGroup
            group.setOnCheckedChangeListener { _, i ->
                when (i) {
                    maleButtonId.id -> {
                        mIsGender = "男"
                    }
                    femalButtonId.id -> {
                        mIsGender = "女"
                    }
                    else -> {
                    }
                }
            }

            val saveButton = view.findViewById<View>(R.id.btn_save)
            // The popup is dismissed right after the request starts, without waiting for the
            // result. The row text and toast update only on success, and a failure is only logged.
            saveButton.setOnClickListener {
                Log.d("性别保存按钮", mIsGender)
                mCompositeDisposable.add(
                        mSlpService.updateUser(UserInfoBiz.getInstance().uid, SlpUserReq(mIsGender))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    val itemView = itemViewMap.get(R.string.slp_stu_gerder)
                                    if (itemView != null)
                                        itemView.setContentText(mIsGender)
                                    Toast.makeText(this, R.string.slp_stu_update_success, Toast.LENGTH_SHORT).show()

                                }, { throwable ->
                                    Log.e(TAG, "updateUser:" + throwable.message)
                                }))
                if (mPopupWindowUpdateGender != null) {
                    mPopupWindowUpdateGender?.dismiss()
                }
            }

            val giveUpButton = view.findViewById<View>(R.id.btn_give_up)
            giveUpButton.setOnClickListener {
                Log.d("性别放弃按钮", mIsGender)
                if (mPopupWindowUpdateGender != null) {
                    mPopupWindowUpdateGender?.dismiss()
                }
            }
        }

        // Centres the popup over the window's decor view, whether it was just built or reused.
        mPopupWindowUpdateGender?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }


    override fun handleExtras(extras: Bundle) {
        super.handleExtras(extras)
        // A missing extra becomes "", which the empty check below then replaces with the logged-in
        // user's id.
        mUserId = extras.getString("user_id") ?: ""
        mIsFans = extras.getBoolean("is_fans", false)
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = UserInfoBiz.getInstance().userInfo.id
        }
    }


    /**
     * Opens the follow list (true) or fan list (false) only when that count is at least 1. With a
     * count of 0, the tap does nothing. The follow-status view toggles following.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {

            R.string.slp_stu_school -> Toast.makeText(applicationContext, R.string.slp_stu_school, Toast.LENGTH_LONG).show()
            R.id.tv_follow_count, R.id.tv_follow -> if (mFollowCount >= 1) {
                SlpStuFollowFansActivity.start(this@PersonInfoActivity, mUserId, tvUserName.text.toString(), true)
            }
            R.id.tv_fans_count, R.id.tv_fans -> if (mFansCount >= 1) {
                SlpStuFollowFansActivity.start(this@PersonInfoActivity, mUserId, tvUserName.text.toString(), false)
            }
            R.id.tv_follow_status -> {
                //关注 / 取消关注
                loadSwitchFollow()
            }
        }
    }


    /**
     * Loads the avatar and name, then fetches the profile. On success it hides the loading dialog
     * and fills the rows. On failure it hides the list and shows the error view.
     */
    private fun initData() {
        NDAvatarLoader.with(this).uid(mUserId).placeHolder(resources.getDrawable(R.drawable.slp_ic_default_student_avatar)).into(ivAvatar)
        // The name loader needs a numeric uid. It runs only when mUserId parses to a positive
        // number, so a non-numeric or zero id leaves the name unset.
        val id = StringUtils.toLong(mUserId)
        if (id > 0) {
            UcTextViewLoader.with(this).uid(id).into(tvUserName)
        }
        val requestClient = com.nd.sdp.slp.sdk.network.RequestClient.buildService(applicationContext, SLPClientService::class.java)
        com.nd.sdp.slp.sdk.network.RequestClient.ioToMainThread(requestClient.getPersonInfo(mUserId), object : BaseSubscriber<PersonInfoBean>() {
            override fun onNext(personInfoBean: PersonInfoBean?) {
                super.onNext(personInfoBean)
                // A null dialog means onDestroy has already run. This request is not in
                // mCompositeDisposable, so this check is what keeps late results away from the
                // views.
                if (mLoadingDialog == null) return
                personListView.visibility = View.VISIBLE
                mLoadingDialog?.dismiss()
                if (personInfoBean != null) {
                    updateItemView(personInfoBean)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (mLoadingDialog == null) return
                mLoadingDialog?.dismiss()
                personListView.visibility = View.GONE
                showErrorView()
            }
        })

    }

    /**
     * Runs on the first show after onCreate and again on every return, so the counts and follow
     * state are re-fetched each time.
     */
    override fun onResume() {
        super.onResume()
        loadFansFollowData()
    }
    internal fun loadFansFollowData() {
        //自己的个人中心不加载关注信息
        if (mUserId != UCManager.getInstance().currentUserId.toString()) {
            loadFollowStatus()
        }

        loadFriendFansFollowsCount()
    }

    /**
     * 获取关注信息
     */
    private fun loadFollowStatus() {
        val requestClient = RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(),
                SdpFriendService::class.java)
        mCompositeDisposable.add(
                requestClient.getFriend(mUserId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            mIsFollow = isFollow(resp)
                            // Shows the unfollow text while following and the follow text
                            // otherwise. The button is enabled again on both success and error,
                            // which ends the disable set in loadSwitchFollow.
                            tvFollowStatus.setText(if (mIsFollow)
                                R.string.slp_student_unfollow
                            else
                                R.string.slp_student_follow)
                            tvFollowStatus.isEnabled = true
                        }, { throwable ->
                            Log.e(TAG, "loadFriendInfo:" + throwable.message)
                            tvFollowStatus.isEnabled = true
                        }))
    }

    /**
     * 获取朋友圈关系数量
     */
    private fun loadFriendFansFollowsCount() {
        val requestClient = RequestClient.buildService(SdpHostUtil
                .getSdpFriendServerHost(), SdpFriendService::class.java)

        // Sends a single-id list, so a normal reply has one item for this user.
        val uids = arrayListOf(mUserId)
        val sdpFriendsReq = SdpFriendsReq(uids)

        mCompositeDisposable.add(requestClient.getFriendsFansFollowsCount(sdpFriendsReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    resp.items?.let {
                        // One item is used as-is without checking its userId. With two or more
                        // items, the one whose userId matches mUserId is used. An empty list
                        // leaves the previous counts, which are still written back to the labels
                        // below. A null fan or follow value counts as 0.
                        if (it.size == 1) {
                            mFansCount = it[0].fans ?: 0
                            mFollowCount = it[0].follows ?: 0
                        } else if (resp.items.size >= 2) {
                            for (item in it) {
                                if (item.userId == mUserId) {
                                    mFansCount = item.fans ?: 0
                                    mFollowCount = item.follows ?: 0
                                    break
                                }
                            }
                        }
                        tvFollowCount.text = mFollowCount.toString()
                        tvFansCount.text = mFansCount.toString()

                    }
                }, { throwable ->
                    Log.e(TAG, "loadFriendInfo:" + throwable.message)
                }))
    }

    /**
     * 关注/取关
     */
    private fun loadSwitchFollow() {
        // Disabled before any request so that repeated taps cannot start a second toggle. Every
        // error path enables it again. Success paths call loadFansFollowData, where
        // loadFollowStatus enables it.
        tvFollowStatus.isEnabled = false
        if (mIsFollow) {
            // Unfollow: deletes the friend relation, then reloads the status and counts.
            val requestClient = RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(),
                    SdpFriendService::class.java)
            mCompositeDisposable.add(
                    requestClient.deleteFriend(mUserId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                loadFansFollowData()
                            }, { throwable ->
                                tvFollowStatus.isEnabled = true
                                Log.e(TAG, "deleteFriend:" + throwable.message)
                            }))
        } else {
            // Follow: fetches the friend groups, adds the user to the first group's tagId with
            // "NTF_FRD_WITHOUT_APPROVAL", sends a "follow_friend" message, and then reloads.
            val requestClient = RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(),
                    SdpFriendService::class.java)
            var service = RequestClient.buildService(SlpService::class.java)
            mCompositeDisposable.add(

                    requestClient.getFriendGroup()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ resp ->
                                resp.items?.takeIf { it.isNotEmpty() }?.let {
                                    // The message send is chained after requestFriend with
                                    // andThen, so it starts only after the friend request
                                    // completes. Neither reload nor message happens if that
                                    // request fails.
                                    mCompositeDisposable.add(
                                            requestClient.requestFriend(SdpNtfFrdReq("NTF_FRD_WITHOUT_APPROVAL", mUserId,
                                                    "${it[0].tagId}"))
                                                    .andThen(service.sendMessage(arrayListOf(mUserId), "follow_friend"))
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe({
                                                        loadFansFollowData()
                                                    }, { throwable ->
                                                        Log.e(TAG, "requestFriend:" + throwable.message)
                                                        tvFollowStatus.isEnabled = true
                                                    }))
                                } ?: run { tvFollowStatus.isEnabled = true }
                            }, { throwable ->
                                Log.e(TAG, "loadFriendGroup:" + throwable.message)
                                tvFollowStatus.isEnabled = true
                            }))
        }
    }

    /**
     * Treats the user as followed when bit 0x2 of intimacy is set. For example, intimacy 3 gives 3
     * and 2 = 2, which is true. Intimacy 1 gives 0, which is false. A null bean or null intimacy
     * gives false.
     */
    private fun isFollow(sdpFriendBean: SdpFriendBean?): Boolean {
        sdpFriendBean?.intimacy?.let {
            return it.and(0x2) == 0x2
        }
        return false
    }


    /**
     * The labels switch to the "mine" texts when the cached logged-in user's id equals mUserId.
     * School, grade and class are taken from UserInfoBiz's cached student info. The remaining rows
     * come from personInfoBean.
     */
    private fun updateItemView(personInfoBean: PersonInfoBean) {
        if (UserInfoBiz.getInstance().userInfo != null &&
                UserInfoBiz.getInstance().userInfo.id == mUserId) {
            tvPersonState.text = getString(R.string.slp_stu_mine_state)
            tvPersonMiscro.text = getString(R.string.slp_stu_mine_resource)
        } else {
            tvPersonState.text = getString(R.string.slp_stu_person_state)
            tvPersonMiscro.text = getString(R.string.slp_stu_person_resource)
        }
        var itemView = itemViewMap.get(R.string.slp_stu_school)

        if (itemView != null)
            itemView.setContentText(UserInfoBiz.getInstance()?.userInfo?.student_info?.school_name)

        itemView = itemViewMap.get(R.string.slp_stu_grade)
        if (itemView != null)
            itemView.setContentText(getGradeName(UserInfoBiz.getInstance()?.userInfo?.student_info?.grade))

        itemView = itemViewMap.get(R.string.slp_stu_class_name)
        if (itemView != null)
            itemView.setContentText(UserInfoBiz.getInstance()?.userInfo?.student_info?.class_name)

        itemView = itemViewMap.get(R.string.slp_stu_gerder)
        if (itemView != null)
            itemView.setContentText(personInfoBean.sex)
        // Keeps the server gender so that a gender popup built later pre-checks the matching
        // button.
        mIsGender = personInfoBean.sex
        // With a non-empty superior_course list, getCourseCodeMap builds the course text. A null
        // or empty list shows the empty-course text instead.
        if (personInfoBean.superior_course != null && personInfoBean.superior_course.size > 0) {
            getCourseCodeMap(personInfoBean)
        } else {
            itemView = itemViewMap.get(R.string.slp_stu_super_course)
            if (itemView != null) {
                itemView.setContentText(getString(R.string.slp_stu_empty_course))
            }
        }

        itemView = itemViewMap.get(R.string.slp_stu_qa_count)
        if (itemView != null)
            itemView.setContentText("" + personInfoBean.aft_ask_count)

        itemView = itemViewMap.get(R.string.slp_stu_accept_count)
        if (itemView != null)
            // Shown as accepted over answered. For example, 3 accepted of 10 answers reads "3/10".
            itemView.setContentText(personInfoBean.accept_count.toString() + "/" + personInfoBean.answer_count)

        itemView = itemViewMap.get(R.string.slp_stu_online_time)
        if (itemView != null)
            itemView.setContentText(StringUtil.parseSecondToTime(personInfoBean.online_duration))

        itemView = itemViewMap.get(R.string.slp_stu_pay_credit)
        if (itemView != null)
            itemView.setContentText(personInfoBean.payment_bonus_point.toString())

        itemView = itemViewMap.get(R.string.slp_stu_learn_ability)
        if (itemView != null)
            itemView.setContentText(personInfoBean.learning_ability.toString())

        itemView = itemViewMap.get(R.string.slp_stu_guide_count)
        if (itemView != null)
            itemView.setContentText(personInfoBean.guide_count.toString())
    }

    fun getCourseCodeMap(personInfoBean: PersonInfoBean) {

        val courseName = iteratorCourseName(personInfoBean)
        val itemView = itemViewMap.get(R.string.slp_stu_super_course)
        if (itemView != null) {
            itemView.setContentText(courseName.toString())
        }
    }

    /**
     * Joins the names of all non-empty course codes with U+3001 and removes the one trailing
     * separator. For example, codes ["m", "", "e"] become "Math、English、", which is trimmed to
     * "Math、English".
     */
    private fun iteratorCourseName(personInfoBean: PersonInfoBean): String {
        val courseName = StringBuilder()
        for (courseCode in personInfoBean.superior_course) {
            if (!TextUtils.isEmpty(courseCode)) {
                courseName.append(getCourseName(courseCode, UserInfoBiz.getInstance().allCourses)).append("\u3001")
            }
        }
        // A builder shorter than 2 chars means no code was appended, since each append adds a name
        // plus one separator. In that case the empty-course text is used.
        if (courseName.length >= 2) {
            courseName.delete(courseName.length - 1, courseName.length)
        } else {
            courseName.append(getString(R.string.slp_stu_empty_course))
        }
        return courseName.toString()
    }

    /**
     * Looks up the course name with a linear, case-insensitive match on code. The code itself is
     * returned when the list is null or empty, the code is empty, or nothing matches.
     */
    fun getCourseName(courseCode: String?, courseItemList: List<CommonCodeItemBean>?): String? {
        if (courseItemList == null || courseItemList.isEmpty()
                || TextUtils.isEmpty(courseCode)) {
            return courseCode
        }
        val s = courseItemList.size
        for (i in 0..s - 1) {
            val item = courseItemList[i]
            if (item.code.equals(courseCode, ignoreCase = true)) {
                return item.name
            }
        }
        return courseCode
    }

    /**
     * Looks up the grade name in the GRADE code table with a case-insensitive match. It returns ""
     * when no code matches, including when gradeCode is null.
     */
    fun getGradeName(gradeCode: String?): String {
        val list = SlpDataStoreFactory.getCodeList(CodeTable.GRADE)
        for (item in list) {
            if (item.code.equals(gradeCode, ignoreCase = true)) {
                return item.name
            }
        }
        return ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels every collected subscription, so none of their callbacks touch the
        // views after destruction.
        mCompositeDisposable.dispose()
        mLoadingDialog?.dismiss()
        // The null here is what the profile callbacks in initData check for before touching the
        // views.
        mLoadingDialog = null
    }
}
