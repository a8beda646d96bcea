/*
 * ListView adapter for a teacher's list of students in an exam, grouped under initial-letter
 * headers. getView reuses the ViewHolder stored in the row's tag. It shows the letter header only
 * when a student's letter differs from the previous row's, and the letter "z" is shown as "#".
 * Each row shows the name and loads the avatar by uid. A tap on the report area goes to the
 * listener set through setOnItemClickListener.
 */
package com.nd.sdp.component.slp.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.network.entity.SpExamStudentInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Name: SpExamStudentAdapter
 * <p>
 * Description: 教师端-体质班-参考，学生报告
 */

public class SpExamStudentAdapter extends BaseRefrenceAdapter<SpExamStudentInfo> {

    /**
     * This is separate from the base class field; getView reads rows only through getItem, which
     * uses the base field.
     */
    private List<SpExamStudentInfo> mDatas;// 数据源
    private OnItemClickListener mOnItemClickListener;// 事件监听器
    /**
     * Zero means not loaded yet; the dimension is read on the first row that needs it and then
     * reused.
     */
    private int mLineMargin;// 间隔线边距

    /**
     * 初始化状态时设置数据源
     *
     * @param datas 数据列表
     */
    public SpExamStudentAdapter(List<SpExamStudentInfo> datas) {
        super(datas);
        mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh view gets a ViewHolder that stores itself as the view's tag, and a recycled view
        // gets that holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_sp_item_exam_student, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SpExamStudentInfo studentInfo = getItem(position);
        final String alphabet = String.valueOf(studentInfo.getAlphabet());

        // 姓名首字母对比
        final String fillaAlphabet = (position != 0 && TextUtils.equals(alphabet, String.valueOf(getItem(position - 1).getAlphabet())))
                ? null : alphabet;
        // Worked case: letters A, A, B give row 0 with header A, row 1 hidden and its divider
        // shifted right, and row 2 with header B. Position 0 always shows its header. The same
        // letter in rows that are not next to each other gets a header each time.
        if (fillaAlphabet == null) {// 代表，首字母相同 - 隐藏首字母
            holder.mViewLetterLine.setVisibility(View.GONE);
            holder.mTvLetter.setVisibility(View.GONE);
            // If the dimension resolves to 0, the lookup is repeated on every such row.
            if (mLineMargin == 0) {
                mLineMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.slp_health_exam_student_avatar_margin);
            }
            // Both branches set X, because a recycled view may carry the other branch's offset.
            holder.mViewLine.setX(mLineMargin);// 代表，当首字母相同时，不显示字母，行间线向右缩进
        } else {// 首字母不同 - 显示首字母
            holder.mViewLetterLine.setVisibility(View.VISIBLE);
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mViewLine.setX(0);// 代表，当首字母不同时，显示字母，行间线左缩进
        }

        // 设置首字母及姓名
        holder.mTvLetter.setText("z".equals(alphabet) ? "#" : alphabet);
        // The name comes from getName and the avatar from getUid of the same student record.
        holder.mTvName.setText(studentInfo.getName());
        // 设置头像
        NDAvatarLoader.with(parent.getContext()).uid(studentInfo.getUid())
                .placeHolder(parent.getContext().getDrawable(R.drawable.slp_te_avatar_default_small))
                .into(holder.mIvAvatar);
        // Each bind replaces the recycled view's click listener, so the captured studentInfo
        // always matches the current row. The adapter's listener must be set before any tap,
        // because it is called with no null check.
        holder.mLlPersonalReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, studentInfo);
            }
        });

        return convertView;
    }

    /**
     * 设置监听器
     *
     * @param onItemClickListener 事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SpExamStudentInfo studentInfo);
    }

    /**
     * Caches the six findViewById lookups so that recycled rows skip them.
     */
    private static final class ViewHolder {

        private TextView mTvLetter;
        private View mViewLetterLine;
        private View mViewLine;
        private CircleImageView mIvAvatar;
        private TextView mTvName;
        private LinearLayout mLlPersonalReport;

        public ViewHolder(View itemView) {
            mTvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            mViewLetterLine = itemView.findViewById(R.id.view_letter_line);
            mViewLine = itemView.findViewById(R.id.view_line);
            mIvAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mLlPersonalReport = (LinearLayout) itemView.findViewById(R.id.ll_personal_report);
            itemView.setTag(this);
        }
    }
}
