/*
 * Tracks the loading phase of a page or list and derives bindable visibilities and messages from
 * it for a shared loading, error and empty layout. Each setState overload that changes the state
 * calls notifyChange, so every bound property is read again. The loading, error and empty
 * visibilities are each VISIBLE only in their own state, and all three are GONE while PENDING or
 * FINISHED. The Resources are optional: without them, the overloads that take a resource id do
 * nothing.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import utils.StringUtils;

/**
 * 通用的数据加载状态
 *
 */
public class CommonLoadingState extends BaseObservable {

    /**
     * Both constructors start in PENDING.
     */
    private State   state;
    private Resources resources;
    private String  tipsMessage;
    private String emptyMessge;
    
    public enum State{
        PENDING,//还未开始加载
        FINISHED,//等待展示数据
        LOADING,//正在加载
        EMPTY,//加载成功，但数据为空
        ERROR//加载失败
    }
    public CommonLoadingState(Resources resources){
        this.resources = resources;
        this.state = State.PENDING;
    }
    
    public CommonLoadingState(){
        this.state = State.PENDING;
    }

    
    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        // Only the first non-null Resources is kept; later calls are ignored.
        if(this.resources == null){
            this.resources = resources;
        }
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // ERROR picks a message depending on whether the network is reachable. Other states keep
        // whatever tip message was set before.
        if(state == State.ERROR){
        	if(SlpNetworkManager.isNetwrokEnable(AppContextUtils.getContext())){//网络连通才会接口返回数据异常
        		setTipsMessage(R.string.slp_sdk_view_error_layout_data_error_msg);
        	}else{
        		setTipsMessage(R.string.slp_sdk_view_error_layout_error_msg);
        	}
        }
        
        notifyChange();
    }
    
    public void setState(State state, String tipsMessage){
        this.tipsMessage = tipsMessage;
        this.state = state;
        
        notifyChange();
    }
    
    public void setState(State state, int resId){
        // Without resources, the state itself is left unchanged, not just the message.
        if(resources != null){
            setState(state, resources.getString(resId));
        }
    }

    
    @Bindable
    public String getTipsMessage() {
        return tipsMessage;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
        notifyChange();
    }
    
    public void setTipsMessage(int resId){
        if(resources != null){
            setTipsMessage(resources.getString(resId));
        }
    }
    @Bindable
    public String getEmptyMessge() {
    	// Falls back to the default empty text when none is set; without resources the
    	// application's resources are used.
    	Resources res = resources != null ? resources : AppContextUtils.getContext().getResources();
    	return StringUtils.isEmpty(emptyMessge)?res.getString(R.string.slp_sdk_view_error_layout_empty_msg):emptyMessge;
    }

    public void setEmptyMessge(String emptyMessge) {
        // No notification is sent, so bound views show the new text only after the next
        // notifyChange.
        this.emptyMessge = emptyMessge;
    }

    @Bindable
    public boolean isShowTips(){
        return !TextUtils.isEmpty(tipsMessage);
    }
    
    @Bindable
    public int getLoadingVisibility(){
        return getVisibility(State.LOADING);
    }
    
    @Bindable
    public int getErrorVisibility(){
        return getVisibility(State.ERROR);
    }
    
    @Bindable
    public int getEmptyVisibility(){
        return getVisibility(State.EMPTY);
    }
    
    private int getVisibility(State state){
        // For example, in LOADING, getLoadingVisibility gives VISIBLE while the error and empty
        // getters give GONE.
        if(state.equals(this.state)){
            return View.VISIBLE;
        }
        return View.GONE;
    }

}
