package com.nd.sdp.im.flow_interact_extender.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder
import com.nd.sdp.im.flow_interact_extender.c.ScreenUtil

class FlowInteractAdapter(
    private val flowInteractWindowHolder: IFlowInteractWindowHolder,
    private val onNewItemType: FlowInteractListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var flowInteracts = ArrayList<IFlowInteract>()
    private val reportedItemTypes = HashSet<Int>()
    private val holders = ArrayList<FlowInteractHolder>()

    fun setFlowInteracts(data: List<IFlowInteract>) {
        flowInteracts.clear()
        flowInteracts.addAll(data)
        notifyDataSetChanged()
    }

    fun clearFlowInteracts() {
        flowInteracts.clear()
        notifyDataSetChanged()
        holders.forEach {
            it.onDetach()
        }
    }

    /**
     * 新增一个流程代办
     * @param flowInteract
     */
    fun addFlowInteract(flowInteract: IFlowInteract) {
        var i = 0
        val size = flowInteracts.size
        while (i < size) {
            val interact = flowInteracts[i]
            if (flowInteract.time < interact.time) {
                break
            }
            i++
        }
        flowInteracts.add(i, flowInteract)
        notifyItemInserted(i)
    }

    /**
     * 移除一个流程代办
     * @param id String
     */
    fun removeFlowInteractById(id: String) {
        var removeItem: IFlowInteract? = null
        var i = 0
        val size = flowInteracts.size
        while (i < size) {
            val interact = flowInteracts[i]
            if (interact.flowInteractId == id) {
                removeItem = interact
                break
            }
            i++
        }
        if (removeItem == null) {
            return
        }
        flowInteracts.remove(removeItem)
        notifyItemRemoved(i)
    }

    override fun getItemViewType(position: Int): Int {
        val interact = flowInteracts[position]
        val itemType = FlowInteractManager.getItemViewType(interact)
        if (onNewItemType != null && !reportedItemTypes.contains(itemType)) {
            reportedItemTypes.add(itemType)
            onNewItemType.onNewItemType(itemType)
        }
        return itemType
    }

    /**
     * 创建一个viewHolder
     * @param parent ViewGroup
     * @param viewType Int
     * @return FlowInteractHolder
     */
    fun createFlowInteractHolder(parent: ViewGroup, viewType: Int): FlowInteractHolder {
        val holder = FlowInteractManager.onCreateViewHolder(parent, viewType)
        holders.add(holder)
        return holder
    }

    override fun getItemCount(): Int {
        return flowInteracts.size
    }

    /**
     * 绑定窗口
     * @param holder FlowInteractHolder
     * @param position Int
     */
    fun bindFlowInteractHolder(holder: FlowInteractHolder, position: Int) {
        val t = flowInteracts[position]
        holder.setData(t, flowInteractWindowHolder)
        val itemView = holder.itemView
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            params.topMargin = ScreenUtil.dpToPx(itemView.context, 5f)
        } else {
            params.topMargin = 0
        }
        itemView.layoutParams = params
    }


    fun detachHolder(holder: FlowInteractHolder) {
        holder.onDetach()
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        detachHolder(holder as FlowInteractHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFlowInteractHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindFlowInteractHolder(holder as FlowInteractHolder, position)
    }

}
