/*
 * Shows either the user's current electronic tickets or their ticket history, based on the
 * IS_ELECTRONIC_HISTORY_FRAGMENT argument that createInstance stores. fetchData loads data through
 * BackpackServiceHelper, and notifyListDataChanged copies the matching list from
 * BackpackSystemData into the adapter. onCreateView must run before onActivityCreated, because it
 * sets rootView and the mode that the later step reads. Only the current-ticket mode reports
 * itself to an OnFragmentListener and listens for local verification broadcasts, which update a
 * cached ticket in place.
 */
package com.nd.android.backpacksystem.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.adapter.ElectronicTicketListAdapter
import com.nd.android.backpacksystem.data.TaskResult
import com.nd.android.backpacksystem.helper.BackpackServiceHelper
import com.nd.android.backpacksystem.listener.OnFragmentListener
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData.INSTANCE as BackpackSystemData
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.core.restful.ResourceException

class ElectronicTicketFragment: BasePullToRefreshFragment() {

    private lateinit var rootView: View
    private lateinit var mAdapter: ElectronicTicketListAdapter
    private var mPullRefreshListView: PullToRefreshListView? = null
    private var isElectronicHistory = false
    private var mOnFragmentListener: OnFragmentListener? = null
    private val TAG = "ElectronicTicketFragment"

    /**
     * appendMode is passed straight through. Current mode loads bag or electronic data, and
     * history mode loads log history filtered by the log_type condition string.
     */
    override fun fetchData(context: Context?, appendMode: Boolean): TaskResult {
        return if (!isElectronicHistory) {
            BackpackServiceHelper().loadingMyBagOrElectronicData(context, appendMode, false, 8)
        } else {
            BackpackServiceHelper().loadingElectronicOrVerifyHistoryData(context, appendMode, false, "log_type in 4,5,11,12,13,17")
        }
    }

    override fun notifyListDataChanged() {
        // The list chosen here must match the one fetchData filled for the same mode.
        val itemList = if (!isElectronicHistory) {
            BackpackSystemData.myElectronicItemList
        } else {
            BackpackSystemData.myElectronicHistoryItemList
        }
        mAdapter.setItemData(itemList)
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Prefers the listener passed to createInstance. Otherwise it uses the activity if that
        // implements OnFragmentListener, and in both cases registers under FRAGMENT_KEY.
        if (!isElectronicHistory) {
            if (mOnFragmentListener != null){
                mOnFragmentListener?.onAttach(FRAGMENT_KEY, this)
            } else {
                val isOnFragmentListener = activity as? OnFragmentListener
                if (isOnFragmentListener != null){
                    isOnFragmentListener.onAttach(FRAGMENT_KEY, this)
                }
            }

            // This registration is undone in onDestroy under the same isElectronicHistory test, so
            // the two checks must stay in step.
            val intentFilter = IntentFilter("EVENT_ELECTRONIC_TICKET_VERIFIED")
            LocalBroadcastManager.getInstance(context!!).registerReceiver(mPushReceiver, intentFilter)
        }
        mPullRefreshListView = rootView.findViewById(R.id.bp_ptr_listview)
        // mAdapter is lateinit, so calling notifyListDataChanged before this line would throw.
        mAdapter = ElectronicTicketListAdapter(context!!)
        initPullToRefreshListView(context, rootView, mPullRefreshListView)
        mPullRefreshListView!!.setAdapter(mAdapter)

        //加载历史电子票
        if (isElectronicHistory) {
            // Only history mode starts a load here.
            onRefresh(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.bg_fragment_electronic_ticket, container, false)
        // arguments must be set, as createInstance does; if the flag is missing, current-ticket
        // mode is used.
        isElectronicHistory = arguments!!.getBoolean("IS_ELECTRONIC_HISTORY_FRAGMENT", false)
        if (isElectronicHistory) {
            val tvNodata: TextView = rootView.findViewById(R.id.bp_tv_nodata)
            tvNodata.text = resources.getString(R.string.bp_msg_history_electronic_ticket_empty)
            val listView: PullToRefreshListView = rootView.findViewById(R.id.bp_ptr_listview)
            // Only history mode gets this extra top padding and its own empty-list text.
            listView.setPadding(0, resources.getDimensionPixelOffset(R.dimen.bp_verify_electronic_ticket_history_item_padding_top), 0, 0)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isElectronicHistory) {
            // Matches the registration made in onActivityCreated, which happens only when not in
            // history mode.
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mPushReceiver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Parses the JSON extra into an Item and finds the cached ticket with the same itemId. It
     * copies logType, logTime, beginTime and expireTime onto that ticket, stopping at the first
     * match. The list is then written back and the adapter is refreshed. If no ticket matches, the
     * list is written back unchanged. A ResourceException from parsing is logged and leaves the
     * cache untouched.
     */
    private val mPushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val jsonRet = intent.getStringExtra("VERIFY_SUCCESS_NOTIFICATION")
            try {
                val item: Item = ClientResourceUtils.stringToObj(jsonRet, Item::class.java)
                val list: List<Item> = BackpackSystemData.myElectronicItemList
                for (item1: Item in list) {
                    if (item.itemId == item1.itemId) {
                        item1.logType = item.logType
                        item1.logTime = item.logTime
                        item1.beginTime = item.beginTime
                        item1.expireTime = item.expireTime
                        break
                    }
                }
                BackpackSystemData.replaceElectronicItem(list)
                notifyListDataChanged()
            } catch (e: ResourceException) {
                Logger.e(TAG, e.message)
            }
        }
    }

    companion object Instance {
        @JvmField
        val FRAGMENT_KEY: String = ElectronicTicketFragment::class.java.simpleName
        /**
         * The listener is kept only in a field and not in the arguments bundle. If it is null,
         * onActivityCreated falls back to the host activity.
         */
        fun createInstance(l: OnFragmentListener?, isElectronicHistory: Boolean): ElectronicTicketFragment {
            val fragment = ElectronicTicketFragment()
            fragment.mOnFragmentListener = l
            val bundle = Bundle()
            bundle.putBoolean("IS_ELECTRONIC_HISTORY_FRAGMENT", isElectronicHistory)
            fragment.arguments = bundle
            return fragment
        }
    }
}
