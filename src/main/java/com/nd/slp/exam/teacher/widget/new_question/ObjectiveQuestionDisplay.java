/*
 * Renders choice-style questions: for each sub-item it adds the body (with a numbered type label
 * inside a complex question), a non-editable option group with the student's choice checked and
 * the standard answer marked, and, per QuestionDisplayConfig, explanation, education period and
 * tag views. Mode 0 adds a student-answer tip, while mode 1 leaves the student's choice unset.
 * Inside a complex question in mode 0 nothing is drawn for the sub-item. For question type code
 * 30, stored answers are option texts and are converted to letters before the option group
 * compares them.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.base.data.QuizOption;
import com.nd.slp.exam.base.util.HtmlTagUtil;
import com.nd.slp.exam.base.view.quiz.OptionItemGroup;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.StringUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.velsavan.android.rt.RichTextView;

import java.util.List;

/**
 * 选择，判断等客观题显示
 */
public class ObjectiveQuestionDisplay extends BaseQuestionDisplay {

    /**
     * Character code of 'A'; adding an option's position gives its letter, so position 2 gives
     * 'C'.
     */
    public static final int INT_A = 65;
    private Context mContext;

    public ObjectiveQuestionDisplay(QuestionAndMarkInfo itemInfo,QuestionDisplayConfig config) {
        super(itemInfo,config);
    }

    @Override
    void beforeDisplay(QuestionContainView questionContain) {
        if (EmptyUtil.isEmpty(mQuestionAndMarkInfo.getQuestionItemList())) {
            return;
        }
        mContext = questionContain.getContext();
        mQuestionAndMarkInfo.getSubQuestionItemInfo(mSubQuestionIndex);
    }
    @Override
    void displayQuestion(QuestionContainView questionContain) {
        if(mQuestionAndMarkInfo.isBelongComplex()&&mQuestionAndMarkInfo.getCurrentMode()==0){
            return;
        }
        QuestionItemInfo questionItemInfo = getQuestionItemInfo();
        if (questionItemInfo == null) {
            return;
        }

        showQuestionBody(questionContain,questionItemInfo);

        showQuestionAnswer(questionContain,questionItemInfo);

        // With a null config none of the optional extra views are added.
        if(mQuestionDisplayConfig!=null){
            if(mQuestionDisplayConfig.isShowExplanation()){
                //解析
                questionContain.addView(QuestionUtils.getExplanationView(questionContain.getContext(), questionItemInfo.getExplanation()));
            }

            if(mQuestionDisplayConfig.isShowEduPeriod()){
                //class period-知识点
                questionContain.addView(QuestionUtils.getEduPeriodView(questionContain.getContext(),ExamDataBiz.instance().getPaperSummaryInfo()==null?"":ExamDataBiz.instance().getPaperSummaryInfo().getEdu_period()));
            }

            if(mQuestionDisplayConfig.isShowTag()){
                //tag标签和层级
                questionContain.addView(QuestionUtils.getTagView(questionContain.getContext(), questionItemInfo));
            }
        }
    }

    /**
     * Null when there are no sub-items; otherwise the item at mSubQuestionIndex, which must lie
     * within the list.
     */
    private QuestionItemInfo getQuestionItemInfo() {
        if (EmptyUtil.isEmpty(mQuestionAndMarkInfo.getQuestionItemList())) {
            return null;
        }
        QuestionItemInfo questionItemInfo = mQuestionAndMarkInfo.getSubQuestionItemInfo(mSubQuestionIndex);
        return questionItemInfo;
    }

    @Override
    public void displayQuesitonHeader(ViewGroup questionContainView) {
        QuestionItemInfo questionItemInfo = getQuestionItemInfo();

        if (questionItemInfo == null) {
            return;
        }
        showQuesitonHeader(questionContainView,questionItemInfo);
    }

    private void showQuesitonHeader(ViewGroup questionContainView, QuestionItemInfo questionItemInfo) {
        Context mContext = questionContainView.getContext();
        // Mode 0 labels the header with the question-stem text; other modes use the type name of
        // the current sub-item.
        String mQuestionTypeName = mQuestionAndMarkInfo.getCurrentMode()== 0?
                mContext.getString(R.string.slp_te_correctwidget_question_stem):QuestionUtils.getQuestionTypeName(mContext,questionItemInfo.getQuestion_type());
        questionContainView.addView(QuestionUtils.getQuestionHeaderView(mContext, mQuestionTypeName));
    }

    /**
     * 显示题目体
     * @param questionContainView
     * @param mQuestionInfo
     */
    protected void showQuestionBody(QuestionContainView questionContainView,QuestionItemInfo mQuestionInfo) {
        Context mContext = questionContainView.getContext();
        String mQuestionTypeName = null;
        String mSortNum = null;
        // Inside a complex question the label is the sub-question number and type name, so index 1
        // gives (2); a card with the single numbering rule replaces the number with
        // virtualPosition joined to the index and a 、 mark. Standalone questions get a null label.
        if (mQuestionAndMarkInfo.isBelongComplex()) {
            mSortNum = "("+String.valueOf(mSubQuestionIndex + 1)+")" ;
            if(mQuestionAndMarkInfo.getQuestionCardInfo()!=null){
                QuestionCardInfo mQuestionCardInfo = mQuestionAndMarkInfo.getQuestionCardInfo();
                if(mQuestionCardInfo!=null&&mQuestionCardInfo.isSingleQuestionNumRule){
                    mSortNum = mQuestionCardInfo.virtualPosition+mSubQuestionIndex+"、";
                }
            }
            mQuestionTypeName = StringUtil.concat(mSortNum, QuestionUtils.getQuestionTypeName(mContext, mQuestionInfo.getQuestion_type()));
        }
        questionContainView.addQuestionBody(QuestionUtils.getCommonView(mContext, mQuestionInfo.getBody(), mQuestionTypeName));
    }

    protected void showQuestionAnswer(QuestionContainView questionContainView,QuestionItemInfo mQuestionInfo) {
        Context mContext = questionContainView.getContext();
        String tip = null;
        int mAnswerStatus = 0;

        if (mQuestionAndMarkInfo.getCurrentMode()==0) {
            tip = mContext.getString(R.string.slp_te_correctwidget_student_answer);
        }

        // The last argument selects the mark item: 0 for a standalone question, the sub-question
        // index inside a complex question, and -1 in mode 1, which leaves the student's choice
        // empty.
        if (mQuestionAndMarkInfo.isBelongComplex()) {
            mAnswerStatus = mQuestionAndMarkInfo.getCurrentMode()==1?-1:mSubQuestionIndex;
        }

        questionContainView.addView(getObjectiveUserAnswerView(mContext,mQuestionInfo, tip,mAnswerStatus));
    }

    /**
     * The parameter mSubQuestionIndex here is the mark-item selector from showQuestionAnswer, not
     * the field.
     */
    private View getObjectiveUserAnswerView(final Context mContext, QuestionItemInfo questionInfo, String tip, int mSubQuestionIndex) {
        final List<String> mOptions = questionInfo.getOptions();
        View mAnswerView = LayoutInflater.from(mContext).inflate(R.layout.slp_te_view_common_answer, null);
        OptionItemGroup answerContentTV = (OptionItemGroup) mAnswerView.findViewById(R.id.tv_answer_content);
        TextView mAnswerTipTV = (TextView) mAnswerView.findViewById(R.id.tv_answer_tip);
        ImageView mAnswerBoldImageView = (ImageView) mAnswerView.findViewById(R.id.iv_answer_bolder);

        String markFlag = "";
        // The tip label and its bold marker are shown together only when a tip is given, which
        // happens in mode 0.
        if (EmptyUtil.isEmpty(tip)) {
            mAnswerTipTV.setVisibility(View.GONE);
            mAnswerBoldImageView.setVisibility(View.GONE);
        } else {
            mAnswerTipTV.setVisibility(View.VISIBLE);
            mAnswerBoldImageView.setVisibility(View.VISIBLE);
            mAnswerTipTV.setText(tip);
        }

        if(mQuestionAndMarkInfo.getCurrentMode() !=1) {
            List<QuestionMarkItemInfo> mMarkItemList = mQuestionAndMarkInfo.getMarkItemList();
            // An empty or short mark list, or selector -1, gives an empty check string, so no
            // option is checked.
            markFlag = mMarkItemList != null && mMarkItemList.size() > 0 && mSubQuestionIndex != -1 && mSubQuestionIndex < mMarkItemList.size() ?
                    mMarkItemList.get(mSubQuestionIndex).getAnswer() : "";
            if(30==(questionInfo.getQuestion_type())) {
                markFlag = getEnAnswer(questionInfo, markFlag);
            }
        }

        // The question type is mapped by QuestionUtils before being passed to the QuizOption
        // builder.
        int mQuestionType = QuestionUtils.getAnswerQuestionType(questionInfo.getQuestion_type());

        // Options are built only when the item has options; otherwise the view is returned without
        // calling buildOptions.
        if (mOptions != null && mOptions.size() > 0) {
            String[] mOptionsString = new String[mOptions.size()];
            for (int optionIndex = 0, optionCount = mOptions.size(); optionIndex < optionCount; optionIndex++) {
                // Each option text goes through HtmlTagUtil.tagProcess with the component's static
                // API before display.
                mOptionsString[optionIndex] = HtmlTagUtil.tagProcess(mOptions.get(optionIndex), AppFactoryUtils.getComponentEnvCsStaticApi());
            }
            // The check string is the student's answer and the mark string the standard answer;
            // the builder is disabled so the options are read-only, and latex or image taps open
            // the preview or picture explorer.
            final QuizOption option = new QuizOption.Builder(mQuestionType)
                    .enabled(false)
                    .content(mOptionsString)
                    .checkByStr(markFlag)
                    .markByStr(30==(questionInfo.getQuestion_type())?getEnAnswer(questionInfo, questionInfo.getAnswer()):questionInfo.getAnswer())
                    .setOnLatexClickListener(new RichTextView.OnLatexClickListener() {
                        @Override
                        public void onLatexClick(String latex) {
                            if (!TextUtils.isEmpty(latex)) {
                                AppFactoryUtils.goLatexPreviewActivity(mContext, latex);
                            }
                        }
                    })
                    .setmImageClickListener(new RichTextView.OnImageClickListener() {
                        @Override public void onImageClick(String url) {
                            AppFactoryUtils.goPictureExplorerActivity(mContext, url);
                        }
                    })
                    .build();
            answerContentTV.buildOptions(option);
        }

        return mAnswerView;
    }

    /**
     * Converts an option text to its letter by its position in the options, e.g. the third option
     * text gives C; without options the correct judgment text gives A and anything else B. Empty
     * answers are returned unchanged.
     */
    private String getEnAnswer(QuestionItemInfo questionInfo, String answer) {
        // 对客观题选项答案做处理（A、B、C、D）
        if (!StringUtils.isEmpty(answer)) {
            if(questionInfo.getOptions()!=null&&!questionInfo.getOptions().isEmpty()) {
                    answer = String.valueOf((char) (questionInfo.getOptions().indexOf(answer) + INT_A));
            }else{
                if(answer.equals(JUDGE_OPTION_CORRECT)){
                    answer ="A";
                }else{
                    answer ="B";
                }
            }
        }
        return answer;
    }

    @Override
    void afterDisplay(QuestionContainView questionContain) {

    }

    @Override
    public void onDestroy() {

    }
}
