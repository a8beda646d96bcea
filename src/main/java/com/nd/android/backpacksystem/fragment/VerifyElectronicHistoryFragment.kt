/*
 * Shows the history of electronic ticket verifications in a pull-to-refresh list, optionally
 * limited to one target user. onCreateView inflates the layout, then onActivityCreated wires up
 * the list and adapter and triggers the first onRefresh. fetchData builds a filter string and
 * hands loading to BackpackServiceHelper. notifyListDataChanged copies the shared
 * BackpackSystemData.verifyHistoryTicketList into the adapter. targetUid is the only state that
 * changes which records are requested.
 */
package com.nd.android.backpacksystem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.adapter.VerifyElectronicTicketListAdapter
import com.nd.android.backpacksystem.data.TaskResult
import com.nd.android.backpacksystem.helper.BackpackServiceHelper
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData.INSTANCE as BackpackSystemData

class VerifyElectronicHistoryFragment : BasePullToRefreshFragment() {
    private lateinit var rootView:View
    private var mPullRefreshListView: PullToRefreshListView? = null
    /**
     * Zero means no user filter; any other value adds a target_id condition to the query.
     */
    private var targetUid:Long = 0
    private lateinit var mAdapter:VerifyElectronicTicketListAdapter

    companion object Instance{
        /**
         * 创建验证历史文件对象
         * */
        fun createInstance() = VerifyElectronicHistoryFragment()
    }

    /**
     * 拉取网络数据
     * */
    override fun fetchData(context: Context, appendMode: Boolean): TaskResult {
        // Example: with targetUid 42 the filter becomes "log_type in 11,12,13,14,15,16 and
        // target_id eq 42"; with 0 only the log_type clause is sent.
        val sql = StringBuilder()
        sql.append("log_type in 11,12,13,14,15,16")
        if (targetUid != 0L){
            sql.append(" and target_id eq ").append(targetUid)
        }

        return BackpackServiceHelper().loadingElectronicOrVerifyHistoryData(context,appendMode,true,sql.toString())
    }

    override fun notifyListDataChanged() {
        // Requires onActivityCreated to have run first, because mAdapter is lateinit and reading
        // it earlier throws.
        mAdapter.setItemData(BackpackSystemData.verifyHistoryTicketList)
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // rootView must already be set, which holds because onCreateView runs before this
        // callback.
        mPullRefreshListView = rootView.findViewById(R.id.bp_ptr_listview)
        mAdapter = VerifyElectronicTicketListAdapter(context!!)
        initPullToRefreshListView(context,rootView,mPullRefreshListView)
        mPullRefreshListView!!.setAdapter(mAdapter)
        onRefresh(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.bg_fragment_verify_electronic_history,container,false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 需要改变的用户数据uid
     * */
    fun reloadDataByChangeTargetUser(mTargetUid:Long){
        // The new uid is stored before onRefresh so the reload uses the new filter. The view must
        // already exist, since mPullRefreshListView is asserted non-null before scrolling the list
        // back to its first row.
        targetUid = mTargetUid
        onRefresh(context)
        mPullRefreshListView!!.refreshableView.setSelection(0)
    }

}
