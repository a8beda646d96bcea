/*
 * Declares the views and the view-model slot of the FAQ center detail layout, along with static
 * ways to get an instance: inflate a new view tree, or bind one that already exists. The views are
 * handed to the constructor and stored in final public fields. setViewModel is left abstract, so
 * the subclass decides how the model reaches the views.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public abstract class SlpFaqActivityFaqCenterDetailBinding extends ViewDataBinding {
    public final FlowLayout faqQuestionDetailKnowledge;
    public final RelativeLayout rlDeleteReason;
    public final NestedScrollView scrollView;
    public final RecyclerView slpFaqCenterAnswersRecycler;
    public final TextView slpFaqCollection;
    public final TextView slpFaqDeleteHint;
    public final TextView slpFaqDeleteReason;
    public final RadioGroup slpFaqDetailRg;
    public final RelativeLayout slpFaqPostRl;
    public final HorizontalScrollView slpFaqRgHorScroll;
    public final ImageView slpIvDeleteIcon;
    public final SwipyRefreshLayout swipyLayout;
    /**
     * The current view model, returned by getViewModel and stored by the subclass's setViewModel;
     * it stays null until one is set.
     */
    @Bindable
    protected FaqCenterDetailViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed slots the subclass uses. The views
     * arrive in a fixed order from the subclass's lookup and are stored as given.
     */
    protected SlpFaqActivityFaqCenterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlowLayout faqQuestionDetailKnowledge
        , RelativeLayout rlDeleteReason
        , NestedScrollView scrollView
        , RecyclerView slpFaqCenterAnswersRecycler
        , TextView slpFaqCollection
        , TextView slpFaqDeleteHint
        , TextView slpFaqDeleteReason
        , RadioGroup slpFaqDetailRg
        , RelativeLayout slpFaqPostRl
        , HorizontalScrollView slpFaqRgHorScroll
        , ImageView slpIvDeleteIcon
        , SwipyRefreshLayout swipyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqQuestionDetailKnowledge = faqQuestionDetailKnowledge;
        this.rlDeleteReason = rlDeleteReason;
        this.scrollView = scrollView;
        this.slpFaqCenterAnswersRecycler = slpFaqCenterAnswersRecycler;
        this.slpFaqCollection = slpFaqCollection;
        this.slpFaqDeleteHint = slpFaqDeleteHint;
        this.slpFaqDeleteReason = slpFaqDeleteReason;
        this.slpFaqDetailRg = slpFaqDetailRg;
        this.slpFaqPostRl = slpFaqPostRl;
        this.slpFaqRgHorScroll = slpFaqRgHorScroll;
        this.slpIvDeleteIcon = slpIvDeleteIcon;
        this.swipyLayout = swipyLayout;
    }
    public abstract void setViewModel(FaqCenterDetailViewModel viewModel);
    public FaqCenterDetailViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default binding component. attachToRoot keeps its LayoutInflater meaning: when
     * true, the new view tree is added to root.
     */
    public static SlpFaqActivityFaqCenterDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates slp_faq_activity_faq_center_detail and returns the binding made for
     * it, cast to this type.
     */
    @Deprecated
    public static SlpFaqActivityFaqCenterDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpFaqActivityFaqCenterDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_activity_faq_center_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the inflated root is not attached to anything.
     */
    public static SlpFaqActivityFaqCenterDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqActivityFaqCenterDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SlpFaqActivityFaqCenterDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_activity_faq_center_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree that is already inflated from this layout instead of inflating a new one,
     * using the default component.
     */
    public static SlpFaqActivityFaqCenterDetailBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqActivityFaqCenterDetailBinding bind(View view, Object bindingComponent) {
        return (SlpFaqActivityFaqCenterDetailBinding)bind(bindingComponent, view, R.layout.slp_faq_activity_faq_center_detail);
    }
}
