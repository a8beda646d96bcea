/*
 * Shows each resource of a recommendation record with a nested vertical list of user progress and
 * a sort icon. A map from resource id to sort state (0 none, 1 descending, 2 ascending) chooses
 * the icon. Tapping the icon cycles the state for that resource, keeps only that entry, and hands
 * the resource id, order name and new map to the sort listener. Other handlers expand a row or
 * open the resource's detail screen.
 */
package com.nd.slp.res.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.listener.OnSlpResRecommendSortClickListener;
import com.nd.slp.res.vm.ResRecommendRecordDetailItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResRecommendRecordDetailAdapter extends RecyclerView.Adapter<ResRecommendRecordDetailAdapter.ViewHolder> {

 private List<ResRecommendRecordDetailItemModel> data = null;
 private final String ASC = "asc";
 private final String DESC = "desc";
 /**
  * Replaced by a new map on each sort tap, so after the first tap it holds one entry. The map
  * given to the constructor is not changed here.
  */
 private Map<String, Integer> mSortMap;

 public ResRecommendRecordDetailAdapter(List<ResRecommendRecordDetailItemModel> arrayList, Map<String, Integer> map) {
  this.data = arrayList;
  this.mSortMap = map;
 }

 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_res_item_recommend_record_detail, parent, false);
  ViewHolder itemViewHolder = new ViewHolder(binding.getRoot());
  itemViewHolder.setBinding(binding);
  return itemViewHolder;
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, int position) {
  ResRecommendRecordDetailItemModel model = data.get(position);
  holder.binding.setVariable(BR.model, model);
  holder.binding.setVariable(BR.adapter, this);

  // Built anew on each bind, so a recycled row lists its current resource's progress.
  ResRecordDetailAdapter resRecordDetailAdapter = new ResRecordDetailAdapter(data.get(position).getUserProgressModel());
  RecyclerView recycler = (RecyclerView) holder.binding.getRoot().findViewById(R.id.myRecyclerViewExt);
  final LinearLayoutManager linearLayoutManager =
          new LinearLayoutManager(holder.binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false);
  recycler.setLayoutManager(linearLayoutManager);
  recycler.setAdapter(resRecordDetailAdapter);
  // 设置排序图标
  ImageView imageView = (ImageView) holder.binding.getRoot().findViewById(R.id.slp_res_center_recommend_sort);
  int drawable = R.drawable.slp_res_center_recommend_sort_default;
  // An absent id or state 0 keeps the default icon. State 1 uses the descending icon, and any
  // other value uses the ascending one.
  if (mSortMap.containsKey(model.getResID()) && mSortMap.get(model.getResID()) != 0){
   if (mSortMap.get(model.getResID()) == 1){
    drawable = R.drawable.slp_res_center_recommend_sort_desc;
   } else drawable = R.drawable.slp_res_center_recommend_sort_acs;
  }
  imageView.setImageResource(drawable);
 }

 @Override
 public final int getItemCount() {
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

 public void onPlayClick(View view, ResRecommendRecordDetailItemModel model) {
  // An item without an item bean is opened with an empty origin.
  view.getContext()
          .startActivity(ResourceDetailActivity.getIntent(view.getContext(), model.getResID(),
                  model.getItemBean() != null ? model.getItemBean().getOrigin() : "", "resource_center"));
 }


 /**
  * Flips the row's expanded flag and signals it through notifyChange on the model, not through an
  * adapter notify.
  */
 public void onItemClick(View view, ResRecommendRecordDetailItemModel model) {
  if (model.isDisplay()) {
   model.setDisplay(false);
  } else {
   model.setDisplay(true);
  }
  model.notifyChange();
 }

 public void onSortItemClick(View view, ResRecommendRecordDetailItemModel model) {
  // Cycles 0 to 1 to 2 and back to 0, and an id missing from the map starts at 1. For example,
  // state 2 becomes 3, which wraps to 0.
  int sort = 1;
  if (mSortMap.containsKey(model.getResID())){
   sort = mSortMap.get(model.getResID()) + 1;
  }
  if (sort > 2) sort = 0;
  model.setSort(sort);
  // Starting from a new map drops every other resource's state, so after rebinding only the tapped
  // resource can show a non-default icon.
  mSortMap = new HashMap<>();
  mSortMap.put(model.getResID(), sort);
  String orderBy = "";
  // State 0 matches no case, so orderBy stays empty.
  switch (sort){
   case 1:
    orderBy = DESC;
    break;
   case 2:
    orderBy = ASC;
    break;
  }
  // The listener must be set through setOnSortClickListener before the first sort tap.
  mOnSlpResRecommendSortClickListener.onClick(model.getResID(), orderBy, mSortMap);
 }

 private OnSlpResRecommendSortClickListener mOnSlpResRecommendSortClickListener;

 public void setOnSortClickListener(OnSlpResRecommendSortClickListener listener) {
  mOnSlpResRecommendSortClickListener = listener;
 }
}
