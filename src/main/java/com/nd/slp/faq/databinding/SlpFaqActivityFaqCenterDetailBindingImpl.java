/*
 * Binds a FAQ question-detail screen to a FaqCenterDetailViewModel by watching the view model and
 * three of its ObservableFields and turning the current question detail into text, visibility and
 * list data for the views. Each watched source sets its own bit in mDirtyFlags through
 * onFieldChange or setViewModel, and then a rebind is requested. executeBindings copies and clears
 * those bits, reads only the values the set bits call for, and writes to the views in one batch.
 * The two click listeners route through _internalCallbackOnClick into the view model. Until a view
 * model is set, every question-derived value stays at its empty default.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.generated.callback.OnClickListener;
import com.nd.slp.faq.teacher.BindingAdapterUtil;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

public class SlpFaqActivityFaqCenterDetailBindingImpl extends SlpFaqActivityFaqCenterDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that carry an id but no binding expression. Each maps to its slot in the
        // bindings array, 18 through 24, and the constructor hands those slots to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipy_layout, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 20);
        sViewsWithIds.put(R.id.slp_faq_delete_hint, 21);
        sViewsWithIds.put(R.id.faq_question_detail_knowledge, 22);
        sViewsWithIds.put(R.id.slp_faq_rg_hor_scroll, 23);
        sViewsWithIds.put(R.id.slp_faq_detail_rg, 24);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView topView;
    @NonNull
    private final TextView highQualityView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView contentView;
    @NonNull
    private final RecyclerView attachmentsRecycler;
    @NonNull
    private final TextView noAnswersView;
    @NonNull
    private final ImageView avatarView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final TextView schoolView;
    @NonNull
    private final TextView gradeView;
    @NonNull
    private final TextView targetRangeView;
    @Nullable
    private final View.OnClickListener mAnswerClickListener;
    @Nullable
    private final View.OnClickListener mCollectionClickListener;

    /**
     * There is one bit per watched source: 0x1 itemBRId, 0x2 mQuestionDetail, 0x4 viewModelBRId,
     * 0x8 the view model and 0x10 a full invalidate. Higher bits are only ever set on the local
     * copy inside executeBindings. Starting at -1 reports pending work until the constructor's
     * invalidateAll sets the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public SlpFaqActivityFaqCenterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array from the inflated view tree, with slot 0 as the root.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqCenterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the registrations 0 to 3 made
        // through updateRegistration.
        super(bindingComponent, root, 4
            , (FlowLayout) bindings[22]
            , (RelativeLayout) bindings[8]
            , (NestedScrollView) bindings[19]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (RadioGroup) bindings[24]
            , (RelativeLayout) bindings[1]
            , (HorizontalScrollView) bindings[23]
            , (ImageView) bindings[20]
            , (SwipyRefreshLayout) bindings[18]
            );
        // The layout marks bound views with tags so that mapBindings can find them, and each tag
        // is reset to null once its view is captured.
        this.rlDeleteReason.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slpFaqCenterAnswersRecycler.setTag(null);
        this.slpFaqCollection.setTag(null);
        this.slpFaqDeleteReason.setTag(null);
        this.slpFaqPostRl.setTag(null);
        this.topView = (TextView) bindings[10];
        this.topView.setTag(null);
        this.highQualityView = (TextView) bindings[11];
        this.highQualityView.setTag(null);
        this.titleView = (TextView) bindings[12];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[13];
        this.contentView.setTag(null);
        this.attachmentsRecycler = (RecyclerView) bindings[14];
        this.attachmentsRecycler.setTag(null);
        this.noAnswersView = (TextView) bindings[17];
        this.noAnswersView.setTag(null);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.schoolView = (TextView) bindings[5];
        this.schoolView.setTag(null);
        this.gradeView = (TextView) bindings[6];
        this.gradeView.setTag(null);
        this.targetRangeView = (TextView) bindings[7];
        this.targetRangeView.setTag(null);
        setRootTag(root);
        // listeners
        mAnswerClickListener = new OnClickListener(this, 1);
        mCollectionClickListener = new OnClickListener(this, 2);
        // This schedules the first full bind. Click listeners are attached during that bind,
        // because only the 0x10 bit leads to setOnClickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is overwritten rather than ORed. Bit 0x10 lies inside both the 0x1f
                // and 0x1a masks, so it forces every value and view to be recomputed and also
                // attaches the click listeners again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FaqCenterDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FaqCenterDetailViewModel ViewModel) {
        // Slot 3 listens to the view model itself, so a BR._all change on it sets 0x8 through
        // onChangeViewModel. Passing null drops that listener.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies within the 0x1a mask, so the next bind rereads all question-derived
            // values as well as both lists.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. An unknown slot returns
        // false, which schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemBRId((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMQuestionDetail((ObservableField<FaqCenterQuestionDetailResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelViewModelBRId((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModel((FaqCenterDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemBRId(ObservableField<Integer> ViewModelItemBRId, int fieldId) {
        // Only a whole-object change (BR._all) counts, and a notification for a single property id
        // returns false. ObservableField.set reports BR._all, so a new value here marks bit 0x1.
        // That bit sits outside 0x1a, so only the two recyclers are rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in the 0x1a mask, so a new question detail refreshes every text and visibility
     * as well as both lists.
     */
    private boolean onChangeViewModelMQuestionDetail(ObservableField<FaqCenterQuestionDetailResponse> ViewModelMQuestionDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in the 0x1f mask, so a new viewModelBRId rebinds the two recyclers without
     * touching any text view.
     */
    private boolean onChangeViewModelViewModelBRId(ObservableField<Integer> ViewModelViewModelBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * This path is used when the view model itself notifies BR._all, and it sets the same 0x8 bit
     * that setViewModel sets.
     */
    private boolean onChangeViewModel(FaqCenterDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives mid-bind then sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaqCenterDetailViewModel viewModel = mViewModel;
        Integer itemBRIdGet = null;
        Integer viewModelBRIdGet = null;
        ObservableField<Integer> itemBRId = null;
        ObservableField<FaqCenterQuestionDetailResponse> mQuestionDetail = null;
        ObservableField<Integer> viewModelBRId = null;
        FaqCenterQuestionDetailResponse mQuestionDetail1 = null;
        List<AttachInfo> mQuestionDetailAttachments = null;
        List<FaqCenterAnswerInfo> mQuestionDetailAnswers = null;
        int picLayout = 0;
        int answerLayout = 0;
        int itemBRIdGet1 = 0;
        int viewModelBRIdGet1 = 0;
        boolean answersNull = false;
        boolean mQuestionDetailIsShowStatus = false;
        boolean mQuestionDetailIsCollection = false;
        boolean mQuestionDetailIsDelete = false;
        boolean mQuestionDetailIsTopEqual1 = false;
        boolean mQuestionDetailIsHighQualityEqual1 = false;
        boolean hasDeleteReason = false;
        boolean statusResolved = false;
        boolean viewModelHasAnsweredViewModel = false;
        String mQuestionDetailTargetRange = null;
        String mQuestionDetailAskUserId = null;
        String mQuestionDetailDeleteReason = null;
        String mQuestionDetailDelete_reason = null;
        String mQuestionDetailTitle = null;
        String mQuestionDetailSchool_name = null;
        String mQuestionDetailStatus = null;
        String mQuestionDetailGrade = null;
        String mQuestionDetailCreateDateStr = null;
        String mQuestionDetailContent = null;
        String mQuestionDetailAskUserName = null;
        String collectionText = null;
        String nameText = null;
        int topVisibility = 0;
        int highQualityVisibility = 0;
        int showStatusVisibility = 0;
        int deleteReasonVisibility = 0;
        int collectionVisibility = 0;
        int answerEntryVisibility = 0;
        int emptyAnswersVisibility = 0;
        int noAnswersVisibility = 0;
        int postVisibility = 0;

        // Any of the five source bits triggers the reads below. The 0x1a subset then decides
        // whether texts and visibilities are recomputed as well.
        if ((dirtyFlags & 0x1fL) != 0) {
            picLayout = R.layout.slp_faq_item_recycle_view_faq_center_pic;
            answerLayout = R.layout.slp_faq_item_recycle_view_faq_center_answer;
            // Registrations are renewed on every pass so the listeners follow the current view
            // model and its current field objects. A null field drops its slot.
            updateRegistration(3, viewModel);

            if (viewModel != null) {
                // read itemBRId
                itemBRId = viewModel.itemBRId;
                // read mQuestionDetail
                mQuestionDetail = viewModel.mQuestionDetail;
                // read viewModelBRId
                viewModelBRId = viewModel.viewModelBRId;
            }
            updateRegistration(0, itemBRId);
            updateRegistration(1, mQuestionDetail);
            updateRegistration(2, viewModelBRId);

            if (itemBRId != null) {
                // read itemBRId.get()
                itemBRIdGet = itemBRId.get();
            }
            if (mQuestionDetail != null) {
                // read mQuestionDetail.get()
                mQuestionDetail1 = mQuestionDetail.get();
            }
            if (viewModelBRId != null) {
                // read viewModelBRId.get()
                viewModelBRIdGet = viewModelBRId.get();
            }

            // read ViewModel.itemBRId.get()
            itemBRIdGet1 = ViewDataBinding.safeUnbox(itemBRIdGet);
            // read ViewModel.viewModelBRId.get()
            viewModelBRIdGet1 = ViewDataBinding.safeUnbox(viewModelBRIdGet);

            // Without a question detail both lists stay null, and the recycler adapters below
            // receive null.
            if (mQuestionDetail1 != null) {
                // read ViewModel.mQuestionDetail.answers
                mQuestionDetailAnswers = mQuestionDetail1.getAnswers();
                // read ViewModel.mQuestionDetail.attachments
                mQuestionDetailAttachments = mQuestionDetail1.getAttachments();
            }

            // answersNull picks branch bit 0x1000 or 0x800. Only 0x800 leads to the empty-list
            // check further down.
            if ((dirtyFlags & 0x1aL) != 0) {
                answersNull = mQuestionDetailAnswers == null;
                if (answersNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                Boolean showStatus = null;
                Boolean delete = null;
                int isTop = 0;
                int isHighQuality = 0;
                // With no question detail, every string stays null and every flag stays false or
                // 0. That hides the top, high-quality, school and grade views and the delete-reason
                // row, and shows the hide-name text and the collection button.
                if (mQuestionDetail1 != null) {
                    mQuestionDetailTargetRange = mQuestionDetail1.getTarget_range();
                    mQuestionDetailAskUserId = mQuestionDetail1.getAsk_user_id();
                    mQuestionDetailDeleteReason = mQuestionDetail1.getDeleteReason();
                    mQuestionDetailDelete_reason = mQuestionDetail1.getDelete_reason();
                    mQuestionDetailTitle = mQuestionDetail1.getTitle();
                    mQuestionDetailSchool_name = mQuestionDetail1.getSchool_name();
                    mQuestionDetailStatus = mQuestionDetail1.getStatus();
                    showStatus = mQuestionDetail1.isShowStatus();
                    isTop = mQuestionDetail1.getIsTop();
                    mQuestionDetailGrade = mQuestionDetail1.getGrade();
                    mQuestionDetailCreateDateStr = mQuestionDetail1.getCreateDateStr();
                    mQuestionDetailContent = mQuestionDetail1.getContent();
                    mQuestionDetailIsCollection = mQuestionDetail1.isCollection();
                    isHighQuality = mQuestionDetail1.getIsHighQuality();
                    delete = mQuestionDetail1.isDelete();
                }
                // The collection state picks the button text and also sets branch bit 0x4000 when
                // collected or 0x2000 when not.
                if(mQuestionDetailIsCollection) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // The collection button's visibility follows getDeleteReason, while the text in
                // slpFaqDeleteReason comes from getDelete_reason. The two getters are read
                // separately.
                hasDeleteReason = mQuestionDetailDeleteReason != null;
                // safeUnbox turns a null Boolean into false, so a missing isShowStatus hides the
                // school and grade views.
                mQuestionDetailIsShowStatus = ViewDataBinding.safeUnbox(showStatus);
                // Only an exact 1 counts. For example, isTop 0 or 2 leaves topView GONE, and
                // isHighQuality is treated the same way.
                mQuestionDetailIsTopEqual1 = isTop == 1;
                if (mQuestionDetailIsCollection) {
                    collectionText = slpFaqCollection.getResources().getString(R.string.slp_faq_cancel_collection);
                }
                else {
                    collectionText = slpFaqCollection.getResources().getString(R.string.slp_faq_collection);
                }
                mQuestionDetailIsHighQualityEqual1 = isHighQuality == 1;
                mQuestionDetailIsDelete = ViewDataBinding.safeUnbox(delete);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(hasDeleteReason) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    // When showStatus is true, bit 0x4000000 is set, and only then is the asker's
                    // name read further down. Otherwise the name is never fetched.
                    if(mQuestionDetailIsShowStatus) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(mQuestionDetailIsTopEqual1) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(mQuestionDetailIsHighQualityEqual1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(mQuestionDetailIsDelete) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // equals is case-sensitive, so only exactly "resolved" counts. A null status is
                // treated as unresolved.
                if(mQuestionDetailStatus != null) {
                    // read ViewModel.mQuestionDetail.status.equals("resolved")
                    statusResolved = mQuestionDetailStatus.equals("resolved");
                }
                // An unresolved status sets 0x20000, which is the only route to calling
                // hasAnswered. A resolved question never asks the view model.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(statusResolved) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                highQualityVisibility = mQuestionDetailIsHighQualityEqual1 ? View.VISIBLE : View.GONE;
                topVisibility = mQuestionDetailIsTopEqual1 ? View.VISIBLE : View.GONE;
                showStatusVisibility = mQuestionDetailIsShowStatus ? View.VISIBLE : View.GONE;
                // rlDeleteReason is VISIBLE when isDelete() is true. It is GONE when isDelete() is
                // false or null.
                deleteReasonVisibility = mQuestionDetailIsDelete ? View.VISIBLE : View.GONE;
                // For example, getDeleteReason returning any non-null string, even an empty one,
                // hides the collection button.
                collectionVisibility = hasDeleteReason ? View.GONE : View.VISIBLE;
            }
        }
        // When viewModel is null, hasAnswered stays false and the answer entry is VISIBLE. Every
        // unresolved question passes through here, so postVisibility always has a computed value.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                // read ViewModel.hasAnswered()
                viewModelHasAnsweredViewModel = viewModel.hasAnswered();
            }
            if(viewModelHasAnsweredViewModel) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // read ViewModel.hasAnswered() ? View.GONE : View.VISIBLE
            answerEntryVisibility = viewModelHasAnsweredViewModel ? View.GONE : View.VISIBLE;
        }
        // This block is reached only for a non-null answers list. For example, a list of 0 answers
        // gives VISIBLE and a list of 3 gives GONE.
        if ((dirtyFlags & 0x800L) != 0) {
            // read ViewModel.mQuestionDetail.answers.size() == 0
            boolean answersEmpty = (mQuestionDetailAnswers != null ? mQuestionDetailAnswers.size() : 0) == 0;
            if(answersEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // read ViewModel.mQuestionDetail.answers.size() == 0 ? View.VISIBLE : View.GONE
            emptyAnswersVisibility = answersEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4000000L) != 0 && mQuestionDetail1 != null) {
            // read ViewModel.mQuestionDetail.askUserName
            mQuestionDetailAskUserName = mQuestionDetail1.getAsk_user_name();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // noAnswersView shows for a null list and for an empty list alike. A null list gives
            // VISIBLE without reaching the size check.
            noAnswersVisibility = answersNull ? View.VISIBLE : emptyAnswersVisibility;
            // The post row shows only when the question is unresolved and the view model reports
            // no answer yet. A resolved question hides it whatever hasAnswered would return.
            postVisibility = !statusResolved ? answerEntryVisibility : View.GONE;
            // the asker's name is hidden unless the question shows its status
            nameText = mQuestionDetailIsShowStatus ? mQuestionDetailAskUserName : nameView.getResources().getString(R.string.slp_faq_faq_hide_name);
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            this.topView.setVisibility(topVisibility);
            this.highQualityView.setVisibility(highQualityVisibility);
            TextViewBindingAdapter.setText(this.titleView, mQuestionDetailTitle);
            TextViewBindingAdapter.setText(this.contentView, mQuestionDetailContent);
            this.noAnswersView.setVisibility(noAnswersVisibility);
            // The asker's user id, not an image address, is handed to attachImageUrl to load the
            // avatar.
            BindingAdapterUtil.attachImageUrl(this.avatarView, mQuestionDetailAskUserId);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.dateView, mQuestionDetailCreateDateStr);
            this.schoolView.setVisibility(showStatusVisibility);
            TextViewBindingAdapter.setText(this.schoolView, mQuestionDetailSchool_name);
            this.gradeView.setVisibility(showStatusVisibility);
            // Grade and target range both go through displayGradeName, so the same formatting
            // applies to each.
            BindingAdapterUtil.displayGradeName(this.gradeView, mQuestionDetailGrade);
            BindingAdapterUtil.displayGradeName(this.targetRangeView, mQuestionDetailTargetRange);
            this.rlDeleteReason.setVisibility(deleteReasonVisibility);
            this.slpFaqCollection.setVisibility(collectionVisibility);
            TextViewBindingAdapter.setText(this.slpFaqCollection, collectionText);
            TextViewBindingAdapter.setText(this.slpFaqDeleteReason, mQuestionDetailDelete_reason);
            this.slpFaqPostRl.setVisibility(postVisibility);
        }
        // The lists rebind on any source bit, including 0x1 or 0x4 alone, because the item and
        // view-model BR ids from those fields go to both adapters.
        if ((dirtyFlags & 0x1fL) != 0) {
            BindingAdapterUtil.setRecycleViewHorizontalData(this.attachmentsRecycler, mQuestionDetailAttachments, picLayout, itemBRIdGet1, viewModelBRIdGet1, viewModel);
            BindingAdapterUtil.setRecycleViewDataHorizontal(this.slpFaqCenterAnswersRecycler, mQuestionDetailAnswers, answerLayout, itemBRIdGet1, viewModelBRIdGet1, viewModel, 1);
        }
        // Listeners are attached only on a full invalidate, such as the one the constructor
        // requests. Ordinary field changes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.slpFaqCollection.setOnClickListener(mCollectionClickListener);
            this.slpFaqPostRl.setOnClickListener(mAnswerClickListener);
        }
    }
    /**
     * sourceId 1 comes from slpFaqPostRl's listener and 2 from slpFaqCollection's. The view model
     * is read at click time, so a click while none is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                FaqCenterDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.answerQuestion();
                }
                break;
            }
            case 2: {
                FaqCenterDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCollectionClick();
                }
                break;
            }
        }
    }
}
