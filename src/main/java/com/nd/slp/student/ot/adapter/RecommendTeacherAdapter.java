/*
 * Lists recommended teachers grouped by knowledge code. A row starts a group when its code differs
 * from the row above it, so the caller's list must keep each code's entries next to each other.
 * Group rows use a layout with a title taken from codeMap, or the raw code if there is no mapping.
 * Every row binds a name, a school and two buttons that open online guidance or the micro-course
 * screen for that teacher.
 */
package com.nd.slp.student.ot.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.slp.student.ot.MicroCourseActivity;
import com.nd.android.slp.doubleteacher.OnlineGuideActivity;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.model.KnowledgeTeacherBean;

import java.util.HashMap;
import java.util.List;

public class RecommendTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = RecommendTeacherAdapter.class.getName();

    //  普通子项,无需显示标题
    private static final int NORMAL_ITEM = 1;
    //  分组子项,显示标题
    private static final int GROUP_ITEM = 2;

    /**
     * Maps a knowledge code to its display title. setCodeMap replaces it and rebinds every row.
     */
    private  HashMap<String, String> codeMap = new HashMap<>();

    /**
     * The caller's list, read in place. getItemViewType compares neighbouring rows in it.
     */
    private final List<KnowledgeTeacherBean> dataList;

    public RecommendTeacherAdapter(List<KnowledgeTeacherBean> list) {
        dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Any view type other than NORMAL_ITEM gets the group layout.
        return viewType == NORMAL_ITEM ?
                new NormalItemHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ot_master_info_recycler_normal_item, viewGroup, false))
                :
                new GroupItemHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ot_master_info_recycler_group_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // A null entry leaves its holder with whatever a previous bind set.
        if (position< dataList.size()) {
            final KnowledgeTeacherBean entity = dataList.get(position);

            if(entity!=null) {
                // GroupItemHolder extends NormalItemHolder, so the group case must be tested
                // first. Otherwise the cast below would take group rows too.
                if(viewHolder instanceof GroupItemHolder) {//标题分组
                    bindGroupItem(entity,(GroupItemHolder)viewHolder);
                }else {
                    NormalItemHolder  normalHolder = (NormalItemHolder)viewHolder;
                    bindNormalItem(entity, normalHolder);
                }
            }
        }
    }

    /**
     * Codes A, A, B, A give group, normal, group, group, because only the row directly above is
     * compared. The previous item's knowledge must not be null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        String code;
        String preCode;
        int viewType ;

        if(position==0){
          viewType =GROUP_ITEM;

        } else {
            // 获取当前项的知识点
            code = dataList.get(position).getKnowledge();
            // 获取前一项的知识点
            preCode = dataList.get(position - 1).getKnowledge();

            // 和前一项进行匹配
            if (preCode.equals(code)) {
                viewType = NORMAL_ITEM;
            } else {
                viewType = GROUP_ITEM;
            }
        }



        return viewType;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    /**
     *  普通项数据源绑定
     * @param entity 绑定需要数据
     * @param normalHolder 绑定目标view
     */
    public void bindNormalItem(final KnowledgeTeacherBean entity, final NormalItemHolder normalHolder ) {
        normalHolder.teacherName.setText(entity.getReal_name());
        normalHolder.schoolName.setText(entity.getSchool_name());
        // Listeners are set again on every bind so a recycled holder opens the teacher of its
        // current row.
        normalHolder.btnOnLineDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineGuideActivity.launch(normalHolder.itemView.getContext(), entity.getCourse(), entity.getId());
            }
        });

        normalHolder.btnMicroCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroCourseActivity.launch(normalHolder.itemView.getContext(),
                        entity.getId(),
                        entity.getReal_name(),
                        entity.getCourse(),
                        entity.getKnowledge(),
                        entity.getKnowledgeName());

            }
        });

        // TODO: 头像加载
    }

    /**
     *
     *  分组项数据源绑定
     * @param entity  绑定需要数据
     * @param holder  绑定目标view
     */
    public void bindGroupItem(KnowledgeTeacherBean entity, GroupItemHolder holder) {
        // A group row first gets every normal field, then the title.
        bindNormalItem(entity,holder);
        String knowledgeTitle = entity.getKnowledge();
        // A null map, a missing mapping or an empty title all fall back to the raw knowledge code.
        if (codeMap!=null&&!TextUtils.isEmpty(codeMap.get(entity.getKnowledge()))){
            knowledgeTitle = codeMap.get(entity.getKnowledge());
        }
        holder.groupTitle.setText(knowledgeTitle);
    }


    public void setCodeMap(HashMap<String, String> codeMap) {
        this.codeMap = codeMap;
        // Rebinds all rows so group titles pick up the new mapping.
        notifyDataSetChanged();
    }

    class NormalItemHolder extends RecyclerView.ViewHolder {
        ImageView teacherAvatar;
        TextView teacherName;
        TextView schoolName;
        Button btnOnLineDirection;
        Button btnMicroCourse;

        public NormalItemHolder(View itemView) {
            super(itemView);

            teacherAvatar = (ImageView) itemView.findViewById(R.id.ot_recommend_teacher_avatar);
            teacherName = (TextView) itemView.findViewById(R.id.ot_recommend_teacher_name);
            schoolName = (TextView) itemView.findViewById(R.id.ot_recommend_teacher_school_name);
            btnOnLineDirection = (Button) itemView.findViewById(R.id.ot_recommend_teacher_online_direction);
            btnMicroCourse = (Button) itemView.findViewById(R.id.ot_recommend_teacher_micro_course);
        }
    }


    /**
     * Inherits every normal field, so the group layout must also contain all the normal-row view
     * ids as well as the title.
     */
    class GroupItemHolder extends NormalItemHolder {

        TextView groupTitle;

        public GroupItemHolder(View itemView) {
            super(itemView);
            groupTitle = (TextView) itemView.findViewById(R.id.ot_recommend_teacher_group_title);

        }
    }

}
