/*
 * Declares the binding for one FAQ favorite list item. It holds four views that a subclass passes
 * in through the constructor and three bindable variables: the item model, the list adapter and an
 * answer handler. Static factories inflate the item layout or attach to an existing view of it.
 * The setters are abstract, and the getters only return what was last stored, which is null before
 * any setter runs. Overloads without a binding component pass the default one to their deprecated
 * twins, which name the item layout explicitly.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.adapter.FaqFavoriteListAdapter;
import com.nd.slp.favorites.util.AnswerItemHandler;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;

public abstract class SlpFavoriteListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView slpFavAddTag;
    @NonNull
    public final TextView slpFavEditStudy;
    @NonNull
    public final LinearLayout slpFavFaqTagLl;
    @NonNull
    public final TextView slpFavFaqTitle;
    /**
     * Each of the three variables starts null and is filled only through the subclass's
     * implementation of its setter.
     */
    @Bindable
    protected FaqFavoriteItemModel mModel;
    @Bindable
    protected FaqFavoriteListAdapter mAdapter;
    @Bindable
    protected AnswerItemHandler mHandler;

    protected SlpFavoriteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView slpFavAddTag
        , TextView slpFavEditStudy
        , LinearLayout slpFavFaqTagLl
        , TextView slpFavFaqTitle
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.slpFavAddTag = slpFavAddTag;
        this.slpFavEditStudy = slpFavEditStudy;
        this.slpFavFaqTagLl = slpFavFaqTagLl;
        this.slpFavFaqTitle = slpFavFaqTitle;
    }

    public abstract void setModel(@Nullable FaqFavoriteItemModel model);

    @Nullable
    public FaqFavoriteItemModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable FaqFavoriteListAdapter adapter);

    @Nullable
    public FaqFavoriteListAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setHandler(@Nullable AnswerItemHandler handler);

    @Nullable
    public AnswerItemHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static SlpFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated with root's layout params and is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here with the list item layout id, so the returned binding
        // matches that layout.
        return ViewDataBinding.<SlpFavoriteListItemBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_list_item, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static SlpFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the item is inflated detached and without parent layout params.
        return ViewDataBinding.<SlpFavoriteListItemBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_list_item, null, false, bindingComponent);

    }

    @NonNull
    public static SlpFavoriteListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from the list item layout rather than inflating a new one.
        return (SlpFavoriteListItemBinding)bind(bindingComponent, view, com.nd.slp.favorites.R.layout.slp_favorite_list_item);

    }


}
