/*
 * Hosts a HistoryRecommendFragment under two drop-down tabs: one lists exams and the other lists
 * quota codes grouped across those exams. The fragment reports its exam list through
 * loadTestQuotaListBack. initTabData then fetches a title map from the fragment and rebuilds
 * mTestListMap and mAimListMap, which back the popups built on first use. Picking a row stores its
 * index and tells the fragment to switch exam or load a QuotaExamGroup, and the indices survive
 * recreation through the saved state bundle. Dismissing a popup re-applies the index and, through
 * MyHandler, makes its tab clickable again 100 ms later.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import androidx.core.content.ContextCompat;

import com.nd.sdp.component.slp.student.fragment.HistoryRecommendFragment;
import com.nd.sdp.component.slp.student.fragment.KLImproveIssueFragment;
import com.nd.sdp.component.slp.student.model.QuotaDatasEntity;
import com.nd.sdp.component.slp.student.model.TestQuotaModel;
import com.nd.sdp.component.slp.student.wigdet.CheckableRelativeLayout;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRecomendActivity extends TitleActivity {
    /**
     * Message codes for MyHandler; each one names which tab to make clickable again.
     */
    private static final int HANDLER_MSG_ENABLE_QUOTA_POP_WINDOW = 11;
    private static final int HANDLER_MSG_ENABLE_EXAM_POP_WINDOW = 10;

    /**
     * Bundle keys for the selected exam row index and quota row index.
     */
    private static final String KEY_TEST_INDEX = "KEY_TEST_INDEX";
    private static final String KEY_AIM_INDEX = "KEY_AIM_INDEX";
    /**
     * These match the from-keys given to SimpleAdapter in initPopupWindow; exam rows fill only the
     * title, so their count field is left blank.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_RECOMMEND_NUM = "recommend_num";
    /**
     * Row data for the two popups; both are cleared and refilled in place, so an adapter built
     * over them keeps the same list objects.
     */
    private List<Map<String, String>> mTestListMap = new ArrayList<>();
    private  List<Map<String, String>> mAimListMap = new ArrayList<>();

    private  HistoryRecommendFragment historyRecommendFragment;

    private String mCodeId;
    private String mKnowledgeName;
    private int mFromType;
    private static final String TAG = HistoryRecomendActivity.class.getName();
    private String mCourse;
    private PopupWindow mTestPopupWindow;
    private PopupWindow mAimPopupWindow;
    private CheckableRelativeLayout tvExamList;
    private CheckableRelativeLayout tvQuotaList;

    private View mTabContainer;

    /**
     * Selected row in each popup; 0 by default and after a fresh start.
     */
    private int mExamListIndex;
    private int mQuotaListIndex;
    private MyHandler myHandler;
    /**
     * quotaCode列表
     */
    private List<QuotaExamGroup> quotaExamGroupList;
    /**
     * codeId is also the prefix used to look up quota titles in initTabData.
     */
    public static Intent getIntent(Context context, String knowPointName, String course, String
            codeId, String utsCode, int fromType) {
        Log.d("getIntent", "getKBIntent course:" + course + " code:" + codeId + " utsData:" + utsCode);
        Intent it = new Intent(context, HistoryRecomendActivity.class);
        it.putExtra("key_course", course);
        it.putExtra("key_knowledge_name", knowPointName);
        it.putExtra("key_code_id", codeId);
        it.putExtra("key_uts_code", utsCode);
        it.putExtra("key_from_type", fromType);
        return it;
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the same indices that onCreate already read, both defaulting to 0.
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null){
            mExamListIndex = savedInstanceState.getInt(KEY_TEST_INDEX,0);
            mQuotaListIndex = savedInstanceState.getInt(KEY_AIM_INDEX,0);
        }

    }

    /**
     * The persistent variant writes the same two indices before delegating.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if(outState != null){
            outState.putInt(KEY_TEST_INDEX,mExamListIndex);
            outState.putInt(KEY_AIM_INDEX,mQuotaListIndex);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TEST_INDEX,mExamListIndex);
        outState.putInt(KEY_AIM_INDEX,mQuotaListIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the indices before the tabs and popups exist, so the first popup opens scrolled to
        // the saved row.
        if(savedInstanceState != null){
            mExamListIndex = savedInstanceState.getInt(KEY_TEST_INDEX,0);
            mQuotaListIndex = savedInstanceState.getInt(KEY_AIM_INDEX,0);
        }
        setContentView(R.layout.activity_history_recommend);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.slp_student_history_recommend);
        myHandler = new MyHandler(this);
        initTabView();
        // The fragment gets the course, code and from-type; the tabs only get data once it answers
        // through the callback set on the next line.
        historyRecommendFragment = HistoryRecommendFragment.newInstance(mCourse, mCodeId, mFromType);
        historyRecommendFragment.setLoadTestQuotaListBack(loadTestQuotaListBack);
        replaceFragment(R.id.fl_container, historyRecommendFragment);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        mCourse = bundle.getString("key_course");
        mCodeId = bundle.getString("key_code_id");
        mKnowledgeName = bundle.getString("key_knowledge_name");
        mFromType = bundle.getInt("key_from_type",0);
    }


    /**
     * Success enables both tabs and builds their data; failure disables them so an empty popup
     * cannot open.
     */
    private KLImproveIssueFragment.ILoadTestQuotaListBack loadTestQuotaListBack = new KLImproveIssueFragment.ILoadTestQuotaListBack() {

        @Override
        public void onCompleted(List<TestQuotaModel> data) {
            tvExamList.setEnabled(true);
            tvQuotaList.setEnabled(true);
            initTabData(data);
        }

        @Override
        public void onError(Throwable t) {
            tvExamList.setEnabled(false);
            tvQuotaList.setEnabled(false);
        }
    };

    /**
     * Example: exam A has quotas q2 and q1, exam B has q1, and exam C has none. C is removed from
     * the passed list and gets no row, so the exam rows are A and B. The groups become q1 with the
     * ids of A and B, and q2 with A. After sorting, q1 is row 1 with a count of 2 and q2 is row 2
     * with a count of 1.
     */
    private void initTabData(List<TestQuotaModel> mTabQuotaList) {

        mTestListMap.clear();
        // The rest of the work runs in this callback, so the quota rows exist only after the
        // fragment delivers the title map.
        historyRecommendFragment.getQuotaDataMap(datas->{
            HashMap<String,QuotaExamGroup> quotaExamGroupHashMap = new HashMap<>();
            quotaExamGroupList = new ArrayList<>();
            // Models without quotas are collected and removed after the loop, because removing
            // from the list while iterating it would throw ConcurrentModificationException.
            List<TestQuotaModel> removeModels = new ArrayList<>();
            for (TestQuotaModel model : mTabQuotaList) {
                if(model.getQuotaList() == null || model.getQuotaList().isEmpty()){
                    removeModels.add(model);
                    continue;
                }
                Map<String, String> test = new HashMap<>();
                test.put("title",model.getTitle());
                mTestListMap.add(test);
                //推荐资源统计
                for (QuotaDatasEntity quotaData : model.getQuotaList()) {
                    String quotaCode = quotaData.getCode();
                    // The hash map keeps one group per code across all exams, while
                    // quotaExamGroupList keeps first-seen order until the sort.
                    QuotaExamGroup quotaExamGroup = quotaExamGroupHashMap.get(quotaCode);
                    if(quotaExamGroup == null){
                        quotaExamGroup = new QuotaExamGroup(quotaCode);
                        // Titles are keyed by knowledge code plus quota code; with no map or no
                        // entry, the label falls back to a form such as "k1-q1" when mCodeId is
                        // k1.
                        if (datas != null) quotaExamGroup.quotaTitle = datas.get(mCodeId+quotaCode);
                        if (TextUtils.isEmpty(quotaExamGroup.quotaTitle)) quotaExamGroup.quotaTitle = mCodeId + "-" + quotaCode;
                        quotaExamGroupList.add(quotaExamGroup);
                        quotaExamGroupHashMap.put(quotaCode,quotaExamGroup);
                    }
                    // An exam that lists the same code twice adds its id twice, which raises that
                    // group's count.
                    quotaExamGroup.exmaIdList.add(model.getExamId());
                }
            }
            mTabQuotaList.removeAll(removeModels);
            removeModels.clear();
            quotaExamGroupHashMap.clear();
            mAimListMap.clear();
            Collections.sort(quotaExamGroupList);
            int index = 0;
            for (QuotaExamGroup quotaExamGroup : quotaExamGroupList) {
                // Prefixes each title with its 1-based position from the string template; this
                // runs after the sort, so the numbers follow code order.
                quotaExamGroup.quotaTitle = getString(R.string.slp_kl_study_quota_index,++index,quotaExamGroup.quotaTitle);
                Map<String, String> quotaMap = new HashMap<>();
                quotaMap.put(KEY_TITLE,quotaExamGroup.quotaTitle);
                quotaMap.put(KEY_RECOMMEND_NUM,getString(R.string.slp_kl_recommend_time,quotaExamGroup.exmaIdList.size()));
                mAimListMap.add(quotaMap);
            }
            // Marks the exam tab as current without opening its popup.
            tvExamList.setChecked(true);
        });

    }

    private void initTabView() {
        tvExamList = (CheckableRelativeLayout) findViewById(R.id.rl_test_show);
        tvQuotaList = (CheckableRelativeLayout) findViewById(R.id.rl_aim_show);
        mTabContainer = findViewById(R.id.tab_container);
        // Each tab click checks its own tab, unchecks the other and opens its popup.
        tvExamList.setOnClickListener(v->{
            tvExamList.setChecked(true);
            tvQuotaList.setChecked(false);
            showTestPop();
        });
        tvQuotaList.setOnClickListener(v->{
            tvExamList.setChecked(false);
            tvQuotaList.setChecked(true);
            showAimPop();
        });
    }

    private void showTestPop() {
        // The popup and its adapter are built once; later shows reuse them.
        if (mTestPopupWindow == null) {
            // Any dismissal, whether from a row pick, an outside tap or back, re-applies the
            // current exam index and queues the tab-clickable message 100 ms later.
            mTestPopupWindow = initPopupWindow(mTestListMap, () -> {
                myHandler.sendEmptyMessageDelayed(HANDLER_MSG_ENABLE_EXAM_POP_WINDOW,100);
                updateTestQuotaIndex(mExamListIndex);

            }, (parent, view, position, id) -> {
                // The pick is stored before dismissing, so the dismiss listener also sees the new
                // index.
                mExamListIndex = position;
                updateTestQuotaIndex(mExamListIndex);
                mTestPopupWindow.dismiss();
            });
            ListView contentView = (ListView) mTestPopupWindow.getContentView();
            contentView.setSelection(mExamListIndex);
        }
        // A PopupWindow that is already showing ignores a second show, so dismissing first lets a
        // repeated tap show it again below the tab row; this also runs the dismiss listener.
        mTestPopupWindow.dismiss();
        mTestPopupWindow.showAsDropDown(mTabContainer);
    }

    private void showAimPop() {
        if (mAimPopupWindow == null) {
            // Works like the exam popup, except the quota index loads a group instead of switching
            // exam.
            mAimPopupWindow = initPopupWindow(mAimListMap, () -> {
                updateCodeQuotaIndex(mQuotaListIndex);
                myHandler.sendEmptyMessageDelayed(HANDLER_MSG_ENABLE_QUOTA_POP_WINDOW,100);

            }, (parent, view, position, id) -> {
                mQuotaListIndex = position;
                updateCodeQuotaIndex(mQuotaListIndex);
                mAimPopupWindow.dismiss();
            });
            ListView contentView = (ListView) mAimPopupWindow.getContentView();
            contentView.setSelection(mQuotaListIndex);
        }
        mAimPopupWindow.dismiss();
        mAimPopupWindow.showAsDropDown(mTabContainer);
    }

    private PopupWindow initPopupWindow(List<Map<String, String>> dataLists, PopupWindow.OnDismissListener
            dismissListener, AdapterView.OnItemClickListener onItemClickListener){
        final PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        // Single choice mode keeps the picked row marked in the list.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new SimpleAdapter(this,dataLists,R.layout.item_histroy_recommend_tab,new String[]{"title","recommend_num"}
                ,new int[]{R.id.tv_recommend_title
                ,R.id.tv_recommend_num}));
        popupWindow.setContentView(listView);


        Drawable shape = ContextCompat.getDrawable(this, R.drawable.slp_student_spinner_drop_item_normal_shape);
        popupWindow.setBackgroundDrawable(shape);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable window takes key events and outside touches, so back and outside taps close
        // it.
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(dismissListener);

        // Returns false for all other events so the list handles them normally.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // 点击popupWindow以外的区域时关闭弹窗并消费该事件
                popupWindow.dismiss();
                return true;
            }
            return false;
        });

        /*设置listview item点击事件*/
        listView.setOnItemClickListener(onItemClickListener);
        return popupWindow;
    }

    /**
     * 练习列表的切换
     * @param position
     */
    private void updateTestQuotaIndex(int position) {
           historyRecommendFragment.updateTestQuotaIndex(position);
    }

    /**
     *aim列表的切换
     * @param position
     */
    private void updateCodeQuotaIndex(int position) {
        // Ignores positions past the end of the list, and ignores the whole call before data has
        // loaded; for example, with two groups, position 2 does nothing.
        if (quotaExamGroupList != null && quotaExamGroupList.size() > position) {
            QuotaExamGroup quotaExamGroup = quotaExamGroupList.get(position);
            historyRecommendFragment.loadByCodeQuota(quotaExamGroup);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, the quota popup before the exam popup, and only leaves
        // the screen when none is showing.
        if (mAimPopupWindow != null && mAimPopupWindow.isShowing()) {
            mAimPopupWindow.dismiss();
            return;
        }
        if (mTestPopupWindow != null && mTestPopupWindow.isShowing()) {
            mTestPopupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Holds one quota code and the ids of every exam that lists it; initTabData fills in its
     * title.
     */
    public static class QuotaExamGroup implements Comparable<QuotaExamGroup>{

        public String quotaCode;
        public String quotaTitle;

        public List<String> exmaIdList = new ArrayList<>();

        public QuotaExamGroup(String quotaCode) {
            this.quotaCode = quotaCode;
        }
        @SuppressWarnings("StringEquality")
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof QuotaExamGroup){
                QuotaExamGroup o = (QuotaExamGroup) obj;
                return this.quotaCode == o.quotaCode;
            }
            return super.equals(obj);
        }

        @Override
        public int compareTo(QuotaExamGroup obj) {
            // Orders by plain String order, so code "10" sorts before "9".
            return this.quotaCode.compareTo(obj.quotaCode);
        }
    }


    /**
     * Holds the activity weakly so that a delayed message does not keep a finished activity alive.
     */
    static class MyHandler extends Handler{
        WeakReference<HistoryRecomendActivity> mActivity;
        MyHandler(HistoryRecomendActivity activity){
            mActivity = new WeakReference<HistoryRecomendActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryRecomendActivity activity = mActivity.get();
            // Unknown message codes are ignored.
            switch (msg.what){
                case HANDLER_MSG_ENABLE_QUOTA_POP_WINDOW:
                    activity.tvQuotaList.setClickable(true);
                    break;
                case HANDLER_MSG_ENABLE_EXAM_POP_WINDOW:
                    activity.tvExamList.setClickable(true);
                    break;
            }
        }
    }
}
