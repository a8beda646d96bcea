package com.nd.android.slp.doubleteacher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The online tutoring pages, one a course, each under the course name at the same position.
 */
public class OnlineTeacherPagerAdapter extends DoubleTeacherPagerAdapter {

    public OnlineTeacherPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
