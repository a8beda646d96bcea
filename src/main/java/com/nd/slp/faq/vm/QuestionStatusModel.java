/*
 * Builds the list of status filter choices and tracks which one is selected. The type argument
 * picks the set and order: "1" puts all first, "0" puts waiting first, and "2" adds a fifth delete
 * entry. Each entry pairs a server code, where "" means all, with a localized title. Any other
 * type leaves the list empty. Callers look up entries by code, select one, and read back the
 * selected code or the names in list order.
 */
package com.nd.slp.faq.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.nd.slp.faq.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionStatusModel extends BaseObservable {
    /**
     * These constants are the type values the constructor recognizes.
     */
    public static final String TITLETYPE = "0";
    public static final String DELETE = "2";
    public static final String TITLETYPEALL = "1";
    private List<String> mTitles = new ArrayList<String>();
    /**
     * As an inner class, each entry is tied to the model instance that created it.
     */
    public class QuestionStatus {
        public String   code;
        public String   name;

        public QuestionStatus(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    private final List<QuestionStatus> statuses;
    private int mSelectPosition;

    public QuestionStatusModel(Context context,String type) {
        // Titles are indexed by position: 0 all, 1 resolved, 2 unresolved, 3 waiting, and 4 delete
        // only for type "2".
        mTitles.add(context.getString(R.string.slp_faq_answer_status_all));
        mTitles.add(context.getString(R.string.slp_faq_answer_status_resolved));
        mTitles.add(context.getString(R.string.slp_faq_answer_status_unresolved));
        mTitles.add(context.getString(R.string.slp_faq_answer_status_waiting));
        if(TextUtils.equals(DELETE,type)){
            mTitles.add(context.getString(R.string.slp_faq_answer_status_delete));
        }
        statuses = new ArrayList<QuestionStatus>();
        if(TextUtils.equals(TITLETYPEALL,type)){
            statuses.add(new QuestionStatus("", mTitles.get(0)));
            statuses.add(new QuestionStatus("resolved", mTitles.get(1)));
            statuses.add(new QuestionStatus("unresolved", mTitles.get(2)));
            statuses.add(new QuestionStatus("waiting", mTitles.get(3)));
            mSelectPosition = 0;
        }else if(TextUtils.equals(TITLETYPE,type)){
            statuses.add(new QuestionStatus("waiting", mTitles.get(3)));
            statuses.add(new QuestionStatus("", mTitles.get(0)));
            statuses.add(new QuestionStatus("resolved", mTitles.get(1)));
            statuses.add(new QuestionStatus("unresolved", mTitles.get(2)));
            mSelectPosition = 0;
        }else if(TextUtils.equals(DELETE,type)){
            statuses.add(new QuestionStatus("", mTitles.get(0)));
            statuses.add(new QuestionStatus("resolved", mTitles.get(1)));
            statuses.add(new QuestionStatus("unresolved", mTitles.get(2)));
            statuses.add(new QuestionStatus("waiting", mTitles.get(3)));
            statuses.add(new QuestionStatus("delete", mTitles.get(4)));
            mSelectPosition = 0;
        }

    }

    /**
     * A null, empty or unmatched code falls back to the first entry, so with type "0" an empty
     * code returns waiting, not all.
     */
    public QuestionStatus getQuestionStatusByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (QuestionStatus questionStatus : statuses) {
                if (code.equals(questionStatus.code)) {
                    return questionStatus;
                }
            }
        }
        return statuses.get(0);
    }

    /**
     * indexOf compares by identity because QuestionStatus does not override equals, so the entry
     * must come from this model; an entry not in the list is ignored and sends no notification.
     */
    public void setSelectStatus(QuestionStatus status) {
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
     * Returns an empty string when the position is at or past the end, as happens with an empty
     * list.
     */
    public String getSelectStatusCode() {
        if (statuses != null && mSelectPosition < statuses.size())
            return statuses.get(mSelectPosition).code;
        return "";
    }

    /**
     * Sets the position directly, with no range check and no change notification.
     */
    public void setSelectQuestionStatus(int postion){
        mSelectPosition=postion;
    }

    public List<QuestionStatus> getStatuses() {
        return statuses;
    }

    /**
     * Returns a new list on each call, with names in the same order as getStatuses.
     */
    public List<String> getStatusNames() {
        List<String> ret = new ArrayList<String>();
        for (QuestionStatus status : statuses) {
            ret.add(status.name);
        }
        return ret;
    }
}
