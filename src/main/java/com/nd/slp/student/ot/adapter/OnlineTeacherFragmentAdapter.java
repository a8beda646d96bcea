/*
 * Supplies the three tabs of the online-teacher pager. getItem builds a new fragment for each
 * position, and the tab count and titles both come from arrTabTitleResId, so adding a tab needs a
 * title here and a case in getItem.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.fragment.OnlineTeacherFragment;
import com.nd.slp.student.ot.fragment.QuestionHistoryFragment;
import com.nd.slp.student.ot.fragment.StudyProgressFragment;

public class OnlineTeacherFragmentAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    private static final String TAG = OnlineTeacherFragmentAdapter.class.getName();

    /**
     * Title order must match the cases in getItem: index 0, 1 and 2 give the titles for those
     * positions.
     */
    private static final int[] arrTabTitleResId = new int[]{
            R.string.online_teacher_tab_title_ot
            ,R.string.online_teacher_tab_title_study
            ,R.string.online_teacher_tab_title_ask
    };

    public OnlineTeacherFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;

    } // constructor

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 returns this blank Fragment.
        Fragment fragment = new Fragment();

        switch (position) {
            case 0:
                fragment = OnlineTeacherFragment.newInstance(null, null);
                break;
            case 1:
                fragment = StudyProgressFragment.newInstance("fragment2");
                break;
            case 2:
                fragment = QuestionHistoryFragment.newInstance("fragment3");
                break;
        }
        return fragment;
    } // getItem

    @Override
    public int getCount() {
        // The count comes from the title array, which keeps getPageTitle indexes in range.
        return arrTabTitleResId.length;
    } // getCount

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(arrTabTitleResId[position]);
    }
}
