/*
 * Shows one FAQ-center question and its answers. The question id comes from the launching intent
 * and goes to the presenter, which calls back into the public methods here (initGroupButton,
 * setKnowledge, setCollectionStr, loadOver) to fill the screen. Answers are shown in a
 * page-snapping RecyclerView paired with a RadioGroup built at runtime. The two stay in step
 * through mRecyclerPosition and radio ids that equal the page index. Pull-from-top, page changes,
 * radio clicks, resume and results from other screens all end in mPresenter.refreshData(), and
 * audio is stopped on back.
 */
package com.nd.slp.faq.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.KnowledgeTagInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.presenter.FaqCenterDetailPresenter;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;
import com.nd.slp.faq.teacher.widget.RecyclerViewPageChangeListenerHelper;
import com.nd.slp.faq.util.FileUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:答疑中心问题详情页
 */
public class FaqCenterDetailActivity extends BaseDatabindngActivity<FaqCenterDetailViewModel
        , FaqCenterDetailActivity, FaqCenterDetailPresenter> {

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * True from onCreateImpl until the first onPause, and false on every later onResume.
     */
    private boolean    fromOnCreate;
    private TextView   mTvCollection;
    private RadioGroup mRbGroup;
    /**
     * Index of the selected answer page. It is set by the page listener or a radio click, and read
     * in initGroupButton to re-check the matching button after a rebuild.
     */
    private int        mRecyclerPosition;
    /**
     * Knowledge names filled by the setKnowledge callback and drawn by updateKnowledgeItemsLayout.
     * It is cleared at the start of each lookup, so names never pile up across refreshes.
     */
    private final List<String> knowledgeNameList = new ArrayList<>();

    /**
     * Generated binding ids (BR.model, BR.viewModel) held in public observable fields for the item
     * and view-model variables.
     */
    public final ObservableField<Integer> itemBRId = new ObservableField<>(
            BR.model);

    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(
            BR.viewModel);

    /**
     * Null-guarded, so a call before onCreateImpl has bound the layout does nothing.
     */
    public void loadOver() {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reports false while the refresh layout is not yet bound.
     */
    public boolean isLoading() {
        if (mSwipyRefreshLayout != null) {
            return mSwipyRefreshLayout.isRefreshing();
        }
        return false;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        setTitleText(getString(R.string.slp_title_faq_center_detail));

        // If the extra is absent, null is passed on to the presenter's init.
        String fcQuesId = getIntent().getStringExtra("KEY_FAQ_CENTER_QUESTION_ID");

        // The presenter is initialised before any view is looked up or any listener can call
        // refreshData.
        mPresenter.init(fcQuesId);

        fromOnCreate = true;

        mTvCollection = (TextView) findViewById(R.id.slp_faq_collection);
        mRbGroup = (RadioGroup) findViewById(R.id.slp_faq_detail_rg);

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipy_layout);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; bottom pulls are ignored and leave no spinner
                // to clear.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    mSwipyRefreshLayout.setRefreshing(true);
                    mPresenter.refreshData();
                }
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.slp_faq_center_answers_recycler);
        // The snap helper makes the list settle on one answer at a time, and the page-change
        // helper below reports which position settled.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(snapHelper,
                new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Radio buttons carry an id and a tag equal to their index (see initGroupButton),
                // so the settled page position finds its button directly.
                RadioButton radioButton = (RadioButton) mRbGroup.findViewById(position);
                mRecyclerPosition = (int) radioButton.getTag();
                radioButton.setChecked(true);
                mSwipyRefreshLayout.setRefreshing(true);
                mPresenter.refreshData();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // ignore
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // ignore
            }
        }));

    }

    @Override
    protected void onBackButtonClick() {
        mPresenter.stopAudio();
        super.onBackButtonClick();
    }

    @Override
    public void onBackPressed() {
        // Unlike onBackButtonClick, this calls super first, then stops audio and finishes
        // explicitly.
        super.onBackPressed();
        mPresenter.stopAudio();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_faq_activity_faq_center_detail;
    }

    @Override
    protected FaqCenterDetailPresenter createPresenter() {
        return new FaqCenterDetailPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!fromOnCreate) {
            mPresenter.refreshData();
        }
        mPresenter.refreshData();
    }

    /**
     * Rebuilds the answer selector from scratch on each call. Answers with a null answer_id are
     * dropped first. For example, answers [A, B(null id), C] give two buttons: index 0 for A and
     * index 1 for C.
     */
    public void initGroupButton(FaqCenterQuestionDetailResponse questionInfo) {
        mRbGroup.removeAllViews();

        //过滤掉answer_id是null情况
        List<FaqCenterAnswerInfo> answerInfos = new ArrayList<>();
        if (questionInfo.getAnswers() != null) {
            for (FaqCenterAnswerInfo answerInfo : questionInfo.getAnswers()) {
                if (answerInfo.getAnswer_id() != null) {
                    answerInfos.add(answerInfo);
                }
            }
        }

        //动态生成RadioButton
        for (int i = 0; i < answerInfos.size(); i++) {
            FaqCenterAnswerInfo answerInfo = answerInfos.get(i);
            RadioButton radioButton = new RadioButton(this);
            // Id and tag both equal the index in the filtered list; the page listener and the
            // click handler treat that index as the RecyclerView position.
            radioButton.setId(i);
            radioButton.setTextSize(10.0F);
            radioButton.setTextColor(getResources().getColorStateList(R.color.slp_faq_detail_radio_text_bg));
            radioButton.setBackground(getResources().getDrawable(R.drawable.slp_faq_detail_rb_bg));
            radioButton.setTag(i);
            // Padding values are in pixels, as setPadding takes them.
            radioButton.setPadding(10, 5, 10, 5);
            if (i == mRecyclerPosition) {
                radioButton.setChecked(true);
            }
            // An accepted answer (is_accepted == 1) with an empty delete reason gets the adopt
            // label. Any other answer gets the answer label plus FileUtils.NUMBERS[i], so the
            // label depends on the filtered index, not the original one.
            String radioText = (answerInfo.getIs_accepted() == 1 && TextUtils.isEmpty(answerInfo.getDeleteReason()))
                    ? getString(R.string.slp_faq_question_adopt) : (getString(R.string.slp_faq_question_answer) + FileUtils.NUMBERS[i]);
            radioButton.setText(radioText);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped index, scrolls the pager to it and reloads the data.
                    int recyclerPosition = (int) v.getTag();
                    mRecyclerPosition = recyclerPosition;
                    onClickRadioButton(recyclerPosition);
                    mPresenter.refreshData();
                }
            });
            mRbGroup.addView(radioButton);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        fromOnCreate = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results carrying data are handled. The two flags are checked independently, so
        // both branches can run for one result.
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("KEY_FAQ_CENTER_ANSWER_NEW", false)) {
                if (mSwipyRefreshLayout != null) {
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                // A new answer only shows the spinner and scrolls back to the top; this branch
                // makes no refreshData call of its own.
                rebound();
            }

            if (data.getBooleanExtra("KEY_FAQ_CENTER_COMPLAINT_OK", false)) {
                if (mSwipyRefreshLayout != null) {
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                onComplaintOk();
                mPresenter.refreshData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onComplaintOk() {
        // Notice with a single confirm button that dismisses it; nothing else happens on confirm.
        new SlpAlertDialog
                .Builder(this)
                .setTitle(R.string.slp_faq_delete_answer_confirm_notice)
                .setMessage(R.string.slp_faq_complaint_ok)
                .setAutoDismiss(true)
                .setNegativeButton(R.string.sdk_common_option_confirm, null)
                .create()
                .show();
    }

    /**
     * 滚动回页面顶部
     */
    public void rebound() {
        // Jumps the view with id scrollView to its top with no animation.
        findViewById(R.id.scrollView).setScrollY(0);
    }

    /**
     * Looks up a code-to-name map for the question's course and edu period, then maps each tag's
     * knowledge_code through it. Tags with no entry, an empty value, or a null map are skipped.
     * For example, tags [k1, k2] with map {k1: "Fractions"} show only "Fractions". The flow layout
     * is redrawn even when no tags exist.
     */
    public void setKnowledge(final FaqCenterQuestionDetailResponse question) {
        knowledgeNameList.clear();
        KnowledgeCache.getCodeNameMap(question.getCourse(), question.getEdu_period(),
                "2011", true, (Map<String, String> stringKnowledgeMap) -> {
                if (!CollectionUtils.isEmpty(question.getTags())) {
                    for (KnowledgeTagInfo tag : question.getTags()) {
                        String standardCode = null;
                        if (stringKnowledgeMap != null) {
                            standardCode = stringKnowledgeMap.get(tag.getKnowledge_code());
                        }
                        if (!TextUtils.isEmpty(standardCode)) {
                            knowledgeNameList.add(standardCode);
                        }
                    }
                }

                updateKnowledgeItemsLayout();
        });
    }

    public void updateKnowledgeItemsLayout() {
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.faq_question_detail_knowledge);
        // Cleared first so repeated calls do not duplicate tags.
        flowLayout.removeAllViews();
        for (String knowledge : knowledgeNameList) {
            ViewGroup item = generateKnowledgeFlag(knowledge);
            flowLayout.addView(item);
        }
    }

    private ViewGroup generateKnowledgeFlag(String knowledgeName) {
        // Inflated with a null root, so the item's XML root layout params are not applied.
        ViewGroup item = (ViewGroup) getLayoutInflater().inflate(R.layout.slp_faq_answer_knowledge_item, null);
        TextView tv = (TextView) item.findViewById(R.id.answer_knowledge_item_name);
        tv.setText(knowledgeName);
        return item;
    }

    public void refreshByDeleteAnswer() {
        mPresenter.refreshData();
    }

    public void doFavorite(String answer_id) {
        mPresenter.doFavorite(answer_id);
    }

    public void undoFavorite(String answer_id) {
        mPresenter.undoFavorite(answer_id);
    }

    /**
     * When collected, the label offers cancel-collection; otherwise it offers collection.
     */
    public void setCollectionStr(boolean collected) {
        String collectionStr;
        if (collected) {
            collectionStr = getString(R.string.slp_faq_cancel_collection);
        } else {
            collectionStr = getString(R.string.slp_faq_collection);
        }
        mTvCollection.setText(collectionStr);
    }

    public void onClickRadioButton(int position) {
        // Only scrolls. The snap and page listeners then react to the position the list settles
        // on.
        mRecyclerView.smoothScrollToPosition(position);
    }

}
