/*
 * Abstract fragment type with only a public no-argument constructor, adding no behaviour to
 * BaseFragment.
 */
package com.nd.slp.student.qualityexam;

import com.nd.sdp.slp.sdk.view.BaseFragment;

/**
 * 向导指引的每一步
 */
public abstract class BaseGuideStepFragment extends BaseFragment {

    public BaseGuideStepFragment() {
    }
}
