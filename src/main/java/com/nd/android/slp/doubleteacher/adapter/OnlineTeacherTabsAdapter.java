package com.nd.android.slp.doubleteacher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher lists of the online tutoring tabs: page i belongs to course i and is titled with
 * its name.
 */
public class OnlineTeacherTabsAdapter extends DoubleTeacherPagerAdapter {

    public OnlineTeacherTabsAdapter(FragmentManager fm, List<Fragment> fragments, List<CommonCodeItemBean> courses) {
        super(fm, fragments, courseNames(courses));
    }

    private static List<String> courseNames(List<CommonCodeItemBean> courses) {
        List<String> names = new ArrayList<>();
        for (CommonCodeItemBean course : courses) {
            names.add(course.getName());
        }
        return names;
    }
}
