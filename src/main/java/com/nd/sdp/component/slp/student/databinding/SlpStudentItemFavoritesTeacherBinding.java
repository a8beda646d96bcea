/*
 * Binds one favorite-teacher list row to a FavoriteTeacherItemModel and an OnItemClickListener.
 * Setting either variable, or a change reported by the observed model, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock, reads
 * the model's values once and pushes text, images, rating, backgrounds and visibilities into the
 * views. Two click listeners made in the constructor route through _internalCallbackOnClick by
 * source id: the content area forwards the row to the item listener, and the left area toggles the
 * model's selection.
 */
package com.nd.sdp.component.slp.student.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.nd.sdp.component.slp.student.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.listener.OnItemClickListener;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherItemModel;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;

public class SlpStudentItemFavoritesTeacherBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootView;
    private final TextView mboundView10;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final FrameLayout mboundView14;
    private final ImageView mboundView5;
    // variables
    private FavoriteTeacherItemModel mModel;
    private OnItemClickListener mItemListener;
    // listeners
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback116;

    /**
     * Bit 0x1 marks the model, 0x2 the item listener and 0x4 a full invalidation; it starts with
     * all bits set and invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;

    public final ImageView btnSelect;
    public final LinearLayout contentContainer;
    public final ImageView headerPhoto;
    public final TextView professional;
    public final RatingBar ratingBar;
    public final RelativeLayout resContentLeftLayout;
    public final TextView schoolName;
    public final TextView teachYear;
    public final TextView teacherName;
    public SlpStudentItemFavoritesTeacherBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, the one setModel registers at local
        // id 0.
        super(bindingComponent, root, 1);
        // Fills 15 slots, indices 0 to 14, each cast below to its view type; the root FrameLayout
        // is slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnSelect = (ImageView) bindings[3];
        this.btnSelect.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.headerPhoto = (ImageView) bindings[4];
        this.headerPhoto.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.professional = (TextView) bindings[7];
        this.professional.setTag(null);
        this.ratingBar = (RatingBar) bindings[11];
        this.ratingBar.setTag(null);
        this.resContentLeftLayout = (RelativeLayout) bindings[2];
        this.resContentLeftLayout.setTag(null);
        this.schoolName = (TextView) bindings[9];
        this.schoolName.setTag(null);
        this.teachYear = (TextView) bindings[8];
        this.teachYear.setTag(null);
        this.teacherName = (TextView) bindings[6];
        this.teacherName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback115 = new OnClickListener(this, 1);
        mCallback116 = new OnClickListener(this, 2);
        // Sets the flags to 4 and requests the first bind; with 4, executeBindings both fills the
        // views (4 & 0x5) and attaches the left-area listener (4 & 0x4).
        invalidateAll();
        if (Boolean.FALSE)
             System.out.println(Hack.class);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable)  {
        // The BR ids of model and itemListener are checked. Any other id returns false, meaning the variable is not
        // declared on this layout.
        boolean variableSet = true;
            if (com.nd.sdp.component.slp.student.BR.model == variableId) {
                setModel((FavoriteTeacherItemModel) variable);
            }
            else if (com.nd.sdp.component.slp.student.BR.itemListener == variableId) {
                setItemListener((OnItemClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only sets bit 0x2, which executeBindings never tests, so no view is redrawn; the click
     * callback reads the new listener the next time the content area is tapped.
     */
    public void setItemListener(OnItemClickListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.nd.sdp.component.slp.student.BR.itemListener);
        super.requestRebind();
    }
    public OnItemClickListener getItemListener() {
        return mItemListener;
    }

    public void setModel(FavoriteTeacherItemModel Model) {
        // Registers the model as observed field 0 in place of any earlier model, so its later
        // change notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.nd.sdp.component.slp.student.BR.model);
        super.requestRebind();
    }
    public FavoriteTeacherItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FavoriteTeacherItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the model dirty and returns true; any other field id returns false and
     * reports no change.
     */
    private boolean onChangeModel(FavoriteTeacherItemModel ModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the model is null: strings and drawables null, booleans false
        // and evaluate 0.
        String modelGuideState = null;
        String modelGuideStudent = null;
        Drawable modelHeadPhotoPlaceHold = null;
        String modelProfessional = null;
        boolean modelTopBoolean = false;
        boolean modelSelectedBoolean = false;
        String modelEvaluateFloatToString = null;
        String modelTeacherName = null;
        Drawable modelTopContentContainerBackground = null;
        boolean modelValid = false;
        boolean modelShowDelete = false;
        Drawable modelGuideStateBackground = null;
        int modelValidViewGONEViewVISIBLE = 0;
        float modelEvaluate = 0;
        int modelShowDeleteViewVISIBLEViewGONE = 0;
        Drawable modelSelectedBtnSelectDrawable = null;
        String modelTeachYears = null;
        String modelSchoolName = null;
        Drawable modelCourseDrawable = null;
        String modelHeadPhoto = null;

        FavoriteTeacherItemModel model = mModel;

        // 0x5 covers a model change (0x1) and a full invalidation (0x4); a change to the listener
        // alone (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.guideStudent
                    modelGuideStudent = model.getGuideStudent();
                    // read model.professional
                    modelProfessional = model.getProfessional();
                    // read model.top
                    modelTopBoolean = model.isTop();
                    // read model.schoolName
                    modelSchoolName = model.getSchoolName();
                    // read model.valid
                    modelValid = model.isValid();
                    // read model.headPhotoPlaceHold
                    modelHeadPhotoPlaceHold = model.getHeadPhotoPlaceHold();
                    // read model.guideStateBackground
                    modelGuideStateBackground = model.getGuideStateBackground();
                    // read model.showDelete
                    modelShowDelete = model.isShowDelete();
                    // read model.teachYears
                    modelTeachYears = model.getTeachYears();
                    // read model.guideState
                    modelGuideState = model.getGuideState();
                    // read model.courseDrawable
                    modelCourseDrawable = model.getCourseDrawable();
                    // read model.selected
                    modelSelectedBoolean = model.isSelected();
                    // read model.evaluate
                    modelEvaluate = model.getEvaluate();
                    // read model.headPhoto
                    modelHeadPhoto = model.getHeadPhoto();
                    // read model.teacherName
                    modelTeacherName = model.getTeacherName();
                }

                // With a null model, top, valid, showDelete and selected stay false, so the row
                // gets the normal background and the unselected button, mboundView14 is shown and
                // the left layout is hidden.
                modelTopContentContainerBackground = modelTopBoolean
                        ? getDrawableFromResource(contentContainer, R.drawable.slp_student_selector_favorites_item_istop_bg)
                        : getDrawableFromResource(contentContainer, R.drawable.slp_student_selector_favorites_item_bg);
                // Inverted: a valid model hides mboundView14, while an invalid or missing one
                // shows it.
                modelValidViewGONEViewVISIBLE = modelValid ? View.GONE : View.VISIBLE;
                modelShowDeleteViewVISIBLEViewGONE = modelShowDelete ? View.VISIBLE : View.GONE;
                modelSelectedBtnSelectDrawable = modelSelectedBoolean
                        ? getDrawableFromResource(btnSelect, R.drawable.slp_student_ic_btn_selected)
                        : getDrawableFromResource(btnSelect, R.drawable.slp_student_ic_btn_select_normal);
                // read String.valueOf(model.evaluate)
                modelEvaluateFloatToString = String.valueOf(modelEvaluate);
        }
        // Same mask as above, so views are only written after their values were read or defaulted
        // in that block.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnSelect, modelSelectedBtnSelectDrawable);
            ViewBindingAdapter.setBackground(this.contentContainer, modelTopContentContainerBackground);
            // Sets mCallback115 on the container and makes it clickable only when the model is
            // valid.
            ViewBindingAdapter.setOnClick(this.contentContainer, mCallback115, modelValid);
            BindingAdapterUtil.loadCircleImage(this.headerPhoto, modelHeadPhoto, modelHeadPhotoPlaceHold);
            ViewBindingAdapter.setBackground(this.mboundView10, modelGuideStateBackground);
            TextViewBindingAdapter.setText(this.mboundView10, modelGuideState);
            TextViewBindingAdapter.setText(this.mboundView12, modelEvaluateFloatToString);
            TextViewBindingAdapter.setText(this.mboundView13, modelGuideStudent);
            this.mboundView14.setVisibility(modelValidViewGONEViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, modelCourseDrawable);
            TextViewBindingAdapter.setText(this.professional, modelProfessional);
            RatingBarBindingAdapter.setRating(this.ratingBar, modelEvaluate);
            this.resContentLeftLayout.setVisibility(modelShowDeleteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.schoolName, modelSchoolName);
            TextViewBindingAdapter.setText(this.teachYear, modelTeachYears);
            TextViewBindingAdapter.setText(this.teacherName, modelTeacherName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The left-area listener object never changes, so it is attached only on a full
            // invalidation; later model updates leave it in place.
            this.resContentLeftLayout.setOnClickListener(mCallback116);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Fields are read at click time, so the most recently set model and listener are
                // used.
                FavoriteTeacherItemModel model = mModel;
                OnItemClickListener itemListener = mItemListener;
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {
                    // Only the listener is checked for null; the model passed along may be null.
                    itemListener.onItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                FavoriteTeacherItemModel model = mModel;
                boolean modelBoolean = (model) != (null);
                if (modelBoolean) {
                    // The button image changes only if the model then reports field 0, which sets
                    // bit 0x1 and rebinds the row.
                    model.toggleSelect();
                }
                break;
            }
        }
    }
    public static SlpStudentItemFavoritesTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentItemFavoritesTeacherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SlpStudentItemFavoritesTeacherBinding)DataBindingUtil.inflate(inflater, com.nd.app.factory.slp.student.R.layout.slp_student_item_favorites_teacher, root, attachToRoot, bindingComponent);
    }
    public static SlpStudentItemFavoritesTeacherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentItemFavoritesTeacherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.slp_student_item_favorites_teacher, null, false), bindingComponent);
    }
    public static SlpStudentItemFavoritesTeacherBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentItemFavoritesTeacherBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's tag, including a view with a null
        // tag.
        if (!"layout/slp_student_item_favorites_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpStudentItemFavoritesTeacherBinding(bindingComponent, view);
    }
}
