/*
 * Shows the students of one class as a list, binding each student model and the adapter itself
 * into the item layout. A click flips that student's selected flag. It then scans every student of
 * every class in the shared class list. The fragment's Model is marked selected while at least one
 * student in any class is selected.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterSelectStudentFragment;
import com.nd.slp.res.vm.ResClassItemModel;
import com.nd.slp.res.vm.ResStudentItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心--选择学生详情界面--班级对应的学生列表
 */

public class ResStudentDetailAdapter extends RecyclerView.Adapter<ResStudentDetailAdapter.ViewHolder> {
    /**
     * 单个班级里面的学生集合
     */
    private List<ResStudentItemModel> data = null;
    private ResCenterSelectStudentFragment.Model model;
    private List<ResClassItemModel> mClassData;//班级数据


    /**
     * The three references are stored as given, not copied, so selection flags set here land in
     * the caller's class data and are seen by the scan in onItemClick.
     */
    public ResStudentDetailAdapter(List<ResStudentItemModel> student, ResCenterSelectStudentFragment.Model model, List<ResClassItemModel> mClassData) {
        data = student;
        this.model = model;
        this.mClassData = mClassData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_student_detail
                , parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResStudentItemModel model = data.get(position);
        // The adapter is bound alongside the student so the item layout can reach this adapter's
        // methods through its adapter variable.
        holder.getBinding().setVariable(BR.model, model);
        holder.getBinding().setVariable(BR.adapter, this);
    }


    @Override
    public final int getItemCount() {
        return data.size();
    }

    public void onItemClick(View view, ResStudentItemModel obj) {
        boolean selected;
        if (obj.isSelected()) {//取消选中
            selected = false;
        } else {
            //选中
            selected = true;
        }
        obj.setSelected(selected);
        // notifyChange makes bindings observing this student re-read it; the adapter itself sends
        // no notify call, so the row only redraws through this.
        obj.notifyChange();
        //遍历选中学生
        List<String> stuId = new ArrayList<>();
        // Selection is counted over all classes, not just this one. For example, deselecting the
        // only selected student in this class still leaves the Model selected if another class has
        // one selected. The collected ids are only used for their count.
        for (int i = 0; i < mClassData.size(); i++) {
            for (int j = 0; j < mClassData.get(i).getStudents().size(); j++) {
                if (mClassData.get(i).getStudents().get(j).isSelected()) {
                    stuId.add(mClassData.get(i).getStudents().get(j).getStudent_id());
                }
            }
        }
        //设置tab按钮是否选中
        if (stuId.size() != 0) {
            model.setSelected(true);
        } else {
            model.setSelected(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
