package com.nd.hy.android.ele.exam.media.view.base;

import com.nd.sdp.android.ele.common.base.view.base.BaseActivity;

/**
 * The exam media's screens, on the e-learning screens' base.
 */
public abstract class MediaBaseActivity extends BaseActivity {
}
