/*
 * Inflates one item layout for every row and sets each list element under a single binding
 * variable id. It can also pass one handler object to every row's binding through a setter that it
 * finds by reflection.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;

import java.lang.reflect.Method;
import java.util.List;

public class SimpleBindingRecyclerViewAdapter extends RecyclerViewExtAdapter<SimpleBindingRecyclerViewAdapter.ViewHolder> {
    private List<?> mData;
    private int mViewItemLayoutId;
    private int mViewModelBRId;
    /**
     * The handler is optional, and when it is null only the item variable is set.
     */
    private Object mHandle;
    /**
     * Names the binding property that receives the handler; when it is null or empty, the setter
     * used is setViewModel.
     */
    private String transferViewModelName;

    public SimpleBindingRecyclerViewAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId){
        mData = data;
        this.mViewItemLayoutId = viewItemLayoutId;
        this.mViewModelBRId = viewModelBRId;
    }

    public SimpleBindingRecyclerViewAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId, Object handle){
        mData = data;
        this.mViewItemLayoutId = viewItemLayoutId;
        this.mViewModelBRId = viewModelBRId;
        this.mHandle = handle;
    }

    public SimpleBindingRecyclerViewAdapter(List<?> data, int viewItemLayoutId, int viewModelBRId, Object handle,
                                            String transferViewModelName){
        mData = data;
        this.mViewItemLayoutId = viewItemLayoutId;
        this.mViewModelBRId = viewModelBRId;
        this.mHandle = handle;
        this.transferViewModelName = transferViewModelName;
    }

    @Override
    public int getRealItemViewType(int position) {
        // A single view type means every row shares mViewItemLayoutId.
        return 0;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row is not attached to the parent because RecyclerView adds it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, mViewItemLayoutId, viewGroup, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binding.setVariable(mViewModelBRId, mData.get(i));
        if(mHandle != null){
            // Pass the handler through the binding's setter, named after transferViewModelName if given
            String methodName = "setViewModel";
            if(mHandle != null && transferViewModelName !=null && transferViewModelName.length() > 0){
                // For example, "itemHandler" becomes "setItemHandler": the first letter is
                // capitalized and "set" is placed in front.
                methodName = "set" + transferViewModelName.substring(0, 1).toUpperCase() + transferViewModelName.substring(1);
            }
            try{
                Class[] params = new Class[1];
                // The lookup uses the handler's exact runtime class, so a setter declared with a
                // supertype or an interface parameter is not matched, and then only a warning is
                // logged.
                params[0] = mHandle.getClass();
                Method method = viewHolder.binding.getClass().getDeclaredMethod(methodName, params);
                method.invoke(viewHolder.binding, mHandle);
            }catch (Exception e){
                Log.w("SimpleBindingRecyclerViewAdapter", "Cannot pass handler via " + methodName, e);
            }

        }
    }

    @Override
    public int getRealItemCount() {
        // A null list shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Swaps in the whole list and redraws every row, with no item-level change events.
     */
    public void replaceData(List<?> data){
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the binding that is set right after inflation, so onBindRealViewHolder can set
     * variables on it.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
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
