/*
 * Shows one electronic ticket as a clickable list row. setItemData looks up the item type, builds
 * an ElectronicTicketInfo from either an Item or an ItemLog, keeps it in ticketInfo and then calls
 * refreshContent. refreshContent fills the icon, name and validity term, then calls updateIcon to
 * pick the stamp drawable. It then reads the stamp's visibility to decide whether to show the
 * formatted log date, so updateIcon must run before that check. A click opens the detail activity
 * with the current ticketInfo.
 */
package com.nd.android.backpacksystem.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.activity.ElectronicTicketDetailActivity
import com.nd.android.backpacksystem.helper.BackpackImageLoader
import com.nd.android.backpacksystem.manager.ElectronicTicketManager
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.bean.ItemLog
import com.nd.android.backpacksystem.sdk.bean.ItemTypeIdentifiable
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData
import com.nd.android.backpacksystem.widget.ElectronicAngleWidget

class ElectronicListItemView(private val appContext: Context) : RelativeLayout(appContext) {
    /**
     * Null until setItemData builds it. updateIcon and refreshContent dereference it with !!, so
     * they are only reached from setItemData after it is assigned.
     */
    private var ticketInfo: ElectronicTicketInfo? = null

    init {
        initView()
    }

    private fun initView() {
        // The layout is attached to this view, so every later findViewById call searches the
        // inflated row.
        LayoutInflater.from(appContext).inflate(R.layout.bg_layout_electronic_ticket_item_view, this, true)
        this.setOnClickListener {
            // If the row is clicked before any data is set, ticketInfo is null and nothing
            // happens.
            ticketInfo?.let { ElectronicTicketDetailActivity.startElectronicTicketDetailActivity(context, it) }
        }
    }

    // 根据使用时间和状态码显示对应印章，其余状态隐藏
    private fun updateIcon() {
        // Status 11, 12 or 13 gets the backpack_card_used stamp only when logTime is non-null and
        // non-zero. For example, status 12 with logTime 0 goes to the else branch, matches neither
        // 4/5/15 nor 17, and hides the stamp.
        if (ticketInfo!!.logTime != null && ticketInfo!!.logTime != 0L) {

            if (ticketInfo!!.status == 11 || ticketInfo!!.status == 13
                    || ticketInfo!!.status == 12) {
                val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                stampView.visibility = View.VISIBLE
                stampView.setBackgroundResource(R.drawable.backpack_card_used)
            } else {
                if (ticketInfo!!.status == 4 || ticketInfo!!.status == 5
                        || ticketInfo!!.status == 15) {
                    val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                    stampView.visibility = View.VISIBLE
                    stampView.setBackgroundResource(R.drawable.backpack_card_xse)
                } else {
                    if (ticketInfo!!.status == 17) {
                        val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                        stampView.visibility = View.VISIBLE
                        stampView.setBackgroundResource(R.drawable.backpack_card_stale)
                    } else {
                        // Any unmatched status hides the stamp, which also makes refreshContent
                        // clear the log time text.
                        val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                        stampView.visibility = View.GONE
                    }
                }
            }
        } else {
            // Without a log time the same checks run except for the 11/12/13 case, so the used
            // stamp cannot appear here.
            if (ticketInfo!!.status == 4 || ticketInfo!!.status == 5
                    || ticketInfo!!.status == 15) {
                val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                stampView.visibility = View.VISIBLE
                stampView.setBackgroundResource(R.drawable.backpack_card_xse)
            } else {
                if (ticketInfo!!.status == 17) {
                    val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                    stampView.visibility = View.VISIBLE
                    stampView.setBackgroundResource(R.drawable.backpack_card_stale)
                } else {
                    val stampView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
                    stampView.visibility = View.GONE
                }
            }
        }
    }

    private fun refreshContent() {
        val drawableLayer = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_drawable_top_contain) as ElectronicAngleWidget

        // The icon is loaded by its dentry id into the angle widget.
        BackpackImageLoader.loadByDentryId(appContext, drawableLayer, ticketInfo!!.icon)

        val nameTextView = findViewById<TextView>(R.id.bp_electronic_ticket_list_view_item_name)
        nameTextView.text = ticketInfo!!.name

        val timeTextView = findViewById<TextView>(R.id.bp_electronic_ticket_list_view_item_time)

        val timeBegin = ticketInfo!!.beginTime
        val timeEnd = ticketInfo!!.expireTime
        val ableToExpire = ticketInfo!!.ableToExpired

        // The validity text comes from the begin and expire times and the expire flag. An empty
        // result hides the time row.
        val timeIntroduce = ElectronicTicketManager.handlerElectronicTicketTermOfValidity(context, timeBegin, timeEnd, ableToExpire)

        if (TextUtils.isEmpty(timeIntroduce)) {
            timeTextView.visibility = View.GONE
        } else {
            // Visibility is set back explicitly so that a row hidden by an earlier call shows
            // again when setItemData runs with a non-empty term.
            timeTextView.visibility = View.VISIBLE
            val format = resources.getString(R.string.bp_ticket_verify_ticket_item_view_validity_time, timeIntroduce)
            timeTextView.text = String.format(format)
        }

        // The date below depends on the stamp visibility that this call sets, so the order
        // matters.
        updateIcon()
        val imageView = findViewById<View>(R.id.bp_electronic_ticket_list_view_item_icon) as ImageView
        var useData = ""
        // For status 4 with logTime 0, the stamp is visible but the date stays empty. For status
        // 11 with a logTime set, the date is formatted with the year-month-day pattern.
        if (imageView.visibility == View.VISIBLE) {
            if (ticketInfo!!.logTime == null || ticketInfo!!.logTime == 0L) {
                useData = ""
            } else {
                val pattern = context.resources.getString(R.string.bp_ticket_introduce_time_ymd_only)
                useData = ElectronicTicketManager.analyticalTimeByPattern(ticketInfo!!.logTime!!, pattern)
            }
            val useTimeTextView = findViewById<TextView>(R.id.bp_electronic_ticket_list_view_log_time)
            useTimeTextView.text = useData
        } else {
            // A hidden stamp clears the date, so text from an earlier binding does not stay.
            val useTimeTextView = findViewById<TextView>(R.id.bp_electronic_ticket_list_view_log_time)
            useTimeTextView.text = ""
        }
    }

    fun setItemData(item: ItemTypeIdentifiable) {
        // An unknown item type returns at once, so ticketInfo and the displayed content keep their
        // previous values.
        if (BackpackSystemData.INSTANCE.getItemType(item.itemTypeId) == null) {
            return
        }
        val typeInfo = BackpackSystemData.INSTANCE.getItemType(item.itemTypeId)

        if (item is Item) {
            // An Item supplies its own expireEnable and expireTime.
            ticketInfo = ElectronicTicketInfo(
                    item.itemId,
                    item.logType,
                    typeInfo.iconPath,
                    item.code,
                    typeInfo.title,
                    item.beginTime,
                    item.expireTime,
                    item.expireEnable,
                    typeInfo.note,
                    item.logTime
            )
        } else if (item is ItemLog) {
            // An ItemLog uses logId as the id, expiredTime as the end time, and the item type's
            // expireEnable instead of its own.
            ticketInfo = ElectronicTicketInfo(
                    item.logId,
                    item.logType,
                    typeInfo.iconPath,
                    item.code,
                    typeInfo.title,
                    item.beginTime,
                    item.expiredTime,
                    typeInfo.expireEnable,
                    typeInfo.note,
                    item.logTime
            )
        } else {
            // Other ItemTypeIdentifiable types are ignored and leave the row unchanged.
            return
        }

        refreshContent()
    }
}
