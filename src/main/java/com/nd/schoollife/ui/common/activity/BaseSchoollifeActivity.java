package com.nd.schoollife.ui.common.activity;

import com.nd.schoollife.ui.common.base.BaseFragmentActivity;

/** The school-life screens: the forum's screens, whose views find their host Activity by this type. */
public class BaseSchoollifeActivity extends BaseFragmentActivity {
}
