/*
 * Builds the grading panel for one question and records the grader's choices in a MarkRemarkItem.
 * render() picks one of two layouts. When ExamDataBiz reports the test type "DAILYTEST", it shows
 * one scroll wheel of scores in 0.5 steps for the current sub-question. Otherwise each scoring
 * standard gets a title, a RadioGroup of score options and, except after the last, a divider line.
 * In both layouts a choice writes sub-items into the target item, updates its total and sets
 * answer status 5 when the total equals mMaxScore, or 7 otherwise; only the radio path notifies
 * the OnItemChangeListener. render only appends views to the container inflated once in the
 * constructor.
 */
package com.nd.slp.exam.teacher.widget.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.widget.loopview.LoopView;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkItem;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;
import com.nd.slp.exam.teacher.widget.score.bean.QuestionItem;
import com.nd.slp.exam.teacher.widget.score.bean.ScoreStandard;
import com.nd.slp.exam.teacher.widget.score.bean.ScoreStandardItem;
import com.nd.slp.teacher.exam.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 填空题的批阅结果
 */
public class ScoreStandardView extends FrameLayout {
    private static final String TAG = "ScoreStandardView";
    private Context mContext;
    private LinearLayout mLinearLayout;
    private LayoutInflater mInflater;
    /**
     * Read from the slp_te_choiceDrawable attribute, or -1 when absent; it is applied to radio
     * buttons only when it is greater than 0, so otherwise the default button look is kept.
     */
    private int mCheckDrawableId;//选中状态的资源

    /**
     * Used only by getMarkIndex to pre-check earlier choices; the target below is this same object
     * when it is not null, so edits change the caller's item.
     */
    private MarkRemarkItem mMarkRemarkItemSource;//对于某道题的原始批阅结果（如果某道题未批阅过，则为null）
    private MarkRemarkItem mMarkRemarkItemTarget;//对于某道题的批阅结果
    private QuestionItem mQuestionItemSource;//填空题
    /**
     * In DAILYTEST mode this is parsed from the question's max score; otherwise it is the sum of
     * each standard's highest option score (calculateMax).
     */
    private float mMaxScore;//该题的满分

    private OnItemChangeListener mListener;

    /**
     * Read by the switch in addScoreView: INVISABLE hides the buttons and makes the option text
     * unclickable, DISPLAY keeps the buttons but makes the text unclickable, and EDIT changes
     * nothing.
     */
    public static final int CHOICE_MODE_INVISABLE = 0;//不显示选项
    public static final int CHOICE_MODE_EDIT = 1;//编辑状态，不显示预设答案
    public static final int CHOICE_MODE_DISPLAY = 2;//显示状态，显示预设答案

    private int mCurrentChoiceMode = CHOICE_MODE_EDIT;

    public ScoreStandardView(Context context) {
        this(context, null);
    }

    public ScoreStandardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.slp_te_scoreStandardViewStyle);
    }

    public ScoreStandardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The default style attribute is not passed to super; it is only used to resolve the
        // choice drawable below.
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlpTeScoreStandardView, defStyleAttr, 0);
        mCheckDrawableId = a.getResourceId(R.styleable.SlpTeScoreStandardView_slp_te_choiceDrawable, -1);
        mContext = getContext();
        mInflater = LayoutInflater.from(mContext);
        a.recycle();
        // Must run after mContext is set, because initView inflates with it.
        initView();
    }

    public void render(QuestionItem question, MarkRemarkItem item) {
        // With null mark infos and index -1, a DAILYTEST question adds no wheel, because
        // addLoopView returns at once for -1.
        render(question, item, CHOICE_MODE_EDIT, null, -1);
    }



    /**
     * 渲染控件
     *
     * @param item                       MarkRemarkItem 批阅结果
     * @param choiceMode                 选项状态，0：不显示选项，1：选项可编辑，2：显示预设答案
     * @param questionMarkItemInfos 各小题的批阅信息
     * @param mSubQuestionIndex     当前小题的下标（-1 表示不显示计数器）
     */
    public void render(QuestionItem question, MarkRemarkItem item, int choiceMode, List<QuestionMarkItemInfo> questionMarkItemInfos, int mSubQuestionIndex) {
        // question must not be null: it is dereferenced on both paths.
        mCurrentChoiceMode = choiceMode;
        this.mMarkRemarkItemSource = item;
        this.mMarkRemarkItemTarget = item;
        this.mQuestionItemSource = question;
        // With no earlier result, a fresh item bound to the question's sqCode collects the marks,
        // and getMarkRemarkItem later returns that new object.
        if (item == null) {
            this.mMarkRemarkItemTarget = new MarkRemarkItem();//创建新的批阅结果（学生未批阅过）
            mMarkRemarkItemTarget.setSqCode(question.getSqCode());//设置与题 绑定
        }
        //日常练习填空题用滚轮选择分数
        PaperInfo paperInfo = ExamDataBiz.instance().getPaperInfo();
        if (paperInfo != null && "DAILYTEST".equals(paperInfo.getTest_type())) {


            int maxScore = 0;
            mMaxScore = 0;
            try {
                // The wheel uses the full maximum, so "2.5" stays 2.5. A null or unparseable
                // value leaves 0, which gives a wheel with only "0".
                if (question.getMaxScore() != null) {
                    mMaxScore = (float) Double.parseDouble(question.getMaxScore());
                    maxScore = (int) mMaxScore;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ScoreStandard standard = null;

            ExamDataBiz.instance().getStuMarkInfos();
            // Only the first scoring standard is used; its code is stamped onto every sub-item the
            // wheel writes.
            if (question.getItems() != null && question.getItems().size() > 0) {
                standard = question.getItems().get(0);
            }

            addLoopView(maxScore, questionMarkItemInfos, mSubQuestionIndex, standard);
            // Returning here keeps the radio-button layout from also being built.
            return;
        }

        List<ScoreStandard> standards = question.getItems();
        if (standards != null) {
            mMaxScore = calculateMax(standards);
            int size = standards.size();
            // count runs one ahead: for 3 standards it takes the values 2, 3 and 4, so titles read
            // 1 to 3, RadioGroup ids are 2 to 4, and lines follow only the first two (count < 4).
            int count = 1;
            for (ScoreStandard str : standards) {
                count++;
                addTitleView(count - 1);//显示第x题
                addScoreView(str, count);//显示选项
                if (count < size + 1) {
                    addLine();
                }
            }
        }
    }

    /**
     * 计算最大值
     *
     * @param standards 评分标准
     * @return 各评分标准最高分之和
     */
    private float calculateMax(List<ScoreStandard> standards) {
        // Writes mMaxScore directly as well as returning it. Options {0, 1, 2} and {0, 0.5} give 2
        // + 0.5 = 2.5; score starts at 0, so negative options never count, and getMarkItems must
        // not be null.
        mMaxScore = 0;
        for (ScoreStandard standard : standards) {
            float score = 0;
            List<ScoreStandardItem> items = standard.getMarkItems();
            for (ScoreStandardItem item : items) {
                if (score < item.getScore()) {
                    score = item.getScore();
                }
            }
            mMaxScore += score;
        }
        return mMaxScore;
    }

    /**
     * 初始化容器
     */
    private void initView() {
        // Attaches the layout to this view; every title, group, line and wheel is added to
        // ll_score_container.
        inflate(mContext, R.layout.slp_te_score_standard, this);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_score_container);
    }

    /**
     * 第x题
     */
    private void addTitleView(int index) {
        View view = mInflater.inflate(R.layout.slp_te_item_title, mLinearLayout, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(mContext.getString(R.string.slp_te_splice_score_point, index));
        mLinearLayout.addView(view);
    }


    /**
     * 显示计数器
     */

    private void addLoopView(final int maxScore, final List<QuestionMarkItemInfo> questionMarkItemInfos, final int mSubQuestionIndex, final ScoreStandard standard) {
        // Index -1 means no counter is wanted, so nothing is added.
        if (mSubQuestionIndex == -1) return;

        final LoopView loopView = new LoopView(mContext);
        // Height is the score-area dimension minus 87dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimensionPixelSize(R.dimen.slp_score_standard_area_height) - 87 * getResources().getDisplayMetrics().density));
        loopView.setNotLoop();
        loopView.setLayoutParams(params);
        loopView.setItemsVisibleCount(9);

        // Items and a selection listener are set up only when the index falls inside the info
        // list; otherwise the wheel is added empty.
        if (questionMarkItemInfos != null && mSubQuestionIndex < questionMarkItemInfos.size()) {
            final QuestionMarkItemInfo info = questionMarkItemInfos.get(mSubQuestionIndex);
            List<String> data = new ArrayList<String>();
            // Status 1 adds a blank first entry, the "no card filled" choice handled in the
            // listener.
            if (1 == info.getQuestion_answer_status()) {
                data.add("");
            }
            int index = 0;
            float score = info.getScore();
            int currentIndex = 0;
            float minNum = 0.0f;
            final NumberFormat format = NumberFormat.getInstance();
            // For mMaxScore 2.5 this gives "0", "0.5", "1", "1.5", "2", "2.5". Multiples of 0.5
            // are exact in float, so the == test finds a stored score such as 1.5 at index 3. A
            // score off that grid leaves currentIndex at 0.
            while (minNum <= mMaxScore) {
                if (score == minNum) {
                    currentIndex = index;
                }
                String num = format.format(minNum);
                data.add(num);
                minNum += 0.5;
                index++;
            }
            loopView.setItems(data);
            // The position is skipped when status is 1, so the blank entry's shift of one never
            // meets currentIndex. It is also skipped when the stored score is above the maximum.
            if (!(1 == info.getQuestion_answer_status()) && !(score > mMaxScore))
                loopView.setCurrentPosition(currentIndex);

            loopView.setOnItemSelectedListener(new LoopView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    Log.d(getClass().getSimpleName(), "onItemSelected: " + index);
                    // Choosing the blank entry sets status 1 and returns, leaving sub-item scores
                    // and the total as they were.
                    if ("".equals(loopView.getSelectedItemText())) {//不涂卡选项
                        mMarkRemarkItemTarget.setQuestionAnswerStatus(1);
                        return;
                    }

                    List<MarkRemarkSubItem> itemList = mMarkRemarkItemTarget.getItems();
                    // Lazily creates one empty sub-item per sub-question, so the current index has
                    // a slot.
                    if (itemList == null) {
                        itemList = new ArrayList<MarkRemarkSubItem>();
                        for (int i = 0; i < questionMarkItemInfos.size(); i++) {
                            itemList.add(new MarkRemarkSubItem());
                        }
                        mMarkRemarkItemTarget.setItems(itemList);
                    }

                    // Every sub-item's markIndex is set to its position, but only the current
                    // sub-question's score is replaced; the others keep their scores.
                    for (int i = 0; i < itemList.size(); i++) {//重置分数
                        MarkRemarkSubItem item = itemList.get(i);
                        item.setMarkIndex(i);
                        if (mSubQuestionIndex == i) {
                            String text = loopView.getSelectedItemText();
                            Log.d(TAG, "选中分数：" + text);
                            if (!TextUtils.isEmpty(text)) {
                                try {
                                    // Parsing with the same NumberFormat that produced the text
                                    // lets the locale's decimal separator round-trip.
                                    item.setMarkScore(format.parse(text).floatValue());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                item.setMarkScore(0);
                            }
                        }
                        if (standard != null) {
                            item.setStandardCode(standard.getStandardCode());
                        }
                    }
                    // Example: max 2.5 and sub-scores 1 and 1.5 give 2.5, status 5; any other
                    // total gives 7.
                    float score = sum(itemList);//小题总已评分数
                    mMarkRemarkItemTarget.setScore(score);
                    // The wheel compares against mMaxScore, the full maximum parsed for this
                    // branch.
                    if (score == mMaxScore) {
                        mMarkRemarkItemTarget.setQuestionAnswerStatus(5);
                    } else {
                        mMarkRemarkItemTarget.setQuestionAnswerStatus(7);
                    }

                }
            });
        }
        mLinearLayout.addView(loopView);
    }


    /**
     * 显示选项
     *
     * @param id            id
     * @param standard      bean
     */
    private void addScoreView(ScoreStandard standard, int id) {
        // The id passed in is count from render, so the first group's id is 2.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final RadioGroup radioGroup = new RadioGroup(mContext);
        radioGroup.setId(id);
        radioGroup.setLayoutParams(params);
        mLinearLayout.addView(radioGroup);

        //按钮事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag holds the sub-item built for that option: its standard
                // code, option index and score.
                View button = group.findViewById(checkedId);
                MarkRemarkSubItem subItem = (MarkRemarkSubItem) button.getTag();

                List<MarkRemarkSubItem> itemList = mMarkRemarkItemTarget.getItems();
                if (itemList == null) {
                    itemList = new ArrayList<MarkRemarkSubItem>();
                    mMarkRemarkItemTarget.setItems(itemList);
                }
                // Entries are matched by standard code, so choosing another option of the same
                // standard overwrites its entry instead of adding one.
                MarkRemarkSubItem find = find(subItem);
                if (find == null) {
                    find = new MarkRemarkSubItem();
                    itemList.add(find);//改变了引用，create的话，因为内存地址就不是一个了
                }
                // Fields are copied, so the stored entry and the button's tag stay separate
                // objects.
                find.setMarkScore(subItem.getMarkScore());
                find.setMarkIndex(subItem.getMarkIndex());
                find.setStandardCode(subItem.getStandardCode());
                float score = sum(itemList);//小题总已评分数
                mMarkRemarkItemTarget.setScore(score);

                // Status is set only once every standard has an entry; with 3 standards and 2
                // chosen it is left as it was.
                if (mQuestionItemSource.getItems().size() == itemList.size()) {//本题已评满
                    if (mMarkRemarkItemTarget.getScore() == mMaxScore) {
                        mMarkRemarkItemTarget.setQuestionAnswerStatus(5);//设置本题在批阅时是：勾，还是叉
                    } else {
                        mMarkRemarkItemTarget.setQuestionAnswerStatus(7);
                    }
                }

                if (mListener != null)
                    mListener.onScoreStandardItemChange(score, subItem);
            }
        });

        //选中事件
        final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Options sit inside inflated rows rather than directly in the RadioGroup, so
                    // the check is routed through radioGroup.check; this records the checked id
                    // there and fires the group listener above.
                    radioGroup.check(buttonView.getId());
                }
            }
        };

        //文字点击事件（不然文字点击没有效果）
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click area's tag is the option's radio button, set in the loop below.
                RadioButton radioButton = (RadioButton) v.getTag();
                radioButton.setChecked(true);
            }
        };

        //开始添加选项
        List<ScoreStandardItem> items = standard.getMarkItems();
        final String standardCode = standard.getStandardCode();

        // Looks in the source item, not the target; -1 means no option is pre-checked.
        int index = getMarkIndex(standardCode, mMarkRemarkItemSource);//获得用户之前批阅过的标记
        int count = 0;
        for (ScoreStandardItem item : items) {
            RelativeLayout linearLayout = (RelativeLayout) mInflater.inflate(R.layout.slp_te_item_content, radioGroup, false);
            LinearLayout subLayout = (LinearLayout) linearLayout.findViewById(R.id.llyt_item);
            radioGroup.addView(linearLayout);

            RadioButton radioButton = (RadioButton) linearLayout.findViewById(R.id.radiobutton);
            radioButton.setOnCheckedChangeListener(checkListener);
            // Ids follow group id × 10 + option index; group 2, option 3 gives 23. The id must be
            // set before the RIGHT_OF rule below refers to it.
            radioButton.setId(id * 10 + count);

            //富文本
            String scoreStr = floatTrans(item.getScore());
            String scoreString = String.format(mContext.getResources().getString(R.string.slp_te_score_score), scoreStr) + item.getRemark();
            // The context passed to the constructor must be a FragmentActivity, or this cast
            // throws.
            View view = QuestionUtils.getMediaRichView((FragmentActivity) mContext, scoreString, R.dimen.slp_common_main_ts, R.color.slp_color_333333);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.RIGHT_OF, radioButton.getId());
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp5);
            textParams.setMargins(0, padding, 0, padding);
            // Inserted at child position 1 of the row's inner layout.
            subLayout.addView(view, 1, textParams);

            View clickView = linearLayout.findViewById(R.id.tv_click);
            clickView.setTag(radioButton);
            clickView.setOnClickListener(clickListener);

            //按钮点击
            MarkRemarkSubItem subItem = new MarkRemarkSubItem();
            subItem.setStandardCode(standardCode);
            subItem.setMarkIndex(count);
            subItem.setMarkScore(item.getScore());
            radioButton.setTag(subItem);//点击事件的回调数据
            if (mCheckDrawableId > 0) {
                radioButton.setButtonDrawable(mCheckDrawableId);
            }
            switch (mCurrentChoiceMode) {
                case CHOICE_MODE_INVISABLE:
                    radioButton.setVisibility(GONE);
                    clickView.setClickable(false);
                    break;
                case CHOICE_MODE_EDIT:
                    break;
                case CHOICE_MODE_DISPLAY:
                    clickView.setClickable(false);
                    break;
            }
            count++;
            // count was already incremented, so count - 1 is this option's index. Checking it
            // fires the group listener while the view is still being built, which writes the entry
            // into the target and calls mListener.
            if (count - 1 == index) {
                radioButton.setChecked(true);//标记之前批阅过的状态（不同用户在不同环境重新进入时，显示）
            }

        }
    }

    /**
     * 查询是否被评阅过（未被评阅过返回null）
     */
    private MarkRemarkSubItem find(MarkRemarkSubItem subItem) {
        // Callers must ensure the list is not null; every stored sub-item needs a non-null
        // standard code, because equals is called on it.
        List<MarkRemarkSubItem> subItems = mMarkRemarkItemTarget.getItems();
        for (MarkRemarkSubItem markRemarkSubItem : subItems) {
            if (markRemarkSubItem.getStandardCode().equals(subItem.getStandardCode())) {
                return markRemarkSubItem;
            }
        }
        return null;
    }

    /**
     * 获取用户之前批阅过的标记（-1 说明就 没批阅过）
     */
    private int getMarkIndex(String standardCode, MarkRemarkItem markRemarkItem) {
        // When several sub-items share the code, the last one's index wins.
        int markIndex = -1;
        if (markRemarkItem != null) {
            List<MarkRemarkSubItem> subItems = markRemarkItem.getItems();
            if (subItems != null) {
                for (MarkRemarkSubItem subItem : subItems) {
                    if (subItem != null) {
                        if (standardCode.equals(subItem.getStandardCode())) {
                            markIndex = subItem.getMarkIndex();
                        }
                    }
                }
            }
        }
        return markIndex;
    }

    /**
     * 横线
     */
    private void addLine() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView line = new TextView(mContext);
        line.setLayoutParams(params);
        // An empty TextView whose background drawable draws the divider.
        line.setBackgroundResource(R.drawable.slp_te_shape_line);
        mLinearLayout.addView(line);
    }

    /**
     * 返回批阅结果
     */
    public MarkRemarkItem getMarkRemarkItem() {
        // Null until render is called; after that it is the item passed in, or the new one created
        // for an unmarked question.
        return mMarkRemarkItemTarget;
    }

    /**
     * 设置MarkRemarkItem change的回调
     */
    public void setOnItemChangeListener(OnItemChangeListener l) {
        mListener = l;
    }

    /**
     * 求总分数
     */
    private float sum(List<MarkRemarkSubItem> itemList) {
        // An empty list gives 0.
        float sum = 0;
        for (MarkRemarkSubItem subItem : itemList) {
            sum += subItem.getMarkScore();
        }
        return sum;
    }

    /**
     * 将分数转成对应项（如果标准分数为1则选项中也为1）
     */
    private String floatTrans(float score) {
        float result = 0;
        // Math.round gives the nearest whole number: 2.0 rounds to 2 with difference 0, giving
        // "2"; 2.5 rounds to 3, so the float text "2.5" is kept.
        result = Math.round(score);//四舍五入
        String resultStr;
        if (result - score == 0) {
            resultStr = String.valueOf((int) score);//去掉后面无用的零
        } else {
            resultStr = String.valueOf(score);
        }
        return resultStr;
    }

    /**
     * 渲染选中状态
     */
    public void setChoiceDrawable(int drawableId) {
        // Only buttons created by later render calls use this drawable; buttons already shown keep
        // theirs.
        mCheckDrawableId = drawableId;
    }

}
