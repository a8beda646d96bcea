/*
 * Shows question recommendations for one knowledge point. getIntent stores the knowledge name,
 * code and level code as extras, and handleExtras copies them into fields. onCreate builds a
 * KlSportResRecommendFragment from the code and level code and places it in fl_container. Before
 * that, setTitleUtsTag swaps the title for the knowledge name and appends a colored mastery tag
 * chosen from the level code.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.fragment.KlSportResRecommendFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 运动风格-知识点-题目推荐
 */
public class KlSportResRecommendActivity extends TitleActivity {

    public static final String KEY_CODE_ID = "key_code_id";
    public static final String KEY_COURSE = "key_course";
    public static final String KEY_LEVEL_CODE = "key_level_code";
    public static final String KEY_KNOWLEDGE_NAME = "key_knowledge_name";

    private String mCodeId;
    private String mLevelCode;
    private String mKnowledgeName;

    /**
     * The utsData argument is stored under KEY_LEVEL_CODE, so it must carry the mastery level
     * string that setTitleUtsTag and the fragment read as the level code.
     */
    public static Intent getIntent(Context cxt, String knlName, String code, String utsData) {
        Log.d("getIntent", "getKBIntent code:" + code + " utsData:" + utsData);
        Intent intent = new Intent(cxt, KlSportResRecommendActivity.class);
        intent.putExtra(KEY_KNOWLEDGE_NAME, knlName);
        intent.putExtra(KEY_CODE_ID, code);
        intent.putExtra(KEY_LEVEL_CODE, utsData);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle extraData) {

        super.handleExtras(extraData);
        mCodeId = extraData.getString(KEY_CODE_ID);
        mLevelCode = extraData.getString(KEY_LEVEL_CODE);
        mKnowledgeName = extraData.getString(KEY_KNOWLEDGE_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setContentView(R.layout.activity_kl_sport_res_recommend);
        // initView reads mLevelCode and mKnowledgeName, so it depends on handleExtras having
        // filled them.
        initView();
        KlSportResRecommendFragment fragment = KlSportResRecommendFragment.newInstance(mCodeId, mLevelCode);
        replaceFragment(R.id.fl_container, fragment);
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

        // With no level code the method returns before touching the title, so the knowledge name
        // is not shown either; only a non-empty level code sets both the title text and the tag.
        if (TextUtils.isEmpty(mLevelCode)) {
            return;
        }

        TextView textView = getTitleTextView();
        // This cast assumes the title TextView sits directly in a LinearLayout; the tag is
        // appended as that layout's last child, after the title.
        LinearLayout layout = (LinearLayout) (textView.getParent());
        // Inflating with a null parent drops the XML root's layout params, so addView gives the
        // tag LinearLayout's default params.
        TextView tagView = (TextView) (LayoutInflater.from(this).inflate(R.layout.slp_ic_title_uts, null));
        textView.setText(mKnowledgeName);

        if ("excellent".equals(mLevelCode)) {
            stringRes = R.string.slp_stu_uts_outstanding;
            colorRes = R.color.slp_uts_outstanding;
        } else if ("good".equals(mLevelCode)) {
            stringRes = R.string.slp_stu_uts_good;
            colorRes = R.color.slp_uts_good;
        } else if ("up".equals(mLevelCode)) {
            stringRes = R.string.slp_stu_uts_up;
            colorRes = R.color.slp_uts_up;
        } else if ("not_up".equals(mLevelCode)) {
            stringRes = R.string.slp_stu_uts_not_up;
            colorRes = R.color.slp_uts_notup;
        } else if("unlearn".equals(mLevelCode)) {
            stringRes = R.string.slp_stu_uts_unknown;
            colorRes = R.color.slp_uts_unknown;
        }else {
            stringRes = R.string.slp_stu_uts_unknown;
            colorRes = R.color.slp_uts_unknown;
        }

        tagView.setText(stringRes);
        tagView.setTextColor(getResources().getColor(colorRes));
        layout.addView(tagView);
    }
}
