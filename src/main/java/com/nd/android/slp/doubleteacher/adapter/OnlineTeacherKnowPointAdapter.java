/*
 * Shows a list of knowledge points, each in a data-bound row that can expand or collapse and that
 * holds its own vertical list of teachers. Binding sets this adapter and the row's Model as layout
 * variables, then builds a fresh inner adapter from the model's teacher list, leaving out entries
 * flagged as special empty beans. Toggling Model.display through onItemClick notifies the binding,
 * so the row updates.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;

import java.util.ArrayList;
import java.util.List;

public class OnlineTeacherKnowPointAdapter extends RecyclerViewExtAdapter<OnlineTeacherKnowPointAdapter.ViewHolder> {
    
    private List<Model> models;
    
    public OnlineTeacherKnowPointAdapter(List<Model> models) {
        this.models = models;
    }
    
    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_double_teacher_know_point_item, parent, false);
        // Exposes this adapter to the layout as a binding variable, so layout expressions can call
        // its public methods such as onItemClick.
        viewDataBinding.setVariable(BR.adapter, this);
        ViewHolder viewHolder = new ViewHolder(viewDataBinding.getRoot());
        viewHolder.setBinding(viewDataBinding);
        return viewHolder;
    }
    
    @Override
    public void onBindRealViewHolder(ViewHolder holder, final int position) {
        holder.binding.setVariable(BR.model, models.get(position));
        // A new inner adapter and layout manager are built on every bind, so a reused row never
        // keeps the previous point's teachers; a model with no teachers gives an empty inner list.
        List<OnlineTeacherKnowPointTeacherAdapter.Model> teacherModels = new ArrayList<>();
        List<IteacherInfo> teacherInfoList = models.get(position).getTeacherInfoList();
        for (int i = 0; i < teacherInfoList.size(); i++) {
            if (!teacherInfoList.get(i).isSpecialEmptyBean()) {
                teacherModels.add(new OnlineTeacherKnowPointTeacherAdapter.Model(teacherInfoList.get(i)));
            }
        }
        OnlineTeacherKnowPointTeacherAdapter adapter = new OnlineTeacherKnowPointTeacherAdapter(teacherModels);
        RecyclerView teacherList = (RecyclerView) holder.binding.getRoot().findViewById(R.id.myRecyclerViewExt);
        teacherList.setLayoutManager(new LinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
        teacherList.setAdapter(adapter);
    }
    
    @Override
    public int getRealItemCount() {
        return models.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // All rows share one layout, so every position reports view type 0.
        return 0;
    }

    /**
     * Flips the row's expanded state; setDisplay calls notifyChange, and that call is what makes
     * the bound layout redraw.
     */
    public void onItemClick(View v, Model model) {
        if (model.isDisplay()) {
            model.setDisplay(false);
        } else {
            model.setDisplay(true);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once in onCreateRealViewHolder and read on every bind to swap in the current model.
         */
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
    
    /**
     * Bindable row data: a tip text, an expanded flag that starts false, and the teachers under
     * this point, which start as an empty list.
     */
    public static class Model extends BaseObservable {
    
        private String tip;
        private boolean display = false;
        private List<IteacherInfo> TeacherInfoList = new ArrayList<>();
        
        public Model(String tip) {
            this.tip = tip;
        }
    
        public List<IteacherInfo> getTeacherInfoList() {
            return TeacherInfoList;
        }
    
        public void setTeacherInfoList(List<IteacherInfo> teacherInfoList) {
            TeacherInfoList = teacherInfoList;
        }
    
        @Bindable
        public String getTip() {
            return tip;
        }
        
        public void setTip(String tip) {
            this.tip = tip;
        }
    
        /**
         * Returns the same text as getTip under a second bindable name.
         */
        @Bindable
        public String getKnowPoint() {
            return this.tip;
        }
    
        @Bindable
        public boolean isDisplay() {
            return display;
        }
    
        public void setDisplay(boolean display) {
            this.display = display;
            // notifyChange refreshes every bindable property of this model, not only display.
            notifyChange();
        }
    }
}
