package com.nd.sdp.im.extender.flow_interact_sdk

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

interface IFlowInteractWindowHolder {


    fun getRvInteractFlow(): RecyclerView?

    fun updateFlowInteract(showType: ShowType)

    fun getActivity(): Activity?

    fun getShowState() : ShowType
    fun getExtraParam() : Bundle
}
