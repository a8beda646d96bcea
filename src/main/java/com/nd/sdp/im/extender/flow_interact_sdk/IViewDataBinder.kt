package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup

interface IViewDataBinder {

    fun getItemViewType(flowInteract: IFlowInteract): Int

    fun getItemClass() : Class<out IFlowInteract>
    fun onCreateViewHolder(
        parent: ViewGroup, itemType: Int): FlowInteractHolder
    fun inflateBarView(parent: ViewGroup, flowInteract: IFlowInteract,holder: IFlowInteractWindowHolder)
    fun getCollapseBgRes(context: Context, flowInteract: IFlowInteract): Drawable?
    fun getCollapseText(context: Context, flowInteract: IFlowInteract,isCollapse: Boolean): CharSequence
}
