/*
 * ViewHolder base that binds an assignment's title, deadline, priority icon and star icon to one
 * list row. The constructor finds the row's views through init, and every setData call runs
 * updateView to redraw them from mData.
 */
package com.nd.sdp.im.assignment.ui.main.list.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.BaseViewHolder;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;

/**
 * 基类ViewHolder，处理标题、时间、重要度标志、星标标志
 */
public abstract class BaseAssignmentViewHolder<T extends IAssignment> extends BaseViewHolder<T> {

    //每个item的内容
    protected View mLl_item_content;

    //标题
    protected TextView mTv_title;
    //到期时间
    protected TextView mTv_time;
    //重要度标志
    protected ImageView mIv_icon_priority;
    //是否有过期时间标志
    protected ImageView mIv_icon_time;
    //星标标志
    protected ImageView mIv_icon_star;
    //状态
    protected TextView mTv_status;

    protected Context mContext = null;

    public BaseAssignmentViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init();
    }


    protected void init() {
        mLl_item_content = itemView.findViewById(R.id.ll_item_content);
        mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
        mIv_icon_priority = (ImageView) itemView.findViewById(R.id.iv_icon_priority);
        mIv_icon_time = (ImageView) itemView.findViewById(R.id.iv_icon_time);
        mIv_icon_star = (ImageView) itemView.findViewById(R.id.iv_icon_star);
        mTv_status = (TextView) itemView.findViewById(R.id.tv_status);
    }

    @Override
    public void setData(T pData) {
        super.setData(pData);
        updateView();
    }

    /**
     * 更新该ItemView的UI
     */
    protected void updateView() {
        //1.拿到Title，设置标题
        if (null != mData.getContent()) {
            String content =  mData.getContent();
            if (TextUtils.isEmpty(content)) {
               mTv_title.setText("");
            } else {

            int fontSize = (int) mTv_title.getTextSize();
            // Decodes emotion codes in the text into images sized to the title's current font
            // size.
            CharSequence charSequence = EmotionManager.getInstance().decode(content, fontSize, fontSize);
            mTv_title.setText(charSequence != null ? charSequence : "");

            //判断Item标题是否已经完成
            if (mData.isFinished()) {
                mTv_title.setTextColor(CommonSkinUtils.getColor(mContext, R.color.im_assignment_item_title_finished_txt));
                // setFlags replaces all paint flags, so anti-aliasing must be set again on the
                // next line.
                mTv_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG/*删除线*/);
                mTv_title.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                mTv_title.setTextColor(CommonSkinUtils.getColor(mContext, R.color.im_assignment_item_title_txt));
                // Clearing the flags removes a strike-through left from an earlier finished item
                // bound to this holder.
                mTv_title.getPaint().setFlags(0);
                mTv_title.getPaint().setAntiAlias(true);//抗锯齿
            }
            }
        }

        //2.时间处理
        if (mData.getDeadTime() > 0) {

            mTv_time.setText(AssignmentUiUtils.getTaskTimeForShow(mContext, mData.getDeadTime(), true/*显示具体时间*/));
            mTv_time.setVisibility(View.VISIBLE);
        } else {
            //显示“无截止日期”
            mTv_time.setText(mContext.getResources().getString(R.string.im_assignment_no_deadline));
        }
        //超过截止时间且未完成，使用过期颜色
        if (mData.getDeadTime() > 0 && System.currentTimeMillis() > mData.getDeadTime() && !mData.isFinished()) {
            mTv_time.setTextColor(CommonSkinUtils.getColor(mContext, R.color.im_assignment_item_time_expired_txt));
        } else {
            mTv_time.setTextColor(CommonSkinUtils.getColor(mContext, R.color.im_assignment_item_time_txt));
        }

        //3.重要度大于0时显示重要度图标
        if (mData.getPriority() > 0) {
            int iconId = AssignmentUiUtils.getPriorityIconId(mData.getPriority());
            mIv_icon_priority.setImageDrawable(CommonSkinUtils.getDrawable(mContext, iconId));
            mIv_icon_priority.setVisibility(View.VISIBLE);
        } else {
            mIv_icon_priority.setVisibility(View.GONE);
        }

        // Any non-zero star value shows the star.
        if (mData.getIsStar() == 0) {
            mIv_icon_star.setVisibility(View.GONE);
        } else {
            mIv_icon_star.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void recycled() {

    }

}
