/*
 * RecyclerView adapter for a single item layout inflated with data binding. Each item object is
 * set under one binding variable id. An optional shared handle object is passed to a setter on the
 * generated binding, found by reflection; the setter is named setViewModel unless a variable name
 * is given. replaceData swaps the list and refreshes every item.
 */
package com.nd.slp.exam.teacher.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 最简单
 * 只支持单一布局的adapter实现
 */

public class SimpleBindingRecyclerViewAdapter extends RecyclerViewExtAdapter<SimpleBindingRecyclerViewAdapter
        .ViewHolder> {
    private List<?> mData;
    private int     mViewModelBRId;
    private int     mViewItemLayoutId;

    private Object mHandle;

    /**
     * Name of the binding variable that receives mHandle; its first letter is upper-cased to form
     * the setter name.
     */
    private String transferViewModelName;


    /**
     * Without a handle object, only the item variable is set during binding.
     */
    public SimpleBindingRecyclerViewAdapter(List<?> data, int layoutId, int viewModelBrId) {

        mData = data;
        mViewItemLayoutId = layoutId;
        mViewModelBRId = viewModelBrId;
    }

    public SimpleBindingRecyclerViewAdapter(List<?> data, int layoutId, int viewModelBrId, Object object) {

        mData = data;
        mViewItemLayoutId = layoutId;
        mViewModelBRId = viewModelBrId;
        mHandle = object;
    }

    public SimpleBindingRecyclerViewAdapter(List<?> data, int layoutId, int viewModelBrId, Object object, String
            viewModelObjectName) {
        mData = data;
        mViewItemLayoutId = layoutId;
        mViewModelBRId = viewModelBrId;
        mHandle = object;
        transferViewModelName = viewModelObjectName;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, mViewItemLayoutId, parent, false);
        final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public int getRealItemViewType(int position) {
        // Only one view type exists, so every holder is inflated from mViewItemLayoutId.
        return 0;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, final int position) {
        ViewDataBinding binding = holder.binding;
        // The item at this position goes into the mViewModelBRId variable on every bind, replacing
        // whatever a recycled holder held.
        binding.setVariable(mViewModelBRId, mData.get(position));
        if (null != mHandle) {

            // 通过反射调用 binding 上对应的 setter，把 mHandle 传入
            String setMethodName = "setViewModel";
            if (null != mHandle && !TextUtils.isEmpty(transferViewModelName)) {
                // For example, the name "handler" gives the setter "setHandler".
                setMethodName = "set" + transferViewModelName.substring(0, 1).toUpperCase() + transferViewModelName
                        .substring(1);
            }
            try {
                // The setter is matched by name and by a parameter type that accepts mHandle's
                // runtime class. Any lookup or invoke failure is swallowed, and the handle is simply
                // not set.
                Method method = null;
                // getMethods returns public methods, including inherited ones, and the loop stops
                // at the first match it finds.
                for (Method m : binding.getClass().getMethods()) {
                    if (m.getName().equals(setMethodName) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isAssignableFrom(mHandle.getClass())) {
                        method = m;
                        break;
                    }
                }
                method.invoke(binding, mHandle);
            } catch (Exception e) {

            }
        }
    }


    @Override
    public int getRealItemCount() {
        // A null list shows no items.
        if (null == mData) {
            return 0;
        }
        return mData.size();
    }


    public void replaceData(List<?> data) {
        // The new list is kept by reference and every item is rebound; null is allowed and shows
        // as empty.
        mData = data;
        notifyDataSetChanged();
    }
}
