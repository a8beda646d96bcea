/*
 * Supplies one report web page per tab in a ViewPager. The titles set the page count and labels,
 * and the course list gives each page's course. Each page is a fresh ReportCenterDetailFragment
 * whose URL is built from the user id and that course, with a language parameter appended.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.component.slp.student.fragment.ReportCenterDetailFragment;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 报告中心adapter
 */

public class ReportCenterAdapter extends FragmentPagerAdapter {

    private List<String> mTitleList;
    /**
     * Indexed by the same position as mTitleList, so it must have at least as many entries.
     */
    private ArrayList<String> mCourseList;
    private long mUid;
    private Context mContext;


    public ReportCenterAdapter(Context context, FragmentManager fm, List<String> titleList, ArrayList<String> courseList, long uid) {
        super(fm);
        this.mUid = uid;
        this.mTitleList = titleList;
        this.mCourseList = courseList;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        ReportCenterDetailFragment reportCenterDetailFragment = new ReportCenterDetailFragment();
        String course =  mCourseList.get(position);
        // A null or empty course becomes an empty string, so the URL carries "course=" with no
        // value.
        if (TextUtils.isEmpty(course)) {
            course = "";
        }

        String format = UrlManager.getBaseWeb() + "#!/report/common/index?role=STUDENT&report_type=compositive&client=phone&from_where=android&mode=debug&user_id={0}&course={1}&client_version=3";
        // The id is turned into a string first because MessageFormat would otherwise add grouping
        // separators, for example 1234567 as "1,234,567".
        String currentUri = MessageFormat.format(format, Long.toString(mUid), course);
        if (!TextUtils.isEmpty(currentUri)) {
            reportCenterDetailFragment.setReportUrl(SlpUrlTransferUtils.appendLanguageParam(currentUri));
        }
        return reportCenterDetailFragment;
    }


    @Override
    public int getCount() {
        // The title list alone sets how many pages exist.
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mTitleList.get(position);
    }
}
