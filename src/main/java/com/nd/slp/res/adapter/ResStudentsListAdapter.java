/*
 * Renders a flat list of students whose name color shows selection. Tapping a row toggles every
 * entry whose id matches the tapped student, then rebinds the whole list. The list is the caller's
 * own instance, so toggles change the caller's data directly.
 */
package com.nd.slp.res.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.StudentsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心选择学生适配器
 */
public class ResStudentsListAdapter extends RecyclerView.Adapter<ResStudentsListAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as an empty list.
     */
    private List<StudentsBean> data = new ArrayList<>();//学生数据
    private Context mContext;
    public ResStudentsListAdapter(Context context, List<StudentsBean> userHealthBeans) {
        data = userHealthBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_res_select_students
                , parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StudentsBean model = data.get(position);
        // The listener is set again on every bind, so a recycled holder always captures the
        // student now at its position.
        holder.slp_select_student_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(model);
            }
        });
        // A null name shows as empty text rather than the string "null".
        holder.tv_select_student_name.setText(model.getName() != null ? model.getName() : "");//设置学生姓名
        int black = Color.parseColor("#333333");
        // Selected students are drawn in #3fd1ad and others in #333333.
        int color = model.isSelected() ? Color.parseColor("#3fd1ad") : black;
        holder.tv_select_student_name.setTextColor(color);
    }


    @Override
    public final int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void onItemClick(StudentsBean model) {
        for (StudentsBean bean : data) {
            // Every matching entry is toggled, not just the first, so entries sharing one id flip
            // together.
            if (bean.getId() == model.getId()) {
                bean.setSelected(!bean.isSelected());
            }
        }
        // Rebinding all rows is what recolors the toggled names.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout slp_select_student_ll;
        TextView tv_select_student_name;

        public ViewHolder(View itemView) {
            super(itemView);
            slp_select_student_ll = (LinearLayout) itemView.findViewById(R.id.slp_select_student_ll);
            tv_select_student_name = (TextView) itemView.findViewById(R.id.tv_select_student_name);

        }


    }
}
