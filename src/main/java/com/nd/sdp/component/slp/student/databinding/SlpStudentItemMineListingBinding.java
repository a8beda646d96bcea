/*
 * Declares the views (dot, iconArrow, title) and three bindable variables (a click listener, an
 * item model and a position) for the slp_student_item_mine_listing list item, plus static
 * factories that inflate or bind that layout. The overloads without a component use
 * DataBindingUtil's default component and delegate to the overloads that take one. Those pass the
 * layout id to ViewDataBinding and cast the result to this type. The setters are abstract, and the
 * getters return the stored fields.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.student.R;

public abstract class SlpStudentItemMineListingBinding extends ViewDataBinding {
    public final View dot;
    public final ImageView iconArrow;
    public final TextView title;
    /**
     * The item's listener, model and position are held together, so a concrete binding can hand
     * all three to a click handler.
     */
    @Bindable
    protected com.nd.sdp.component.slp.student.listener.OnItemClickListener mClickListener;
    @Bindable
    protected com.nd.sdp.component.slp.student.model.bean.MineListingItemModel mModel;
    @Bindable
    protected Integer mPosition;

    protected SlpStudentItemMineListingBinding(Object bindingComponent, View root, int localFieldCount,
                                               View dot,
                                               ImageView iconArrow,
                                               TextView title
                                               ) {
        // localFieldCount is the number of observable variables the concrete binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.dot = dot;
        this.iconArrow = iconArrow;
        this.title = title;
    }
    public abstract void setClickListener(com.nd.sdp.component.slp.student.listener.OnItemClickListener ClickListener);
    public com.nd.sdp.component.slp.student.listener.OnItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setModel(com.nd.sdp.component.slp.student.model.bean.MineListingItemModel Model);
    public com.nd.sdp.component.slp.student.model.bean.MineListingItemModel getModel() {
        return mModel;
    }
    public abstract void setPosition(Integer Position);
    public Integer getPosition() {
        return mPosition;
    }

    public static SlpStudentItemMineListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentItemMineListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpStudentItemMineListingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_student_item_mine_listing, root, attachToRoot, bindingComponent);
    }
    public static SlpStudentItemMineListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentItemMineListingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent supplies layout params for
        // the item root.
        return (SlpStudentItemMineListingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_student_item_mine_listing, null, false, bindingComponent);
    }
    public static SlpStudentItemMineListingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStudentItemMineListingBinding bind(View view, Object bindingComponent) {
        // The view must be the root of this item layout, because the layout id is passed to
        // identify it.
        return (SlpStudentItemMineListingBinding)bind(bindingComponent, view, R.layout.slp_student_item_mine_listing);
    }
}
