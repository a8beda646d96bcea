/*
 * Builds an exam answer card as a table: each paper part gets a title row, then rows of up to five
 * numbered buttons whose backgrounds show answer or marking state. onCreate reads the exam status
 * and combined exam data from the arguments and gives every question a virtual number. It expands
 * single-rule questions into one entry per sub-question, keyed "id_index". onViewCreated then
 * calls addRows, which walks the paper parts, looks each id up in that map and styles the button
 * by status. "Marked" shows grading results, while "Ready" and "Submit" show answered state, and
 * "Ready" also shows the user's own flag. Taps go to the host, which must implement
 * OnQuestionCardInteractionListener.
 */
package com.nd.slp.student.exam.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamMineUserDataPaperBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.service.ExamQuestionMarkService;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 答题卡页面
 */
public class QuestionCardFragment extends BaseBindingFragment {

    private static final String TAG = QuestionCardFragment.class.getSimpleName();

    private static final String ARG_SLP_EXAM_STATUS = "SLP_EXAM_STATUS";
    private static final String ARG_ANSWER_BEANS = "ANSWER_BEANS";
    private static final String ARG_COMBINE_BEAN = "COMBINE_BEAN";
    private static final String ARG_QUESTION_CARD_INFO = "QUESTION_CARD_INFO";
    /**
     * Exam status string; the code acts on "Ready", "Submit" and "Marked", and any other value
     * leaves every button at background level 0 with the layout's text color.
     */
    private String mSlpExamStatus;

    private OnQuestionCardInteractionListener mListener; // 答题卡item点击事件监听

    private LayoutInflater mInflater;
    private TableLayout mTableLayout;
    private CombineResponseBean mCombineBean; // 试题信息
    private ExamMineBean mExamMineBean;
    private List<ExamAnswerBean> mAnswerBeanList;
    /**
     * Starts empty and, in onCreate, is replaced by the map from the user data when that exists; a
     * question with no entry gets a single number.
     */
    private HashMap<String, QuestionNumRule> mQuestionNumRuleHashMap = new HashMap<>(); // key: 题目id，value: 该题目的QuestionNumRule

    /**
     * Question the user is currently on; the cell it equals, compared with
     * QuestionCardInfo.equals, gets the "current" background levels.
     */
    private QuestionCardInfo mCurrentQuestionCardInfo; // 标记当前答题页的题目信息

    /**
     * Created only when the status is "Ready", and addRows calls it only under the same check.
     */
    private ExamQuestionMarkService mQuestionMarkService; // 题目标记服务

    /**
     * 通过动态添加的方式来创建答题卡。
     */
    private static final String ROW_VIEW_TAG_PART = "PART_ROW";
    /**
     * Tags set on each TableRow so that part title rows can be told apart from question number
     * rows.
     */
    private static final String ROW_VIEW_TAG_QUESTION = "QUESTION_ROW";

    /**
     * 每行几个题目，写死5
     */
    private static final int COLUMN_COUNT = 5;

    /**
     * 存放每一个大题，在整套试题中的虚拟位置 以及大题中小题的位置
     */
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap = new HashMap<>();


    public QuestionCardFragment() {
    }

    /**
     * questionCardInfo is optional and is stored only when non-null, which is why onCreate checks
     * containsKey before reading it.
     */
    public static QuestionCardFragment newInstance(String slpExamStatus, CombineResponseBean combineBean, QuestionCardInfo questionCardInfo) {
        QuestionCardFragment fragment = new QuestionCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SLP_EXAM_STATUS, slpExamStatus);
        args.putSerializable(ARG_COMBINE_BEAN, combineBean);
        if (questionCardInfo != null) {
            args.putSerializable(ARG_QUESTION_CARD_INFO, questionCardInfo);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails at attach time if the host context does not implement
     * OnQuestionCardInteractionListener, so clicks have a receiver until onDetach clears it.
     */
    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof OnQuestionCardInteractionListener) {
            mListener = (OnQuestionCardInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnQuestionCardInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSlpExamStatus = getArguments().getString(ARG_SLP_EXAM_STATUS);
            mCombineBean = (CombineResponseBean) getArguments().getSerializable(ARG_COMBINE_BEAN);
            // The exam bean and the rebuilt answer list both come from the combined bean; the
            // order of the answer list sets questionPosition.
            mExamMineBean = mCombineBean.getExamMineBean();
            mAnswerBeanList = mCombineBean.getRebuildAnswers();
            if (getArguments().containsKey(ARG_QUESTION_CARD_INFO)) {
                mCurrentQuestionCardInfo = (QuestionCardInfo) getArguments().getSerializable(ARG_QUESTION_CARD_INFO);
            }

            if ("Ready".equals(mSlpExamStatus)) {
                mQuestionMarkService = ExamQuestionMarkService.getInstance(getActivity().getApplicationContext());
            }

            // Clearing only empties the map the field held before; when user data exists, the
            // field is then set to the map that user data returns.
            mQuestionNumRuleHashMap.clear();
            if (mExamMineBean != null && mExamMineBean.getUser_data() != null) {
                mQuestionNumRuleHashMap = mExamMineBean.getUser_data().getQuestionNumRuleHashMap();
            }

            if (mAnswerBeanList != null && mAnswerBeanList.size() > 0) {
                // Numbering walk: a plain or multi-rule question takes one number, and a
                // single-rule question takes one number per sub-question. Example: answers A (no
                // rule), B (single rule, 3 subs) and C give A=1; B_0=2, B_1=3, B_2=4, with B
                // itself 2; and C=5.
                int virtualPositionCounter = 1; // 答题卡的虚拟位置从1开始
                for (int index = 0; index < mAnswerBeanList.size(); index++) {
                    String questionIdWithoutVersion = mAnswerBeanList.get(index).getId();
                    QuestionCardInfo questionCardInfo = new QuestionCardInfo();
                    questionCardInfo.questionId = questionIdWithoutVersion;
                    questionCardInfo.questionPosition = index;
                    questionCardInfo.virtualPosition = virtualPositionCounter;
                    questionCardInfo.isSubQuestion = false;
                    // A question whose rule is not single still records subQuestionCount, but it
                    // stays one entry with one number.
                    QuestionNumRule questionNumRule = mQuestionNumRuleHashMap.get(questionIdWithoutVersion);
                    if (questionNumRule != null) {
                        questionCardInfo.subQuestionCount = questionNumRule.getSubQuestionCount();
                        if (questionNumRule.isSingleRule()) {
                            questionCardInfo.isSingleQuestionNumRule = true;
                            for (int i = 0; i < questionNumRule.getSubQuestionCount(); i++) {
                                QuestionCardInfo subQuestionCardInfo = new QuestionCardInfo();
                                subQuestionCardInfo.questionId = questionIdWithoutVersion;
                                subQuestionCardInfo.subQuestionId = questionIdWithoutVersion + "_" + i;
                                subQuestionCardInfo.questionPosition = index;
                                subQuestionCardInfo.subQuestionCount = questionNumRule.getSubQuestionCount();
                                subQuestionCardInfo.subQuestionPosition = i;
                                // The counter is read before the increment below, so the first
                                // sub-question shares its number with the parent entry made above.
                                subQuestionCardInfo.virtualPosition = virtualPositionCounter; // 单号问中的每一小题各占一个虚拟位置
                                subQuestionCardInfo.isSingleQuestionNumRule = true;
                                subQuestionCardInfo.isSubQuestion = true; // 单号问中的每一小题都要直接显示
                                mQuestionVirtualPositionMap.put(subQuestionCardInfo.subQuestionId, subQuestionCardInfo);

                                virtualPositionCounter++;
                            }
                        } else {
                            virtualPositionCounter++;
                        }
                    } else {
                        virtualPositionCounter++;
                    }

                    // The parent entry is stored under the plain id, even for single-rule
                    // questions; because the map is keyed by id, a repeated id in the answer list
                    // overwrites the earlier entry.
                    mQuestionVirtualPositionMap.put(questionCardInfo.questionId, questionCardInfo);
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because addRows inflates every title cell and number cell with it.
        mInflater = inflater;
        View view = inflater.inflate(R.layout.slp_fragment_question_card, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTableLayout = (TableLayout) view.findViewById(R.id.question_card_table);
        // addRows fills this freshly found table from the maps that onCreate prepared, so onCreate
        // must already have run.
        addRows();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 动态添加答题卡行Row
     */
    private void addRows() {
        // Shared layout params for every row, which give each row a bottom margin from dimens.
        int questionCardRowBottomMarginSize = getResources().getDimensionPixelOffset(R.dimen.slp_exam_question_card_row_bottom_margin);
        final TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.bottomMargin = questionCardRowBottomMarginSize;

        // Without user data there is no paper structure, so the table stays empty.
        if (mExamMineBean == null || mExamMineBean.getUser_data() == null) {
            return;
        }
        // Each part adds one title row, then question rows in the part's own question-id order.
        List<ExamMineUserDataPaperBean.PartsBean> partsBeanList = mExamMineBean.getUser_data().getPaper().getParts();

        for (final ExamMineUserDataPaperBean.PartsBean partsBean : partsBeanList) {
            // 第一行：大题标题
            View partTitleItemView = mInflater.inflate(R.layout.slp_question_card_part_title_item, null);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            layoutParams.span = COLUMN_COUNT; // 一行有 COLUMN_COUNT 列，类似于合并单元格
            partTitleItemView.setLayoutParams(layoutParams);
            final TextView partTitle = (TextView) partTitleItemView.findViewById(R.id.question_card_part_title);
            // 填充数据
            setPartTitle(partTitle, partsBean.getTitle(), partsBean.getDescription());
            TableRow partTitleRow = new TableRow(mInflater.getContext());
            partTitleRow.setLayoutParams(rowLayoutParams);
            partTitleRow.setTag(ROW_VIEW_TAG_PART);

            partTitleRow.addView(partTitleItemView); // 添加标题行
            mTableLayout.addView(partTitleRow); // 添加到table中

            // 第二行：添加从第二行开始的题号行
            // 第一步：组织好所有的题目id
            List<String> parsedQuestionIdList = new ArrayList<>(); // 保存单号问中的每一小问的id
            // Expands the part's ids the same way onCreate did, so the keys match
            // mQuestionVirtualPositionMap; a single-rule question with 3 subs becomes id_0, id_1
            // and id_2.
            for (int i = 0; i < partsBean.getQuestionIdsNoVersion().size(); i++) {
                String questionIdNoVersion = partsBean.getQuestionIdsNoVersion().get(i);
                QuestionNumRule questionNumRule = mQuestionNumRuleHashMap.get(questionIdNoVersion);
                if (questionNumRule != null && questionNumRule.isSingleRule()) {// 该大题中有单号问
                    for (int j = 0; j < questionNumRule.getSubQuestionCount(); j++) { // 对结构题中的每一小题 构建一个题目ID
                        parsedQuestionIdList.add(questionIdNoVersion + "_" + j);
                    }
                } else {
                    parsedQuestionIdList.add(questionIdNoVersion);
                }
            }

            // 第二步：每行显示五个题号，从第二行开始展示题号
            TableRow row = new TableRow(mInflater.getContext());
            row.setLayoutParams(rowLayoutParams);
            row.setTag(ROW_VIEW_TAG_QUESTION);
            // Every COLUMN_COUNT ids, the filled row is added and a new one is started. With 12
            // ids, rows are added at i=5 and i=10, and the last row of 2 is added after the loop.
            // The count uses i, so an id that yields no cell still takes a slot and leaves its row
            // shorter.
            for (int i = 0; i < parsedQuestionIdList.size(); i++) {
                // 增加一行新的题目行Row
                if (i != 0 && i % COLUMN_COUNT == 0) {
                    mTableLayout.addView(row);
                    row = new TableRow(mInflater.getContext());
                    row.setLayoutParams(rowLayoutParams);
                    row.setTag(ROW_VIEW_TAG_QUESTION);
                }

                final QuestionCardInfo questionCardInfo = mQuestionVirtualPositionMap.get(parsedQuestionIdList.get(i));
                // A cell is made only when the id has a map entry and its parent id appears
                // exactly in the answer list.
                if (questionCardInfo != null && hasQuestionInAnswerList(questionCardInfo.questionId)) {
                    View questionNumItemView = mInflater.inflate(R.layout.slp_question_card_num_item, null);
                    // The card info is stored on the cell view under a tag id, and the click
                    // listener also captures it.
                    questionNumItemView.setTag(R.id.slp_exam_question_card_time_tag, questionCardInfo);
                    questionNumItemView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT));
                    TextView textView = (TextView) questionNumItemView.findViewById(R.id.question_card_num);
                    // The label is the virtual number, not the list position.
                    textView.setText(questionCardInfo.virtualPosition + "");
                    textView.getBackground().setLevel(0); // 默认的背景状态
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onQuestionItemClick(questionCardInfo);
                            }
                        }
                    });
                    // Marked exams show grading colors. Otherwise, "Ready" also shows the user's
                    // flag icon, and answer-progress colors are applied.
                    if ("Marked".equals(mSlpExamStatus)) {
                        setReportedItem(questionCardInfo, textView);
                    } else {
                        if ("Ready".equals(mSlpExamStatus) && mQuestionMarkService.isMarked(mExamMineBean.getExam_id(), questionCardInfo.questionId)) {
                            ((ImageView) questionNumItemView.findViewById(R.id.question_card_marker)).setVisibility(View.VISIBLE);
                        }
                        setReadyAndSubmitItem(questionCardInfo, textView);
                    }

                    row.addView(questionNumItemView);
                }

            }
            // The last, possibly partial, row is added after the loop; a part with no ids still
            // adds one empty row.
            mTableLayout.addView(row);

        }

    }

    /**
     * 设置已批阅状态下答题卡Item的状态
     *
     * @param questionCardInfo QuestionCardInfo 表示该大题的信息
     * @param questionNumText  答题卡上数字显示的视图控件
     */
    private void setReportedItem(QuestionCardInfo questionCardInfo, TextView questionNumText) {
        // Finds the marking result through ExamUtil.isSameQuestion on the parent id, so
        // sub-question cells share one bean and pick their own entry from its subs list.
        ExamQuestionMarkedBean currentQuestionMarkBean = null;
        for (ExamAnswerBean bean : mAnswerBeanList) {
            if (ExamUtil.isSameQuestion(questionCardInfo.questionId, bean.getId())) {
                currentQuestionMarkBean = bean.getMarkedBean();
                break;
            }
        }

        if (mSlpExamStatus.equals("Marked")) {
            //试题已批阅，为其答题状态赋值
            questionNumText.setTextColor(getResources().getColor(R.color.white));
            // 根据批阅接口返回的question_answer_status，显示每个题目的背景
            int questionAnswerStatus = 0; // 异常状态时展示默认颜色！
            // Status stays 0 and falls to the default case when the bean, its subs list or the sub
            // entry is missing; a missing bean is also reported as a warning.
            if (currentQuestionMarkBean != null) {
                if (!questionCardInfo.isSubQuestion) { // 普通问或者整个单号问
                    questionAnswerStatus = currentQuestionMarkBean.getQuestion_answer_status();
                } else { // 单号问中的每一小题
                    // The size check keeps subQuestionPosition within the subs list.
                    if (currentQuestionMarkBean.getSubs() != null && currentQuestionMarkBean.getSubs().size() > questionCardInfo.subQuestionPosition) {
                        ExamQuestionMarkedBean.SubBean subBean = currentQuestionMarkBean.getSubs().get(questionCardInfo.subQuestionPosition);
                        if (subBean != null) {
                            questionAnswerStatus = subBean.getQuestion_answer_status();
                        }
                    }
                }
            } else {
                ExceptionReportCenter.uploadWarn(TAG, "ExamMark/QUESTION_MARK_DATA_EMPTY", "获取题目的批阅状态失败，mAnswerBeanList=" + mAnswerBeanList);
            }

            // There are two parallel sets of levels. For status 5, status 30 and anything else,
            // the current question uses 4, 8 and 6, and every other cell uses 5, 9 and 7.
            if (mCurrentQuestionCardInfo != null && mCurrentQuestionCardInfo.equals(questionCardInfo)) {
                switch (questionAnswerStatus) {
                    case 5:
                        //当答对时
                        questionNumText.getBackground().setLevel(4);
                        break;
                    case 30:
                        //当半对时
                        questionNumText.getBackground().setLevel(8);
                        break;
                    default:
                        //其它状态
                        questionNumText.getBackground().setLevel(6);
                }
            } else {
                switch (questionAnswerStatus) {
                    case 5:
                        //当答对时
                        questionNumText.getBackground().setLevel(5);
                        break;
                    case 30:
                        //当半对时
                        questionNumText.getBackground().setLevel(9);
                        break;
                    default:
                        //其它状态
                        questionNumText.getBackground().setLevel(7);
                }
            }
        }
    }

    /**
     * 将准备和提交的答题卡Item的状态设置好
     *
     * @param questionCardInfo QuestionCardInfo 表示该大题的信息
     * @param questionNumText  答题卡上数字显示的视图控件
     */
    private void setReadyAndSubmitItem(QuestionCardInfo questionCardInfo, TextView questionNumText) {
        // 获取该题目答案
        ExamAnswerBean currentQuestionAnswerBean = null;
        // Matched the same way as in setReportedItem; addRows calls this only after
        // hasQuestionInAnswerList has found an exact id match.
        for (ExamAnswerBean bean : mAnswerBeanList) {
            if (ExamUtil.isSameQuestion(questionCardInfo.questionId, bean.getId())) {
                currentQuestionAnswerBean = bean;
                break;
            }
        }
        if (mSlpExamStatus.equals("Ready") || mSlpExamStatus.equals("Submit")) {
            //试题没有被标为已批阅，根据答题情况更换答题状态
            boolean isAnswered;
            // A parent or multi-rule cell needs every part answered; a single-rule sub cell checks
            // only its own sub index.
            if (!questionCardInfo.isSubQuestion) { // 普通问或者整个单号问
                isAnswered = currentQuestionAnswerBean.isAllAnswered();
            } else {
                isAnswered = currentQuestionAnswerBean.isAnswered(questionCardInfo.subQuestionPosition);
            }

            questionNumText.setTextColor(getResources().getColor(R.color.white));
            // Order of checks: the current question's level 12 wins over answered level 3;
            // unanswered level 1 also switches the text to the default text color.
            if (mCurrentQuestionCardInfo != null && mCurrentQuestionCardInfo.equals(questionCardInfo)) {
                questionNumText.getBackground().setLevel(12); // 当前答题题目
            } else if (isAnswered) {
                //当试题答完时
                questionNumText.getBackground().setLevel(3);
            } else {
                //当试题未答完时
                questionNumText.getBackground().setLevel(1);
                questionNumText.setTextColor(getResources().getColor(R.color.slp_def_text));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the click listeners check for null before calling the host.
        mListener = null;
    }

    /**
     * Host callback that receives the card info of the tapped number, including the sub-question
     * fields of single-rule entries.
     */
    public interface OnQuestionCardInteractionListener {
        void onQuestionItemClick(QuestionCardInfo questionCardInfo);
    }

    /**
     * Exact string match on the id, unlike the isSameQuestion match used when styling.
     */
    private boolean hasQuestionInAnswerList(String questionIdNoVersion) {
        for (ExamAnswerBean bean : mAnswerBeanList) {
            if (questionIdNoVersion.equals(bean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the part ids that have at least one exact match in the answer list; the break stops
     * duplicate answers from counting twice.
     */
    private int getCountAnswerBeanOfPartBean(ExamMineUserDataPaperBean.PartsBean partsBean) {
        int count = 0;
        for (String questionIdWithoutVersion : partsBean.getQuestionIdsNoVersion()) {
            for (ExamAnswerBean answerBean : mAnswerBeanList) {
                if (questionIdWithoutVersion.equals(answerBean.getId())) {
                    count++;
                    break; // 找到一个就够了，找多了不算
                }
            }
        }
        return count;
    }

    /**
     * 设置大题标题
     *
     * @param tv          展示大题标题的TextView
     * @param title       大题标题
     * @param description 大题描述
     */
    public static void setPartTitle(TextView tv, String title, String description) {
        // Static: the text sizes come from the application context, so it can style any TextView
        // without a fragment.
        String titleNoTag;
        if (!TextUtils.isEmpty(title)) {
            // The title's HTML is reduced to plain text and trimmed; the overload with flags is
            // used from Android N on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleNoTag = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString().trim();
            } else {
                titleNoTag = Html.fromHtml(title).toString().trim();
            }


            if (!TextUtils.isEmpty(description)) {
                // Two spaces separate title and description. The title gets the mid text size over
                // [0, len), and the small size starts at len+1. Example: a 6-character title gives
                // spans 0–6 and 7–end, and the first space gets no size span.
                String fullString = titleNoTag + "  " + description;
                SpannableString spannableString = new SpannableString(fullString);
                spannableString.setSpan(new AbsoluteSizeSpan(AppContextUtils.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.slp_text_size_mid)), 0, titleNoTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(AppContextUtils.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.slp_text_size_small)), titleNoTag.length() + 1, fullString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } else {
                tv.setText(titleNoTag);
            }
        } else {
            // An empty title clears the text, even when a description exists.
            tv.setText("");
        }
    }


}
