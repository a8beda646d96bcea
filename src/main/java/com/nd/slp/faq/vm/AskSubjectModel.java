/*
 * Supplies subject choices from the signed-in user's available courses, with a prompt entry placed
 * first.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.slp.faq.R;

import java.util.List;

public class AskSubjectModel extends BaseObservable {
    private Resources res;
    private boolean containAll;

    public AskSubjectModel(Resources res) {
        this(res, true);
    }

    public AskSubjectModel(Resources res, boolean containAll) {
        this.res = res;
        this.containAll = containAll;
    }

    @Bindable
    public List<CommonCodeItemBean> getAvailableCourses() {

        // The list is rebuilt on every read. The prompt item, which has an empty code, is inserted
        // at index 0 only when there are courses, so an empty result stays empty rather than
        // holding just the prompt.
        List<CommonCodeItemBean> available = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        if (!available.isEmpty()) {
            available.add(0, new CommonCodeItemBean(res.getString(R.string.slp_faq_please_select_subject), ""));
        }
        return available;
    }
}
