/*
 * Shows a scrolling answer sheet built from arbitrary section objects, one title line and one grid
 * of numbered cells per section. setData stores the sections and a map of QuestionCardInfo keyed
 * by question id, numbers every identity across all sections, and then rebuilds the views with
 * notifyDataSetChanged. Title, identity and status fields are read by reflection, either by field
 * name or through a BindView annotation. Each cell's raw status string is turned into a status int
 * through statusMapping, and that int selects the background and text color. The status int is
 * also stored on the cell as an ItemDataHolder, which setItemVisibilityForStatus later uses to
 * filter cells. The mapping setters must be called before the rebuild, and refresItemLayout only
 * works once the view has a width.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.gson.Gson;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.teacher.exam.R;
import com.wefika.flowlayout.FlowLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetResultView extends ScrollView {
    /**
     * Sections currently shown. Each element is read only through getValue, so any class with
     * matching field names or BindView annotations works.
     */
    private List<?> mData;
    /**
     * Keys are question identities, and for split questions also "identity_index" sub-keys.
     * notifyDataSetChanged calls get on it without a null check, so it must not be null when any
     * section has identities.
     */
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap = new HashMap<>();
    /**
     * Read only in notifyDataSetChanged. When bgMapping also has an entry for the same status,
     * that drawable is applied afterwards and replaces this color.
     */
    private Map<Integer, Integer> bgColorMapping;
    /**
     * Maps a status int to the raw status strings that select it. getStatus returns the first key,
     * in iteration order, whose list contains the string, so a string listed under two keys
     * resolves to the earlier one.
     */
    private Map<Integer, List<String>> statusMapping;

    private int mIntervalTop;
    private int mIntervalBottom;
    private Map<Integer, Integer> bgMapping;
    private OnItemClickWithExtDataListener onItemClickWithExtDataListener;

    /**
     * With the default statusMapping, a raw status of "1", "2" or "4" resolves to the constant
     * with the same value.
     */
    public static final int STATUS_ORI = 1;
    public static final int STATUS_SECOND = 2;
    public static final int STATUS_FINAL = 4;

    /**
     * mFrom is compared against these two values to choose where a sub-question cell's raw status
     * comes from.
     */
    public static final String FROM_EXAM_OVERVIEW = "FROM_EXAM_OVERVIEW";
    public static final String FROM_EXAM_RESULT = "FROM_EXAM_OVER";

    private Map<Integer, Integer> textColorMapping;
    private LinearLayout mContainerLayout;


    private String mCategoryAppendString;
    private int mTitleTextSize;
    private int mTitleTextColor;
    private int mCellSize;
    private int mTextviewTextSize;
    private int mTextMarginLeft;
    private int mTextMarginTop;
    private int mTextMarginRight;
    private int mTextMarginBottom;
    private boolean mHideTitleWhenTextEmpty;

    /**
     * Cell height is cell width times this value in refresItemLayout. For example, a width of 100
     * px gives a height of 59 px.
     */
    private float mItemScale = 0.59f; //控制 item 宽高

    /**
     * Divisor used by refresItemLayout. A value of 0 or less makes refresItemLayout do nothing.
     */
    private int mColumnSize = 5; //列数

    /**
     * These keys are matched by getValue against a declared field name or a BindView value.
     */
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_IDS = "question_identities";
    public static final String FIELD_TEXTS = "itemText";
    public static final String FIELD_STATUS = "question_status";
    /**
     * The full section list passed to setData, used only to build the consecutive numbering in
     * generalQuestionNumber.
     */
    private List<?> mAllDataJustForNums;
    /**
     * When false, sub-questions of split questions are kept only if their questionType is 20 or
     * 25.
     */
    private boolean mIsMarked;

    /**
     * The empty default matches neither FROM_ constant, so sub-question cells get a null raw
     * status and resolve to the default status 1.
     */
    private String mFrom = "";

    public AnswerSheetResultView(Context context) {
        this(context, null);
    }

    public AnswerSheetResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSheetResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor. It adds the single child that ScrollView allows, so a second
     * call would try to add another child, which ScrollView rejects.
     */
    public void init() {
        statusMapping = new LinkedHashMap<>();
        statusMapping.put(STATUS_ORI, Collections.singletonList(String.valueOf(STATUS_ORI)));
        statusMapping.put(STATUS_SECOND, Collections.singletonList(String.valueOf(STATUS_SECOND)));
        statusMapping.put(STATUS_FINAL, Collections.singletonList(String.valueOf(STATUS_FINAL)));


        bgMapping = new LinkedHashMap<>();
        bgMapping.put(STATUS_ORI, R.drawable.slp_te_status_ori);
        bgMapping.put(STATUS_SECOND, R.drawable.slp_te_status_second);
        bgMapping.put(STATUS_FINAL, R.drawable.slp_te_status_final);

        textColorMapping = new LinkedHashMap<>();
        textColorMapping.put(STATUS_ORI, getContext().getResources().getColor(R.color.slp_asr_text_status_ori));
        textColorMapping.put(STATUS_SECOND, getContext().getResources().getColor(R.color.slp_asr_text_status_second));
        textColorMapping.put(STATUS_FINAL, getContext().getResources().getColor(R.color.slp_asr_text_status_final));

        // Holds pairs of children, each title TextView immediately followed by its FlowLayout.
        // setItemVisibilityForStatus depends on that adjacency.
        mContainerLayout = new LinearLayout(getContext());
        mContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainerLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mContainerLayout);

        // Dimensions are truncated to whole pixels.
        mIntervalTop = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_interval_top);
        mIntervalBottom = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_interval_bottom);
        mTitleTextSize = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_title_size);
        mTitleTextColor = getContext().getResources().getColor(R.color.slp_asr_title_text_corlor);
        mTextviewTextSize = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_text_size);
        mTextMarginLeft = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_text_margin_left);
        mTextMarginTop = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_text_margin_top);
        mTextMarginRight = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_text_margin_right);
        mTextMarginBottom = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_text_margin_bottom);
        mCellSize = (int) getContext().getResources().getDimension(R.dimen.slp_asrv_cell_size);
        mHideTitleWhenTextEmpty = true;
    }

    /**
     * A null argument is ignored, so the previous mapping stays in effect.
     */
    public void setStatusMapping(Map<Integer, List<String>> statusMapping) {
        if (statusMapping != null)
            this.statusMapping = statusMapping;
    }

    public void setBgMapping(Map<Integer, Integer> bgMapping) {
        if (bgMapping != null)
            this.bgMapping = bgMapping;
    }

    public void setTextColorMapping(Map<Integer, Integer> textColorMapping) {
        if (textColorMapping != null)
            this.textColorMapping = textColorMapping;
    }

    /**
     * Order matters here: numbering uses allData, then the mapping is replaced, and only then are
     * the views rebuilt. A null statusMapping keeps the current one.
     */
    public void setData(List<?> allData, List<?> data, Map<Integer, List<String>> statusMapping, HashMap<String, QuestionCardInfo> questionVirtualPositionMap, boolean isMarked, String from) {
        this.mData = data;
        this.mQuestionVirtualPositionMap = questionVirtualPositionMap;
        this.mIsMarked = isMarked;
        this.mFrom = from;

        generalQuestionNumber(allData);
        setStatusMapping(statusMapping);
        notifyDataSetChanged();
    }

    public void setIntervalBottom(int intervalBottom) {
        this.mIntervalBottom = intervalBottom;
    }

    public void setIntervalTop(int intervalTop) {
        this.mIntervalTop = intervalTop;
    }

    public void setTextMarginTop(int textMarginTop) {
        this.mTextMarginTop = textMarginTop;
    }

    public void setTextMarginBottom(int textMarginBottom) {
        this.mTextMarginBottom = textMarginBottom;
    }

    private Map<String, String> extDataMap;
    private Map<String, String> extDataReverseMap;

    /**
     * Gives each identity a 1-based number in section order, plus a reverse map from number to
     * identity. For example, sections [a,b] and [c] give a=1, b=2, c=3. A repeated identity takes
     * its later number in extDataMap, while both numbers stay in the reverse map. A null allData
     * clears mAllDataJustForNums and leaves the previous maps as they were.
     */
    private void generalQuestionNumber(List<?> allData) {
        this.mAllDataJustForNums = allData;
        if (allData == null) {
            return;
        }
        extDataMap = new LinkedHashMap<>();
        extDataReverseMap = new LinkedHashMap<>();
        int cnt = 1;
        for (int i = 0; i < mAllDataJustForNums.size(); i++) {
            Object dataRawItem = mAllDataJustForNums.get(i);
            List<String> identities = (List<String>) getValue(dataRawItem, FIELD_IDS);
            if (identities != null) {
                for (String identity : identities) {
                    extDataMap.put(identity, cnt + "");
                    extDataReverseMap.put(cnt + "", identity);
                    cnt++;
                }
            }
        }
    }

    public void setColumnSize(int columnSize) {
        this.mColumnSize = columnSize;
    }

    public void setItemScale(float itemScale) {
        mItemScale = itemScale;
    }

    public List<?> getData() {
        return mData;
    }

    public List<?> getAllData() {
        return mAllDataJustForNums;
    }

    /**
     * Number of sections. It is 0 before setData or when data is null.
     */
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * 根据 status ，设置 item 的显示
     *
     * @param visibility see {@link View#setVisibility(int)}
     * @param status     see {@link #STATUS_ORI}, see {@link #STATUS_SECOND},see {@link #STATUS_FINAL}
     */
    public void setItemVisibilityForStatus(int visibility, int status) {
        // Shows or hides every cell whose holder has the given status, then hides each section's
        // title and grid when none of its held cells is still visible. Cells without a holder are
        // never changed and never keep a title visible.
        if (mContainerLayout != null) {
            for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
                View view = mContainerLayout.getChildAt(i);
                if (view instanceof FlowLayout) {
                    FlowLayout container = (FlowLayout) view;
                    int childrenCount = container.getChildCount();
                    // Starting from mHideTitleWhenTextEmpty means that when hiding is off, every
                    // title and grid is set back to VISIBLE.
                    boolean hideTitle = mHideTitleWhenTextEmpty;
                    for (int j = 0; j < childrenCount; j++) {
                        View tv = container.getChildAt(j);
                        if (tv.getTag(R.id.slp_tag_answer_sheet_holder) != null && tv.getTag(R.id.slp_tag_answer_sheet_holder) instanceof ItemDataHolder) {
                            if (status == ((ItemDataHolder) tv.getTag(R.id.slp_tag_answer_sheet_holder)).status) {
                                tv.setVisibility(visibility);
                            }
                            // Checked after the change above, so this reflects the cell's new
                            // visibility.
                            if (tv.getVisibility() != GONE) {
                                hideTitle = false;
                            }
                        }
                    }

                    // The title is the sibling just before the grid, because notifyDataSetChanged
                    // adds the title first. A section with no cells has no grid, so its title is
                    // never touched here.
                    if (i - 1 >= 0 && mContainerLayout.getChildAt(i - 1) instanceof TextView) {
                        if (hideTitle) {
                            mContainerLayout.getChildAt(i - 1).setVisibility(GONE);
                            view.setVisibility(GONE);
                        } else {
                            mContainerLayout.getChildAt(i - 1).setVisibility(VISIBLE);
                            view.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断 item 是否全部为隐藏状态
     */
    public boolean isItemsAllGone() {
        // Also returns true when there is no grid at all. The break leaves only the inner loop,
        // but the result cannot become true again.
        boolean isAllTagGone = true;
        for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
            View view = mContainerLayout.getChildAt(i);
            if (view instanceof FlowLayout) {
                FlowLayout container = (FlowLayout) view;
                int childrenCount = container.getChildCount();
                for (int j = 0; j < childrenCount; j++) {
                    View tv = container.getChildAt(j);
                    if (tv.getVisibility() != GONE) {
                        isAllTagGone = false;
                        break;
                    }
                }
            }
        }
        return isAllTagGone;
    }

    /**
     * 列表标题下 item 无数据时，是否需要隐藏标题，默认会被隐藏
     */
    public void setHideTitleWhenTextEmpty(boolean mHideTitleWhenTextEmpty) {
        this.mHideTitleWhenTextEmpty = mHideTitleWhenTextEmpty;
    }

    /**
     * Resizes cells to fill mColumnSize columns. For example, a width of 720 with no padding,
     * margins of 10+10 and 5 columns gives (720-100)/5 = 124 px wide and (int)(124*0.59) = 73 px
     * high. A computed size of 0 or less leaves the cells at mCellSize.
     */
    public void refresItemLayout() {
        //处理 item 的布局
        //1.获取 item 的 margin 即，mTextMarginLeft+mTextMarginRight ；2.计算可用的宽：（控件的宽度(减去左右 padding)-总的 margin 值） / 列数；3. 确定 item 的宽高 ；4.更新 item 布局参数
        //getWidth() 在 init() 中调用时返回 zero
        if (mColumnSize <= 0 || getWidth() <= 0)
            return;
        if (mContainerLayout.getChildCount() > 0) {
            for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
                View view = mContainerLayout.getChildAt(i);
                if (view instanceof FlowLayout) {
                    FlowLayout container = (FlowLayout) view;
                    int childCount = container.getChildCount();
                    for (int k = 0; k < childCount; k++) {
                        View tv = container.getChildAt(k);
                        FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) tv.getLayoutParams();
                        int size = (getWidth() - getPaddingLeft() - getPaddingRight() - (mTextMarginLeft + mTextMarginRight) * mColumnSize) / mColumnSize;
                        if (size > 0) {
                            lp.width = size;
                            lp.height = (int) (lp.width * mItemScale);
                            //更新布局参数
                            tv.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Discards all views and rebuilds them. For each section it adds a title, collects the cards
     * to show, and adds a grid only when at least one card exists.
     */
    public final void notifyDataSetChanged() {
        mContainerLayout.removeAllViews();
        for (int i = 0; i < getCount(); i++) {
            Object dataRawItem = mData.get(i);
            List<String> identities = (List<String>) getValue(dataRawItem, FIELD_IDS);
            List<String> statuses = (List<String>) getValue(dataRawItem, FIELD_STATUS);
            TextView tvTitle = new TextView(getContext());
            LinearLayout.LayoutParams titleLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvTitle.setLayoutParams(titleLl);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            tvTitle.setTextColor(mTitleTextColor);
            mContainerLayout.addView(tvTitle);

            final FlowLayout container = new FlowLayout(getContext());
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, mIntervalTop, 0, mIntervalBottom);
            container.setLayoutParams(ll);
            // Maps each identity in this section to its raw status, so a card's status can be
            // found by questionId.
            Map<String, String> statusMap = new HashMap<>();
            List<QuestionCardInfo> dataList = new ArrayList<>();
            if (identities != null && identities.size() > 0) {
                for (int j = 0; j < identities.size(); j++) {
                    String questionId = identities.get(j);
                    // Statuses are matched to identities by index. A missing entry becomes "",
                    // which no default mapping contains.
                    String statusTmp = statuses != null && j < statuses.size() ? statuses.get(j) : "";
                    statusMap.put(questionId, statusTmp);
                    // An identity with no entry in the map produces no cell at all.
                    QuestionCardInfo questionCardInfo = mQuestionVirtualPositionMap.get(questionId);
                    if (questionCardInfo != null) {
                        // A split question is shown as its sub-questions, looked up under keys
                        // identity_0 to identity_(subQuestionCount-1). Missing keys are skipped
                        // silently.
                        if (questionCardInfo.isSingleQuestionNumRule) {
                            int hideCount = 0;
                            for (int l = 0; l < questionCardInfo.subQuestionCount; l++) {
                                QuestionCardInfo subQuestionInfo = mQuestionVirtualPositionMap.get(questionId + "_" + l);
                                if (subQuestionInfo != null) {
                                    // 未批改时只保留题型 20 / 25 的小题，其余计入隐藏数
                                    if (!mIsMarked && subQuestionInfo.questionType != 20 && subQuestionInfo.questionType != 25) {
                                        hideCount++;
                                    } else {
                                        // This closes gaps left by hidden sub-questions. For
                                        // example, with positions 0, 1, 2 and position 1 hidden,
                                        // the third gets 2-1 = 1. It writes into the shared
                                        // QuestionCardInfo held in the map.
                                        subQuestionInfo.subQuestionPositionWithoutHidden = subQuestionInfo.subQuestionPosition - hideCount;
                                        dataList.add(subQuestionInfo);
                                    }
                                }
                            }
                        } else {
                            dataList.add(questionCardInfo);
                        }
                    }
                }
            }

            String titleText = (String) getValue(dataRawItem, FIELD_TITLE);
            if (mCategoryAppendString != null) {
                // With an append format, the title's HTML is turned into plain text and the card
                // count is added. For example, the format "(%d)" with 3 cards gives "Title(3)".
                titleText = Html.fromHtml(titleText != null ? titleText : "") + String.format(mCategoryAppendString, dataList.size());
            }
            if (titleText != null) {
                titleText = titleText.replaceAll("\\n", "");
            }
            tvTitle.setText(titleText != null ? titleText : "");
            // An empty section keeps only its title view, hidden or not, and gets no grid.
            if (dataList.size() == 0) {
                if (mHideTitleWhenTextEmpty) {
                    tvTitle.setVisibility(GONE);
                }
                continue;
            }

            // If building any cell fails, this section's grid is not added while its title stays,
            // and all of mData is logged as JSON.
            try {
                for (int m = 0; m < dataList.size(); m++) {
                    final QuestionCardInfo questionCardInfo = dataList.get(m);
                    TextView tv = new TextView(getContext());
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(mCellSize, mCellSize);
                    lp.setMargins(mTextMarginLeft, mTextMarginTop, mTextMarginRight, mTextMarginBottom);
                    tv.setLayoutParams(lp);
                    //处理其他拓展属性，拓展属性就是字体大小颜色等
                    tv.setText(questionCardInfo == null ? "" : questionCardInfo.virtualPosition + "");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextviewTextSize);
                    tv.setTag(R.id.slp_tag_question_card_info, questionCardInfo);
                    // These copies are captured by the click listener: the section index in mData
                    // and the index among the cells actually shown.
                    final int finalM = m;
                    final int finalI = i;
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionCardInfo questionCardInfo = (QuestionCardInfo) v.getTag(R.id.slp_tag_question_card_info);
                            if (onItemClickWithExtDataListener != null) {
                                onItemClickWithExtDataListener.onClick(AnswerSheetResultView.this, finalI, finalM, questionCardInfo);
                            }
                        }
                    });
                    tv.setGravity(Gravity.CENTER);
                    // A status is resolved only when the section has a status list and STATUS_ORI
                    // is mapped. Otherwise the cell gets no holder and keeps its default look.
                    if (statuses != null && statusMapping != null && statusMapping.get(STATUS_ORI) != null) {
                        String qid = null;
                        // A whole question uses its own section status. A sub-question takes its
                        // status from a source chosen by mFrom.
                        if (!questionCardInfo.isSubQuestion) {
                            qid = statusMap.get(questionCardInfo.questionId);
                        } else {
                            if (FROM_EXAM_OVERVIEW.equals(mFrom)) {
                                // On the overview, the sub-question's own mark state is preferred,
                                // falling back to the section status stored under the card's
                                // questionId.
                                qid = TextUtils.isEmpty(questionCardInfo.allStudyAnswerMarkState) ? statusMap.get(questionCardInfo.questionId) : questionCardInfo.allStudyAnswerMarkState;
                            } else if (FROM_EXAM_RESULT.equals(mFrom)) {
                                // On the result screen, the numeric answer state is turned into a
                                // string so it can be matched against the mapping's strings.
                                qid = String.valueOf(questionCardInfo.questionAnswerState);
                            }
                        }

                        ItemDataHolder itemDataHolder = new ItemDataHolder();
                        // A null or unmatched raw status falls back to 1, which is STATUS_ORI.
                        itemDataHolder.status = getStatus(qid, 1);
                        tv.setTag(R.id.slp_tag_answer_sheet_holder, itemDataHolder);
                        if (bgColorMapping != null && bgColorMapping.get(itemDataHolder.status) != null) {
                            tv.setBackgroundColor(bgColorMapping.get(itemDataHolder.status));
                        }
                        // Applied after the background color, so a drawable for the same status
                        // replaces it.
                        if (bgMapping != null && bgMapping.get(itemDataHolder.status) != null) {
                            tv.setBackgroundResource(bgMapping.get(itemDataHolder.status));
                        }
                        if (textColorMapping != null && textColorMapping.get(itemDataHolder.status) != null) {
                            tv.setTextColor(textColorMapping.get(itemDataHolder.status));
                        }
                    }
                    container.addView(tv);
                }
                mContainerLayout.addView(container);
            } catch (Exception e) {
                e.printStackTrace();
                //说明无法创建出所有的 item
                Gson gson = new Gson();
                LogUtil.e(getClass().getSimpleName(), "AnswerSheetResultView 创建失败，请检查如下传入的构造数据是否正确\n" + gson.toJson(mData));
            }
        }
    }

    /**
     * Linear scan over statusMapping. With the default mapping, "4" returns 4, while "3" or null
     * returns def.
     */
    private int getStatus(String ques, int def) {
        if (statusMapping != null && !statusMapping.isEmpty()) {
            for (Integer existStatus : statusMapping.keySet()) {
                List<String> statusList = statusMapping.get(existStatus);
                if (statusList != null) {
                    if (statusList.contains(ques)) {
                        return existStatus;
                    }
                }
            }
        }
        return def;
    }

    /**
     * Limits ItemDataHolder.status to the three status constants at compile time.
     */
    @IntDef(value = {STATUS_ORI, STATUS_SECOND, STATUS_FINAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    @StringDef(value = {FIELD_TITLE, FIELD_IDS, FIELD_TEXTS, FIELD_STATUS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BindText {
    }

    /**
     * Kept at runtime so getValue can read it by reflection. It lets a field with a different name
     * answer to one of the FIELD_ keys.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface BindView {
        @BindText
        String value();
    }

    /**
     * Stored as a cell tag to remember the status resolved for that cell.
     */
    public class ItemDataHolder {
        @Status
        int status;
    }

    public void setTextMarginLeft(int textMarginLeft) {
        this.mTextMarginLeft = textMarginLeft;
    }

    public void setTextMarginRight(int textMarginRight) {
        this.mTextMarginRight = textMarginRight;
    }

    public void setOnItemClickWithExtDataListener(OnItemClickWithExtDataListener onItemClickWithExtDataListener) {
        this.onItemClickWithExtDataListener = onItemClickWithExtDataListener;
    }

    /**
     * position is the section index in the data. childPosition is the index among the cells shown
     * in that section, after hidden sub-questions are left out.
     */
    public interface OnItemClickWithExtDataListener {
        void onClick(AnswerSheetResultView parent, int position, int childPosition, QuestionCardInfo questionCardInfo);
    }

    /**
     * Used as a String.format pattern, with the section's cell count as its single argument.
     */
    public void setCategoryAppendString(String categoryAppendString) {
        mCategoryAppendString = categoryAppendString;
    }

    /**
     * Looks only at fields declared by the item's own class, in declaration order. The first field
     * whose name or BindView value equals the key wins. The result is null when nothing matches or
     * access fails.
     */
    private Object getValue(Object dataRawItem, String identity) {
        if (dataRawItem == null)
            return null;
        Field[] fields = dataRawItem.getClass().getDeclaredFields();
        Object value = null;
        for (Field field : fields) {
            if (identity.equals(field.getName())) {
                field.setAccessible(true);
                try {
                    value = field.get(dataRawItem);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
            if (field.isAnnotationPresent(BindView.class)) {
                BindView bindView = field.getAnnotation(BindView.class);
                String identityPure = bindView.value();
                if (identity.equals(identityPure)) {
                    field.setAccessible(true);
                    try {
                        value = field.get(dataRawItem);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        }
        return value;
    }
}
