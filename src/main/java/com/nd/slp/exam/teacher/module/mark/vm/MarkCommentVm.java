/*
 * View model for the comment screen, holding observable fields that the layout binds through the
 * viewModel variable. A listener on the comment text keeps the limit tip in step with the current
 * length. Both flags start as false.
 */
package com.nd.slp.exam.teacher.module.mark.vm;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.nd.slp.exam.teacher.databinding.BaseViewModel;
import com.nd.slp.exam.teacher.module.mark.MarkCommentActivity;
import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

/**
 * 批注
 */
public class MarkCommentVm extends BaseViewModel<MarkCommentActivity> {
    /**
     * 批注内容
     */
    public final ObservableField<String> comment;
    /**
     * 输入限制提示
     */
    public final ObservableField<String> limitTip;
    /**
     * 是否是编辑状态
     */
    public final ObservableField<Boolean> isEditStatus;
    /**
     * 是否只查看批注
     */
    public final ObservableField<Boolean> isOnlyShowComment;

    public MarkCommentVm() {
        super();
        comment = new ObservableField<>();
        limitTip = new ObservableField<>();
        isEditStatus = new ObservableField<Boolean>(false);
        isOnlyShowComment = new ObservableField<Boolean>(false);

        // Runs each time comment is set, so limitTip always reflects the latest text.
        comment.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // For an empty comment the tip is hidden by setting it to ""; otherwise the length
                // is formatted into the limit string, so a 12-character comment formats 12 into
                // it.
                if (comment.get().length() == 0) {
                    limitTip.set("");
                } else {
                    // The tip reads its string through getView(), so a view must be attached
                    // before comment changes.
                    limitTip.set(String.format(getView().getString(R.string.slp_te_mark_comment_limit_text), comment.get().length()));
                }
            }
        });
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }
}
