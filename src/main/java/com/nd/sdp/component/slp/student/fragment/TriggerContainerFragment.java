/*
 * Hosts content supplied by an app-factory event. onCreate requires a non-empty event name in the
 * arguments and throws otherwise. Each onCreateView inflates the container layout and triggers the
 * event. It passes this fragment's child fragment manager and the container id, so the handler can
 * place fragments inside.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.security.InvalidParameterException;

public class TriggerContainerFragment extends Fragment {

    private static final String PARAM_KEY_TRIGGER_EVENT = "trigger_event";
    private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    private static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";

    private String mTriggerEvent;

    public static TriggerContainerFragment newInstance(String triggerEvent) {
        TriggerContainerFragment fragment = new TriggerContainerFragment();

        Bundle args = new Bundle();
        // Stored with putSerializable but read with getString, which works because the value is a
        // String.
        args.putSerializable(PARAM_KEY_TRIGGER_EVENT, triggerEvent);

        fragment.setArguments(args);

        return fragment;
    }

    public TriggerContainerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(PARAM_KEY_TRIGGER_EVENT)) {
            mTriggerEvent = getArguments().getString(PARAM_KEY_TRIGGER_EVENT, null);
        }

        // Failing here in onCreate stops the fragment before any view is built or any event is
        // fired.
        if (TextUtils.isEmpty(mTriggerEvent)) {
            throw new InvalidParameterException("触发器事件为空！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slp_stu_fragment_trigger_container, container, false);

        MapScriptable<String, Object> params = new MapScriptable<>();

        params.put(TRIGGER_PARAM_FRAGMENT_MANAGER, getChildFragmentManager());
        params.put(TRIGGER_PARAM_CONTAINER_ID, R.id.trigger_container);

        // Runs on every view creation, so a recreated view triggers the event again.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), mTriggerEvent, params);

        return rootView;
    }
}
