/*
 * Drives a reservation record list and its status filter for a data-bound activity. The
 * constructor fills the filter codes and selects "all". Layouts then map each record's status code
 * to a color resource and a localized label. They call the helpers here to test a reason, toggle a
 * record's expanded state, format its time span, open its pictures in a viewer and lay those
 * pictures out in a horizontal row. Strings, the context and the activity that starts the viewer
 * all come from getView().
 */
package com.nd.android.slp.doubleteacher.model.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.ReservationRecordActivity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;

import java.util.ArrayList;
import com.nd.android.slp.doubleteacher.model.AttachInfo;

public class ReservationRecordVm extends BaseViewModel<ReservationRecordActivity> {
    public final ObservableList<MasterSubscribeHistory> allRecords = new ObservableArrayList<>();
    /**
     * The filter panel starts collapsed.
     */
    public final ObservableField<Boolean> isExpandFilter = new ObservableField<>(false);
    public final ObservableList<String> statusCodes = new ObservableArrayList<>();
    /**
     * Holds one entry of statusCodes, and the constructor sets it to "all".
     */
    public final ObservableField<String> currentStatusCode = new ObservableField<>();
    /**
     * These are plain ints rather than the observable wrappers used by the other view models.
     * Items, flow items and filter items all bind under BR.model.
     */
    public final int viewModelBRId = BR.viewModel;
    public final int itemBRId = BR.model;
    public final int flowItemBRId = BR.model;
    public final int filterItemBRId = BR.model;

    /**
     * Fills the nine filter codes in a fixed order and selects index 0, "all", as the starting
     * filter. Reordering the adds changes which code becomes the default.
     */
    public ReservationRecordVm() {
        statusCodes.add("all");
        statusCodes.add("under_way");
        statusCodes.add("not_start");
        statusCodes.add("end");
        statusCodes.add("student_cancel");
        statusCodes.add("teacher_cancel");
        statusCodes.add("student_nonperformance");
        statusCodes.add("teacher_nonperformance");
        statusCodes.add("delay_tutoring");

        currentStatusCode.set(statusCodes.get(0));
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Returns a color resource id, not a resolved color. "all" and any unknown code fall to the
     * default text color. The code must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public int getStatusColor(String statusCode) {
        switch (statusCode) {
            case "under_way":
                return R.color.slp_teacher_subscribe_under_way;
            case "not_start":
                return R.color.slp_teacher_subscribe_not_start;
            case "end":
                return R.color.slp_teacher_subscribe_end;
            case "student_cancel":
                return R.color.slp_teacher_subscribe_student_cancel;
            case "teacher_cancel":
                return R.color.slp_teacher_subscribe_teacher_cancel;
            case "student_nonperformance":
                return R.color.slp_teacher_subscribe_student_nonperformance;
            case "teacher_nonperformance":
                return R.color.slp_teacher_subscribe_teacher_nonperformance;
            case "delay_tutoring":
                return R.color.slp_dt_subscribe_delay_tutorship;
            default:
                return R.color.slp_def_text;
        }
    }

    /**
     * Gives a label for each of the nine codes in statusCodes, looked up through getView(). Any
     * other code gets an empty string, and a null code throws, as in getStatusColor.
     */
    public String getStatusStr(String statusCode) {
        switch (statusCode) {
            case "all":
                return getView().getString(R.string.slp_teacher_text_all);
            case "under_way":
                return getView().getString(R.string.slp_teacher_text_under_way);
            case "not_start":
                return getView().getString(R.string.slp_teacher_text_no_start);
            case "end":
                return getView().getString(R.string.slp_teacher_text_end);
            case "student_cancel":
                return getView().getString(R.string.slp_teacher_text_stu_cancel);
            case "teacher_cancel":
                return getView().getString(R.string.slp_teacher_text_tea_cancel);
            case "student_nonperformance":
                return getView().getString(R.string.slp_teacher_text_stu_nonperformance);
            case "teacher_nonperformance":
                return getView().getString(R.string.slp_teacher_text_tea_nonperformance);
            case "delay_tutoring":
                return getView().getString(R.string.slp_teacher_text_delay_tutorship);
            default:
                return "";
        }
    }

    /**
     * Null passes through unchanged; otherwise leading and trailing whitespace is dropped.
     */
    public String trimReason(String reason) {
        return reason != null ? reason.trim() : reason;
    }

    /**
     * Null, "" and whitespace-only text such as "  " all count as empty.
     */
    public boolean isReasonEmpty(String reason) {
        return reason == null || "".equals(reason.toString().trim());
    }

    /**
     * True for a null body, or for one whose reason is blank and whose attachments are either a
     * null list or a list of size 0. A body with a reason or even one attachment is not empty.
     */
    public boolean isEmpty(MasterSubscribeBody1 body) {
        return body == null ||
                (isReasonEmpty(body.getSubscribe_reason()) &&
                        (body.getAttachments() == null || body.getAttachments().size() == 0));
    }

    /**
     * Flips the body's expand flag, then calls notifyChange so bindings on the body re-read it. A
     * null body is ignored.
     */
    public void expand(MasterSubscribeBody1 body) {
        if (body != null) {
            body.setExpand(!body.isExpand());
            body.notifyChange();
        }
    }

    /**
     * Same rule as the home view model's range version, but the times come from a record body. A
     * null body or pattern 0 gives "".
     */
    public String showTimePeriod(MasterSubscribeBody1 body, int pattern) {
        if (body == null || pattern == 0) {
            return "";
        }
        String str = getView().getResString(pattern);
        return String.format(str, body.getStart_time(), body.getEnd_time());
    }

    /**
     * The tapped attachment is located in its own sibling list with indexOf. For example, if a
     * list holds three pictures and the second is tapped, the viewer gets all three URLs in list
     * order and opens at index 1. Nothing opens if the attachment or its list is null, or if it is
     * not found.
     */
    public void toPhotosView(AttachInfo attachInfo) {
        if (attachInfo == null || attachInfo.getAttachInfos() == null) {
            return;
        }
        int currentIndex = attachInfo.getAttachInfos().indexOf(attachInfo);
        if (currentIndex != -1) {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < attachInfo.getAttachInfos().size(); i++) {
                imageUrls.add(attachInfo.getAttachInfos().get(i).getUrl());
            }
            AppFactoryUtils.goPictureExplorerActivity(getView().getViewActivity(), imageUrls, currentIndex);
        }
    }

    /**
     * Creates a new horizontal, non-reversed LinearLayoutManager on every call, with the activity
     * as context. Each picture row therefore gets its own manager, which matters because a
     * RecyclerView cannot share a layout manager with another.
     */
    public RecyclerView.LayoutManager getPicLayoutMananger() {
        return new LinearLayoutManager(getView(), RecyclerView.HORIZONTAL, false);
    }
}
