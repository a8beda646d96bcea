/*
 * Works like the recyclable data-binding adapter, except that each bind marks its holder as not
 * recyclable. Every row inflates one item layout, binds its list element to mViewModelBRId, and
 * can also receive a handle object, either through a reflective setter named from
 * transferViewModelName or through setVariable on transferViewModelBRId. After those, the id/value
 * pairs from setBR are applied, and executePendingBindings runs only when isExecutePendingBing is
 * set.
 */
package com.nd.sdp.slp.sdk.binding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SimpleRecyclerViewNoRecyclableAdapter extends RecyclerViewExtAdapter<SimpleRecyclerViewNoRecyclableAdapter.ViewHolder> {

    /**
     * Null is allowed and shows as an empty list.
     */
    private List<?> mData;
    private int mViewItemLayoutId;
    private int mViewModelBRId;

    private Object mHandle;
    private String transferViewModelName;
    private int transferViewModelBRId;
    /**
     * Only the six-argument constructor sets this; it stays false otherwise.
     */
    private boolean isExecutePendingBing;
    /**
     * Index-aligned with brValues; the pairs are used only when both lists exist and have equal
     * sizes.
     */
    private List<Integer> brIds;
    private List<Object> brValues;

    public SimpleRecyclerViewNoRecyclableAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId) {
        mData = data;
        mViewItemLayoutId = viewItemLayoutId;
        mViewModelBRId = viewModelBRId;
    }

    @Deprecated
    public SimpleRecyclerViewNoRecyclableAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId, Object handle, String viewModelName) {
        mData = data;
        mViewItemLayoutId = viewItemLayoutId;
        mViewModelBRId = viewModelBRId;
        mHandle = handle;
        transferViewModelName = viewModelName;
    }

    /**
     * The handle is bound only when transferViewModelBrId is positive.
     */
    public SimpleRecyclerViewNoRecyclableAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId, int transferViewModelBrId, Object handle) {
        mData = data;
        mViewItemLayoutId = viewItemLayoutId;
        mViewModelBRId = viewModelBRId;
        mHandle = handle;
        transferViewModelBRId = transferViewModelBrId;
    }

    @Deprecated
    public SimpleRecyclerViewNoRecyclableAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId, Object handle, String viewModelName, boolean mIsExecutePendingBing) {
        this.mData = data;
        mViewItemLayoutId = viewItemLayoutId;
        mViewModelBRId = viewModelBRId;
        mHandle = handle;
        transferViewModelName = viewModelName;
        isExecutePendingBing=mIsExecutePendingBing;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is passed for layout parameters but the view is not attached, as RecyclerView
        // requires.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, mViewItemLayoutId, parent,false);
        ViewHolder viewHolder = new ViewHolder(viewDataBinding.getRoot());
        viewHolder.setBinding(viewDataBinding);

        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        // Called on every bind, before any variable is set. RecyclerView keeps non-recyclable
        // holders out of its recycled pool, so a row's view is not handed to another position, at
        // the cost of more inflation on long lists.
        holder.setIsRecyclable(false);
        holder.getBinding().setVariable(mViewModelBRId, mData.get(position));
        if (mHandle!=null&&transferViewModelName !=null&&transferViewModelName.length()>0) {
            // The first character is upper-cased, so "viewModel" becomes "setViewModel"; empty
            // names never reach substring because of the length check.
            String functionName="set"+transferViewModelName.substring(0,1).toUpperCase()+transferViewModelName.substring(1);
            findParamSuperClassInvoke(holder.getBinding(),functionName,mHandle.getClass());
        }
        if (mHandle!=null&&transferViewModelBRId>0){
            holder.getBinding().setVariable(transferViewModelBRId,mHandle);
        }
        // Runs after the item and handle are set, so a pair with the same id replaces them.
        if (brIds!=null&&brValues!=null&&brIds.size()==brValues.size()){
            for (int i = 0; i < brIds.size(); i++) {
                holder.getBinding().setVariable(brIds.get(i),brValues.get(i));
            }
        }

        if (isExecutePendingBing){
            // Applies pending changes within this bind call.
            holder.getBinding().executePendingBindings();
        }

    }
    /**
     * Searches only methods declared directly on the binding's class, widening the parameter type
     * one superclass at a time until a setter matches or Object has been tried. The value passed
     * is always mHandle, and exceptions are only printed.
     */
    private void  findParamSuperClassInvoke(Object object,String funName,Class paramClass){

        try {

            object.getClass().getDeclaredMethod(funName,paramClass)
                    .invoke(object, mHandle);

        } catch (NoSuchMethodException e) {
            Class superClass = paramClass.getSuperclass();
            if (superClass != null) {
                findParamSuperClassInvoke(object,funName,superClass);
            } else {
                e.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes effect on the next bind of each row; nothing is rebound here.
     */
    public void setBR(List<Integer>brIds, List<Object> brValues){
        this.brIds=brIds;
        this.brValues=brValues;
    }
    @Override
    public int getRealItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }
    /**
     * Replaces the list reference and rebinds all rows; passing null gives zero items.
     */
    public void replaceData(List<?> datas){
        mData=datas;
        notifyDataSetChanged();
    }
    @Override
    public int getRealItemViewType(int position) {
        return 0;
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
}
