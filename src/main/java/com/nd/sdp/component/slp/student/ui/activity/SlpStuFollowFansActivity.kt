/*
 * Shows a paged list of the people a user follows, or of that user's fans, fetched from the friend
 * service and shown through SlpStuFollowFansAdapter. Callers launch it through start or
 * getSlpIntent. onCreate reads the extras, builds the views and then the service. Every onResume
 * clears the adapter and loads from offset 0. Follow mode first fetches the friend groups to learn
 * the teacher and student tag ids, then fetches follows filtered by the chosen chip. Fans mode
 * fetches fans directly. All subscriptions go into one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.nd.sdp.component.slp.student.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader
import com.nd.sdp.component.slp.student.PersonInfoActivity
import com.nd.sdp.component.slp.student.R
import com.nd.sdp.component.slp.student.model.RoleType
import com.nd.sdp.component.slp.student.network.SdpFriendService
import com.nd.sdp.component.slp.student.network.resp.SdpFriendGroupResp
import com.nd.sdp.component.slp.student.network.resp.SdpFriendItemsResp
import com.nd.sdp.component.slp.student.ui.adapter.SlpStuFollowFansAdapter
import com.nd.sdp.component.slp.student.util.SdpHostUtil
import com.nd.sdp.slp.common.SlpComponent
import com.nd.sdp.slp.sdk.view.FlowLayout
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.sdk.view.widget.LoadMoreRecyclerView
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.commons.util.language.StringUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 关注收听页面
 *
 */
class SlpStuFollowFansActivity : TitleActivity() {

    /**
     * Teacher tag id, assigned only in loadDataFollow from the group response; the item click
     * handler and the adapter compare item tags with it to tell teachers apart.
     */
    private var mTeaTaGId: String = ""
    private var pageNo: Int = 1
    /**
     * Tag value of the selected filter chip: loadDataFollow maps 1 to the tag at group index 1 and
     * 2 to the tag at index 0, and sends a null tag for any other value.
     */
    private var mSelectedFilterExamType: Int? = 1
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: LoadMoreRecyclerView
    private lateinit var mSlpStuFollowFansAdapter: SlpStuFollowFansAdapter
    private val PAGENAME_DETAIL_TEACHER = "/pagename_detail_teacher"//ta人主页

    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mFilterExamTypeFlowLayout: FlowLayout

    private lateinit var sdpFriendService: SdpFriendService

    /**
     * Reads the RoleType.type value that initFilterExamTypeFlowLayout stored as the chip's tag,
     * then reloads at offset 0, so loadDataFollow replaces the list instead of appending to it.
     */
    private val mFilterExamTypeClickListener = View.OnClickListener {
        mSelectedFilterExamType = it.tag as Int?
        selectFilterExamType(it)
        pageNo = 1
        loadData()
    }
    companion object {

        const val TAG = "SlpStuFollowActivity"
        const val PAGE_SIZE = 30

        /**
         * 启动关注/粉丝页面
         */
        @JvmStatic
        fun start(context: Context, uid: String?, userName: String?, isFollow: Boolean) {
            context.startActivity(getSlpIntent(context, uid, userName, isFollow))
        }

        /**
         * 如果不需要自己控制FLAG，请使用getSlpIntent，如果需要flag，自行startActivity
         */
        @JvmStatic
        fun getSlpIntent(context: Context, uid: String?, userName: String?, isFollow: Boolean): Intent {
            val intent = Intent(context, SlpStuFollowFansActivity::class.java)
            intent.putExtra("user_id", uid)
            intent.putExtra("user_name", userName)
            intent.putExtra("isFollow", isFollow)
            return intent
        }
    }

    private var mUid: String? = null
    private var mUserName: String? = null
    private var mIsFollow: Boolean = false

    /**
     * initParam must run before initView, because initView reads mUid and mIsFollow; the service
     * can be built last because the first request is sent from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_stu_activity_follow_fans)
        initParam()
        initView()

        //friendService
        sdpFriendService = RequestClient.buildService(
            SdpHostUtil.getSdpFriendServerHost(),
            SdpFriendService::class.java
        )
    }

    /**
     * A missing or empty user_id falls back to the current user's id, so mUid is non-null
     * afterwards; the !! uses in the load methods rely on this.
     */
    private fun initParam() {
        mUid = if (intent.getStringExtra("user_id").isNullOrEmpty())
            UCManager.getInstance().currentUserId.toString() else intent.getStringExtra("user_id")
        mUserName = intent.getStringExtra("user_name")
        mIsFollow = intent.getBooleanExtra("isFollow", false)
    }

    /**
     * The title depends on the viewer: own id gives the fixed follow/fans strings; another user
     * gets a formatted string with their name, taken from the extra or, when that is empty,
     * fetched asynchronously.
     */
    fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (mUid == UCManager.getInstance().currentUserId.toString()) {
            if (mIsFollow) {
                setTitleText(R.string.slp_student_me_follow)
            } else {
                setTitleText(R.string.slp_student_me_fans)
            }
        } else {
            if (mUserName.isNullOrEmpty()) {
                // The display name is resolved from the numeric uid (parsed with a 0 fallback); on
                // error only a log entry is written and the title is left unset.
                val mDisposable = Flowable.fromCallable<CharSequence> {
                    UcTextViewLoader.withSync().uid(StringUtils.parseStringToLong(mUid, 0L)).get()
                }.onBackpressureLatest()
                    .schedule()
                    .subscribeBy(
                        onError = {
                            com.nd.sdp.slp.common.utils.Log.e(
                                "SlpStuFollowActivity",
                                "onError:" + it.message
                            )
                        },
                        onNext = {
                            setTitleText(
                                getString(
                                    if (mIsFollow) R.string.slp_student_his_follow else R.string.slp_student_his_fans,
                                    it
                                )
                            )
                        }
                    )
                mCompositeDisposable.add(mDisposable)
            } else {
                setTitleText(
                    getString(
                        if (mIsFollow) R.string.slp_student_his_follow else R.string.slp_student_his_fans,
                        mUserName
                    )
                )
            }
        }
        //做属性过滤
        mFilterExamTypeFlowLayout = findViewById(R.id.filter_exam_type_flow_layout)
        initFilterExamTypeFlowLayout()
        // The filter chips are shown only in follow mode, since only the follows request takes a
        // tag.
        if (mIsFollow) {
            mFilterExamTypeFlowLayout.visibility = View.VISIBLE
        } else {
            mFilterExamTypeFlowLayout.visibility = View.GONE
        }

        mRecyclerView = findViewById(R.id.rv_search_result)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setLoadMoreEnable(true)
        // Paging uses the adapter's item count as offset, e.g. after one full page of 30 rows the
        // next request asks for offset 30.
        mRecyclerView.setLoadingListener(object : LoadMoreRecyclerView.LoadingListener {
            override fun onLoadMore() {
                loadData(mSlpStuFollowFansAdapter.itemCount)
            }
        })

        mSwipeRefreshLayout = findViewById(R.id.srl_search_result)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color)
        mSwipeRefreshLayout.setSize(80)
        // Pull-to-refresh clears the adapter before loading so offset 0 starts a fresh list.
        mSwipeRefreshLayout.setOnRefreshListener {
            pageNo = 1
            mSlpStuFollowFansAdapter.reset()
            loadData()
        }

        mSlpStuFollowFansAdapter = SlpStuFollowFansAdapter(
            this, mutableListOf(), "")
        // Rows whose tag equals mTeaTaGId open the teacher detail page, with item.uri as the
        // user_id query value; all other rows open PersonInfoActivity for item.uri.
        mSlpStuFollowFansAdapter.setOnItemClickListener { view, item ->
            if (item != null) {
                if (item.tagId.toString() == mTeaTaGId) {//跳转到ta人主页
                    val url: String = String.format(
                        SlpComponent.DOUBLE_TEACHER.componentUri + PAGENAME_DETAIL_TEACHER + "?user_id=%s",
                        item.uri
                    )
                    AppFactory.instance().getIApfPage().goPage(this, url)
                } else {//跳转到学生个人中心
                    val intent = PersonInfoActivity.getIntent(this, item.uri, true)
                    startActivity(intent)
                }
            }
        }

        mRecyclerView.adapter = mSlpStuFollowFansAdapter
        //如果无数据，点击使用Loading状态并加载数据
        setEmptyClickListener {
            mSlpStuFollowFansAdapter.reset()
            loadData()
        }
        //如果页面出错（网络或者其他原因），点击也应该直接加载数据
        setErrorClickListener {
            mSlpStuFollowFansAdapter.reset()
            loadData()
        }
    }

    /**
     * 加载初始数据
     */
    private fun loadData(offset: Int = 0) {
        mSwipeRefreshLayout.isRefreshing = true
        if (mIsFollow) {//需要获取老师tag
            loadDataFollowTag(offset)

        } else {//获取粉丝列表
            val disposableFans = sdpFriendService.getFriendFans(mUid!!, true, offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mSwipeRefreshLayout.isRefreshing = false
                        showData(it)
                    },
                    {
                        mSwipeRefreshLayout.isRefreshing = false
                        showEmptyView()
                        com.nd.sdp.slp.common.utils.Log.e("SlpStuFollowActivity", it.message)
                    }
                )
            mCompositeDisposable.add(disposableFans)
        }
    }

    /**
     * The group list is fetched again on every load, including load-more, before the follows
     * request. The spinner is turned off as soon as the groups arrive, and a failure here shows
     * the empty view.
     */
    private fun loadDataFollowTag(offset: Int = 0) {
        val disposableFollowTag = sdpFriendService.getFriendGroup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mSwipeRefreshLayout.isRefreshing = false
                    loadDataFollow(it, offset)

                },
                {
                    mSwipeRefreshLayout.isRefreshing = false
                    showEmptyView()
                    com.nd.sdp.slp.common.utils.Log.e("SlpStuFollowActivity", it.message)
                }
            )
        mCompositeDisposable.add(disposableFollowTag)
    }

    private fun loadDataFollow(sdpFriendGroupResp: SdpFriendGroupResp, offset: Int = 0) {
        val items = sdpFriendGroupResp.items
        //tagId,items下标为1是老师的tagId
        //tag,如果是老师加入tagId,如果是学生加入tagId|如果不写,则默认查询全部关注的人员（旧数据包含老师|学生）
        //        items下标为0是学生的tagId
        mTeaTaGId = items?.get(1)?.tagId.toString()

        var tag: String? = null
        // With no groups, or a filter value other than 1 or 2, tag stays null for the request.
        if (items != null && items.isNotEmpty()) {
            if (mSelectedFilterExamType == 1) {
                tag = items.get(1).tagId.toString()
            } else if (mSelectedFilterExamType == 2) {
                tag = items.get(0).tagId.toString()
            }
        }
        val disposableFollowTag = sdpFriendService.getFriendFollows(
            mUid!!,
            true,
            offset,
            PAGE_SIZE,
            tag
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mSwipeRefreshLayout.isRefreshing = false
                    // Offset 0 replaces the adapter contents, while any other offset appends a
                    // page. A failed follows request only logs, leaving the current list and view
                    // state as they were.
                    if (offset == 0) {
                        refreshData(it)
                    } else {
                        showData(it)
                    }
                },
                {
                    mSwipeRefreshLayout.isRefreshing = false
                    com.nd.sdp.slp.common.utils.Log.e("SlpStuFollowActivity", it.message)
                }
            )
        mCompositeDisposable.add(disposableFollowTag)
    }

    /**
     * 初始化筛选条件
     */
    private fun initFilterExamTypeFlowLayout() {
        mFilterExamTypeFlowLayout.removeAllViews()
        arrayListOf(RoleType.ALL, RoleType.TEACHER, RoleType.STUDENT).forEach {
            val view = LayoutInflater.from(this).inflate(
                R.layout.slp_dt_item_quality_module,
                mFilterExamTypeFlowLayout,
                false
            ) as TextView
            view.setOnClickListener(mFilterExamTypeClickListener)
            view.setText(it.stringId)
            view.tag = it.type
            mFilterExamTypeFlowLayout.addView(view)
        }
        selectFilterExamType(mFilterExamTypeFlowLayout.getChildAt(1))
    }

    /**
     * Clears every chip and then selects only the given view; a null view leaves none selected.
     * The TextView cast holds because initFilterExamTypeFlowLayout adds only TextViews.
     */
    private fun selectFilterExamType(view: View?) {
        for (i in 0 until mFilterExamTypeFlowLayout.childCount) {
            (mFilterExamTypeFlowLayout.getChildAt(i) as TextView).isSelected = false
        }
        view?.isSelected = true
    }

    /**
     * Replaces the list. Loading stops once the adapter holds at least the server total, e.g.
     * total 45 gives more after 30 rows and no more once the count reaches 45.
     */
    private fun refreshData(sdpFriendItemsResp: SdpFriendItemsResp) {
        mSlpStuFollowFansAdapter.refreshData(sdpFriendItemsResp.items, mTeaTaGId)
        mRecyclerView.setNoMore(mSlpStuFollowFansAdapter.itemCount >= sdpFriendItemsResp.total)
        if (mSlpStuFollowFansAdapter.itemCount >= 1) {
            showContentView()
        } else {
            showEmptyView()
        }
    }

    /**
     * Same no-more and empty/content rule as refreshData, but the page is appended to the existing
     * rows.
     */
    private fun showData(sdpFriendItemsResp: SdpFriendItemsResp) {
        mSlpStuFollowFansAdapter.appendData(sdpFriendItemsResp.items, mTeaTaGId)
        mRecyclerView.setNoMore(mSlpStuFollowFansAdapter.itemCount >= sdpFriendItemsResp.total)
        if (mSlpStuFollowFansAdapter.itemCount >= 1) {
            showContentView()
        } else {
            showEmptyView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests so their callbacks never touch views of a destroyed
        // activity.
        mCompositeDisposable.dispose()
    }

    /**
     * Reloads from scratch on every resume, including the first one after onCreate, so returning
     * from a profile page shows the current follow state.
     */
    override fun onResume() {
        super.onResume()
        mSlpStuFollowFansAdapter.reset()
        loadData()
    }
}
