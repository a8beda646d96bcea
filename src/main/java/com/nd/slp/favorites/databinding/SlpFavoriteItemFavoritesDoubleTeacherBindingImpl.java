/*
 * Fills a double-teacher favorite list item from two variables: a view-model observed for
 * whole-object changes, and a favorite bean that is read but not observed. Three dirty bits track
 * them: 0x1 for the view-model, 0x2 for the model and 0x4 for a full refresh. Setters set their
 * bit and request a rebind, and executeBindings snapshots and clears the bits, then recomputes
 * only the values whose inputs changed. Teacher name and school come straight from the bean. The
 * other texts, images and the rating come from view-model methods, most of which take the bean,
 * and course image visibility depends on the view-model alone.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.BR;

public class SlpFavoriteItemFavoritesDoubleTeacherBindingImpl extends SlpFavoriteItemFavoritesDoubleTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views; every slot in the bindings array is a view with a binding
        // expression.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView guideStudentView;
    @NonNull
    private final android.widget.ImageView courseImage;
    @NonNull
    private final android.widget.TextView guideStateView;
    @NonNull
    private final android.widget.TextView evaluateView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SlpFavoriteItemFavoritesDoubleTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are mapped: 0 root, 1 header photo, 2 course image, 3 teacher name, 4
        // professional, 5 teach year, 6 school, 7 guide state, 8 rating bar, 9 evaluate and 10
        // guide student, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteItemFavoritesDoubleTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, and setViewModel takes it; the bean has no slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each tag was only needed to find the view during mapping, so it is cleared once the
        // reference is held.
        this.headerPhoto.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.guideStudentView = (android.widget.TextView) bindings[10];
        this.guideStudentView.setTag(null);
        this.courseImage = (android.widget.ImageView) bindings[2];
        this.courseImage.setTag(null);
        this.guideStateView = (android.widget.TextView) bindings[7];
        this.guideStateView.setTag(null);
        this.evaluateView = (android.widget.TextView) bindings[9];
        this.evaluateView.setTag(null);
        this.professional.setTag(null);
        this.ratingBar.setTag(null);
        this.schoolName.setTag(null);
        this.teachYear.setTag(null);
        this.teacherName.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside all three masks (0x7, 0x6 and 0x5), so every group of views is
                // refreshed.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel) {
        // Registers the view-model as local field 0 before storing it, so a later whole-object
        // change from it calls onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean Model) {
        // The bean is not registered, so changes made inside the same bean do not rebind; call
        // setModel again to refresh the views.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel, int fieldId) {
        // Only BR._all counts; per-property notifications from the view-model are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so anything set during the pass marks
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when an input is null. With no view-model the rating is 0 and the
        // evaluate text reads "0.0", and the other texts and drawables are null.
        float modelEvaluate = 0;
        android.graphics.drawable.Drawable viewModelCourseDrawable = null;
        java.lang.String modelReal_name = null;
        java.lang.String viewModelGuideStudent = null;
        java.lang.String viewModelGuideState = null;
        com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean model = mModel;
        java.lang.String modelSchool_name = null;
        android.graphics.drawable.Drawable viewModelHeadPhotoPlaceHold = null;
        boolean viewModelLanguageEnvironment = false;
        int lethViewModelLanguageEnvironmentViewVISIBLEVIEWGONE = 0;
        com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelGuideStateBackground = null;
        java.lang.String evaluateFloatToString = null;
        java.lang.String viewModelTeachYears = null;
        java.lang.String viewModelProfessional = null;
        java.lang.String viewModelHeadPhoto = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x6 means the model or a full refresh; a view-model change alone does not
            // re-read the name and school.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.real_name
                        modelReal_name = model.getReal_name();
                        // read model.school_name
                        modelSchool_name = model.getSchool_name();
                    }
            }
            // Mask 0x7 means any change, because these view-model methods take the bean as an
            // argument. For example, setModel alone gives flags 0x2, so this block runs and the
            // 0x5 block below does not.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGuideState(model)
                        viewModelGuideState = viewModel.getGuideState(model);
                        // read viewModel.getEvaluate(model)
                        modelEvaluate = viewModel.getEvaluate(model);
                        // read viewModel.getGuideStudent(model)
                        viewModelGuideStudent = viewModel.getGuideStudent(model);
                        // read viewModel.getHeadPhoto(model)
                        viewModelHeadPhoto = viewModel.getHeadPhoto(model);
                        // read viewModel.getHeadPhotoPlaceHold()
                        viewModelHeadPhotoPlaceHold = viewModel.getHeadPhotoPlaceHold();
                        // read viewModel.getTeachYears(model)
                        viewModelTeachYears = viewModel.getTeachYears(model);
                        // read viewModel.getProfessional(model)
                        viewModelProfessional = viewModel.getProfessional(model);
                        // read viewModel.getCourseDrawable(model)
                        viewModelCourseDrawable = viewModel.getCourseDrawable(model);
                        // read viewModel.getGuideStateBackground(model)
                        viewModelGuideStateBackground = viewModel.getGuideStateBackground(model);
                    }


                    // read String.valueOf(modelEvaluate)
                    evaluateFloatToString = java.lang.String.valueOf(modelEvaluate);
            }
                // Mask 0x5 means the view-model or a full refresh; the language setting does not
                // depend on the bean, so a model change leaves course image visibility as it was.
                // With no view-model the setting stays false and the image is GONE.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLanguageEnvironment()
                            viewModelLanguageEnvironment = viewModel.getLanguageEnvironment();
                        }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(viewModelLanguageEnvironment) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read viewModelLanguageEnvironment ? View.VISIBLE : View.GONE
                        lethViewModelLanguageEnvironmentViewVISIBLEVIEWGONE = ((viewModelLanguageEnvironment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.headerPhoto, viewModelHeadPhoto, viewModelHeadPhotoPlaceHold);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideStudentView, viewModelGuideStudent);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.courseImage, viewModelCourseDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.guideStateView, viewModelGuideStateBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideStateView, viewModelGuideState);
            // The same float feeds this text and the rating bar below; 4.5f shows "4.5" and sets
            // the rating to 4.5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evaluateView, evaluateFloatToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.professional, viewModelProfessional);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelEvaluate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teachYear, viewModelTeachYears);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility follows the 0x5 mask, while the drawable set above follows 0x7.
            this.courseImage.setVisibility(lethViewModelLanguageEnvironmentViewVISIBLEVIEWGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Written only when the model or full-refresh bit is set; a null bean leaves both
            // values null, so both texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolName, modelSchool_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, modelReal_name);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
