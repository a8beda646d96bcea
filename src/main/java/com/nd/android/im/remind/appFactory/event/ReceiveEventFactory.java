/*
 * Lazily created singleton that holds the component's event handlers, keyed by method name, and
 * links them to the host event bus through AppFactory. The constructor preloads four handlers.
 * registerEvent with a component id registers every stored handler under that id and remembers it;
 * the single-handler register and unregister calls reuse that id. Incoming calls reach
 * onReceiveEvent, which finds the handler by the same method-name key.
 */
package com.nd.android.im.remind.appFactory.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_AddNotify;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_AppLanguageChanged;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_SyncNotify;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_UpdateAlarm;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReceiveEventFactory {

	/** 接收事件集合 */
	private Map<String, IReceiveEvent> mReceiveEvents = new ConcurrentHashMap<String, IReceiveEvent>();
	private String mComponentId;

	private static volatile ReceiveEventFactory sInstance;

	public static ReceiveEventFactory getInstance() {
		if (sInstance == null) {
			synchronized (ReceiveEventFactory.class) {
				if (sInstance == null) {
					sInstance = new ReceiveEventFactory();
				}
			}
		}
		return sInstance;
	}

	private ReceiveEventFactory() {
		// 默认注册的接收事件
		initEvent();
	}

	/**
	 * 注册全局业务接收事件
	 */
	public void initEvent() {
		// 初始化主动接收事件监听器
		addReceiveEvent(new ReceiveEvent_UpdateAlarm());
		addReceiveEvent(new ReceiveEvent_AppLanguageChanged());
		addReceiveEvent(new ReceiveEvent_AddNotify());
		addReceiveEvent(new ReceiveEvent_SyncNotify());
	}

	/**
	 * 注册业务接收事件监听器
	 * 
	 * @param context
	 *            上下文
	 * @param componentId
	 *            模块ID
	 */
	public void registerEvent(Context context, String componentId) {
		// The id is stored before the loop so later single-handler calls can reuse it. Calling
		// this again replaces the id and registers every stored handler again.
		mComponentId = componentId;
		try {
			for (Map.Entry<String, IReceiveEvent> receiveEvent : mReceiveEvents.entrySet()) {
				IReceiveEvent event = receiveEvent.getValue();
				// A handler with an empty event name stays in the map for dispatch but is not
				// registered with AppFactory.
				if (TextUtils.isEmpty(event.getEventName())){
					continue;
				}
				AppFactory.instance().registerEvent(context, event.getEventName(), componentId,
						event.getMethodName(), event.isSyn());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册某一类型ReceiveEvent事件监听器
	 * 
	 * @param context
	 *            上下文
	 * @param receiveEvent
	 *            事件接口
	 */
	public void registerEvent(Context context, IReceiveEvent receiveEvent) {
		if (context == null || receiveEvent == null) {
			return;
		}

		try {
			// A handler whose method name is already present is neither replaced nor registered
			// again. For example, a second ReceiveEvent_PaymentResult with key
			// payment_event_pay_result does nothing.
			boolean isAdd = addReceiveEvent(receiveEvent);
			if (!isAdd){
				return;
			}

			if (TextUtils.isEmpty(receiveEvent.getEventName())){
				return;
			}

			AppFactory.instance().registerEvent(context, receiveEvent.getEventName(), mComponentId,
					receiveEvent.getMethodName(), receiveEvent.isSyn());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 注销某一类型ReceiveEvent事件监听器
	 * 
	 * @param context
	 *            上下文
	 * @param receiveEvent
	 *            事件接口
	 */
	public void unregisterEvent(Context context, IReceiveEvent receiveEvent) {
		if (context == null || receiveEvent == null) {
			return;
		}

		// The map entry is removed before the AppFactory call, and unlike registration, nothing
		// here catches exceptions.
		mReceiveEvents.remove(receiveEvent.getMethodName());
		AppFactory.instance().getIApfEvent().unRegisterEvent(context, receiveEvent.getEventName(),
				mComponentId, receiveEvent.getMethodName(), receiveEvent.isSyn());
	}
	
	
	
	private boolean addReceiveEvent(IReceiveEvent receiveEvent){
		if (mReceiveEvents.containsKey(receiveEvent.getMethodName())) {
			return false;
		}

		mReceiveEvents.put(receiveEvent.getMethodName(), receiveEvent);

		return true;
	}
	
	/**
	 * Despite the parameter name, this checks a method-name key, which is what
	 * RemindComponent.receiveEvent passes in.
	 */
	public boolean containsEvent(String eventName){
	    return mReceiveEvents.containsKey(eventName);
	}

	/**
	 * 执行主动事件的处理器
	 * 
	 * @param context
	 *            上下文
	 * @param eventName
	 *            事件名称
	 * @param param
	 *            参数
	 * @return MapScriptable类型对象
	 */
	public MapScriptable onReceiveEvent(Context context, String eventName, MapScriptable param) {
		// Returns null for a null context, an empty name or an unknown key. Otherwise it returns
		// the handler's own result, which may also be null.
		if (context == null || TextUtils.isEmpty(eventName)) {
			return null;
		}

		if (mReceiveEvents.containsKey(eventName)) {
			return mReceiveEvents.get(eventName).onRecieveEvent(context, param);
		}

		return null;
	}
}
