/*
 * Fragment that draws an answer sheet: each paper part gets a title row followed by rows of up to
 * five numbered question cells, and each cell's background level reflects the answer state and the
 * exam status. newInstance packs the status, the combined response bean and an optional current
 * question id. onCreate unpacks them and takes the exam bean and the rebuilt answers.
 * onViewCreated then builds the table through addRows. Cell numbers follow each question's
 * position in the whole paper, and tapping a cell passes its question id to the host, which must
 * implement OnQuestionCardInteractionListener.
 */
package com.nd.slp.student.exam.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamMineUserDataPaperBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.service.ExamQuestionMarkService;
import com.nd.slp.student.exam.util.ExamUtil;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnQuestionCardInteractionListener} interface
 * to handle interaction events.
 */
public class QuestionCardFrag extends BaseBindingFragment {
    private static final int COLUMN_COUNT = 5;
    /**
     * Tags that tell question rows apart from part title rows in the table.
     */
    private static final String ROW_VIEW_TAG_QUESTION = "QUESTION_ROW";
    private static final String ROW_VIEW_TAG_PART = "PART_ROW";

    private static final String ARG_SLP_EXAM_STATUS = "SLP_EXAM_STATUS";
    private static final String ARG_COMBINE_BEAN = "COMBINE_BEAN";
    /**
     * Optional argument: it is absent when newInstance gets an empty or null id.
     */
    private static final String ARG_QUESTION_ID = "QUESTION_ID";

    private TableLayout mTableLayout;

    private LayoutInflater mInflater;

    private String mSlpExamStatus;
    private CombineResponseBean mCombineBean;
    private ExamMineBean mExamMineBean;
    /**
     * Stays null when no current id was passed, so no cell is treated as the current one.
     */
    private String mCurrentQuestionId;
    private List<ExamAnswerBean> mAnswerBeanList;
    /**
     * Only created in "Ready" status; addRows dereferences it only behind the same status check.
     */
    private ExamQuestionMarkService mQuestionMarkService;

    private OnQuestionCardInteractionListener mListener;

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // The host must implement the listener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnQuestionCardInteractionListener) {
            mListener = (OnQuestionCardInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnQuestionCardInteractionListener");
        }
    }

    public QuestionCardFrag() {
        // Required empty public constructor
    }

    public static QuestionCardFrag newInstance(String slpExamStatus, CombineResponseBean combineBean, @Nullable String currentQuestionId) {
        QuestionCardFrag fragment = new QuestionCardFrag();
        Bundle args = new Bundle();
        args.putString(ARG_SLP_EXAM_STATUS, slpExamStatus);
        args.putSerializable(ARG_COMBINE_BEAN, combineBean);
        // Empty ids are not stored, so containsKey in onCreate is false and mCurrentQuestionId
        // stays null.
        if (!TextUtils.isEmpty(currentQuestionId)) {
            args.putString(ARG_QUESTION_ID, currentQuestionId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSlpExamStatus = getArguments().getString(ARG_SLP_EXAM_STATUS);
            mCombineBean = (CombineResponseBean) getArguments().getSerializable(ARG_COMBINE_BEAN);
            // Assumes the combine bean is always present whenever arguments exist; a missing bean
            // throws here.
            mExamMineBean = mCombineBean.getExamMineBean();
            mAnswerBeanList = mCombineBean.getRebuildAnswers();
            if (getArguments().containsKey(ARG_QUESTION_ID)) {
                mCurrentQuestionId = getArguments().getString(ARG_QUESTION_ID);
            }
            if ("Ready".equals(mSlpExamStatus)) {
                mQuestionMarkService = ExamQuestionMarkService.getInstance(getActivity().getApplicationContext());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because addRows, called later from onViewCreated, inflates its cells with it.
        mInflater = inflater;
        View view = inflater.inflate(R.layout.slp_fragment_question_card, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTableLayout = (TableLayout) view.findViewById(R.id.question_card_table);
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

    private void addRows() {
        int rowPadding = getResources().getDimensionPixelOffset(R.dimen.slp_exam_question_card_row_bottom_margin);
        // Counts every question of the paper in order, including skipped parts and questions
        // missing from the answers, so the shown number is the paper position. If part A has 3 ids
        // and none are answered, the first cell of part B shows 4.
        int questionNumOnView = 0;
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = rowPadding;

        for (ExamMineUserDataPaperBean.PartsBean partBean : mExamMineBean.getUser_data().getPaper().getParts()) {
            //如果AnswerList中没有该Part对应的Question则不显示
            if (getCountAnswerBeanOfPartBean(partBean) <= 0) {
                // A hidden part still advances the numbering by its full question count.
                questionNumOnView += partBean.getQuestionIdsNoVersion().size();
                continue;
            }
            //Part Row
            View partView = mInflater.inflate(R.layout.slp_question_card_part_title_item, null);
            TableRow.LayoutParams paramsPart = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // Span 5 lets the title cover the whole width of the five-column grid.
            paramsPart.span = 5;
            partView.setLayoutParams(paramsPart);
            ((TextView) partView.findViewById(R.id.question_card_part_title)).setText(getPartTitle(partBean.getTitle()));

            TableRow rowPart = new TableRow(mInflater.getContext());
            rowPart.setLayoutParams(rowParams);
            rowPart.setTag(ROW_VIEW_TAG_PART);

            rowPart.addView(partView);
            mTableLayout.addView(rowPart);

            //Question Rows
            int questionIndex = 0;
            // Row being filled; it is added to the table once it is full or the part's last
            // answered question is placed.
            TableRow rowQuestion = new TableRow(mInflater.getContext());
            for (int i = 0; i < partBean.getQuestionIdsNoVersion().size(); ++i) {
                // Incremented before the filter, so questions missing from the answer list leave
                // gaps in the numbers.
                ++questionNumOnView;
                String strQuestionId = partBean.getQuestionIdsNoVersion().get(i);
                // Uses exact string equality on the id, while the colouring helpers match through
                // ExamUtil.isSameQuestion.
                if (hasQuestionInAnswerList(strQuestionId)) {
                    rowQuestion.setLayoutParams(rowParams);
                    rowQuestion.setTag(ROW_VIEW_TAG_QUESTION);

                    View numView = mInflater.inflate(R.layout.slp_question_card_num_item, null);
                    numView.setTag(R.id.slp_exam_question_card_time_tag, strQuestionId);
                    TableRow.LayoutParams paramsQuestion = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);

                    numView.setLayoutParams(paramsQuestion);
                    TextView tvNum = (TextView) (numView.findViewById(R.id.question_card_num));
                    tvNum.setText(String.valueOf(questionNumOnView));
                    // Reset to level 0 first; the status helpers below then pick the final level.
                    tvNum.getBackground().setLevel(0);
                    // The lambda captures this cell's id; after onDetach mListener is null and
                    // taps are ignored.
                    tvNum.setOnClickListener(p -> {
                        if (mListener != null) {
                            mListener.onQuestionItemClick(strQuestionId);
                        }
                    });

                    // After reporting, the colour comes from the marked result; otherwise it comes
                    // from the answer state, plus a marker icon in "Ready" status for questions
                    // saved as marked.
                    if ("ReportCompleted".equals(mSlpExamStatus)) {
                        setReportedItem(strQuestionId, tvNum);
                    } else {
                        if ("Ready".equals(mSlpExamStatus)
                                && mQuestionMarkService.isMarked(mExamMineBean.getExam_id(), strQuestionId)) {
                            ImageView imgMarker = (ImageView) numView.findViewById(R.id.question_card_marker);
                            imgMarker.setVisibility(View.VISIBLE);
                        }
                        setReadyAndSubmitItem(strQuestionId, tvNum);
                    }

                    rowQuestion.addView(numView);
                    // questionIndex counts only the cells shown in this part. With 7 answered
                    // questions, index 4 closes the first row of 5 and index 6 (count - 1) closes
                    // a second row of 2.
                    if (questionIndex % 5 == 4 || questionIndex == getCountAnswerBeanOfPartBean(partBean) - 1) {
                        mTableLayout.addView(rowQuestion);
                        rowQuestion = new TableRow(mInflater.getContext());
                    }
                    questionIndex++;
                }
            }
        }
    }

    /**
     * Finds the marked result of the question; answer status 5 picks level 4 or 5, and anything
     * else, including no match, picks 6 or 7. The lower level of each pair is used for the current
     * question.
     */
    private void setReportedItem(String strQuestionId, TextView tvNum) {
        ExamQuestionMarkedBean markedBean = null;
        for (ExamAnswerBean bean : mAnswerBeanList) {
            if (ExamUtil.isSameQuestion(strQuestionId, bean.getId())) {
                markedBean = bean.getMarkedBean();
                break;
            }
        }

        /**
         * 交卷后，返回值显示
         */
        if (mSlpExamStatus.equals("ReportCompleted")) {
            tvNum.setTextColor(getResources().getColor(R.color.white));
            if (markedBean != null && markedBean.getQuestion_answer_status() == 5) {
                if (ExamUtil.isSameQuestion(strQuestionId, mCurrentQuestionId)) {
                    tvNum.getBackground().setLevel(4);
                } else {
                    tvNum.getBackground().setLevel(5);
                }
            } else {
                if (ExamUtil.isSameQuestion(strQuestionId, mCurrentQuestionId)) {
                    tvNum.getBackground().setLevel(6);
                } else {
                    tvNum.getBackground().setLevel(7);
                }
            }
        }

    }

    /**
     * answerBean is dereferenced without a null check; cells exist only for ids that
     * hasQuestionInAnswerList found in the answer list.
     */
    private void setReadyAndSubmitItem(String strQuestionId, TextView tvNum) {
        ExamAnswerBean answerBean = null;
        for (ExamAnswerBean bean : mAnswerBeanList) {
            if (ExamUtil.isSameQuestion(strQuestionId, bean.getId())) {
                answerBean = bean;
                break;
            }
        }

        /**
         * 尚未交卷
         */
        if (mSlpExamStatus.equals("Ready")
                || mSlpExamStatus.equals("Submit")) {
            tvNum.setTextColor(getResources().getColor(R.color.white));
            // Fully answered gives level 2 or 3 with white text; otherwise level 0 or 1 with the
            // default text colour. The lower level marks the current question.
            if (answerBean.isAllAnswered()) {
                if (ExamUtil.isSameQuestion(strQuestionId, mCurrentQuestionId)) {
                    tvNum.getBackground().setLevel(2);
                } else {
                    tvNum.getBackground().setLevel(3);
                }
                tvNum.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (ExamUtil.isSameQuestion(strQuestionId, mCurrentQuestionId)) {
                    tvNum.getBackground().setLevel(0);
                } else {
                    tvNum.getBackground().setLevel(1);
                }
                tvNum.setTextColor(getResources().getColor(R.color.slp_def_text));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detaching never reach the old host.
        mListener = null;
    }

    /**
     * Linear scan with exact id equality; an empty answer list always gives false.
     */
    private boolean hasQuestionInAnswerList(String questionId) {
        for (ExamAnswerBean answerBean : mAnswerBeanList) {
            if (questionId.equals(answerBean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the part's ids that appear in the answer list; the break counts each id once even if
     * several answers share it, but an id repeated in the part counts each time.
     */
    private int getCountAnswerBeanOfPartBean(ExamMineUserDataPaperBean.PartsBean partsBean) {
        int count = 0;
        for (String qid : partsBean.getQuestionIdsNoVersion()) {
            for (ExamAnswerBean answerBean : mAnswerBeanList) {
                if (qid.equals(answerBean.getId())) {
                    ++count;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnQuestionCardInteractionListener {
        void onQuestionItemClick(String questionId);
    }

    /**
     * Turns the HTML part title into trimmed plain text; API 24 and later need the flag overload,
     * while older versions only have the one-argument form.
     */
    public static String getPartTitle(String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        }
        return Html.fromHtml(title).toString().trim();
    }
}
