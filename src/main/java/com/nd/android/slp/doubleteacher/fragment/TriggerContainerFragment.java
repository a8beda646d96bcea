/*
 * Acts as an empty container whose content comes from an event fired through AppFactory. onCreate
 * requires a non-empty event name in the arguments. onCreateView inflates the container layout and
 * fires that event with this fragment's child fragment manager and the container id, so the
 * handler can place its page inside.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.android.slp.doubleteacher.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.security.InvalidParameterException;

/**
 * @brief <p>描述信息：该页面用于作为容器来加载engine触发器所管理的页面</p>
 */
public class TriggerContainerFragment extends Fragment {

    // 触发器参数-fragment管理器
    private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    // 触发器参数-fragment容器id
    private static final String TRIGGER_PARAM_CONTAINER_ID = "fragment_container_id";
    // 触发器事件-活动/教室列表页
    public static final String TRIGGER_EVENT_ACTIVROOM_FRAGMENT = "event_slp_ar_activroom_fragment";
    // 参数键-所触发的事件
    private static final String PARAM_KEY_TRIGGER_EVENT = "trigger_event";

    // 所触发的事件
    private String mTriggerEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取所触发的事件
        if (getArguments() != null && getArguments().containsKey(PARAM_KEY_TRIGGER_EVENT)) {
            // The null default means a missing value fails the emptiness check below.
            mTriggerEvent = getArguments().getString(PARAM_KEY_TRIGGER_EVENT, null);
        }

        // A missing or empty event name fails at creation with InvalidParameterException rather
        // than producing a blank page.
        if (TextUtils.isEmpty(mTriggerEvent)) {
            throw new InvalidParameterException("触发器事件为空！");
        }
    }

    /**
     * @param triggerEvent 所触发的事件
     */
    public static TriggerContainerFragment newInstance(String triggerEvent) {
        TriggerContainerFragment fragment = new TriggerContainerFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable String under the key that onCreate reads with getString.
        args.putSerializable(PARAM_KEY_TRIGGER_EVENT, triggerEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slp_double_teacher_fragment_trigger_container, container, false);
        // 调用出发器触发事件
        MapScriptable mapScriptable = new MapScriptable();
        // 传入本容器的fragment管理器
        mapScriptable.put(TRIGGER_PARAM_FRAGMENT_MANAGER, getChildFragmentManager());
        // 传入本容器的id
        mapScriptable.put(TRIGGER_PARAM_CONTAINER_ID, R.id.trigger_container);
        // The event fires on every onCreateView, so each recreation of the view asks the handler
        // again.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), mTriggerEvent, mapScriptable);
        return rootView;
    }
}
