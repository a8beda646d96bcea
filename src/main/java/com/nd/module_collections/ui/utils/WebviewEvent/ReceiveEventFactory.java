/*
 * Holds one receive-event handler per method name. Callers can register every handler's event name
 * with AppFactory under a given tag, and an incoming call is routed to the handler whose method
 * name matches. The shared instance comes from getInstance, and each new instance starts with the
 * copy and open-with handlers.
 */
package com.nd.module_collections.ui.utils.WebviewEvent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 消息接收队列
 */
public final class ReceiveEventFactory
{
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile ReceiveEventFactory sInstance;

	private Map<String, IReceiveEvent> mReceiveEvents = new HashMap<>();

	public static ReceiveEventFactory getInstance(){
		if(sInstance == null){
			synchronized (ReceiveEventFactory.class){
				if(sInstance == null){
					sInstance = new ReceiveEventFactory();
				}
			}
		}
		return sInstance;
	}

	public ReceiveEventFactory() {
		initEvent();
	}

	private void initEvent(){
		addReceiveEvent(new ReceiveEvent_WebViewMenuCopy());
		addReceiveEvent(new ReceiveEvent_WebViewMenuOpenWith());
	}

	/**
	 * 将队列中所有带eventName的receiveEvent注册到指定tag下
	 */
	public void registerEvent(Context context, String tag){

		if(context == null || TextUtils.isEmpty(tag)){
			return;
		}

		Set<Map.Entry<String,IReceiveEvent>> setEntry = mReceiveEvents.entrySet();

		for(Map.Entry<String,IReceiveEvent> entry : setEntry){
			IReceiveEvent receiveEvent = entry.getValue();
			// Handlers without an event name stay in the map but are not registered.
			if(!TextUtils.isEmpty(receiveEvent.getEventName())){
				AppFactory.instance().registerEvent(context, receiveEvent.getEventName(), tag, receiveEvent.getMethodName(), receiveEvent.isSyn());
			}
		}
	}

	/**
	 * 收藏外转事件加进队列
	 */
	public void addReceiveEvent(IReceiveEvent receiveEvent){
		// The first handler added for a method name wins; later ones with the same name are
		// ignored.
		if(mReceiveEvents.containsKey(receiveEvent.getMethodName())){
			return;
		}
		mReceiveEvents.put(receiveEvent.getMethodName(),receiveEvent);
	}

	public boolean containsEvent(String methondName){
		return mReceiveEvents.containsKey(methondName);
	}

	/**
	 * 将事件分发给对应methodName的ReceiveEvent处理，不存在时返回null
	 */
	public MapScriptable<String,Object> onReceiveEvent(Context context,String methodName,MapScriptable<String,Object> data){

		// Returns null for a null context, an empty method name or an unknown method; otherwise
		// the handler's own result is returned.
		if(context == null || TextUtils.isEmpty(methodName) || !mReceiveEvents.containsKey(methodName)){
			return null;
		}

		IReceiveEvent receiveEvent = mReceiveEvents.get(methodName);
		return receiveEvent.onRecieveEvent(context,data);

	}
}
