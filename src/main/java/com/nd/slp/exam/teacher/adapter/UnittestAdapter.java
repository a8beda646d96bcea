/*
 * Lists unit tests for a single course. Each row shows the course icon and name, the test title
 * and a status label whose colour depends on the status. Course and status labels come from code
 * tables in the data store, and the course image URL comes from the cached system configuration. A
 * prepared listener forwards a clicked row to the IEventNotify callback, using the position kept
 * in the clicked view's tag.
 */
package com.nd.slp.exam.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.slp.exam.teacher.biz.SystemConfigCacheBiz;
import com.nd.slp.exam.teacher.constant.EExamStatus;
import com.nd.slp.exam.teacher.entity.service.UnittestInfo;
import com.nd.slp.exam.teacher.intf.OnPartRepeatClickListener;
import com.nd.slp.teacher.exam.R;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.List;

/**
 * 单元测试列表
 *
 */
public class UnittestAdapter extends BaseRefrenceAdapter<UnittestInfo> {

    private IEventNotify mEventNotify;
    /**
     * Course code shared by every row; it sets both the course name and the image.
     */
    private String mCourse;

    private OnPartRepeatClickListener clickListener = new OnPartRepeatClickListener() {

        @Override
        public void onNormalClick(View v) {
            // The tag must be an Integer row position; any other tag makes this cast throw.
            int position = (int) v.getTag();
            UnittestInfo info = getItem(position);
            // With a null callback the click is ignored.
            if (mEventNotify != null) {
                mEventNotify.onClickReport(position, info);
            }
        }
    };

    public UnittestAdapter(String course, List<UnittestInfo> infoList, IEventNotify eventNotify) {
        super(infoList);
        mEventNotify = eventNotify;
        mCourse = course;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Context context = parent.getContext();
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.slp_te_item_unittest, parent, false);
        }

        // Child views are cached on the row's tag by the generic ViewHolder, so findViewById runs
        // only on the first lookup per row.
        ImageView ivCourse = ViewHolder.get(contentView, R.id.iv_course);
        TextView tvCourse = ViewHolder.get(contentView, R.id.tv_course);
        TextView tvUnittestName = ViewHolder.get(contentView, R.id.tv_unittest_name);
        TextView tvReportStatus = ViewHolder.get(contentView, R.id.tv_report_status);

        UnittestInfo info = getItem(position);
        tvCourse.setText(SlpDataStoreFactory.getItemName(CodeTable.COURSE, mCourse));
        tvReportStatus.setText(SlpDataStoreFactory.getItemName(CodeTable.EXAM_STATUS2, info.getStatus()));
        // The first two arguments are fixed values passed through to the configuration lookup; a
        // default course image shows until the image loads.
        String urlImage = SystemConfigCacheBiz.instance().getCourseImageUrl("normal", "120", mCourse);
        Monet.with(parent.getContext())
                .load(urlImage)
                .placeHolder(R.drawable.slp_te_ic_large_course_default)
                .into(ivCourse);

        tvUnittestName.setText(info.getTitle());

        // Ready, Submit and ReportCompleted each get their own colour; any other status leaves the
        // current text colour unchanged.
        if (EExamStatus.Ready.name().equals(info.getStatus())) {
            tvReportStatus.setTextColor(ContextCompat.getColor(context, R.color.slp_main_color));
        } else if (EExamStatus.Submit.name().equals(info.getStatus())) {
            tvReportStatus.setTextColor(ContextCompat.getColor(context, R.color.slp_color_f6bb42));
        } else if (EExamStatus.ReportCompleted.name().equals(info.getStatus())) {
            tvReportStatus.setTextColor(ContextCompat.getColor(context, R.color.slp_color_999999));
        }

        return contentView;
    }

    public interface IEventNotify {
        /**
         * 点击批改按钮
         *
         * @param position 点击位置
         * @param info     单元测试实体
         */
        void onClickReport(int position, UnittestInfo info);
    }

}
