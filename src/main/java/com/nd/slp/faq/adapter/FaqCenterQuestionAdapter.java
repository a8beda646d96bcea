/*
 * Binds recommended questions into a RecyclerViewExtAdapter and lets the user mark any of them as
 * similar. mMapSimilar records the marked positions, and onBindRealViewHolder reads it to choose
 * each row's label and enabled state. The click listener writes to the map, calls solve(true) on
 * the hosting SlpFaqRecommendQuestionActivity, rebinds every row and reports the mark to the
 * server through updateSimilar. The constructor's context must be that activity, because the click
 * handler casts it.
 */
package com.nd.slp.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqRecommendQuestionActivity;
import com.nd.slp.faq.handler.QuestionItemHandler;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.vm.QuestionItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqCenterQuestionAdapter extends RecyclerViewExtAdapter<FaqCenterQuestionAdapter.ViewHolder> {
    private final List<QuestionItemModel> mData;
    private Context mContext;
    /**
     * Positions the user has marked as similar; only the keys are read, and the shown code only
     * ever stores true.
     */
    private Map<Integer, Boolean> mMapSimilar = new HashMap<>();

    public FaqCenterQuestionAdapter(Context context, List<QuestionItemModel> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_center_question_item, parent, false);
        // Each created row gets its own QuestionItemHandler, set once here and kept when the row
        // is rebound.
        binding.setVariable(BR.handler, new QuestionItemHandler());
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        holder.binding.setVariable(BR.questionItem, mData.get(position));
        TextView textView = ((TextView) holder.itemView.findViewById(R.id.slp_faq_center_question_similar));
        // While nothing is marked, every row shows the default label. Once any position is marked,
        // that row is enabled with the confirmed label and every other row is disabled with the
        // default label. For example, after position 2 is marked, rows 0, 1 and 3 turn disabled.
        if (mMapSimilar.size() > 0) {
            textView.setEnabled(mMapSimilar.containsKey(position));
            textView.setText(textView.isEnabled() ? AppContextUtil.getString(R.string.slp_faq_recommend_question_similar_ok) : AppContextUtil.getString(R.string.slp_faq_recommend_question_similar));
        } else {
            textView.setText(AppContextUtil.getString(R.string.slp_faq_recommend_question_similar));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SlpFaqRecommendQuestionActivity) mContext).solve(true);
                // notifyDataSetChanged rebinds every row, so the enabled states above are
                // recalculated across the whole list, not only for the clicked row.
                mMapSimilar.put(position, true);
                notifyDataSetChanged();
                updateSimilar(mData.get(position).getLogId(), mData.get(position).getQuestionId());
            }
        });
    }

    /**
     * 更新相似
     */
    private void updateSimilar(long log_id, String id) {
        // Sends the marked item's log id and question id to the FAQ server. The request runs on
        // the io scheduler and delivers on the main thread. The subscriber ignores both success
        // and errors, so the local mark stays even if the request fails.
        FaqRequestService service = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        Subscriber<Void> subscriber = new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {

            }
        };
        service.updateSimilarQuestion(log_id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
