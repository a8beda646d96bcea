/*
 * Declares the binding type for the teacher FAQ center layout. It holds the search view, tab strip
 * and view pager found in that layout, along with the FaqCenterViewModel that an implementing
 * subclass binds. Every inflate and bind factory resolves to slp_faq_activity_faq_center_teacher,
 * and the shorter overloads fill in the default binding component.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;

public abstract class SlpFaqActivityFaqCenterTeacherBinding extends ViewDataBinding {

	public final SlpSearchView searchView;

	public final SlidingTabLayout stlTab;

	public final ViewPager viewpager;

	/**
	 * getViewModel returns this field. Since setViewModel is abstract, only subclasses write it.
	 */
	@Bindable
	protected FaqCenterViewModel mViewModel;

	/**
	 * _localFieldCount tells the base class how many observable slots the subclass will register.
	 */
	protected SlpFaqActivityFaqCenterTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount, SlpSearchView searchView, SlidingTabLayout stlTab, ViewPager viewpager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.searchView = searchView;
		this.stlTab = stlTab;
		this.viewpager = viewpager;
	}

	public abstract void setViewModel(@Nullable FaqCenterViewModel ViewModel);

	public FaqCenterViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static SlpFaqActivityFaqCenterTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SlpFaqActivityFaqCenterTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates this layout and returns its binding. With attachToRoot false,
		// root only supplies layout parameters.
		return ViewDataBinding.<SlpFaqActivityFaqCenterTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_center_teacher, root, attachToRoot, component);
	}

	@NonNull
	public static SlpFaqActivityFaqCenterTeacherBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SlpFaqActivityFaqCenterTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent with false means the new view is not attached anywhere, so the caller must
		// add getRoot itself.
		return ViewDataBinding.<SlpFaqActivityFaqCenterTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_center_teacher, null, false, component);
	}

	public static SlpFaqActivityFaqCenterTeacherBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SlpFaqActivityFaqCenterTeacherBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast relies on the view having been inflated from this layout, because bind returns
		// the binding generated for the layout id given.
		return (SlpFaqActivityFaqCenterTeacherBinding)bind(component, view, R.layout.slp_faq_activity_faq_center_teacher);
	}
}
