/*
 * Abstract binding for one micro-course list item. It exposes an ImageView and four TextViews from
 * R.layout.slp_stu_partner_item_micro_course. It holds two bindable variables, the MicroCourseInfo
 * model and the adapter's item click listener, and leaves their setters to a subclass. Static
 * inflate and bind helpers produce this type from the layout, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.student.partner.adapter.MicroCourseAdapter;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.sdp.android.cmp.slp.student.partner.R;

public abstract class SlpStuPartnerItemMicroCourseBinding extends ViewDataBinding {

    public final ImageView ibtnMicroCoursePreview;
    public final TextView tvCourse;
    public final TextView tvMicroCourseReason;
    public final TextView tvMicroCourseStatus;
    public final TextView tvMicroCourseTitle;
    /**
     * The model here is a plain field. Setting it goes through setModel, which is abstract here.
     */
    @Bindable
    protected MicroCourseInfo mModel;
    /**
     * The listener receives the item's view and model when the row is clicked, through the
     * implementation's click callback.
     */
    @Bindable
    protected MicroCourseAdapter.OnItemClickListener mItemListener;

    /**
     * The implementation passes 0 for localFieldCount, so neither variable is watched for changes
     * made inside the object.
     */
    protected SlpStuPartnerItemMicroCourseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ibtnMicroCoursePreview, TextView tvCourse, TextView tvMicroCourseReason, TextView tvMicroCourseStatus, TextView tvMicroCourseTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ibtnMicroCoursePreview = ibtnMicroCoursePreview;
        this.tvCourse = tvCourse;
        this.tvMicroCourseReason = tvMicroCourseReason;
        this.tvMicroCourseStatus = tvMicroCourseStatus;
        this.tvMicroCourseTitle = tvMicroCourseTitle;
    }
    /**
     * The subclass stores the model, marks it dirty and requests a rebind. getModel just returns
     * the stored value.
     */
    public abstract void setModel(MicroCourseInfo model);
    public MicroCourseInfo getModel() {
        return mModel;
    }

    /**
     * The listener may be null. The implementation checks for null at click time rather than here.
     */
    public abstract void setItemListener(MicroCourseAdapter.OnItemClickListener itemListener);
    public MicroCourseAdapter.OnItemClickListener getItemListener() {
        return mItemListener;
    }

    /**
     * This overload uses the default component and delegates to the deprecated four-argument form,
     * which does the inflation.
     */
    public static SlpStuPartnerItemMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerItemMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpStuPartnerItemMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_item_micro_course, root, attachToRoot, bindingComponent);
    }
    public static SlpStuPartnerItemMicroCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerItemMicroCourseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the caller must add the returned root view to a container
        // itself.
        return (SlpStuPartnerItemMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_item_micro_course, null, false, bindingComponent);
    }
    public static SlpStuPartnerItemMicroCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerItemMicroCourseBinding bind(View view, Object bindingComponent) {
        // The cast relies on the view having been inflated from the micro-course item layout.
        return (SlpStuPartnerItemMicroCourseBinding)bind(bindingComponent, view, R.layout.slp_stu_partner_item_micro_course);
    }
}
