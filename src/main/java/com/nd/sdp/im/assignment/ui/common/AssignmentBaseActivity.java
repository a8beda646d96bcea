package com.nd.sdp.im.assignment.ui.common;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Base of every task screen: the app's AppCompat activity, with its toolbar set by each screen.
 */
public class AssignmentBaseActivity extends CommonBaseCompatActivity {
}
