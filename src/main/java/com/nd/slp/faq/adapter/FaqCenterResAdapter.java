/*
 * Binds recommended resources into a RecyclerViewExtAdapter, each row backed by a ResItemModel and
 * a ResItemHandler through data binding. Tapping a row's image calls solve(true) on the hosting
 * SlpFaqRecommendQuestionActivity and then opens the resource preview page through the app
 * factory's page router. The context given to the constructor must therefore be that activity.
 */
package com.nd.slp.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqRecommendQuestionActivity;
import com.nd.slp.faq.handler.ResItemHandler;
import com.nd.slp.faq.vm.ResItemModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class FaqCenterResAdapter extends RecyclerViewExtAdapter<FaqCenterResAdapter.ViewHolder> {
    private final List<ResItemModel> mData;
    private Context mContext;

    public FaqCenterResAdapter(Context context, List<ResItemModel> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_faq_center_res_item, parent, false);
        // The handler is created once per row view and reused when the row is rebound to another
        // item.
        binding.setVariable(BR.handler, new ResItemHandler());
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        holder.binding.setVariable(BR.resItem, mData.get(position));
        ImageView img = ((ImageView) holder.itemView.findViewById(R.id.slp_faq_res_img));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SlpFaqRecommendQuestionActivity)mContext).solve(true);
                // The preview address is the resource-center component URI plus a query filled
                // from the item. For example, id "r1" and origin "o2" give
                // ".../res_preview?res_id=r1&res_origin=o2&res_type=answer_recommend". The
                // res_type value is the same for every row.
                String url = String.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s",
                        mData.get(position).getId(),
                        mData.get(position).getOrigin(),
                        "answer_recommend");
                // The page is opened with the image's own context, while mContext is used only for
                // the cast above.
                AppFactory.instance().getIApfPage().goPage(img.getContext(), url);
            }
        });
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
