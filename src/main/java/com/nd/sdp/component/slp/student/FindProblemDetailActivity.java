/*
 * Shows a tabbed detail screen for one knowledge point. The caller packs a title, a course code
 * and a knowledge code into the Intent, and onCreate copies them into fields. getItem then turns
 * each tab position into a fragment built from those fields. The tab titles depend on the static
 * JurisdictionUtils.isJurisdiction flag.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.fragment.KLImproveIssueFragment;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现问题详情页
 */
public class FindProblemDetailActivity extends BaseTabViewPagerActivity {
    private static final String KEY_TITLE = "key_title";

    private static final String KEY_COURSE_CODE = "key_course_code";

    private static final String KEY_KNOWLEDGE_CODE = "key_knowledge_code";

    private String mTitle;

    private String mCourse;

    private String mKnowledgeCode;

    /**
     * Builds the launch Intent. initData reads the extras back under the same keys, so renaming a
     * key on only one side leaves that field null.
     */
    public static Intent getIntent(Context context, String title, String course, String knowledgeCode) {
        Intent intent = new Intent(context, FindProblemDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_COURSE_CODE, course);
        intent.putExtra(KEY_KNOWLEDGE_CODE, knowledgeCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_problem_detail);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
    }

    /**
     * With no Intent or a missing extra, the field stays null, and null is passed on to the title
     * view and to both tab fragments.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra(KEY_TITLE);
            mCourse = intent.getStringExtra(KEY_COURSE_CODE);
            mKnowledgeCode = intent.getStringExtra(KEY_KNOWLEDGE_CODE);
        }

        getTitleTextView().setText(mTitle);
    }

    @Override
    public String[] getTitleArray() {
        // When isJurisdiction is true, the alternative title array replaces the full one.
        return JurisdictionUtils.isJurisdiction ? getResources().getStringArray(R.array
                .slp_find_problem_detail_tab_titles_only_issue) : getResources().
                getStringArray(R.array.slp_find_problem_detail_tab_titles);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall through the switch and return this empty placeholder
        // Fragment.
        Fragment fragment = new Fragment();

        switch (position) {
            case 0:
                fragment = KLImproveIssueFragment.newInstance(mCourse, mKnowledgeCode, mTitle, 3);
                break;
            case 1:
                // The second tab comes from another component. Its page URI is the double-teacher
                // component URI plus "/fragment_teacher_service", and the course, knowledge code
                // and title travel as string parameters.
                PageUri uri = new PageUri(SlpComponent.DOUBLE_TEACHER.getComponentUri() + "/fragment_teacher_service");
                Map<String, String> map = new HashMap<>();
                map.put("course", mCourse);
                map.put("knowledge_code", mKnowledgeCode);
                map.put("knowledge_title", mTitle);
                uri.setParam(map);
                fragment = AppFactory.instance().getIApfPage().getFragment(this, uri);
                break;
        }
        return fragment;
    }
}
