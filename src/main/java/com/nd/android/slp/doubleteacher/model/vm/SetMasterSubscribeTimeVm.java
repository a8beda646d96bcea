/*
 * Holds data-bound state for a screen of subscription time ranges: a time limit bean, every range,
 * a current range and left and right arrow flags that both start true. Layouts use it to turn a
 * range into an HTML summary of its time span and booking state, and to convert dp sizes to pixels
 * through the attached fragment.
 */
package com.nd.android.slp.doubleteacher.model.vm;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.fragment.SetMasterSubscribeTimeFragment;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;

import java.io.Serializable;
import com.nd.slp.exam.teacher.utils.DisplayUtil;

public class SetMasterSubscribeTimeVm extends BaseViewModel<SetMasterSubscribeTimeFragment> implements Serializable {
    public final ObservableField<MasterSubscribeTimeLimitBean> subscribeLimit = new ObservableField<>();
    public final ObservableList<MasterSubscribeRangeBean1> allSubscribes = new ObservableArrayList<>();
    public final ObservableField<MasterSubscribeRangeBean1> currentSubscribe = new ObservableField<>();
    public final ObservableField<Boolean> isDisplayLeftArrow = new ObservableField<>(true);
    public final ObservableField<Boolean> isDisplayRightArrow = new ObservableField<>(true);
    public final ObservableField<Integer> flowItemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);
    public int curentPos = -1;

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Builds HTML from up to two parts. The first is a time line, written only when both times are
     * non-null. The second follows a <br>: the enable text when the range is enabled, set and not
     * subscribed, or the subscribed text with a student name when it is enabled and subscribed.
     * Any other combination adds nothing, and a null range yields empty text.
     */
    public Spanned showSubscribeDetail(MasterSubscribeRangeBean1.Range range) {
        StringBuffer sb = new StringBuffer();
        if (range != null) {
            if (range.getStart_time() != null && range.getEnd_time() != null) {
                sb.append(String.format(getView().getString(R.string.sdk_common_teacher_master_subscribe_time_pattern),
                        range.getStart_time(), range.getEnd_time()));
            }

            if (range.isEnable() && !range.isSubscribed() && range.isSet()) {
                sb.append("<br>");
                sb.append(getView().getString(R.string.slp_master_subscribe_enable));
            } else if (range.isEnable() && range.isSubscribed()) {
                String name = "";
                if (range.getStudent_real_name() != null) {
                    name = range.getStudent_real_name();
                    // A name longer than four characters is cut to its first four plus "...", so a
                    // six-character name shows four characters and the ellipsis. A null name stays
                    // blank.
                    if (name.length() > 4) {
                        name = name.substring(0, 4) + "...";   //最多显示4个字.
                    }
                }
                sb.append("<br>");
                sb.append(String.format(getView().getString(R.string.slp_master_student_subscribed), name));
            }
        }
        return Html.fromHtml(sb.toString());
    }

    /**
     * Converts dp to pixels with the fragment's context. With no view attached it returns 0.
     */
    public int dp(int dip) {
        if (getView() != null) {
            return DisplayUtil.dip2px(getView().getContext(), dip);
        }
        return 0;
    }
}
