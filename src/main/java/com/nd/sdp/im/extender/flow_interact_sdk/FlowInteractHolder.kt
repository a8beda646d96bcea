package com.nd.sdp.im.extender.flow_interact_sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FlowInteractHolder(itemView : View) : RecyclerView.ViewHolder(itemView){


    abstract fun setData(flowInteract : IFlowInteract, flowInteractWindowHolder: IFlowInteractWindowHolder)
    abstract fun onDetach()
    abstract fun getData(): IFlowInteract

}
