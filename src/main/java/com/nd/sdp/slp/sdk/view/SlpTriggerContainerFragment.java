/*
 * Hosts content produced by an app-factory event. The event name and an optional extra string
 * travel in the fragment arguments, and onCreate rejects a missing event. onCreateView then fires
 * the event with this fragment's child FragmentManager and container id, so the handler can place
 * fragments inside this fragment's layout.
 */
package com.nd.sdp.slp.sdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.security.InvalidParameterException;

/**
 * 触发器容器Fragment
 */

public class SlpTriggerContainerFragment extends Fragment {

    //region 键值对编码
    public static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    /**
     * Keys under which onCreateView puts the child FragmentManager and the trigger_container view
     * id into the event parameters.
     */
    public static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";
    //endregion

    //region 参数Key
    public static final String PARAM_KEY_TRIGGER_EVENT = "trigger_event";
    public static final String PARAM_KEY_EXTRA_INFO = "extra_info";
    //endregion

    //region 属性域定义
    private String mExtraInfo;
    private String mTriggerEvent;
    //endregion

    /**
     * 获取本类的实例
     * @param triggerEvent  使用的触发器事件
     * @param extraInfo 额外参数
     * @return 本类的实例
     */
    public static SlpTriggerContainerFragment newInstance(
            String triggerEvent,
            String extraInfo
    ) {
        // The values go in through putSerializable but are Strings, so getString in onCreate reads
        // them back.
        SlpTriggerContainerFragment fragment = new SlpTriggerContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_KEY_TRIGGER_EVENT, triggerEvent);
        bundle.putSerializable(PARAM_KEY_EXTRA_INFO, extraInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(PARAM_KEY_TRIGGER_EVENT)) {
                mTriggerEvent = getArguments().getString(PARAM_KEY_TRIGGER_EVENT, null);
            }
            if (getArguments().containsKey(PARAM_KEY_EXTRA_INFO)) {
                mExtraInfo = getArguments().getString(PARAM_KEY_EXTRA_INFO, null);
            }
        }
        // Runs after argument parsing, so a fragment made without newInstance, or with a null or
        // empty event, fails at creation with InvalidParameterException.
        if (TextUtils.isEmpty(mTriggerEvent)) {
            throw new InvalidParameterException("触发器事件为空！");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.slp_sdk_view_fragment_trigger_container, container, false);
        MapScriptable<String, Object> triggerParams = new MapScriptable<>();
        triggerParams.put(TRIGGER_PARAM_FRAGMENT_MANAGER, getChildFragmentManager());
        triggerParams.put(TRIGGER_PARAM_CONTAINER_ID, R.id.trigger_container);
        // The extra info is sent under the argument key itself, and only when it is non-empty.
        if (!TextUtils.isEmpty(mExtraInfo)) {
            triggerParams.put(PARAM_KEY_EXTRA_INFO, mExtraInfo);
        }
        // Fired on every onCreateView, so each time the view is recreated the event is triggered
        // again.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), mTriggerEvent, triggerParams);
        return view;
    }
}
