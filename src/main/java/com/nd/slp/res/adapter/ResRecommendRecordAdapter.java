/*
 * Shows past recommendation records and opens a record's detail screen when the layout calls
 * onItemClick. Rows get their model and the adapter through data binding. The click builds the
 * detail intent from the record's id, date, resources and completion rate and starts it from the
 * tapped view's context.
 */
package com.nd.slp.res.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.ResRecommendRecordDetailActivity;
import com.nd.slp.res.vm.ResRecommendRecordItemModel;

import java.io.Serializable;
import java.util.List;

public class ResRecommendRecordAdapter extends RecyclerViewExtAdapter<ResRecommendRecordAdapter.ViewHolder> {

 /**
  * Held by reference, so the row count follows this list.
  */
 private List<ResRecommendRecordItemModel> data = null;

 public ResRecommendRecordAdapter(List<ResRecommendRecordItemModel> arrayList) {
  this.data = arrayList;
 }

 @Override
 public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
  ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_item_recommend_record, parent, false);
  ViewHolder itemViewHolder = new ViewHolder(binding.getRoot());
  itemViewHolder.setBinding(binding);
  return itemViewHolder;
 }

 @Override
 public void onBindRealViewHolder(ViewHolder holder, int position) {
  ResRecommendRecordItemModel model = data.get(position);
  holder.binding.setVariable(BR.model, model);
  holder.binding.setVariable(BR.adapter, this);
 }

 @Override
 public int getRealItemViewType(int position) {
  return 0;
 }

 @Override
 public int getRealItemCount() {
  return data.size();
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

 public void onItemClick(View view, ResRecommendRecordItemModel model) {
   Intent intent = ResRecommendRecordDetailActivity.getIntent(view.getContext(),
           Long.toString(model.getRecommendId()), model.getDate());
   // The resource list must itself be Serializable, otherwise this cast throws ClassCastException.
   intent.putExtra("resInfos", (Serializable) model.getResources());
   intent.putExtra("finshRate", model.getFinshRate());
  view.getContext().startActivity(intent);
 }

}
