/*
 * Serves as the base class for the component's dialog fragments. The constructor injects the exam
 * and high-tech data services. In onCreate it records whether the screen is compact and applies
 * the frameless common dialog style.
 */
package com.nd.hy.android.hightech.view.base;

import android.os.Bundle;

import com.nd.ele.android.hightech.data.service.HighTechDataService;
import com.nd.hy.android.commons.util.device.DeviceUtil;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.di.component.HighTechViewComponent;

import javax.inject.Inject;

public abstract class BaseDialogFragment extends AbsRxHermesDialogFragment {

    @Inject
    ExamDataService examDataService;

    @Inject
    HighTechDataService hightechDataService;

    protected boolean isCompactScreen;

    public BaseDialogFragment() {
        // Injection happens in the constructor, so HighTechViewComponent.Instance must already be
        // set up whenever the framework creates or recreates a subclass.
        HighTechViewComponent.Instance.get().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCompactScreen is simply the negation of DeviceUtil.isLargeScreen for the host
        // activity.
        isCompactScreen = !DeviceUtil.isLargeScreen(getActivity());

        setStyle(STYLE_NO_FRAME, R.style.HyhtsCommonDialog);
    }
}
