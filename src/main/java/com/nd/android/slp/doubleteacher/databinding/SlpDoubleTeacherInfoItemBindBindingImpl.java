/*
 * Binds one recommended-teacher row. The constructor finds the row's views, and each rebind copies
 * the model's text fields into them and attaches the tap handler. The model and adapter arrive
 * through setModel, setAdapter or the generic setVariable; each of these sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings clears the bits first and then rebinds
 * everything from mModel, whichever bit was set. No field is observed, so a change inside the
 * model only shows after another setter call or invalidateAll.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

/**
 * Binding of slp_double_teacher_info_item_bind: a teacher recommended for a knowledge point, with name, experience, title, school, online state, guidance count, score and free time; a tap on it goes to the adapter's onItemClick.
 */
public class SlpDoubleTeacherInfoItemBindBindingImpl extends SlpDoubleTeacherInfoItemBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids take slots 1 to 18, matching the casts in the private constructor;
        // reordering the map would break those casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_course, 1);
        sViewsWithIds.put(R.id.ll_empty_tip, 2);
        sViewsWithIds.put(R.id.ll_subscribe_time, 3);
        sViewsWithIds.put(R.id.ot_group_divider, 4);
        sViewsWithIds.put(R.id.ot_info_root, 5);
        sViewsWithIds.put(R.id.ot_ll_teacher_info_first, 6);
        sViewsWithIds.put(R.id.ot_ll_teacher_info_second, 7);
        sViewsWithIds.put(R.id.ot_teacher_info_avatar, 8);
        sViewsWithIds.put(R.id.ot_teacher_info_name, 9);
        sViewsWithIds.put(R.id.ot_tv_teacher_info_experence, 10);
        sViewsWithIds.put(R.id.ot_tv_teacher_info_online, 11);
        sViewsWithIds.put(R.id.ot_tv_teacher_info_professional_title, 12);
        sViewsWithIds.put(R.id.ot_tv_teacher_info_unit, 13);
        sViewsWithIds.put(R.id.rating_bar, 14);
        sViewsWithIds.put(R.id.tv_exam, 15);
        sViewsWithIds.put(R.id.tv_guide_count, 16);
        sViewsWithIds.put(R.id.tv_score, 17);
        sViewsWithIds.put(R.id.tv_subscribe_time, 18);
    }

    /**
     * The root LinearLayout in slot 0, and the view that gets the tap listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherInfoItemBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root plus the 18 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherInfoItemBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The views go to the base class in slot
        // order, so slot 1 is cast to ImageView and slot 18 to TextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RatingBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root after mapping; setRootTag then stores this binding on
        // the root view so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks both variables dirty so a bind runs even before any setter is called; with no
        // model that pass returns early.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stands for the model and 0x2 for the adapter, so 0x3 marks both.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings resets the
            // flags to 0; for example, setModel on an already bound row makes the flags 0x1, so
            // this returns true.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets callers bind by BR id. Returns false for any id this layout does not declare, so
        // the caller knows the value was not taken; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter.Model) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            setAdapter((com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter.Model model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, then schedules the rebind that reads the new
        // field.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is an observable field, so no change in a child object ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the fields are read, so a setter called
            // during the bind sets its bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointTeacherAdapter.Model model = mModel;
        // With no model the views keep what they showed before; this matters when a recycled row
        // is rebound with null.
        if (model == null) {
            return;
        }
        // Only the text views are filled here; the image, rating bar and other mapped views keep
        // whatever the layout or other code gives them.
        otTeacherInfoName.setText(model.getName());
        otTvTeacherInfoExperence.setText(model.getExperience());
        otTvTeacherInfoProfessionalTitle.setText(model.getTitle());
        otTvTeacherInfoUnit.setText(model.getUnit());
        otTvTeacherInfoOnline.setText(model.getOnline());
        tvGuideCount.setText(model.getCount());
        tvScore.setText(model.getScore());
        tvSubscribeTime.setText(model.getTime());
        // A new listener replaces the old one on each bind. It captures this bind's model but
        // reads mAdapter when the tap happens, so an adapter set afterwards is the one called.
        mboundView0.setOnClickListener(v -> mAdapter.onItemClick(v, model));
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x3.
     */
    private long mDirtyFlags = -1L;
}
