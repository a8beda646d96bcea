/*
 * Binds the teacher recommendation screen's layout to its views and gives three time-range radio
 * buttons fixed string tags. The constructor collects the views into a 20-slot array, passes them
 * to the base class, links the title view stub, and calls invalidateAll. invalidateAll sets the
 * single dirty bit 0x2 and schedules a pass. executeBindings clears the flags under a lock, sets
 * the button tags, and runs the title stub's binding if the stub has been inflated. The activity
 * variable is only stored.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpResActivityTeacherRecommendBindingImpl extends SlpResActivityTeacherRecommendBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4–19 of the bindings array. Slots 0–3 (the root and the three
        // time buttons) are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.rg_type, 5);
        sViewsWithIds.put(R.id.rb_subject, 6);
        sViewsWithIds.put(R.id.rb_mind_hige, 7);
        sViewsWithIds.put(R.id.rb_health, 8);
        sViewsWithIds.put(R.id.rb_mental, 9);
        sViewsWithIds.put(R.id.ll_special, 10);
        sViewsWithIds.put(R.id.rg_special_type, 11);
        sViewsWithIds.put(R.id.rb_all, 12);
        sViewsWithIds.put(R.id.rb_mide, 13);
        sViewsWithIds.put(R.id.rb_hige, 14);
        sViewsWithIds.put(R.id.rb_other, 15);
        sViewsWithIds.put(R.id.ll_subject, 16);
        sViewsWithIds.put(R.id.teacher_recommend_course_layout, 17);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_time, 18);
        sViewsWithIds.put(R.id.res_teacher_recommend_viewpager, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpResActivityTeacherRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots cover indices 0–19: 0–3 found by tag and 4–19 found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SlpResActivityTeacherRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered, so onFieldChange has
        // nothing to react to. The casts must line up with the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.TableLayout) bindings[17]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags frees them after mapBindings has used them to find the views; the
        // three buttons get new tags in executeBindings.
        this.mboundView0.setTag(null);
        this.slpResRecommendRbNinety.setTag(null);
        this.slpResRecommendRbSeven.setTag(null);
        this.slpResRecommendRbThirty.setTag(null);
        // Ties the stub to this binding, so the binding created when the stub inflates can be run
        // from executeBindings.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after every view field is set, because the pass it schedules writes to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this is what makes the button tags
                // get applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id returns false and changes nothing.
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.TeacherRecommendActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.res.TeacherRecommendActivity Activity) {
        // Only stores the activity. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each full pass gives the three buttons the string tags "NINETY", "SEVEN" and
            // "THIRTY", which other code can read back with getTag.
            this.slpResRecommendRbNinety.setTag("NINETY");
            this.slpResRecommendRbSeven.setTag("SEVEN");
            this.slpResRecommendRbThirty.setTag("THIRTY");
        }
        // getBinding stays null until the stub is inflated, so title bindings run only after that.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
