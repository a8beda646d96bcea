package com.nd.slp.student.ot;

import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.slp.common.SlpSdkConstant;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.ot.adapter.OnlineTeacherFragmentAdapter;
import com.nd.slp.student.ot.fragment.OnlineTeacherFragment;
import com.nd.slp.student.ot.fragment.StudyProgressFragment;

/**
 * The online teacher home: its tabs (the recommended teachers, the study progress, the questions) in a pager.
 * The tab fragments are attached to it, so it takes their interaction callbacks.
 */
public class OnlineTeacherActivity extends TitleActivity implements OnlineTeacherFragment.OnFragmentInteractionListener,
        StudyProgressFragment.OnFragmentInteractionListener {
    /**
     * The colours of the tabs' pull-to-refresh spinners.
     */
    public static final int[] SWIPY_COLOR_SCHEME = SlpSdkConstant.SWIPY_COLOR_SCHEME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_teacher);
        setTitleText(R.string.online_teacher_tab_title_ot);
        ViewPager viewPager = (ViewPager) findViewById(R.id.online_teacher_viewpager);
        viewPager.setAdapter(new OnlineTeacherFragmentAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.online_teacher_tab)).setupWithViewPager(viewPager);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
