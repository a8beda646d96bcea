/*
 * Feeds a list view with ticket entries that are each an Item or an ItemLog, drawing each through
 * an ElectronicListItemView. The list arrives through setItemData and only shows on screen once
 * the caller also calls notifyDataSetChanged. An entry whose item type BackpackSystemData does not
 * know is shown as a blank LinearLayout instead of a ticket row.
 */
package com.nd.android.backpacksystem.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.bean.ItemLog
import com.nd.android.backpacksystem.sdk.bean.ItemTypeIdentifiable
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData.INSTANCE as BackpackSystemData
import com.nd.android.backpacksystem.view.ElectronicListItemView

class ElectronicTicketListAdapter(private val mContext: Context) : BaseAdapter() {
    private var items: List<ItemTypeIdentifiable>? = null

    override fun getCount(): Int {
        val items = this.items
        // A list that is null or empty both give a count of 0.
        return if (items == null || items.isEmpty()) 0 else items.size
    }

    override fun getItem(position: Int): Any {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is a ticket row, so a blank placeholder from an
        // earlier unknown entry is never filled with ticket data.
        val view: ElectronicListItemView = if (convertView != null && convertView is ElectronicListItemView) {
            convertView
        } else {
            ElectronicListItemView(mContext)
        }

        val items = this.items
        val item = if (items != null) items[position] else null
        return if (item == null || BackpackSystemData.getItemType(item.itemTypeId) == null) {
            LinearLayout(mContext).apply {
                contentDescription = ""
            }
        } else {
            // The tag holds itemId for an Item, logId for an ItemLog, and 0 for any other
            // ItemTypeIdentifiable.
            view.tag = if (item is Item) {
                item.itemId
            } else if (item is ItemLog) {
                item.logId
            } else {
                0
            }
            view.setItemData(item)
            view
        }
    }

    /**
     * Keeps the given list reference, and ElectronicTicketFragment.notifyListDataChanged calls
     * notifyDataSetChanged right after.
     */
    fun setItemData(list: List<ItemTypeIdentifiable>) {
        items = list
    }
}
