/*
 * Shows a list of term evaluation reports, one row per item, with a title, a year-month date and a
 * button that opens the report web page. Rows come from mData, which callers fill with addAll and
 * empty with clear. onBindViewHolder finds each row's views through the root of the binding stored
 * on the holder, not through binding variables. Clicking the button builds a report URL from the
 * item's id and the current user's id, opens it in TermReportDetailH5Activity and records a
 * viewing event.
 */
package com.nd.slp.student.exam.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.TermReportDetailH5Activity;
import com.nd.slp.student.exam.network.bean.TermEvaluationItemBean;
import com.nd.smartcan.accountclient.UCManager;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 期末评测报告适配器
 */
public class TermEvaluationAdapter extends RecyclerView.Adapter<TermEvaluationAdapter.ItemViewHolder> {

    /**
     * Starts empty and is never replaced, so getItemCount returns 0 until addAll runs.
     */
    private List<TermEvaluationItemBean> mData = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through DataBindingUtil, but the binding is only kept on the
        // holder so onBindViewHolder can reach its root view.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.slp_exam_term_evaluation_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(binding.getRoot());
        itemViewHolder.setBinding(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final TermEvaluationItemBean termEvaluationItemBean = mData.get(position);
        // 设置标题
        TextView reportTitleTextView = holder.getBinding().getRoot().findViewById(R.id.report_title);
        reportTitleTextView.setText(TextUtils.isEmpty(termEvaluationItemBean.getName()) ? "" : termEvaluationItemBean.getName());
        // 设置日期
        TextView reportDateTextView = holder.getBinding().getRoot().findViewById(R.id.report_date);
        // The same pattern both parses and formats. parse reads the leading year and month and
        // ignores the rest, so a yyyy-MM-dd timestamp is shown as yyyy-MM only. If the start of
        // the string can't be parsed, the raw create_date value is shown unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String dateStr = termEvaluationItemBean.getCreate_date();
        try {
            Date date = simpleDateFormat.parse(dateStr);
            dateStr = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reportDateTextView.setText(dateStr);
        // 设置查看报告点击事件
        holder.getBinding().getRoot().findViewById(R.id.read_report).setOnClickListener(v -> {
            // The lambda captures this row's bean, so a recycled holder that is rebound to another
            // position gets a new listener for the new item.
            String actId = termEvaluationItemBean.getId();
            // Appending "" turns the id into a String before formatting, so MessageFormat inserts
            // it as plain text. A numeric argument such as 1234567 would otherwise be written with
            // locale grouping as 1,234,567.
            String uid = UCManager.getInstance().getCurrentUserId() + "";
            // The item id fills {0} for exam_id and the user id fills {1} for user_id. The
            // language parameter is appended to the pattern itself, not passed as an argument.
            String url = MessageFormat.format(UrlManager.getBaseWeb() + "#!/report/common/index?client_version=3&report_type=evaluate&mode=debug&client=phone&from_where=android&exam_id={0}&user_id={1}&" +
                    SlpUrlTransferUtils.generateLanguageParam(), actId, uid);
            TermReportDetailH5Activity.start(reportTitleTextView.getContext(),url);
            // The event is posted after the page is started and is keyed by the same item id used
            // in the URL.
            UserEventBiz.userEventPost(reportDateTextView.getContext(), actId, null, "WATCH_TERM_EVALUATION");

        });
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must trigger a refresh for the new
     * rows to appear.
     */
    public void addAll(List<TermEvaluationItemBean> list) {
        mData.addAll(list);
    }

    /**
     * Empties the list while holding the list's own lock. As with addAll, the view is not notified
     * here.
     */
    public void clear() {
        synchronized (mData) {
            mData.clear();  // 清除数据
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ItemViewHolder(View itemView) {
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
