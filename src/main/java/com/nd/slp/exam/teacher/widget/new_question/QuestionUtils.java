/*
 * Static helpers that turn question and marking data into Android views and display values for the
 * teacher exam screens. Most view builders send their text through convertAnswerContent, which
 * flattens completion-answer JSON into plain text, and then through getMediaRichView, which wraps
 * it in a rich-text/video content view with fixed font, size and color. The result is inflated
 * into a small layout and returned to the caller, who attaches it. Integer question-type codes
 * drive the type naming, the objective/subjective split used in scoring and counting, and the
 * answer-type mapping. No state is kept between calls; the only outside state read is the paper
 * summary from ExamDataBiz, and only when the tag button is tapped.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.nd.hy.android.ele.exam.media.view.VideoContentView;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.base.util.HtmlTagUtil;
import com.nd.slp.exam.base.util.TextUtil;
import com.nd.slp.exam.base.view.quiz.UnderDotSpan;
import com.nd.slp.exam.base.view.quiz.UnderWaveSpan;
import com.nd.slp.exam.teacher.biz.ConvertBiz;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.constant.Constant;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.AnswerInfo;
import com.nd.slp.exam.teacher.entity.question.ImageAnswerItemInfo;
import com.nd.slp.exam.teacher.entity.question.NewImageAnswerInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.entity.question.ScoreStandardInfo;
import com.nd.slp.exam.teacher.entity.question.SubImageAnswerInfo;
import com.nd.slp.exam.teacher.fragment.SlpTagFragment;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.widget.DisableScrollGridView;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.velsavan.android.rt.RichTextView;
import com.velsavan.android.rt.convert.style.ISpanGenerator;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目工具类
 */

public class QuestionUtils {

    /**
     * Serializes any object with the shared mapper in Constant; an IOException is swallowed and
     * comes back as null, so callers must handle a null string.
     */
    public static String toJson(Object object) {
        try {
            return Constant.mapper.writeValueAsString(object);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 获取指定类型的题目类型名称
     * @param questionType
     * @return
     */
    public static String getQuestionTypeName(Context context, int questionType) {
        String showName;

        // Types 35 and 469 share the spoken-question label; any code not listed yields an empty
        // string rather than null.
        switch (questionType) {
            case 10://单选题
                showName = context.getString(R.string.slp_te_question_type_singlechoice);
                break;
            case 15://多选题
                showName = context.getString(R.string.slp_te_question_type_multiplechoice);
                break;
            case 18://不定项选择题
                showName = context.getString(R.string.slp_te_question_type_indefinitechoice);
                break;
            case 20://填空题
                showName = context.getString(R.string.slp_te_question_type_completion);
                break;
            case 25://简答题
                showName = context.getString(R.string.slp_te_question_type_subjectivity);
                break;
            case 30://判断题
                showName = context.getString(R.string.slp_te_question_type_judgment);
                break;
            case 40://匹配题
                showName = context.getString(R.string.slp_te_question_type_matching);
                break;
            case 50://复合题
                showName = context.getString(R.string.slp_te_question_type_complex);
                break;
            case 35://口语题
            case 469:
                showName = context.getString(R.string.slp_te_question_type_spoken);
                break;
            default:
                showName = "";
                break;
        }

        return showName;
    }

    /**
     * 获取单个客观题分数
     *
     * @param questionInfo
     * @param details
     * @return
     */
    public static float getObjectiveScore(QuestionInfo questionInfo, List<QuestionMarkItemInfo> details) {
        // Adds the per-item scores of objective sub items only; details are matched to sub items
        // by position, not by id. Example: sub items [single choice (10), short answer (25),
        // judgment (30)] with detail scores [2, 5, 1] give 2 + 1 = 3.
        float score = 0.00f;
        List<QuestionItemInfo> items = questionInfo.getSub_items();

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                QuestionItemInfo item = items.get(i);
                if (item != null && isObjectiveQuestion(item.getQuestion_type())) {
                    // A details list shorter than the sub items, or a null entry, just skips that
                    // item instead of failing.
                    if (details != null && i < details.size() && details.get(i) != null) {
                        score += details.get(i).getScore();
                    }
                }
            }
        }

        return score;
    }

    /**
     * 获取主观题题中的图片答案展示view
     *
     * @return
     */
    public static View getSubjectiveUserAnswerView(Context context, QuestionEleanMarkInfo questionMarkInfo, int index) {
        // Inflated with a null parent, so the caller decides where the returned view is attached.
        View root = LayoutInflater.from(context).inflate(R.layout.slp_te_view_photo_answer, null);

        DisableScrollGridView gridView = (DisableScrollGridView) root.findViewById(R.id.gv_image);
        TextView emptyView = (TextView) root.findViewById(R.id.tv_empty);
        // The empty view is linked before any adapter is set; when no image answer data exists no
        // adapter is ever attached, and the grid shows this empty view.
        gridView.setEmptyView(emptyView);

        gridView.setFocusable(false);
        gridView.setNumColumns(context.getResources().getInteger(R.integer.slp_te_question_image_answer_column_num));

        // questionMarkInfo may be null; the view is then returned with no adapter.
        NewImageAnswerInfo<SubImageAnswerInfo> imageAnswerInfo = null;

        if (questionMarkInfo != null) {
            imageAnswerInfo = questionMarkInfo.getImageAnswerInfo();
        }

        List<ImageAnswerItemInfo> imageAnswerInfos = null;

        if (imageAnswerInfo != null) {

            // Entries are matched by their q value against index + 1, so q is one-based while
            // index is zero-based; e.g. index 2 picks the entry with q == 3. If nothing matches,
            // the adapter is built with a null list.
            for (SubImageAnswerInfo subImageAnswerInfo : imageAnswerInfo.getData()) {
                if (index + 1 == subImageAnswerInfo.getQ()) {
                    imageAnswerInfos = subImageAnswerInfo.getSub_data();
                    break;
                }
            }

            QuestionGridAdapter questionGridAdapter = new QuestionGridAdapter(context, imageAnswerInfos);
            gridView.setAdapter(questionGridAdapter.withItemClickListener(gridView));
        }

        return root;
    }

    /**
     * The header layout's root must be a TextView, as the cast here requires.
     */
    public static View getQuestionHeaderView(Context context, String header) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.slp_te_view_question_header, null);
        textView.setText(header);
        return textView;
    }

    public static View getCommonView(Context context, String richTextString, String hint) {
        // Appends a blank line after each bracketed number marker such as 【12】, producing
        // 【12】________ as a fill-in slot; markers holding anything but digits stay unchanged.
        richTextString = richTextString.replaceAll("[【]([1-9]?[0-9]+)[】]", "【$1】________");

        // The context must be a FragmentActivity, or the cast throws; the rich view is appended
        // after the tip view already in the inflated layout.
        View richView = QuestionUtils.getMediaRichView((FragmentActivity)context,convertAnswerContent(richTextString), R.dimen.slp_common_main_ts, R.color.slp_color_333333);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.slp_te_view_commonquestion, null);
        TextView hintView = (TextView) rootView.findViewById(R.id.tv_question_tip);

        // The hint row is hidden whenever the hint is null or empty.
        if (!TextUtils.isEmpty(hint)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(hint);
        } else {
            hintView.setVisibility(View.GONE);
        }

        rootView.addView(richView);
        return rootView;
    }

    /**
     * 获取通用题view
     *
     * @param context
     * @param richTextString 内容, 富媒体
     * @param tipMsg         提示, 完形填空/七选五填空, 选择对错/请退回
     * @return
     */
    @Deprecated
    public static View getCommonView(Context context, String richTextString, String tipMsg, String questionTypeName) {
        // Same blank-line substitution and rich-view building as the three-argument overload.
        richTextString = richTextString.replaceAll("[【]([1-9]?[0-9]+)[】]", "【$1】________");
        View richView = QuestionUtils.getMediaRichView((FragmentActivity)context, convertAnswerContent(richTextString), R.dimen.slp_common_main_ts , R.color.slp_color_333333);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.slp_te_view_commonquestion, null);
        TextView tipView = (TextView) rootView.findViewById(R.id.tv_question_tip);
        TextView typeView = (TextView) rootView.findViewById(R.id.tv_question_type);

        // The tip shows only when there is a tip and no type name; a type name always wins and
        // hides the tip.
        if (!TextUtils.isEmpty(tipMsg) && TextUtils.isEmpty(questionTypeName)) {
            tipView.setVisibility(View.VISIBLE);

            typeView.setVisibility(View.GONE);
            tipView.setText(tipMsg);
        } else {
            tipView.setVisibility(View.GONE);
            // When both tip and type name are empty, the type view keeps whatever visibility the
            // layout gives it.
            if (!TextUtils.isEmpty(questionTypeName)){
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(questionTypeName);
            }
        }


        rootView.addView(richView);

        return rootView;
    }

    /**
     * 获取标准答案view
     *
     * @param context
     * @param standardAnswer 标准答案, 富媒体
     * @return
     */
    public static View getStandardAnswerView(Context context, String standardAnswer) {
        // Inline black spans are stripped to bare spans so that color does not sit on top of the
        // theme color passed in for the answer text; the context must be a FragmentActivity.
        View richView = QuestionUtils.getMediaRichView((FragmentActivity)context, convertAnswerContent(standardAnswer).replaceAll("<span style=\"color: #000000;\">","<span>") , R.dimen.slp_common_main_ts, R.color.slp_theme_color);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.slp_te_view_standard_answer, null);
        rootView.addView(richView);

        return rootView;
    }

    /**
     * @param context
     * @param paperMarkInfo
     * @param index         答题卡题目列表索引
     * @return
     */
    public static View getDetailAnalysisView(final Context context, ExamMarkInfo paperMarkInfo, int index) {
        View root = LayoutInflater.from(context).inflate(R.layout.slp_te_view_detail_analysis, null);
        float width = context.getResources().getDimension(R.dimen.slp_detail_analysis_width);

        // index selects from the detail analysis list directly, so it must be within that list's
        // bounds.
        ExamMarkInfo.DetailAnalysisBean detailAnalysisBean = paperMarkInfo.getDetail_analysis().get(index);

        LinearLayout LLPaotidu = (LinearLayout) root.findViewById(R.id.ll_paotidu);
        LLPaotidu.setVisibility(View.VISIBLE);
        TextView paotidu = (TextView) root.findViewById(R.id.tv_paotidu);
        TextView question = (TextView) root.findViewById(R.id.tv_wenhao);
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.getInstance().showToast(context, Toast.LENGTH_SHORT,
                        context.getString(R.string.slp_te_correctwidget_paotidu_toast), Gravity.NO_GRAVITY,
                        Gravity.CENTER);
            }
        });
        TextView count = (TextView) root.findViewById(R.id.tv_count);

        //是否为全空状态，全空则不显示逻辑分析上部
        if (detailAnalysisBean.getWord_count() <= 0 && TextUtils.isEmpty(detailAnalysisBean.getDeviation().getDegree())) {
            LLPaotidu.setVisibility(View.GONE);
        } else {
            //设置离题度
            if (!TextUtils.isEmpty(detailAnalysisBean.getDeviation().getDegree())) {
                // The degree string is parsed as a double, so a non-numeric value throws
                // NumberFormatException.
                double detailAnalysis = Double.valueOf(detailAnalysisBean.getDeviation().getDegree());
                BigDecimal bd = new BigDecimal(detailAnalysis);
                // The pattern drops trailing zeros and keeps at most 14 fraction digits; e.g. a
                // degree of "0.50" is shown as 0.5.
                DecimalFormat df = new DecimalFormat("##.##############");
                paotidu.setText(context.getString(R.string.slp_te_correctwidget_detail_paotidu, df.format(bd)));
            } else {
                paotidu.setVisibility(View.GONE);
                question.setVisibility(View.GONE);
            }

            //设置字数
            if (detailAnalysisBean.getWord_count() > 0) {
                // Word count is shown only when positive; zero or negative hides the count view.
                count.setText(String.format(context.getString(R.string.slp_te_correctwidget_detail_count), detailAnalysisBean.getWord_count()));
            } else {
                count.setVisibility(View.GONE);
            }
        }

        //设置分值条
        ImageView score_cat1 = null;
        ImageView score_cat2 = null;
        ImageView score_cat3 = null;
        ImageView score_cat4 = null;
        double score1 = 0;
        double score2 = 0;
        double score3 = 0;
        double score4 = 0;
        // The score bars are set only when score_cat exists; a missing category keeps a score of 0
        // and thus a zero-width bar.
        if (detailAnalysisBean != null) {
            if (detailAnalysisBean.getScore_cat() != null) {
                score_cat1 = (ImageView) root.findViewById(R.id.iv_word);
                score_cat2 = (ImageView) root.findViewById(R.id.iv_juzi);
                score_cat3 = (ImageView) root.findViewById(R.id.iv_strcture);
                score_cat4 = (ImageView) root.findViewById(R.id.iv_content);
                if (detailAnalysisBean.getScore_cat().get_$1() != null) {
                    score1 = detailAnalysisBean.getScore_cat().get_$1().getScore();
                }
                if (detailAnalysisBean.getScore_cat().get_$2() != null) {
                    score2 = detailAnalysisBean.getScore_cat().get_$2().getScore();
                }
                if (detailAnalysisBean.getScore_cat().get_$3() != null) {
                    score3 = detailAnalysisBean.getScore_cat().get_$3().getScore();
                }
                if (detailAnalysisBean.getScore_cat().get_$4() != null) {
                    score4 = detailAnalysisBean.getScore_cat().get_$4().getScore();
                }
                // Each bar's pixel width is the base width times that category's score; e.g. a
                // base width of 200 px and a score of 0.35 give a 70 px bar, the fraction being
                // cut off by the int cast.
                FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams((int) (width * score1), LinearLayout.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams((int) (width * score2), LinearLayout.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams((int) (width * score3), LinearLayout.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams param4 = new FrameLayout.LayoutParams((int) (width * score4), LinearLayout.LayoutParams.MATCH_PARENT);
                score_cat1.setLayoutParams(param1);
                score_cat2.setLayoutParams(param2);
                score_cat3.setLayoutParams(param3);
                score_cat4.setLayoutParams(param4);
            }

            //设置评语
            TextView comment = (TextView) root.findViewById(R.id.tv_comment);

            // A null or empty comment is shown as an empty string so the view never shows "null".
            String content = TextUtils.isEmpty(detailAnalysisBean.getComment()) ? "" : detailAnalysisBean.getComment();
            comment.setText(content);

            //设置句子评分
            LinearLayout juzi = (LinearLayout) root.findViewById(R.id.ll_commen_by_juzi);
            // One vertical block is added per sentence: the original sentence, a label line, then
            // one line per comment, all created in code and not from a layout.
            if (detailAnalysisBean.getSentences() != null) {
                for (ExamMarkInfo.DetailAnalysisBean.SentencesBean sentencesBean : detailAnalysisBean.getSentences()) {

                    LinearLayout llSentences = new LinearLayout(context);
                    llSentences.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    llSentences.setOrientation(LinearLayout.VERTICAL);

                    TextView text = new TextView(context);
                    text.setText(String.format(context.getString(R.string.slp_te_correctwidget_commen_by_juzi_original), sentencesBean.getText()));

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp10), 0, 0);
                    text.setLayoutParams(textParams);
                    llSentences.addView(text);

                    TextView commenMsg = new TextView(context);
                    commenMsg.setText(context.getString(R.string.slp_te_correctwidget_dianping));
                    commenMsg.setLayoutParams(textParams);
                    llSentences.addView(commenMsg);

                    // getComment() on a sentence is iterated without a null check, so each
                    // sentence must carry a comment list, even if empty.
                    for (ExamMarkInfo.DetailAnalysisBean.SentencesBean.CommentBean commentBean : sentencesBean.getComment()) {
                        TextView msg = new TextView(context);
                        msg.setText(String.format(context.getString(R.string.slp_te_correctwidget_dianping_detail), commentBean.getCat(), commentBean.getMsg()));
                        LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        commentParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp5), 0, 0);
                        msg.setLayoutParams(commentParams);
                        llSentences.addView(msg);
                    }

                    juzi.addView(llSentences);
                }
            }

        }

        return root;
    }

    /**
     * 转化答案表达式
     *
     * @param answerContent
     * @return
     */
    private static String convertAnswerContent(String answerContent) {
        // Null or empty input becomes an empty string, which is what lets callers chain replaceAll
        // on the result safely.
        if (TextUtils.isEmpty(answerContent)) {
            return "";
        }
        String opt = "";
        String convertAnswer = answerContent.trim();

        List<AnswerInfo> answerList = null;
        // Only text starting with "[{" is treated as a serialized completion-answer list;
        // everything else is returned trimmed and unchanged.
        if (convertAnswer.startsWith("[{")) {
            answerList = ConvertBiz.convert2Obj_CompletionAnswer(convertAnswer);
        }

        // Each answer becomes "(index)value " using the first index and first value; e.g. answers
        // with index [1] value ["A"] and index [2] with no value give "(1)A (2) ", with a trailing
        // space. An answer with an empty index list would throw here.
        if (answerList != null && answerList.size() > 0) {
            for (int j = 0; j < answerList.size(); j++) {
                opt += "(" + answerList.get(j).getIndex().get(0) + ")";
                if (!CollectionUtils.isEmpty(answerList.get(j).getValue())) {
                    opt += answerList.get(j).getValue().get(0);
                }
                opt += " ";
            }

            return opt;
        } else {
            // Also reached when the JSON converter returns null or an empty list, so text that
            // only looks like JSON still displays as written.
            return convertAnswer;
        }
    }

    /**
     * 是否包含不能自动判卷的主观题，包括复合题中的主观题
     *
     * @param questionInfo
     * @return
     */
    public static boolean hasContainSubjectiveQuestion(QuestionInfo questionInfo) {
        boolean hasContain = false;

        // Null input and objective types give false; a complex type is true only if at least one
        // sub item is not objective; every other type counts as subjective.
        if (questionInfo != null && !QuestionUtils.isObjectiveQuestion(questionInfo.getQuestion_type())) {
            if (QuestionUtils.isComplexQuestion(questionInfo.getQuestion_type())) {
                hasContain = QuestionUtils.getSubjectiveQuestionCountFromComplex(questionInfo) > 0;
            } else {
                hasContain = true;
            }
        }

        return hasContain;
    }

    /**
     * 在复合题中统计不能自动判卷的题目个数
     *
     * @param question
     * @return
     */
    public static int getSubjectiveQuestionCountFromComplex(QuestionInfo question) {
        int count = 0;
        // A null or empty sub item list gives 0; each sub item whose type fails
        // isObjectiveQuestion adds one.
        if (!EmptyUtil.isEmpty(question.getSub_items())) {
            for (int i = 0; i < question.getSub_items().size(); i++) {
                if (!isObjectiveQuestion(question.getSub_items().get(i).getQuestion_type())) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Builds the shared rich content view: tag-processed text, image taps opening the picture
     * explorer, non-empty LaTeX taps opening the LaTeX preview, and custom underline spans.
     * textSize is a dimension resource id and color a color resource id, not raw values.
     */
    public static View getMediaRichView(final FragmentActivity fragmentActivity, String str, int textSize, int color) {
        VideoViewConfig config = new VideoViewConfig.Builder()
                .setFragmentActivity(fragmentActivity)
                .setContent(HtmlTagUtil.tagProcess(str, AppFactoryUtils.getComponentEnvCsStaticApi()))
                .setmOnImageClickListener(new RichTextView.OnImageClickListener() {
                    @Override
                    public void onImageClick(String imageUrl) {
                        AppFactoryUtils.goPictureExplorerActivity(fragmentActivity, imageUrl);
                    }
                })
                .setOnLatexClickListener(new RichTextView.OnLatexClickListener() {
                    @Override
                    public void onLatexClick(String latex) {
                        if (!TextUtils.isEmpty(latex)) {
                            AppFactoryUtils.goLatexPreviewActivity(fragmentActivity, latex);
                        }
                    }
                })
                .setSpanGenerator(new ISpanGenerator() {
                    @Override
                    public List<Object> gen(String tag, String method) {
                        List<Object> spans = new ArrayList<>();
                        // Span method "wave" gives a wavy underline and "dot" a dotted one; any
                        // other method yields an empty span list.
                        switch (method) {
                            case "wave":
                                spans.add(new UnderWaveSpan(fragmentActivity.getResources()));
                                break;
                            case "dot":
                                spans.add(new UnderDotSpan(fragmentActivity.getResources()));
                            default:
                                break;
                        }

                        return spans;
                    }
                })
                .build();

        VideoContentView videoContentView = new VideoContentView(config);
        View contentView = videoContentView.onCreateView();

        // The text view is looked up by id inside the generated content and styled only if
        // present, so content without it is returned unstyled.
        TextView textView = (TextView) contentView.findViewById(R.id.rtv_content);

        if (textView != null) {
            // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            int textDp = fragmentActivity.getResources().getDimensionPixelOffset(textSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDp);
            textView.setTextColor(fragmentActivity.getResources().getColor(color));

            // The Arial asset is loaded from the app assets on every call; it must exist at
            // font/arial.ttf or createFromAsset throws.
            Typeface typeface = Typeface.createFromAsset(fragmentActivity.getAssets(), "font/arial.ttf");
            textView.setTypeface(typeface);
            // Adds 10 pixels of extra line spacing with a multiplier of 1.0.
            textView.setLineSpacing(10, 1.0f);
        }

        return contentView;
    }

    /**
     * 拼接试题和试题字数统计
     */
    public static void appendTextWithCount(SpannableStringBuilder stringBuilder, Context context, String content) {
        // start is taken after the content is appended, so the grey span covers only the bracketed
        // character count and not the content itself; e.g. content "abc" followed by the count
        // suffix colors only that suffix.
        stringBuilder.append(content);
        int start = stringBuilder.length();
        stringBuilder
                .append(context.getString(R.string.slp_exam_brackets, context.getString(R.string.slp_exam_character, TextUtil.textCount(content))));
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.slp_sdk_dark_grey)), start, stringBuilder.length(),
                0);
    }

    public static View getExplanationView(Context context, String explanation) {
        // A null or empty explanation is replaced by the localized no-explanation text before
        // conversion; inline black spans are stripped as in the standard answer view.
        View richView = QuestionUtils.getMediaRichView((FragmentActivity)context, convertAnswerContent(TextUtils.isEmpty(explanation) ?
                context.getString(R.string.slp_exam_no_explanation) : explanation).replaceAll("<span style=\"color: #000000;\">","<span>") ,
                R.dimen.slp_common_main_ts, R.color.slp_main_text);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.slp_exam_te_view_explanation, null);
        rootView.addView(richView);

        return rootView;
    }

    public static View getEduPeriodView(Context context, String eduPeriod) {
        // The period code is first turned into a display name, then passes through the same
        // conversion and span stripping as the other rich views.
        View edu_period = QuestionUtils.getMediaRichView((FragmentActivity)context, convertAnswerContent(getEduPeriodName(context, eduPeriod)).replaceAll("<span style=\"color: #000000;\">","<span>") ,
                R.dimen.slp_common_main_ts , R.color.slp_main_text);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.slp_exam_te_view_edu_period, null);
        rootView.addView(edu_period);

        return rootView;
    }

    //获取知识点标签
    public static View getTagView(final Context context,QuestionItemInfo questionItemInfo) {
        // Tags are gathered from every scoring-standard item when the view is built, not when the
        // button is tapped; items without tags are skipped.
        final List<ScoreStandardInfo.TagsDTO> tags = new ArrayList<>();
        if (questionItemInfo != null
                && questionItemInfo.getItems() != null) {
            for (ScoreStandardInfo item : questionItemInfo.getItems()) {
                if (item.getTags() != null) {
                    tags.addAll(item.getTags());
                }
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.slp_exam_te_view_tag, null);
        Button button = (Button) view.findViewById(R.id.btn_view_tag);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the context is a FragmentActivity; otherwise the tap
                // does nothing.
                if (context instanceof FragmentActivity) {
                    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                  // Course and education period are read from the paper summary at tap time, so
                  // ExamDataBiz must hold a summary by then.
                  String course = ExamDataBiz.instance().getPaperSummaryInfo().getCourse();
                    SlpTagFragment fragment = SlpTagFragment.newInstance(new Gson().toJson(tags), ExamDataBiz.instance().getPaperSummaryInfo().getEdu_period(),course);
                    fragment.show(manager, "dialog");
                }
            }
        });
        return view;
    }

    private static String getEduPeriodName(Context context, String eduPeriod) {
        int resId = 0;
        if (!TextUtils.isEmpty(eduPeriod)) {

            // Looks up a string resource named from the code in lower case; e.g. "X1" looks for
            // slp_exam_edu_period_x1.
            resId = context.getResources()
                    .getIdentifier("slp_exam_edu_period_" + eduPeriod
                                    .toLowerCase(),
                            "string",
                            context.getPackageName());
        }

        // getIdentifier returns 0 when no such resource exists, so an unknown or empty code falls
        // back to the raw input, which may be null.
        return resId > 0 ? context.getString(resId) : eduPeriod;
    }

    /**
     * 获取答案题目类型
     *
     * @return
     */
    public static int getAnswerQuestionType(int questionType) {
        // Single choice (10) maps to 1 and judgment (30) to 3; types 15 and 18, and every other
        // code, map to 2.
        int type = 2;
        switch (questionType) {
            case 10://单选题
                type = 1;
                break;
            case 30://判断题
                type = 3;
                break;
            case 15:
            case 18:
                type = 2;
                break;
        }

        return type;
    }

    /**
     * 同步标准模式
     *
     * @param dataBaseMode
     * @return
     */
    public static int getStandardMode(int dataBaseMode) {
        // Database mode 1 maps to 0 and 2 stays 2; any other value maps to 1.
        int standardMode = 1;
        switch (dataBaseMode) {
            case 1:
                standardMode = 0;
                break;
            case 2:
                standardMode = 2;
                break;
        }

        return standardMode;
    }

    /**
     * 判断是否是复合题
     *
     * @param questionType
     * @return
     */
    public static boolean isComplexQuestion(int questionType) {
        return questionType == 50;
    }

    /**
     * 判断是否是客观题（非复合）
     *
     * @param questionType
     * @return
     */
    public static boolean isObjectiveQuestion(int questionType) {
        // The objective set is 10, 15, 18, 30, 35, 40 and 469, so spoken and matching codes count
        // as objective here even though fill-in (20) and short answer (25) do not.
        return questionType == 10
                || questionType == 15
                || questionType == 18
                || questionType == 30
                || questionType == 35
                || questionType == 40
                || questionType == 469;
    }
}
