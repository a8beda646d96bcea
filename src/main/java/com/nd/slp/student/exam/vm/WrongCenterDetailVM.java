/*
 * Holds the filter state for a wrong-answer list screen and exposes it to data binding. It keeps
 * three option lists (wrong text, question type, time range), the chosen item per filter type in
 * currentItemMap, a knowledge/quota condition, and a date range derived from the chosen time
 * option. afterAttachView fills the question-type and time lists once and selects their leading
 * "all" entries. Item clicks route through onFilterItemClick, and date items also recompute
 * startDate/endDate and relabel the custom option. Confirm closes the filter and asks the fragment
 * to reload from 0, while long-clicks toggle the delete icons on the knowledge and quota chips.
 */
package com.nd.slp.student.exam.vm;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.sdk.binding.base.SlpBaseViewModel;
import com.nd.slp.exam.base.bean.FilterConditions;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.WrongCenterDetailFragment;
import com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WrongCenterDetailVM extends SlpBaseViewModel<WrongCenterDetailFragment> {
    public String currentCourse = null;
    public final ObservableField<Integer> total = new ObservableField<>(0);
    /**
     * Binding variable ids handed to the layout, one for each list item and one for this view
     * model.
     */
    public int flowItemBRId = BR.model;
    public int viewModelBRId = BR.viewModel;
    public final ObservableList<CommonCodeItemWrapBean> wrongTexts = new ObservableArrayList<>();
    public final ObservableList<CommonCodeItemWrapBean> questionTypes = new ObservableArrayList<>();
    public final ObservableList<CommonCodeItemWrapBean> timeTypes = new ObservableArrayList<>();
    /**
     * Keyed by filter type, it holds the item currently chosen in that category; the getters below
     * read codes from it.
     */
    public final ObservableArrayMap<Integer, CommonCodeItemWrapBean> currentItemMap = new ObservableArrayMap<>();
    public final ObservableField<FilterConditions> conditions = new ObservableField<>(new FilterConditions());
    public final ObservableBoolean showDeleteKnowledgeIcon = new ObservableBoolean();
    public final ObservableBoolean showDeleteQuotaIcon = new ObservableBoolean();
    /**
     * Set on the first afterAttachView so the option lists are built only once per instance.
     */
    private boolean isInitafterAttachView;
    /**
     * Both dates use yyyy-MM-dd; null means that end of the range is open.
     */
    public final ObservableField<String> startDate = new ObservableField<>();
    public final ObservableField<String> endDate = new ObservableField<>();
    private static final int FILTER_TYPE_QUESTION_CATEGORY = 1;
    private static final int FILTER_TYPE_DATE_CATEGORY = 2;
    public static final int FILTER_TYPE_WRONG_TEXT = 3;

    @Override
    protected void afterAttachView() {
        // Without this guard, attaching the view again would append a second copy of every option
        // to the lists.
        if (isInitafterAttachView) {
            return;
        } else {
            isInitafterAttachView = true;
        }
        CommonCodeItemWrapBean item;
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_all));
        // A null code marks "all", so getCurrentQuestionType returns null when no question type is
        // filtered.
        item.setCode(null);
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        currentItemMap.put(FILTER_TYPE_QUESTION_CATEGORY, item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_single_choice));
        item.setCode(String.valueOf(10));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_multiple_choice));
        item.setCode(String.valueOf(15));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_judgment));
        item.setCode(String.valueOf(30));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_completion));
        item.setCode(String.valueOf(20));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_subjectivity));
        item.setCode(String.valueOf(25));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_complex));
        item.setCode(String.valueOf(50));
        item.setType(FILTER_TYPE_QUESTION_CATEGORY);
        questionTypes.add(item);
        // Starts with an empty knowledge condition, which also hides both delete icons.
        setKnowledge(new FilterConditions.KnowledgeCondition());
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_all));
        // The date handler picks its behaviour by list position, not by these codes, so the order
        // of the following adds must stay as it is.
        item.setCode("TYPE_ALL");
        item.setType(FILTER_TYPE_DATE_CATEGORY);
        timeTypes.add(item);
        currentItemMap.put(FILTER_TYPE_DATE_CATEGORY, item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_7_days));
        item.setCode("TYPE_7DAYS");
        item.setType(FILTER_TYPE_DATE_CATEGORY);
        timeTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_30_days));
        item.setCode("TYPE_30DAYS");
        item.setType(FILTER_TYPE_DATE_CATEGORY);
        timeTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_90_days));
        item.setCode("TYPE_90DAYS");
        item.setType(FILTER_TYPE_DATE_CATEGORY);
        timeTypes.add(item);
        item = new CommonCodeItemWrapBean();
        item.setName(getView().getString(R.string.slp_exam_wrong_center_custom_days));
        item.setCode("TYPE_CUSTOM");
        item.setType(FILTER_TYPE_DATE_CATEGORY);
        timeTypes.add(item);
    }

    /**
     * Returns null both when nothing is chosen and when the "all" item, whose code is null, is
     * chosen.
     */
    public String getCurrentQuestionType() {
        CommonCodeItemWrapBean item = currentItemMap.get(FILTER_TYPE_QUESTION_CATEGORY);
        return item == null ? null : item.getCode();
    }

    public String getCurrentWrongText() {
        // Reads the wrong-text choice the same way, keyed by FILTER_TYPE_WRONG_TEXT.
        CommonCodeItemWrapBean item = currentItemMap.get(FILTER_TYPE_WRONG_TEXT);
        return item == null ? null : item.getCode();
    }

    /**
     * Resets each category by simulating a click on its first option; for the time list this
     * clears both dates and restores the custom label.
     */
    public void onClickFilterReset() {
        if (wrongTexts.size() > 0) {
            onFilterItemClick(wrongTexts.get(0));
        }
        if (questionTypes.size() > 0) {
            onFilterItemClick(questionTypes.get(0));
        }
        setKnowledge(new FilterConditions.KnowledgeCondition());
        if (timeTypes.size() > 0) {
            onFilterItemClick(timeTypes.get(0));
        }
    }

    /**
     * Closes the filter panel first, then reloads the list from 0 with the current selections.
     */
    public void onClickFilterConfirm() {
        getView().onClickFilterCancel();
        getView().loadData(0);
    }

    /**
     * Date items need their range computed, so they take a separate path; any other type is stored
     * directly under its own type key.
     */
    public void onFilterItemClick(CommonCodeItemWrapBean item) {
        if (item.getType() == FILTER_TYPE_DATE_CATEGORY) {
            onDateFilterSelected(item);
        } else {
            currentItemMap.put(item.getType(), item);
        }
    }

    private void onDateFilterSelected(CommonCodeItemWrapBean item) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // The position in timeTypes decides the range: 0 clears both dates, 1–3 set a start date
        // 7, 30 or 90 days back, and 4 defers to the view. An item not in the list gives -1, which
        // matches no branch, so only the relabel step below runs.
        int index = timeTypes.indexOf(item);
        if (index == 0) {
            startDate.set(null);
            endDate.set(null);
            currentItemMap.put(item.getType(), item);
        } else if (index == 1) {
            Calendar c = Calendar.getInstance();
            // For example, picking the second option sets startDate to the day seven days before
            // today and leaves endDate null, so the range runs up to now.
            c.add(Calendar.DAY_OF_YEAR, -7);
            startDate.set(f.format(c.getTimeInMillis()));
            endDate.set(null);
            currentItemMap.put(item.getType(), item);
        } else if (index == 2) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -30);
            startDate.set(f.format(c.getTimeInMillis()));
            endDate.set(null);
            currentItemMap.put(item.getType(), item);
        } else if (index == 3) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -90);
            startDate.set(f.format(c.getTimeInMillis()));
            endDate.set(null);
            currentItemMap.put(item.getType(), item);
        } else if (index == 4) {
            // The custom option is not stored here; the view handles the date picking, and the
            // selection still points at the previous item until the view updates it.
            getView().onCustomDateClick();
        }
        // Runs after every branch so the custom label always matches the current selection.
        updateCustomDateStr();
    }

    public void updateCustomDateStr() {
        CommonCodeItemWrapBean item = currentItemMap.get(FILTER_TYPE_DATE_CATEGORY);
        // The custom option shows the actual range only when it is the selected item and both
        // dates are set; otherwise its default name is restored.
        if (timeTypes.size() > 4 && item == timeTypes.get(4) && startDate.get() != null && endDate.get() != null) {
            timeTypes.get(4).setName(String.format(getView().getString(R.string.slp_wrong_center_date_str), startDate.get(), endDate.get()));
        } else {
            timeTypes.get(4).setName(getView().getString(R.string.slp_exam_wrong_center_custom_days));
        }
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Fills the total count into the localized format string.
     */
    public String getTotalLabel(int total) {
        return String.format(getView().getString(R.string.slp_exam_wrong_center_question_total), total);
    }


    /**
     * Scales by screen density and truncates, e.g. 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    public int dpToPix(int dp) {
        return (int) (dp * getView().getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the localized "all" text when no knowledge name is set.
     */
    public String showKnowledgeName(ObservableField<FilterConditions> conditions) {
        return TextUtils.isEmpty(conditions.get().getKnowledge().getKnowledgeName()) ? getView().getString(R.string.slp_exam_wrong_center_all) : conditions.get().getKnowledge().getKnowledgeName();
    }

    /**
     * Stores the condition and notifies bindings. An empty knowledge code hides both delete icons.
     * A knowledge code with an empty quota code hides only the quota icon. Otherwise both icons
     * keep their current state.
     */
    public void setKnowledge(FilterConditions.KnowledgeCondition knowledge) {
        conditions.get().setKnowledge(knowledge);
        conditions.notifyChange();

        if (TextUtils.isEmpty(knowledge.getKnowledgeCode())) {
            showDeleteKnowledgeIcon.set(false);
            showDeleteQuotaIcon.set(false);
        } else {
            if (TextUtils.isEmpty(knowledge.getQuotaCode())) {
                showDeleteQuotaIcon.set(false);
            }
        }
    }

    public void onClickFilterKnowledgeDeleteIcon() {
        setKnowledge(new FilterConditions.KnowledgeCondition());
    }

    public boolean isShowKnowledgeQuota(ObservableField<FilterConditions> conditions) {
        // The quota part is shown only when its biz code is non-empty.
        return !TextUtils.isEmpty(conditions.get().getKnowledge().getQuotaBizCode());
    }

    public String getQuotaBizCode(ObservableField<FilterConditions> conditions) {
        // Returns "" rather than null when no biz code is set.
        return TextUtils.isEmpty(conditions.get().getKnowledge().getQuotaBizCode()) ? "" : conditions.get().getKnowledge().getQuotaBizCode();
    }

    /**
     * Clears only the quota fields on the existing condition, keeping the knowledge part; passing
     * it back through setKnowledge then notifies bindings and hides the quota icon.
     */
    public void onClickFilterQuotaDeleteIcon() {
        FilterConditions.KnowledgeCondition k = conditions.get().getKnowledge();
        k.setQuotaCode("");
        k.setQuotaName("");
        k.setQuotaBizCode("");
        setKnowledge(k);
    }

    public void setIsShowDeleteQuotaIcon(boolean isShow) {
        showDeleteQuotaIcon.set(isShow);
    }

    public void setIsShowDeleteKnowledgeIcon(boolean isShow) {
        showDeleteKnowledgeIcon.set(isShow);
    }

    /**
     * A long click hides a visible quota delete icon, or shows it only if a quota code is set.
     * Returning true consumes the long click.
     */
    public boolean onQuotaLongClick() {
        if (showDeleteQuotaIcon.get()) {
            showDeleteQuotaIcon.set(false);
        } else {
            if (!TextUtils.isEmpty(conditions.get().getKnowledge().getQuotaCode())) {
                showDeleteQuotaIcon.set(true);
            }
        }
        conditions.notifyChange();
        return true;
    }

    /**
     * Works like onQuotaLongClick, but checks the knowledge code and controls the knowledge delete
     * icon.
     */
    public boolean onKnowledgeLongClick() {
        if (showDeleteKnowledgeIcon.get()) {
            showDeleteKnowledgeIcon.set(false);
        } else {
            if (!TextUtils.isEmpty(conditions.get().getKnowledge().getKnowledgeCode())) {
                showDeleteKnowledgeIcon.set(true);
            }
        }
        conditions.notifyChange();
        return true;
    }
}
