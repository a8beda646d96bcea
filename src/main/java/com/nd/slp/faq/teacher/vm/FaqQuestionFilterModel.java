/*
 * Keeps the observable filter state for question lists: question status, grade, district area, and
 * which filter dropdown is showing. The question type given at construction sets the status mode.
 * For new_answer, several statuses can be checked and are held in mCheckedStatus; for any other
 * type, one index in mSelectPosition is used and position 0 is the all option. Getters join the
 * selected codes or names with commas, and setters call notifyChange so bound views refresh.
 */
package com.nd.slp.faq.teacher.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.constant.EFaqQuestionType;
import com.nd.slp.faq.teacher.entity.AreaInfo;
import com.nd.slp.faq.teacher.entity.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *Description:问题筛选
 */
public class FaqQuestionFilterModel extends BaseObservable{
    /**
     * Used for string resources and for launching the picture viewer.
     */
    private Context mContext;
    /**
     * The order is fixed at construction, and positions reported by the selection widgets index
     * into this list.
     */
    private final List<QuestionStatus> statuses ;
    /**
     * Read only when the question type is not new_answer.
     */
    private int mSelectPosition ;
    private List<QuestionStatus> mCheckedStatus = new ArrayList<>(); //多选时选中的问题状态

    /**
     * Position 0 is the all-grades entry, placed ahead of the code-table grades unless
     * setFilterGrades replaces the whole list.
     */
    private final List<CommonCodeItemBean> mGrades;
    private int mCheckedGradePosition = 0;
    public String mQuestionType;

    private List<AreaInfo> mCheckedAreas = new ArrayList<>();
    private List<AreaInfo> mAreas = new ArrayList<>();

    private boolean isQuestionStateFilterShowing;
    private boolean isAreaFilterShowing;
    private boolean isGradeFilterShowing;

    public final ObservableField<Integer> itemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);

    /**
     * A non-static inner class: code is the value returned by getSelectStatusCode, and name is the
     * label shown.
     */
    public class QuestionStatus {
        public QuestionStatus(String _code, String _name){
            code = _code;
            name = _name;
        }
        public String code;
        public String name;
    }

    public FaqQuestionFilterModel(Context context, String questionType) {
        mContext = context;
        statuses = new ArrayList<>();
        mQuestionType = questionType;
        // questionType must be non-null. For new_answer the statuses are unresolved, waiting and
        // resolved at positions 0 to 2; otherwise all takes position 0 and the rest shift to 1 to
        // 3.
        if(!questionType.equals(EFaqQuestionType.new_answer.name() + ""))  //新人问题 状态是多选，不需要"全部"选项
            statuses.add(new FaqQuestionFilterModel.QuestionStatus("", mContext.getString(R.string.slp_faq_center_filter_all)));
        statuses.add(new FaqQuestionFilterModel.QuestionStatus("unresolved", mContext.getString(R.string.slp_faq_center_filter_wait_answer)));
        statuses.add(new FaqQuestionFilterModel.QuestionStatus("waiting", mContext.getString(R.string.slp_faq_center_filter_pending)));
        statuses.add(new FaqQuestionFilterModel.QuestionStatus("resolved", mContext.getString(R.string.slp_faq_center_filter_resolved)));
        mSelectPosition = 0;

        mGrades = new ArrayList<>();
        mGrades.add(new CommonCodeItemBean(mContext.getString(R.string.slp_faq_center_all_grade), ""));
        for(CommonCodeItemBean bean : SlpDataStoreFactory.getCodeList(CodeTable.GRADE)){
            // Keeps only grades whose education period is P2 or P3.
            if(bean.getEdu_period().equals("P2") || bean.getEdu_period().equals("P3")){
                mGrades.add(bean);
            }
        }
        mCheckedGradePosition = 0;
    }

    /**
     * Collects the URLs of every sibling attachment and opens the viewer at the clicked one. For
     * example, clicking the second of three attachments opens index 1. It returns quietly if there
     * is no list or the attachment is not in it.
     */
    public void toPhotosView(AttachInfo attachInfo) {
        if (attachInfo == null || attachInfo.getAttachInfos() == null) {
            return;
        }
        int clickedAttachPosition = attachInfo.getAttachInfos().indexOf(attachInfo);
        if (clickedAttachPosition == -1) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < attachInfo.getAttachInfos().size(); i++) {
            urls.add(attachInfo.getAttachInfos().get(i).getUrl());
        }

        AppFactoryUtils.goPictureExplorerActivity(mContext, urls, clickedAttachPosition);
    }

    /**
     * An empty or unmatched code falls back to the first status: all for ordinary types,
     * unresolved for new_answer.
     */
    public QuestionStatus getQuestionStatusByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (FaqQuestionFilterModel.QuestionStatus status : statuses) {
                if (code.equals(status.code)) {
                    return status;
                }
            }
        }
        return statuses.get(0);
    }

    public void setSelectStatus(QuestionStatus status){
        // indexOf relies on equals, which QuestionStatus does not override, so only instances from
        // this model's own list match. Anything else is ignored without a notification.
        int position = statuses.indexOf(status);
        if (position >= 0) {
            mSelectPosition = position;
            notifyChange();
        }
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * In multi-select mode, checked unresolved and resolved give "unresolved,resolved". In single
     * mode it returns the code at mSelectPosition, or an empty string when the index is out of
     * range.
     */
    public String getSelectStatusCode(){
        //新人问题 支持多选问题状态
        if(mQuestionType.equals(EFaqQuestionType.new_answer.name() + "")) {
            if(mCheckedStatus == null || mCheckedStatus.isEmpty()) {
                return "";
            } else {
                StringBuilder sbStatus = new StringBuilder("");
                for(int i = 0; i < mCheckedStatus.size(); i++) {
                    sbStatus.append(mCheckedStatus.get(i).code);
                    if (i != mCheckedStatus.size() - 1) {
                        sbStatus.append(",");
                    }
                }
                return sbStatus.toString();
            }
        } else {
            try {
                if (statuses == null || mSelectPosition >= statuses.size() || mSelectPosition <= -1) {
                    return "";
                } else {
                    return statuses.get(mSelectPosition).code;
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * In multi-select mode, nothing checked falls back to the generic status label. Single mode
     * indexes statuses directly, so mSelectPosition must be in range.
     */
    public String getSelectStatusName(){
        //新人问题 支持多选问题状态
        if(mQuestionType.equals(EFaqQuestionType.new_answer.name() + "")) {
            if(mCheckedStatus == null || mCheckedStatus.isEmpty()) {
                return mContext.getString(R.string.slp_faq_teacher_center_status);
            } else {
                StringBuilder sbStatus = new StringBuilder("");
                for(int i = 0; i < mCheckedStatus.size(); i++) {
                    sbStatus.append(mCheckedStatus.get(i).name);
                    if (i != mCheckedStatus.size() - 1) {
                        sbStatus.append(",");
                    }
                }
                return sbStatus.toString();
            }
        }else {
            return statuses.get(mSelectPosition).name;
        }
    }

    /**
     * In multi-select mode the list is rebuilt from the keys marked true, read as positions into
     * statuses, and position is ignored. For example, {0:true, 1:false, 2:true} gives unresolved
     * and resolved. In single mode spArray is ignored and position is stored.
     */
    public void setSelectQuestionStatus(int position, SparseBooleanArray spArray){
        //新人问题 支持多选问题状态
        if(mQuestionType.equals(EFaqQuestionType.new_answer.name() + "")) {
            mCheckedStatus.clear();
            if (statuses != null) {
                for (int i = 0; i < spArray.size(); i++) {
                    if(spArray.valueAt(i)) {
                        // Keys come from a SparseBooleanArray in ascending order, so the checked
                        // statuses keep list order.
                        mCheckedStatus.add(statuses.get(spArray.keyAt(i)));
                    }
                }
            }
        } else {
            mSelectPosition = position;
        }
        notifyChange();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<FaqQuestionFilterModel.QuestionStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames(){
        List<String> result = new ArrayList<>();
        for(FaqQuestionFilterModel.QuestionStatus s : statuses){
            result.add(s.name);
        }
        return result;
    }

    /**
     * Replaces every entry, including the all-grades one, without notifying and without resetting
     * mCheckedGradePosition.
     */
    public void setFilterGrades(List<CommonCodeItemBean> grades){
        mGrades.clear();
        mGrades.addAll(grades);
    }

    public List<CommonCodeItemBean> getFilterGrades(){
        return mGrades;
    }

    public List<String> getFilterGradesName() {
        List<String> result = new ArrayList<>();
        for(CommonCodeItemBean bean : mGrades){
            result.add(bean.getName());
        }
        return result;
    }

    /**
     * Has no range check, unlike getSelectedGradeCode, which returns an empty string for an
     * out-of-range index.
     */
    public String getSelectedGradeName() {
        return mGrades.get(mCheckedGradePosition).getName();
    }

    /**
     * The position is stored unchecked, and the name and code getters read it later.
     */
    public void setSelectGradePosition(int selectPosition){
        mCheckedGradePosition = selectPosition;
        notifyChange();
    }

    public int getSelectGradePosition() {
        return mCheckedGradePosition;
    }

    public String getSelectedGradeCode(){
        if(mGrades == null || mCheckedGradePosition < 0 || mCheckedGradePosition >= mGrades.size())
            return "";
        return mGrades.get(mCheckedGradePosition).getCode();
    }

    public boolean isGradeFilterShow() {
        return isGradeFilterShowing;
    }

    public boolean isQuestionStateFilterShow() {
        return isQuestionStateFilterShowing;
    }

    public boolean isAreaFilterShow() {
        return isAreaFilterShowing;
    }

    /**
     * Each visibility setter notifies so the bound dropdown shows or hides right away.
     */
    public void setQuestionStateFilterShowing(boolean show) {
        isQuestionStateFilterShowing = show;
        notifyChange();
    }

    public void setAreaFilterShowing(boolean show) {
        isAreaFilterShowing = show;
        notifyChange();
    }

    public void setGradeFilterShowing(boolean show) {
        isGradeFilterShowing = show;
        notifyChange();
    }

    /**
     * The names run parallel to mAreas, so a position picked in the name list maps back to the
     * same AreaInfo.
     */
    public List<String> getFilterAreasName() {
        List<String> result = new ArrayList<>();
        for(AreaInfo info : mAreas){
            result.add(info.getDistrict_name());
        }
        return result;
    }

    /**
     * Replacing the areas leaves mCheckedAreas untouched, so earlier picks stay selected.
     */
    public void setFilterAreas(List<AreaInfo> areas) {
        mAreas.clear();
        mAreas.addAll(areas);
        notifyChange();
    }

    public List<AreaInfo> getFilterAreas() {
        return mAreas;
    }

    /**
     * Shows the default area label when nothing is checked, otherwise the district names joined
     * with commas.
     */
    public String getSelectedAreas(){
        if (mCheckedAreas == null || mCheckedAreas.isEmpty()) {
            return mContext.getString(R.string.slp_faq_center_default_area);
        } else {
            StringBuilder sbArea = new StringBuilder("");
            for(int i = 0; i < mCheckedAreas.size(); i++) {
                sbArea.append(mCheckedAreas.get(i).getDistrict_name());
                if (i != mCheckedAreas.size() - 1) {
                    sbArea.append(",");
                }
            }
            return sbArea.toString();
        }
    }

    /**
     * Works like the multi-select status path: keys marked true are read as positions into mAreas,
     * in ascending order.
     */
    public void setSelectAreaPositions(SparseBooleanArray spArray){
        mCheckedAreas.clear();
        if (mAreas != null) {
            for (int i = 0; i < spArray.size(); i++) {
                if(spArray.valueAt(i)) {
                    mCheckedAreas.add(mAreas.get(spArray.keyAt(i)));
                }
            }
        }
        notifyChange();
    }

    /**
     * Returns the checked district codes joined with commas, or an empty string when none are
     * checked.
     */
    public String getSelectAreaCodes() {
        if (mCheckedAreas == null || mCheckedAreas.isEmpty()) {
            return "";
        } else {
            StringBuilder sbArea = new StringBuilder("");
            for (int i = 0; i < mCheckedAreas.size(); i++) {
                sbArea.append(mCheckedAreas.get(i).getDistrict_code());
                if (i != mCheckedAreas.size() - 1) {
                    sbArea.append(",");
                }
            }
            return sbArea.toString();
        }
    }
}
