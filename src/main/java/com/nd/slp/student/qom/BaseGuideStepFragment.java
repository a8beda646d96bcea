package com.nd.slp.student.qom;

import com.nd.sdp.slp.sdk.view.BaseFragment;

/**
 * 按步骤引导的Fragment
 */
public abstract class BaseGuideStepFragment extends BaseFragment {
}
