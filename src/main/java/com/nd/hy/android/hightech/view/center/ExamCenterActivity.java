/*
 * Screen that hosts a single ExamCenterFragment, configured from its launch extras. start() puts a
 * show-back flag of true and the requested exam list type into the intent, and createFragment()
 * hands the two restored fields to the fragment's factory.
 */
package com.nd.hy.android.hightech.view.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

public class ExamCenterActivity extends BaseSingleFragmentActivity {

    @Restore("EXAM_CENTER_SHOW_BACK_BTN")
    private boolean mIsShowBack;

    @Restore("EXAM_TSET_TYPE")
    private String mExamListType;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    protected Fragment onCreateFragment() {
        return createFragment();
    }

    /**
     * Always asks for a back button; examListType may be null, in which case the fragment opens on
     * its first tab.
     */
    public static void start(Context context, String examListType) {
        Intent intent = new Intent(context, ExamCenterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXAM_CENTER_SHOW_BACK_BTN", true);
        bundle.putString("EXAM_TSET_TYPE", examListType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected ExamCenterFragment createFragment() {
        return ExamCenterFragment.newInstance(mIsShowBack, mExamListType);
    }
}
