/*
 * Shows a tabbed set of resources for one knowledge point. getIntent stores course, knowledge
 * name, code, UTS code and validity as extras, and handleExtras copies them into fields. The
 * getTitleArray and getItem overrides supply the tab titles and each page's fragment to
 * BaseTabViewPagerActivity. onCreate only colors the status bar and runs setTitleUtsTag, which
 * sets the title to the knowledge name and appends a mastery tag for recognised UTS codes.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.sdp.component.slp.student.fragment.KLAdvanceResFragment;
import com.nd.sdp.component.slp.student.fragment.KLImproveIssueFragment;
import com.nd.sdp.component.slp.student.fragment.KLOtherResFragment;
import com.nd.sdp.component.slp.student.fragment.KLRecomendExamFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class KnowledgeResActivity extends BaseTabViewPagerActivity {

    public static final String KEY_COURSE = "key_course";
    public static final String KEY_CODE_ID = "key_code_id";
    public static final String KEY_UTS_CODE = "key_uts_code";
    public static final String KEY_VALIDITY = "key_validity";
    public static final String KEY_FROM_TYPE = "key_from_type";
    public static final String KEY_KNOWLEDGE_NAME = "key_knowledge_name";

    private String mCourse;
    private String mCodeId;
    private String mUtsCode;
    private String mValidity;
    private String mKnowledgeName;

    /**
     * 获取跳转Intent
     */
    public static Intent getIntent(Context cxt, String knlName, String course, String code, String utsData, String validity) {
        Log.d("getIntent", "getKBIntent course:" + course + " code:" + code + " utsData:" + utsData);
        Intent intent = new Intent(cxt, KnowledgeResActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_KNOWLEDGE_NAME, knlName);
        intent.putExtra(KEY_CODE_ID, code);
        intent.putExtra(KEY_UTS_CODE, utsData);
        intent.putExtra(KEY_VALIDITY, validity);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle extraData) {

        super.handleExtras(extraData);
        mCourse = extraData.getString(KEY_COURSE);
        mCodeId = extraData.getString(KEY_CODE_ID);
        mValidity = extraData.getString(KEY_VALIDITY);
        mUtsCode = extraData.getString(KEY_UTS_CODE);
        mKnowledgeName = extraData.getString(KEY_KNOWLEDGE_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initView();
    }

    private void initView() {
        setTitleUtsTag();
    }

    /**
     * 设置知识点掌握情况标识
     */
    private void setTitleUtsTag() {
        int stringRes = 0;
        int colorRes = 0;

        // Returning here leaves the title untouched; past this check the title becomes the
        // knowledge name even when no tag is added later.
        if (TextUtils.isEmpty(mUtsCode)) {
            return;
        }

        TextView textView = getTitleTextView();
        LinearLayout layout = (LinearLayout) (textView.getParent());
        TextView tagView = (TextView) (LayoutInflater.from(this).inflate(R.layout.slp_ic_title_uts, null));
        textView.setText(mKnowledgeName);

        // Unlike KlSportResRecommendActivity, this mapping treats "excellence" and "outstanding"
        // as separate levels, and it has no fallback branch.
        if ("excellence".equals(mUtsCode)){
            stringRes = R.string.slp_stu_uts_excellence;
            colorRes = R.color.slp_uts_excellence;
        } else if("outstanding".equals(mUtsCode)){
            stringRes = R.string.slp_stu_uts_outstanding;
            colorRes = R.color.slp_uts_outstanding;
        }else if ("good".equals(mUtsCode)) {
            stringRes = R.string.slp_stu_uts_good;
            colorRes = R.color.slp_uts_good;
        } else if ("up".equals(mUtsCode)) {
            stringRes = R.string.slp_stu_uts_up;
            colorRes = R.color.slp_uts_up;
        } else if ("not_up".equals(mUtsCode)) {
            stringRes = R.string.slp_stu_uts_not_up;
            colorRes = R.color.slp_uts_notup;
        } else if ("unknown".equals(mUtsCode)) {
            stringRes = R.string.slp_stu_uts_unknown;
            colorRes = R.color.slp_uts_unknown;
        }

        // An unrecognised code leaves stringRes at 0, so no tag is added. For example, "unlearn"
        // yields a title with the knowledge name and no tag, whereas KlSportResRecommendActivity
        // would show the unknown tag for it.
        if (stringRes == 0) {
            return;
        }

        tagView.setText(stringRes);
        tagView.setTextColor(getResources().getColor(colorRes));
        layout.addView(tagView);
    }

    @Override
    public String[] getTitleArray() {
        // The titles come from the knowledge_res_tab_titles array; getItem maps positions 0, 1 and
        // 2 to fixed fragments, so the array's order decides which title labels which page.
        String[] subjects = getResources().getStringArray(R.array.knowledge_res_tab_titles);
        return subjects;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Each call builds a new fragment, and position 3 or any higher position gets
        // KLRecomendExamFragment through the default branch. Positions 1 and 3 also pass mUtsCode,
        // so those pages depend on the mastery level, while position 2 uses only course and code.
        switch (position) {
            case 0:
                fragment = KLImproveIssueFragment.newInstance(mCourse, mCodeId, mKnowledgeName, 1);
                break;
            case 1:
                fragment = KLAdvanceResFragment.newInstance(mCourse, mCodeId, mUtsCode, mValidity);
                break;
            case 2:
                fragment = KLOtherResFragment.newInstance(mCourse, mCodeId);
                break;
            default:
                fragment = KLRecomendExamFragment.newInstance(mCodeId, mUtsCode);
                break;
        }
        return fragment;
    }
}
