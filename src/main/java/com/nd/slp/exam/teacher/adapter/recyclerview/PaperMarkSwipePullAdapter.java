/*
 * Binds each exam paper entry to one row of the marking list, showing its class name, submission
 * counts, a date line chosen by test type, a status badge, an optional school-year label and a
 * share button. onBindItemViewHolder reads the PaperInfo at the row position and fills the views,
 * and it also writes a default mark mode back into that item when none is set. showUnitTestName
 * puts an icon before pinned titles using the inner span class, whose single instance is built
 * lazily and reused for every row. Share clicks go to the optional listener registered through
 * setOnShareClickListener.
 */
package com.nd.slp.exam.teacher.adapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.StringUtil;
import com.nd.slp.exam.teacher.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.util.List;

public class PaperMarkSwipePullAdapter extends BaseSwipePullAdapter<PaperInfo> {
    /**
     * Created on the first pinned title and shared by every later pinned row, so the icon drawable
     * and its bounds are prepared only once.
     */
    private CenterImageSpan mCenterImageSpan;

    private final class CenterImageSpan extends ImageSpan {
        public CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            canvas.save();
            // Centres the icon on the text line: the midpoint of the ascent and descent lines
            // around baseline y, minus half the drawable height. With y=40, ascent=-30, descent=8
            // and a 20px-high drawable, (40+8+40-30)/2 = 29, then 29-10 = 19, so the icon spans
            // 19..39 with its centre at 29.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Only the three-argument constructor can set this; while it is false the school-year label is
     * always blanked.
     */
    private boolean mShowSchoolYear = false;

    public PaperMarkSwipePullAdapter(Context context, List<PaperInfo> data) {
        super(context, data);
    }

    public PaperMarkSwipePullAdapter(Context context, List<PaperInfo> data, boolean showSchoolYear) {
        super(context, data);
        mShowSchoolYear = showSchoolYear;
    }

    public interface OnShareClickListener {
        void onShareClick(int position, PaperInfo paperInfo);
    }

    private OnShareClickListener mOnShareClickListener;

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.mOnShareClickListener = listener;
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.slp_te_item_paper_mark, parent, false);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, final int position) {
        TextView tvClass = (TextView) holder.get(R.id.tv_class);
        TextView tvSubmitNum = (TextView) holder.get(R.id.tv_submit_num);
        TextView tvUnitTestName = (TextView) holder.get(R.id.tv_unittest_name);
        TextView tvStatus = (TextView) holder.get(R.id.iv_mark_state);
        TextView tvEndtime = (TextView) holder.get(R.id.tv_end_time);
        TextView tvMarkCount = (TextView) holder.get(R.id.tv_mark_count);
        TextView tvMarkCountText = (TextView) holder.get(R.id.tv_mark_count_text);
        LinearLayout ll_share = (LinearLayout) holder.get(R.id.ll_share);
        TextView tv_school_year = (TextView) holder.get(R.id.tv_school_year);
        // Rows are recycled, so both pending-count views are hidden on every bind and shown again
        // only in the unmarked DAILYTEST branch below.
        tvMarkCount.setVisibility(View.GONE);
        tvMarkCountText.setVisibility(View.GONE);


        final PaperInfo itemData = mList.get(position);
        if (mShowSchoolYear) {
            if (TextUtils.isEmpty(itemData.school_year)) {
                tv_school_year.setText("");
            } else {
                tv_school_year.setText(itemData.school_year + mContext.getResources().getString(R.string.slp_exam_school_year));
            }
        } else {
            tv_school_year.setText("");
        }
        // This changes the shared list item in place: an empty mark mode becomes the fixed mode
        // name, so the mark-mode comparison further down always has a value to compare.
        if (EmptyUtil.isEmpty(itemData.getMark_mode()))
            itemData.setMark_mode(EMarkMode.fixed.name());

        CommonBiz.displayClassName(itemData.getClass_id(), tvClass);

        showUnitTestName(tvUnitTestName, itemData);
        tvSubmitNum.setText((String.format(mContext.getString(R.string.slp_te_paper_submit_num), itemData.getSubmit_count(), itemData.getJoining_count())));
        // The count is drawn in the lighter grey when nothing has been submitted or the test has
        // ended, otherwise in the darker grey.
        tvSubmitNum.setTextColor(ContextCompat.getColor(mContext, itemData.getSubmit_count() == 0 || itemData.is_end() ? R.color.slp_color_cccccc : R.color.slp_color_999999));

        // The date line depends on test type: UNITTEST shows the full end date and time, DAILYTEST
        // shows a start~end range with slashes, and any other type shows only month, day and time
        // of the end date.
        if (TextUtils.equals("UNITTEST", itemData.getTest_type())) {
            tvEndtime.setText(DateUtil.getDateFormatString(itemData.getEnd_date(), "yyyy-MM-dd HH:mm"));
        } else if ("DAILYTEST".equals(itemData.getTest_type())){
            tvEndtime.setText(DateUtil.getDateFormatString(itemData.getStart_date(), "yyyy/MM/dd HH:mm") + "~" + DateUtil.getDateFormatString(itemData.getEnd_date(), "yyyy/MM/dd HH:mm"));
        } else{
            tvEndtime.setText(DateUtil.getDateFormatString(itemData.getEnd_date(), "MM-dd HH:mm"));
        }

        // The share button is shown only for these three test types; all other types hide it.
        if (TextUtils.equals("UNITTEST", itemData.getTest_type()) || TextUtils.equals("SIMULATIONTEST", itemData.getTest_type()) || TextUtils.equals("DAILYTEST", itemData.getTest_type())) {
            ll_share.setVisibility(View.VISIBLE);
        } else {
            ll_share.setVisibility(View.GONE);
        }

        if(itemData != null){
            // The display status is matched against localized string resources, so it must equal
            // the text for the current locale exactly to pick a badge.
            if (itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_unstart))) {
                tvStatus.setText(mContext.getString(R.string.slp_te_mark_status_unstart));
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_unstart);
            } else if (itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_over))) {
                tvStatus.setText(mContext.getString(R.string.slp_te_mark_status_over));
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_end);
            } else if (itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_ready))) {
                tvStatus.setText(mContext.getString(R.string.slp_te_mark_status_ready));
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_no_submit);
            } else if (itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_marked))) {
                tvStatus.setText(mContext.getString(R.string.slp_te_mark_status_marked));
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_marked);
            } else if (itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_unmark))) {
                tvStatus.setText(mContext.getString(R.string.slp_te_mark_status_unmark));
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_wait_mark);
                // 随堂测试显示待阅个数
                if ("DAILYTEST".equals(itemData.getTest_type())) {
                    // Pending count is submitted minus marked, for example 30 submitted and 12
                    // marked shows 18.
                    tvMarkCount.setText(String.valueOf((itemData.getSubmit_count() - itemData.getMark_count())));
                    tvMarkCount.setVisibility(View.VISIBLE);
                    tvMarkCountText.setVisibility(View.VISIBLE);
                }
            }
        }


        // In question marking mode the badge background is switched to the ended style when the
        // class id differs from the current user's uid, or when the status is marked or over.
        if (itemData.getMark_mode().equals("question")) {
            if (!itemData.getClass_id().equals(UserInfoBiz.getInstance().getUid())) {
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_end);
            }else if(itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_marked)) || itemData.getDisplay_status().equals(mContext.getString(R.string.slp_te_mark_status_over))){
                tvStatus.setBackgroundResource(R.drawable.slp_te_shape_btn_mark_status_end);
            }
        }
        // A new listener is set on each bind and captures this row's position and item; clicks do
        // nothing while no share listener is registered.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick(position, itemData);
                }
            }
        });
    }

    private void showUnitTestName(TextView tvUnitTestName, PaperInfo itemData) {
        if (!itemData.isTop()) {
            tvUnitTestName.setText(itemData.getTitle());
            return;
        }

        // Two leading spaces are added: the first character is replaced by the icon span (range
        // 0..1) and the second keeps a gap before the title.
        SpannableString span = new SpannableString(StringUtil.concat("  ", itemData.getTitle()));
        if (mCenterImageSpan == null) {
            Drawable topDrawable = ContextCompat.getDrawable(mContext, R.drawable.slp_te_ic_top);
            // Bounds are set to the drawable's intrinsic size because the span's draw uses the
            // bounds bottom to compute its vertical offset.
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            mCenterImageSpan = new CenterImageSpan(topDrawable);
        }
        span.setSpan(mCenterImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvUnitTestName.setText(span);
    }
}
