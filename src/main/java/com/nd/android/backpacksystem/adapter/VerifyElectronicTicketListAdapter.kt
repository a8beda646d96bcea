/*
 * Lists ItemLog entries from ticket verification history, each drawn in a
 * VerifyElectronicHistoryListViewItem. It follows the same rules as the ticket list adapter: data
 * set through setItemData, recycled rows reused only when they match the row type, and logs with
 * an unknown item type shown as a blank LinearLayout.
 */
package com.nd.android.backpacksystem.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.nd.android.backpacksystem.sdk.bean.ItemLog
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData.INSTANCE as BackpackSystemData
import com.nd.android.backpacksystem.view.VerifyElectronicHistoryListViewItem

class VerifyElectronicTicketListAdapter(private val mContext: Context) : BaseAdapter() {
    private var logs: List<ItemLog>? = null

    override fun getCount(): Int {
        // A null list counts as 0 entries.
        return if (logs == null) 0 else logs!!.size
    }

    override fun getItem(position: Int): Any {
        return logs!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Only a recycled history row is reused, so placeholder layouts get replaced.
        val item: VerifyElectronicHistoryListViewItem = if (convertView != null && convertView is VerifyElectronicHistoryListViewItem) {
            convertView
        } else {
            VerifyElectronicHistoryListViewItem(mContext)
        }

        val log = if (logs != null) logs!![position] else null
        return if (log == null || BackpackSystemData.getItemType(log.itemTypeId) == null) {
            LinearLayout(mContext).apply {
                contentDescription = ""
            }
        } else {
            // The tag holds the log's logId, which identifies the row.
            item.tag = log.logId
            item.setData(log)
            item
        }
    }

    /**
     * Keeps the given list reference; the caller must call notifyDataSetChanged for the change to
     * appear.
     */
    fun setItemData(list: List<ItemLog>) {
        logs = list
    }
}
